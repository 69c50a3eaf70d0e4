/*
 * Runs sign-in, password change, accounting-date and unit-listing calls through the EWPUSR
 * procedures, and compares several of them with the inline-query paths. Setup merges an
 * organisation tree under bank H81, rebuilds four users from scratch and opens one connection.
 * Portal and Ums objects use that connection through setConn, and it is closed after the last
 * test. Passwords are stored as Qasmeta.encryptword of the plain text, while the sign-in calls
 * pass the plain text.
 */
package ewp.comm;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** J14, the EWPUSR stored procedures (stubs/db2/ewpusr-db2-procedures.sql), run through their callers. */
public class EwpUsrProcedureTest {

    private static Connection conn;

    @BeforeClass
    public static void rows() throws Exception {
        StandInDb.exec("MERGE INTO PCOWNER.BANK VALUES ('H81', 'Eight Bank', '八銀行')");
        StandInDb.exec("MERGE INTO PCOWNER.REGION VALUES ('8R1', 'Eight Region', '八區')");
        StandInDb.exec("MERGE INTO PCOWNER.DEPT (BANK_CODE, DEPT_CODE, ENG_NAME, CHI_NAME, HEAD1) "
                + "VALUES ('H81', '8D1', 'Eight Dept', '八部', '80001'), ('H81', '8D2', 'Other Dept', '他部', NULL)");
        StandInDb.exec("MERGE INTO PCOWNER.DIV (BANK_CODE, DIV_CODE, DEPT_CODE, ENG_NAME, CHI_NAME, DISTRICT_CODE) "
                + "VALUES ('H81', '8V1', '8D1', 'Eight District', '八分區', '8T1')");
        StandInDb.exec("MERGE INTO PCOWNER.BR (BANK_CODE, BR_CODE, DIV_CODE, ENG_NAME, CHI_NAME, HEAD1) "
                + "VALUES ('H81', '8B1', '8V1', 'Eight Branch', '八分行', '80001'), ('H81', '8B2', '8V1', 'Closed', '關閉', NULL)");
        StandInDb.exec("MERGE INTO PCOWNER.SEC (BANK_CODE, SEC_CODE, DIV_CODE, ENG_NAME, CHI_NAME) "
                + "VALUES ('H81', '8S1', '8V1', 'Eight Section', '八組')");
        // Of these units, 8140 has a close date and 8150 has no HR_SEQ, and neither shows up in
        // the department listing of unitInfo; 8200 belongs to another department.
        StandInDb.exec("MERGE INTO PCOWNER.PCUNIT (UNIT_SEQ, BANK_CODE, REGION_CODE, DEPT_CODE, DIV_CODE, DISTRICT_CODE, "
                + "BR_CODE, SEC_CODE, HR_SEQ, CLOSE_DATE) VALUES (8100, 'H81', '8R1', '8D1', NULL, NULL, NULL, NULL, 1, NULL), "
                + "(8110, 'H81', '8R1', '8D1', '8V1', '8T1', NULL, NULL, 2, NULL), "
                + "(8120, 'H81', '8R1', '8D1', '8V1', '8T1', '8B1', NULL, 3, NULL), "
                + "(8130, 'H81', '8R1', '8D1', '8V1', '8T1', NULL, '8S1', 4, NULL), "
                + "(8140, 'H81', '8R1', '8D1', '8V1', '8T1', '8B2', NULL, 5, DATE '2020-01-01'), "
                + "(8150, 'H81', '8R1', '8D1', '8V1', '8T1', '8B2', NULL, NULL, NULL), "
                + "(8200, 'H81', '8R1', '8D2', NULL, NULL, NULL, NULL, 6, NULL)");
        // 80001 signs in; 80002 is new; 80003 changed the password 100 days ago (SET_EWP 'EWP': 90 days)
        StandInDb.exec("DELETE FROM UMS.USERS WHERE EMP_NUM IN ('80001', '80002', '80003', '80004')");
        // Because the users are deleted first, each run inserts them fresh, so the password change
        // made by passwordChangeRules does not carry over into the next run.
        String user = "INSERT INTO UMS.USERS (EMP_NUM, EMP_NAME, EMP_CHI_NAME, UNIT_SEQ, NEWU_IND, P_NUMBER, STATUS_CODE, "
                + "UPP_DATE) VALUES (?, ?, '八', 8120, ?, ?, 'A', DATEADD(DAY, ?, CURRENT_TIMESTAMP))";
        StandInDb.exec(user, "80001", "Eight One", "N", Qasmeta.encryptword("pw8one"), 0);
        StandInDb.exec(user, "80002", "Eight Two", "Y", Qasmeta.encryptword("pw8two"), 0);
        // The shared insert always sets UPP_DATE, so it is cleared here to leave the new user with
        // no password-change date.
        StandInDb.exec("UPDATE UMS.USERS SET UPP_DATE = NULL WHERE EMP_NUM = '80002'");
        // The -100 day offset puts the last change past the limit, so sign-in answers PASSWORD
        // EXPIRE with the new-user flag Y.
        StandInDb.exec(user, "80003", "Eight Three", "N", Qasmeta.encryptword("pw8three"), -100);
        StandInDb.exec(user, "80004", "Eight Four", "N", Qasmeta.encryptword("old8pw"), -1);
        // Gives 80004 a previous password, used8pw, so passwordChangeRules can show that reusing
        // it is refused even 200 days later.
        StandInDb.exec("UPDATE UMS.USERS SET PWD_1 = ?, PWD_1_UPDATE = DATEADD(DAY, -200, CURRENT_TIMESTAMP) "
                + "WHERE EMP_NUM = '80004'", Qasmeta.encryptword("used8pw"));
        StandInDb.exec("MERGE INTO PCOWNER.ACDATE VALUES (DATE '2061-03-01', 'Y'), (DATE '2061-03-02', 'N'), "
                + "(DATE '2061-03-04', 'Y'), (DATE '2061-03-05', ' ')");
        conn = StandInDb.connect();
    }

    @AfterClass
    public static void close() throws Exception {
        conn.close();
    }

    @Test
    public void branchThroughProcedureMatchesInlineQuery() throws Exception {
        EwpBankUnit sp = EwpBankTestSPManager.findBranchInfo("H81", "8B1");
        EwpBankUnit inline = EwpBankUnitManager.findBranchInfo("H81", "8B1");
        for (EwpBankUnit u : new EwpBankUnit[] {sp, inline}) {
            assertEquals(Integer.valueOf(8120), u.getUnitSeq());
            assertEquals("Eight Bank|Eight Region|Eight Dept|Eight District|8T1|Eight District|Eight Branch|八分行|80001",
                    u.getBankEngName() + "|" + u.getRegionEngName() + "|" + u.getDeptEngName() + "|" + u.getDivEngName()
                    + "|" + u.getDistrictCode() + "|" + u.getDistrictEngName() + "|" + u.getBranchEngName() + "|"
                    + u.getBranchChiName() + "|" + u.getHead1());
        }
    }

    private static String signIn(String emp, String pw) throws Exception {
        // The list holds exactly one user in every case tried here, even for the unknown employee,
        // so the status and message carry the result.
        List users = new Portal().o_getUser_P("MAIN", emp, pw);
        assertEquals(1, users.size());
        EwpPortalUser u = (EwpPortalUser) users.get(0);
        return u.getUserStatus() + " " + u.getMessage() + " " + u.getEmpNum() + " " + u.getEngName() + " " + u.getNewUInd();
    }

    @Test
    public void signInAnswers() throws Exception {
        // An unknown employee still has the number echoed back, with the name and the new-user
        // flag empty.
        assertEquals("1 INVALID USER NAME 89999  ", signIn("89999", "pw8one"));
        assertEquals("2 INVALID PASSWORD 80001  ", signIn("80001", "pw8two"));
        assertEquals("0 OK 80001 Eight One N", signIn("80001", "pw8one"));
        assertEquals("0 NEW USER 80002 Eight Two Y", signIn("80002", "pw8two"));
        assertEquals("0 PASSWORD EXPIRE 80003 Eight Three Y", signIn("80003", "pw8three"));
    }

    @Test
    public void passwordChangeRules() throws Exception {
        Portal portal = new Portal();
        portal.setConn(conn);
        // Answers 0 for a wrong old password and 2 when the new password equals the current one or
        // the one in PWD_1; the stored password stays as it was after both refusals.
        assertEquals(0, portal.o_chgPass("80004", "wrong8pw", "new8pw"));
        assertEquals(2, portal.o_chgPass("80004", "old8pw", "used8pw"));
        assertEquals(2, portal.o_chgPass("80004", "old8pw", "old8pw"));
        assertEquals(Qasmeta.encryptword("old8pw"), StandInDb.value("SELECT P_NUMBER FROM UMS.USERS WHERE EMP_NUM = '80004'"));

        // On success the history shifts by one: the old current password moves to PWD_1, the
        // earlier PWD_1 moves to PWD_2, and PWD_3 stays empty, as the next query checks.
        assertEquals(1, portal.o_chgPass_P("MAIN", "80004", "old8pw", "new8pw"));
        assertEquals(Qasmeta.encryptword("old8pw") + Qasmeta.encryptword("used8pw"),
                StandInDb.value("SELECT PWD_1 || PWD_2 FROM UMS.USERS WHERE EMP_NUM = '80004' AND PWD_3 IS NULL"));
        ResultSet rs = portal.o_getUser("80004", "new8pw");
        rs.next();
        assertEquals("0 OK N", rs.getString("USER_STATUS") + " " + rs.getString("MESSAGE") + " " + rs.getString("NEWU_IND"));
        rs.close();
    }

    @Test
    public void accountingDates() throws Exception {
        Hashtable next = DateType.o_getAcdate("2061-03-01", "ND");
        assertEquals(java.sql.Date.valueOf("2061-03-04"), next.get("ACDATE"));
        assertEquals("ACDATE", next.get("1"));
        // The procedure path must return a table equal in every key to the inline getAcdate
        // result.
        assertEquals(DateType.getAcdate("2061-03-01", "ND"), next);
        assertEquals(DateType.getAcdate(null, "FD"), DateType.o_getAcdate(null, "FD"));
        StandInDb.rejects(() -> DateType.o_getAcdate("2061/03/01", "ND"));
    }

    /**
     * Joins each row's unit number and Chinese names into one string, and closes the result set
     * once it has been read.
     */
    private static List rows(ResultSet rs) throws Exception {
        List rows = new ArrayList();
        while (rs.next()) {
            rows.add(rs.getInt("UNIT_SEQ") + " " + rs.getString("BK_NAME") + " " + rs.getString("DEPT_CNAME") + " "
                    + rs.getString("DIV_CNAME") + " " + rs.getString("BR_CNAME") + " " + rs.getString("SEC_CNAME"));
        }
        rs.close();
        return rows;
    }

    @Test
    public void unitInfo() throws Exception {
        Ums ums = new Ums();
        ums.setConn(conn);
        List dept = rows(ums.getDeptinfo("H81", "8D1"));
        // Missing names appear as blanks, not "null", so those columns come back as empty strings;
        // the section unit 8130 sorts ahead of the branch unit 8120.
        assertEquals("[8100 八銀行 八部   , 8110 八銀行 八部 八分區  , 8130 八銀行 八部 八分區  八組, 8120 八銀行 八部 八分區 八分行 ]",
                dept.toString());
        // Both listings are read in full and compared row by row, order included.
        assertEquals(rows(ums.getUnitinfo()), rows(ums.o_getUnitinfo()));
    }
}
