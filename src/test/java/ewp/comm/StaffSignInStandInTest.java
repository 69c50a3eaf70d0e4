/*
 * Checks staff look-ups, sign-in and approval checks, rights, per-application info and password
 * changes against organisation, user, right and system rows that rows() writes once before the
 * tests. Results are compared as status and message strings built by small helpers. Several checks
 * are run both through the pooled calls and through the Portal calls that use a connection given
 * with setConn. signInWithoutAPasswordChangeRule puts the SET_EWP flag back in a finally block.
 * The password-change tests each rebuild their own user, 50006 to 50008, so they do not disturb
 * the sign-in users.
 */
package ewp.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

/** J5 to J9: staff look-ups, sign-in checks, rights, per-application info and password change, on rows inserted here. */
public class StaffSignInStandInTest {

    /**
     * 24 * 60 * 60 * 1000 milliseconds, used to date password updates back by whole days.
     */
    private static final long DAY = 86400000L;
    /**
     * Parameters are employee number, English and Chinese names, unit seq, NEWU_IND, encrypted
     * password and UPP_DATE; the job grade 4 and status A are fixed, and j5StaffLookUps asserts
     * both.
     */
    private static final String USER = "INSERT INTO UMS.USERS (EMP_NUM, EMP_NAME, EMP_CHI_NAME, UNIT_SEQ, SETID_DEPT, DEPTID,"
            + " SETID_JOBCODE, JOBCODE, JOB_GRADE, NEWU_IND, P_NUMBER, STATUS_CODE, UPP_DATE) VALUES (?, ?, ?, ?, 'SHARE',"
            + " 'D5120', 'SHARE', 'J5', 4, ?, ?, 'A', ?)";

    @BeforeClass
    public static void rows() throws Exception {
        // One chain of organisation rows: dept 501 is headed by 50003 with SBU 7, and division 501
        // (district 5T1) and branch 501 are both headed by 50001.
        StandInDb.exec("MERGE INTO PCOWNER.BANK VALUES ('E51', 'Fifth Bank', '第五銀行')");
        StandInDb.exec("MERGE INTO PCOWNER.REGION VALUES ('501', 'Fifth Region', '第五區')");
        StandInDb.exec("MERGE INTO PCOWNER.DEPT (BANK_CODE, DEPT_CODE, ENG_NAME, HEAD1, SBU) VALUES ('E51', '501', 'Dept', '50003', 7)");
        StandInDb.exec("MERGE INTO PCOWNER.DIV (BANK_CODE, DIV_CODE, DEPT_CODE, ENG_NAME, DISTRICT_CODE, HEAD1) "
                + "VALUES ('E51', '501', '501', 'Div', '5T1', '50001')");
        StandInDb.exec("MERGE INTO PCOWNER.BR (BANK_CODE, BR_CODE, DIV_CODE, ENG_NAME, HEAD1) VALUES ('E51', '501', '501', 'Br', '50001')");
        // The unit range is deleted and then inserted rather than merged, so exactly these four
        // units exist: 5100 dept (level 3), 5110 division (level 5), 5120 branch (level 7) and
        // 5130 section (level 8).
        StandInDb.exec("DELETE FROM PCOWNER.PCUNIT WHERE UNIT_SEQ BETWEEN 5100 AND 5130");
        StandInDb.exec("INSERT INTO PCOWNER.PCUNIT (UNIT_SEQ, BANK_CODE, REGION_CODE, DEPT_CODE, DIV_CODE, DISTRICT_CODE, BR_CODE,"
                + " SEC_CODE, TREE_LEV_NUM) VALUES (5100, 'E51', '501', '501', NULL, NULL, NULL, NULL, 3),"
                + " (5110, 'E51', '501', '501', '501', '5T1', NULL, NULL, 5), (5120, 'E51', '501', '501', '501', '5T1', '501', NULL, 7),"
                + " (5130, 'E51', '501', '501', '501', '5T1', NULL, '501', 8)");
        // These users are rebuilt on every run so that passwords and update dates start known.
        StandInDb.exec("DELETE FROM UMS.USERS WHERE EMP_NUM BETWEEN '50001' AND '50005'");
        Timestamp now = new Timestamp(System.currentTimeMillis());
        // 50001 is a normal user with a fresh password, and 50002 is a new user with no UPP_DATE;
        // both are used by the sign-in cases.
        StandInDb.exec(USER, "50001", "Good User", "好用戶", 5120, "N", Qasmeta.encryptword("good5001"), now);
        StandInDb.exec(USER, "50002", "New User", "新用戶", 5130, "Y", Qasmeta.encryptword("new5002"), null);
        // 50003's password was last changed 100 days ago, which the sign-in check reports as
        // PASSWORD EXPIRE while SET_EWP.F_CHG_PWD is 'Y'.
        StandInDb.exec(USER, "50003", "Old User", "舊用戶", 5100, "N", Qasmeta.encryptword("old5003"),
                new Timestamp(System.currentTimeMillis() - 100 * DAY));
        // 50004 has NEWU_IND Y with a fresh date and signs in as RESET PASSWORD, while 50002, also
        // Y but with no date, signs in as NEW USER.
        StandInDb.exec(USER, "50004", "Reset User", "重設", 5130, "Y", Qasmeta.encryptword("rst5004"), now);
        StandInDb.exec(USER, "50005", "Operator", "操作員", 5120, "N", Qasmeta.encryptword("op5005"), now);
        // The staff row supplies the telephone number that findEmpInfo returns.
        StandInDb.exec("MERGE INTO HRM.STAFF (EMP_NUM, EMP_NAME, UNIT_SEQ, TEL_NUM) VALUES ('50001', 'Good User', 5120, '25000001')");
        // Secondary units dated against today: 5130 open-ended from yesterday, 5110 ending
        // tomorrow, and 5100 ended yesterday, so only 5110 and 5130 are in force. 50009 gets one
        // secondary unit but no user row.
        StandInDb.exec("DELETE FROM UMS.USERS_SECUNIT WHERE EMP_NUM IN ('50001', '50009')");
        StandInDb.exec("INSERT INTO UMS.USERS_SECUNIT VALUES ('50001', 5130, CURRENT DATE - 1, NULL),"
                + " ('50001', 5110, CURRENT DATE - 9, CURRENT DATE + 1), ('50001', 5100, CURRENT DATE - 9, CURRENT DATE - 1),"
                + " ('50009', 5130, CURRENT DATE - 1, NULL)");
        StandInDb.exec("MERGE INTO UMS.SYS (SYS_CODE, APP_ID, SYS_ABBR) VALUES ('S5001', 'APP5001', 'FIFTH')");
        StandInDb.exec("DELETE FROM UMS.SYS_RIGHT WHERE SYS_CODE = 'S5001'");
        // Columns after the right code are the group number, the level and then group and
        // function. ADMIN has level 9, VIEWR has none, GRPFN has level 4 for G5/F5, and OPERS has
        // level 5.
        StandInDb.exec("INSERT INTO UMS.SYS_RIGHT VALUES ('S5001', 'ADMIN', 1, '9', NULL, NULL), ('S5001', 'VIEWR', 2, NULL, NULL, NULL),"
                + " ('S5001', 'GRPFN', 3, '4', 'G5', 'F5'), ('S5001', 'OPERS', 4, '5', NULL, NULL)");
        StandInDb.exec("DELETE FROM UMS.USER_RIGHT WHERE SYS_CODE = 'S5001'");
        // 50001 holds ADMIN and GRPFN at unit 5120, 50002 holds VIEWR at 5130, and 50005 holds
        // OPERS at 5120; no one holds a right at unit 5110 or 5100.
        StandInDb.exec("INSERT INTO UMS.USER_RIGHT VALUES ('50001', 5120, 'S5001', 'ADMIN'), ('50001', 5120, 'S5001', 'GRPFN'),"
                + " ('50002', 5130, 'S5001', 'VIEWR'), ('50005', 5120, 'S5001', 'OPERS')");
        StandInDb.exec("MERGE INTO UMS.USER_SYS (EMP_NUM, SYS_CODE, F_SEQ) VALUES ('50001', 'S5001', 1)");
    }

    /**
     * Type "0" sends the password as plain text; the result is flattened to "status message", for
     * example "0 OK".
     */
    private static String signIn(String emp, String pwd) throws Exception {
        EwpBankUser u = EwpBankUserManager.passwordAppr(emp, pwd, "0");
        return u.getUserStatus() + " " + u.getUserMsg();
    }

    @Test
    public void j5StaffLookUps() throws Exception {
        EwpBankUser u = EwpBankUserManager.findEmpInfo("50001");
        assertEquals("Good User", u.getEmpEngName());
        assertEquals(Integer.valueOf(5120), u.getUnitSeq());
        assertEquals(Integer.valueOf(7), u.getSbuNum());
        // Bank and branch come from unit 5120's tree, the telephone number from HRM.STAFF, and
        // status and grade from the fixed USER values.
        assertEquals("E51/501/5T1/501/25000001/A/4", u.getBankCode() + "/" + u.getBranchCode() + "/" + u.getDistrictCode()
                + "/" + u.getDeptCode() + "/" + u.getTelNum() + "/" + u.getEmpStatus() + "/" + u.getJobGrade());
        assertEquals("好用戶", EwpBankUserManager.findEmpInfo_P("MAIN", "50001").getEmpChiName());

        // A set is compared because the order of the levels is not fixed; ADMIN appears as an L
        // entry without group or function, and GRPFN as a G entry carrying G5/F5.
        Set levs = new HashSet();
        for (Object o : EwpBankUserManager.findLevByEmpnumSyscode("50001", "S5001")) {
            EwpBankUser l = (EwpBankUser) o;
            levs.add(l.getApprMethod() + " " + l.getGroup() + " " + l.getFunction() + " " + l.getLev());
        }
        assertEquals(new HashSet(Arrays.asList("L null null 9", "G G5 F5 4")), levs);

        Set heads = new HashSet();
        for (Object o : EwpBankUserManager.findHeadUnitByEmpNum("50001")) heads.add(((EwpBankUser) o).getUnitSeq());
        assertEquals(new HashSet(Arrays.asList(5110, 5120)), heads);   // head of the division and of the branch
        // 50003 heads only dept 501, whose unit is 5100.
        assertEquals(5100, ((EwpBankUser) EwpBankUserManager.findHeadUnitByEmpNum("50003").get(0)).getUnitSeq().intValue());
        // Of the branches, only 501 names 50001 as HEAD1.
        List brs = EwpBankUserManager.findBrHeadByEmpNum("50001");
        assertEquals(1, brs.size());
        assertEquals("E51501", ((EwpBankUser) brs.get(0)).getBankCode() + ((EwpBankUser) brs.get(0)).getBranchCode());

        // own unit first, then the secondary units in force today (the one that ended yesterday is left out)
        assertArrayEquals(new int[] {5120, 5110, 5130}, EwpBankUserManager.findAllUnitsByEmpNum("50001"));
        // a secondary unit but no employee record: no units, as for an unknown employee, on both paths
        assertArrayEquals(new int[0], EwpBankUserManager.findAllUnitsByEmpNum("50009"));
        // The second look-up path gives the same empty result for 50009.
        assertArrayEquals(new int[0], EwpBankTestSPManager.findAllUnitsByEmpNum("50009"));

        // rs_count is a string, UNIT_SEQ keeps its Integer type, and a null SEC_CODE comes back as
        // an empty string.
        Hashtable emp = UserType.getEmp("50001");
        assertEquals("1", emp.get("rs_count"));
        assertEquals(Integer.valueOf(5120), emp.get("UNIT_SEQ"));
        assertEquals("", emp.get("SEC_CODE"));
        assertEquals("9", UserType.getEmplev("50001", "S5001"));
        assertEquals("4", UserType.getEmplev("50001", "S5001", "G5", "F5"));
    }

    @Test
    public void empLevelWithAndWithoutGroupAndFunction() throws Exception {
        // With no group and function the ADMIN level 9 is returned, and with G5/F5 the GRPFN level
        // 4. A null function falls back to 9, an unmatched group gives "0", a right with no level
        // gives "1", and no right at all gives "0".
        assertEquals("9", EwpBankUserManager.findEmpLev("50001", "S5001"));
        assertEquals("4", EwpBankUserManager.findEmpLev("50001", "S5001", "G5", "F5"));
        assertEquals("9", EwpBankUserManager.findEmpLev("50001", "S5001", "G5", null));
        assertEquals("0", EwpBankUserManager.findEmpLev("50001", "S5001", "G6", "F5"));
        assertEquals("1", EwpBankUserManager.findEmpLev("50002", "S5001"));   // a right without a level
        assertEquals("0", EwpBankUserManager.findEmpLev("50003", "S5001"));   // no right at all
        // A six-character system code is refused rather than treated as unknown.
        StandInDb.rejects(() -> EwpBankUserManager.findEmpLev("50001", "S50011"));
    }

    @Test
    public void j6SignIn() throws Exception {
        assertEquals("0 OK", signIn("50001", "good5001"));

        // Arguments are employee, password, unit, system and required level; 50005's OPERS level 5
        // at 5120 satisfies level 5, and the result carries the unit's bank and branch.
        EwpBankUser a = EwpBankUserManager.userAppr("50005", "op5005", "5120", "S5001", "5");
        assertEquals("T SUCCESSFUL 5 E51 501", a.getUserStatus() + " " + a.getUserMsg() + " " + a.getUserLev() + " "
                + a.getBankCode() + " " + a.getBranchCode());

        // The same check returned as a Hashtable also exposes the unit seq and the district.
        Hashtable ht = UserType.getAppr("50005", "op5005", "5120", "S5001", "5");
        assertEquals("T SUCCESSFUL 5120 5T1", ht.get("STATUS") + " " + ht.get("MESSAGE") + " " + ht.get("UNIT_SEQ") + " "
                + ht.get("DISTRICT_CODE"));

        // The required rights are a comma list, and holding any one of them passes, since 50001
        // holds ADMIN but not VIEWR. getSysRight lists every right the user holds at the unit, in
        // either order.
        EwpUserRightAppr r = EwpBankUserManager.findUserRightAppr("50001", "good5001", 5120, "S5001", "VIEWR,ADMIN");
        assertEquals("T SUCCESSFUL 50001 5120", r.getStatus() + " " + r.getMessage() + " " + r.getEmpNum() + " " + r.getUnitSeq());
        assertTrue(r.getSysRight().matches("ADMIN,GRPFN|GRPFN,ADMIN"));
        // The unit codes are unit 5120's PCUNIT columns; its SEC_CODE is null and prints as
        // "null".
        assertEquals("E51 501 501 501 5T1 501 null", r.getBankCode() + " " + r.getRegionCode() + " " + r.getDeptCode() + " "
                + r.getDivCode() + " " + r.getDistrictCode() + " " + r.getBranchCode() + " " + r.getSecCode());

        // getUser_P with a null pool returns a list of EwpPortalUser; getUser instead returns a
        // ResultSet on the connection passed to setConn.
        EwpPortalUser p = (EwpPortalUser) new Portal().getUser_P(null, "50001", "good5001").get(0);
        assertEquals("0 OK Good User N A", p.getUserStatus() + " " + p.getMessage() + " " + p.getEngName() + " "
                + p.getNewUInd() + " " + p.getStatusCode());
        try (Connection c = StandInDb.connect()) {
            Portal portal = new Portal();
            portal.setConn(c);
            ResultSet rs = portal.getUser("50001", "good5001");
            assertTrue(rs.next());
            assertEquals("0 OK 好用戶", rs.getString("USER_STATUS") + " " + rs.getString("MESSAGE") + " " + rs.getString("CHI_NAME"));
        }
    }

    @Test
    public void signInTellsApartUnknownWrongMustChangeAndGood() throws Exception {
        // Each case is employee, password and expected "status message": 1 for an unknown user, 2
        // for a wrong password, and 0 for a good password, with the message naming any password
        // change that is required.
        String[][] cases = {
            {"59999", "x", "1 INVALID USER NAME"}, {"50001", "bad", "2 INVALID PASSWORD"}, {"50001", "good5001", "0 OK"},
            {"50002", "new5002", "0 NEW USER"}, {"50004", "rst5004", "0 RESET PASSWORD"}, {"50003", "old5003", "0 PASSWORD EXPIRE"}};
        try (Connection c = StandInDb.connect()) {
            Portal portal = new Portal();
            portal.setConn(c);
            for (String[] k : cases) {
                // The employee number is the assertion message, so a failure names its case.
                assertEquals(k[0], k[2], signIn(k[0], k[1]));
                EwpPortalUser p = (EwpPortalUser) portal.getUser_P("MAIN", k[0], k[1]).get(0);
                assertEquals(k[0], k[2], p.getUserStatus() + " " + p.getMessage());
                assertEquals(k[0], k[0], p.getEmpNum());
                ResultSet rs = portal.getUser(k[0], k[1]);
                assertTrue(rs.next());
                assertEquals(k[0], k[2], rs.getString("USER_STATUS") + " " + rs.getString("MESSAGE"));
                // whoever must change the password is flagged as a new user
                assertEquals(k[0], k[2].startsWith("0 ") ? (k[2].equals("0 OK") ? "N" : "Y") : "", rs.getString("NEWU_IND"));
            }
        }
    }

    @Test
    public void signInWithoutAPasswordChangeRule() throws Exception {
        // With F_CHG_PWD null, the 100-day-old password of 50003 no longer counts as expired.
        StandInDb.exec("UPDATE PCOWNER.SET_EWP SET F_CHG_PWD = NULL WHERE EWP_CODE = 'EWP'");
        try (Connection c = StandInDb.connect()) {
            Portal portal = new Portal();
            portal.setConn(c);
            ResultSet rs = portal.getUser("50003", "old5003");
            assertTrue(rs.next());
            assertEquals("0 OK", rs.getString("USER_STATUS") + " " + rs.getString("MESSAGE"));
        } finally {
            // The flag is restored in finally because the other sign-in tests expect PASSWORD
            // EXPIRE for 50003.
            StandInDb.exec("UPDATE PCOWNER.SET_EWP SET F_CHG_PWD = 'Y' WHERE EWP_CODE = 'EWP'");
        }
    }

    @Test
    public void passwordApprDecryptType() throws Exception {
        assertEquals("0", EwpBankUserManager.passwordAppr("50001", "good5001", "0").getUserStatus());
        // type 1: the password is sent encrypted with EwpEncrypt.Encrypt
        assertEquals("0", EwpBankUserManager.passwordAppr("50001", EwpEncrypt.Encrypt("good5001"), "1").getUserStatus());
        // Types other than "0" and "1", and a null type, are expected to be refused.
        StandInDb.rejects(() -> EwpBankUserManager.passwordAppr("50001", "good5001", "2"));
        StandInDb.rejects(() -> EwpBankUserManager.passwordAppr("50001", "good5001", null));
    }

    @Test
    public void approvalRefusals() throws Exception {
        // Each case changes one argument from the successful call: level 9 is above OPERS level 5,
        // 5130 is not 50005's unit, S5009 has no SYS row, and the password is wrong.
        assertEquals("F LEVEL NOT MATCH", msg(EwpBankUserManager.userAppr("50005", "op5005", "5120", "S5001", "9")));
        assertEquals("F UNIT NOT MATCH", msg(EwpBankUserManager.userAppr("50005", "op5005", "5130", "S5001", "5")));
        assertEquals("F SYSTEM CODE NOT MATCH", msg(EwpBankUserManager.userAppr("50005", "op5005", "5120", "S5009", "5")));
        assertEquals("F USER OR PASSWORD ERROR", msg(EwpBankUserManager.userAppr("50005", "bad", "5120", "S5001", "5")));
        // The Hashtable form reports the message without the "F" status, and a unit that is not a
        // number is refused.
        assertEquals("LEVEL NOT MATCH", UserType.getAppr("50005", "op5005", "5120", "S5001", "9").get("MESSAGE"));
        assertEquals("USER OR PASSWORD ERROR", UserType.getAppr("50005", "bad", "5120", "S5001", "5").get("MESSAGE"));
        StandInDb.rejects(() -> UserType.getAppr("50005", "op5005", "51X0", "S5001", "5"));

        // Each case changes one argument from the successful call: VIEWR is not held by 50001,
        // 5130 is not its unit, S5009 is unknown, and the password is wrong.
        EwpUserRightAppr r = EwpBankUserManager.findUserRightAppr("50001", "good5001", 5120, "S5001", "VIEWR");
        assertEquals("F LEVEL NOT MATCH", r.getStatus() + " " + r.getMessage());
        r = EwpBankUserManager.findUserRightAppr("50001", "good5001", 5130, "S5001", "ADMIN");
        assertEquals("F UNIT NOT MATCH", r.getStatus() + " " + r.getMessage());
        r = EwpBankUserManager.findUserRightAppr("50001", "good5001", 5120, "S5009", "ADMIN");
        assertEquals("F SYSTEM CODE NOT MATCH", r.getStatus() + " " + r.getMessage());
        r = EwpBankUserManager.findUserRightAppr("50001", "bad", 5120, "S5001", "ADMIN");
        assertEquals("F USER OR PASSWORD ERROR", r.getStatus() + " " + r.getMessage());
        // A right code shorter than the five-character codes is refused.
        StandInDb.rejects(() -> EwpBankUserManager.findUserRightAppr("50001", "good5001", 5120, "S5001", "ADM"));
    }

    @Test
    public void fromAnotherUnitOnlyItsBranchHeadSignsIn() throws Exception {
        // 50005 belongs to unit 5120 and heads branch 502 (unit 5121); 50001 does not head it
        StandInDb.exec("MERGE INTO PCOWNER.BR (BANK_CODE, BR_CODE, DIV_CODE, ENG_NAME, HEAD1) VALUES ('E51', '502', '501', 'Br Two', '50005')");
        // Unit 5121 places branch 502 under division 501 so that it can be used as a sign-in unit.
        StandInDb.exec("MERGE INTO PCOWNER.PCUNIT (UNIT_SEQ, BANK_CODE, REGION_CODE, DEPT_CODE, DIV_CODE, DISTRICT_CODE, BR_CODE,"
                + " TREE_LEV_NUM) VALUES (5121, 'E51', '501', '501', '501', '5T1', '502', 7)");
        // 50005 passes at 5121 even though its own unit is 5120, because it is HEAD1 of branch
        // 502.
        EwpBankUser a = EwpBankUserManager.userAppr("50005", "op5005", "5121", "S5001", "5");
        assertEquals("T SUCCESSFUL 5", msg(a) + " " + a.getUserLev());
        assertEquals("T SUCCESSFUL", rightAppr(EwpBankUserManager.findUserRightAppr("50005", "op5005", 5121, "S5001", "OPERS")));
        // 50001 heads division 501, which contains branch 502, yet it still fails; heading the
        // branch itself is what counts.
        assertEquals("F UNIT NOT MATCH", rightAppr(EwpBankUserManager.findUserRightAppr("50001", "good5001", 5121, "S5001", "ADMIN")));
    }

    private static String rightAppr(EwpUserRightAppr r) {
        return r.getStatus() + " " + r.getMessage();
    }

    private static String msg(EwpBankUser u) {
        return u.getUserStatus() + " " + u.getUserMsg();
    }

    @Test
    public void j7RightsAndAppIds() throws Exception {
        // Only 50001's own rights at 5120 are returned, in no fixed order, so the group number is
        // checked against whichever right comes first.
        List own = EwpBankUserManager.findUserRight("50001", "S5001");
        assertEquals(2, own.size());
        EwpUserRight first = (EwpUserRight) own.get(0);
        assertEquals(5120, first.getSysUnitSeq());
        assertEquals(first.getSysRight().equals("ADMIN") ? 1 : 3, first.getGroupNum());

        // All four user rights of S5001 are returned when the app id matches; a wrong app id gives
        // an empty list rather than a refusal.
        List all = EwpBankUserManager.findUserRightBySysCode("S5001", "APP5001");
        assertEquals(4, all.size());
        for (Object o : all) {
            EwpUserRight r = (EwpUserRight) o;
            if (r.getEmpNum().equals("50002")) assertEquals("新用戶 VIEWR 2", r.getEmpChiName() + " " + r.getSysRight() + " " + r.getGroupNum());
        }
        assertTrue(EwpBankSysManager.isCorrectAppId("S5001", "APP5001"));
        assertFalse(EwpBankSysManager.isCorrectAppId("S5001", "APP5002"));
        assertTrue(EwpBankUserManager.findUserRightBySysCode("S5001", "APP5002").isEmpty());
    }

    @Test
    public void j8PerApplicationInfo() throws Exception {
        // Removing first clears any value left by an earlier run, so the null check starts from a
        // known state.
        EwpBankUserManager.removeAppEmpInfo("S5001", "APP5001", "50001");
        assertNull(EwpBankUserManager.getAppEmpInfo("S5001", "APP5001", "50001"));
        EwpBankUserManager.setAppEmpInfo("S5001", "APP5001", "50001", "menu=short");
        assertEquals("menu=short", EwpBankUserManager.getAppEmpInfo("S5001", "APP5001", "50001"));

        // A wrong app id makes get, set and remove all fail, and the stored value is left
        // untouched.
        StandInDb.rejects(() -> EwpBankUserManager.getAppEmpInfo("S5001", "APP5002", "50001"));
        StandInDb.rejects(() -> { EwpBankUserManager.setAppEmpInfo("S5001", "APP5002", "50001", "menu=long"); return null; });
        StandInDb.rejects(() -> EwpBankUserManager.removeAppEmpInfo("S5001", "APP5002", "50001"));
        assertEquals("menu=short", EwpBankUserManager.getAppEmpInfo("S5001", "APP5001", "50001"));

        EwpBankUserManager.removeAppEmpInfo("S5001", "APP5001", "50001");
        assertNull(EwpBankUserManager.getAppEmpInfo("S5001", "APP5001", "50001"));
    }

    /** A user whose current password is "cur", with h1..h5 as PWD_1..PWD_5 (F_CHG_CYCLE of the shared SET_EWP row is 5). */
    private static void userWithHistory(String emp) throws Exception {
        // Deleting first lets the insert be repeated on every run.
        StandInDb.exec("DELETE FROM UMS.USERS WHERE EMP_NUM = ?", emp);
        // The current password was set one day ago, and h1 to h5 fill PWD_1 to PWD_5 with dates
        // two to six days back.
        StandInDb.exec("INSERT INTO UMS.USERS (EMP_NUM, EMP_NAME, UNIT_SEQ, NEWU_IND, P_NUMBER, UPP_DATE, PWD_1, PWD_1_UPDATE,"
                + " PWD_2, PWD_2_UPDATE, PWD_3, PWD_3_UPDATE, PWD_4, PWD_4_UPDATE, PWD_5, PWD_5_UPDATE) VALUES (?, 'History', 5120,"
                + " 'N', ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", emp, Qasmeta.encryptword("cur"), ago(1),
                Qasmeta.encryptword("h1"), ago(2), Qasmeta.encryptword("h2"), ago(3), Qasmeta.encryptword("h3"), ago(4),
                Qasmeta.encryptword("h4"), ago(5), Qasmeta.encryptword("h5"), ago(6));
    }

    private static Timestamp ago(int days) {
        // days * DAY is computed in long because DAY is a long.
        return new Timestamp(System.currentTimeMillis() - days * DAY);
    }

    @Test
    public void j9PasswordChange() throws Exception {
        userWithHistory("50006");
        // A return of 1 means the change was made; afterwards only the new password signs in.
        assertEquals(1, new Portal().chgPass_P(null, "50006", "cur", "fresh6"));
        assertEquals("0 OK", signIn("50006", "fresh6"));
        assertEquals("2 INVALID PASSWORD", signIn("50006", "cur"));
        // the history moved down one place
        assertEquals(Qasmeta.encryptword("cur"), StandInDb.value("SELECT PWD_1 FROM UMS.USERS WHERE EMP_NUM = '50006'"));
        // h5 drops out and h4 moves into PWD_5, so exactly five earlier passwords are kept.
        assertEquals(Qasmeta.encryptword("h4"), StandInDb.value("SELECT PWD_5 FROM UMS.USERS WHERE EMP_NUM = '50006'"));

        userWithHistory("50007");
        try (Connection c = StandInDb.connect()) {
            Portal portal = new Portal();
            portal.setConn(c);
            // The connection-based change returns the same codes and shifts the history in the
            // same way.
            assertEquals(1, portal.chgPass("50007", "cur", "fresh7"));
        }
        assertEquals("0 OK", signIn("50007", "fresh7"));
        assertEquals("2 INVALID PASSWORD", signIn("50007", "cur"));
        assertEquals(Qasmeta.encryptword("cur"), StandInDb.value("SELECT PWD_1 FROM UMS.USERS WHERE EMP_NUM = '50007'"));
    }

    @Test
    public void passwordChangeRefusals() throws Exception {
        userWithHistory("50008");
        Portal pooled = new Portal();
        // 0 means the current password was wrong, and 2 means the new password is one of PWD_1 to
        // PWD_5; h1 and h5 test both ends of the history.
        assertEquals(0, pooled.chgPass_P(null, "50008", "wrong", "fresh8"));
        assertEquals(2, pooled.chgPass_P(null, "50008", "cur", "h1"));
        assertEquals(2, pooled.chgPass_P(null, "50008", "cur", "h5"));
        // Reusing the current password is refused outright rather than given a return code.
        StandInDb.rejects(() -> pooled.chgPass_P(null, "50008", "cur", "cur"));
        try (Connection c = StandInDb.connect()) {
            Portal portal = new Portal();
            portal.setConn(c);
            assertEquals(0, portal.chgPass("50008", "wrong", "fresh8"));
            assertEquals(2, portal.chgPass("50008", "cur", "h3"));
            StandInDb.rejects(() -> portal.chgPass("50008", "cur", "cur"));
        }
        // None of the refused changes altered the stored password.
        assertEquals("0 OK", signIn("50008", "cur"));
    }
}
