/*
 * Exercises EwpBankTestSPManager, the procedure path, both against the inline EwpBankUnitManager
 * and EwpBankUserManager calls and on its own. It covers unit look-up, sign-in by level and by
 * right, holidays, accounting-day counts, system availability, branch mergers and Portal.o_updSys.
 * Setup merges bank G71's organisation, two users with their rights, systems with set opening
 * hours, a merger group and a holiday. Small helpers flatten result objects into pipe-joined
 * strings, so one assertion compares many fields at once.
 */
package ewp.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** J14, the EWPCOMM stored procedures: EwpBankTestSPManager and Portal.o_updSys calling them, on rows this test inserts. */
public class EwpcommProcedureTest {

    /**
     * The twelve opening-hour columns from Monday to Saturday; Sunday's two are named separately
     * in the insert, so the values from hours() line up with them.
     */
    private static final String ALL_DAYS = "MON_BEGIN, MON_END, TUE_BEGIN, TUE_END, WED_BEGIN, WED_END, THU_BEGIN, THU_END, "
            + "FRI_BEGIN, FRI_END, SAT_BEGIN, SAT_END";

    @BeforeClass
    public static void rows() throws Exception {
        StandInDb.exec("MERGE INTO PCOWNER.BANK VALUES ('G71', 'Seven Bank', '七銀行')");
        StandInDb.exec("MERGE INTO PCOWNER.REGION VALUES ('71', 'Seven Region', '七區')");
        StandInDb.exec("MERGE INTO PCOWNER.DEPT (BANK_CODE, DEPT_CODE, ENG_NAME, CHI_NAME) VALUES ('G71', '71', 'Seven Dept', '七部')");
        StandInDb.exec("MERGE INTO PCOWNER.DIV (BANK_CODE, DIV_CODE, DEPT_CODE, ENG_NAME, CHI_NAME, DISTRICT_CODE) "
                + "VALUES ('G71', '71', '71', 'Seven Div', '七處', '71')");
        StandInDb.exec("MERGE INTO PCOWNER.BR (BANK_CODE, BR_CODE, DIV_CODE, ENG_NAME, HEAD1) "
                + "VALUES ('G71', '71', '71', 'Seven Br A', '70001'), ('G71', '72', '71', 'Seven Br B', '70001')");
        StandInDb.exec("MERGE INTO PCOWNER.SEC (BANK_CODE, SEC_CODE, DIV_CODE, ENG_NAME, CHI_NAME) VALUES ('G71', '71', '71', 'Seven Sec', '七組')");
        // The tree levels and DEPTID values here are what procedurePathAnswersLikeTheInlineQueries
        // reads back for unit 7130: level 8 and 7D4.
        StandInDb.exec("MERGE INTO PCOWNER.PCUNIT (UNIT_SEQ, BANK_CODE, REGION_CODE, DEPT_CODE, DIV_CODE, DISTRICT_CODE, BR_CODE, "
                + "SEC_CODE, TREE_LEV_NUM, DEPTID) VALUES (7100, 'G71', '71', '71', NULL, NULL, NULL, NULL, 4, '7D0'), "
                + "(7120, 'G71', '71', '71', '71', '71', '71', NULL, 7, '7D2'), (7121, 'G71', '71', '71', '71', '71', '72', NULL, 7, '7D3'), "
                + "(7130, 'G71', '71', '71', '71', '71', NULL, '71', 8, '7D4')");
        // P_NUMBER holds Qasmeta.encryptword of each password, and the sign-in calls below pass
        // the plain text.
        StandInDb.exec("MERGE INTO UMS.USERS (EMP_NUM, EMP_NAME, UNIT_SEQ, P_NUMBER) VALUES ('70001', 'Seven One', 7120, ?), "
                + "('70002', 'Seven Two', 7130, ?)", Qasmeta.encryptword("pw70001"), Qasmeta.encryptword("pw70002"));
        StandInDb.exec("MERGE INTO UMS.SYS (SYS_CODE, APP_ID) VALUES ('S7001', 'APP7001'), ('S7002', 'APP7002')");
        // Three rights of S7001; 70001 is granted only R7A and 70002 is granted R7B and R7C, and
        // the sign-in tests see levels 3 and 1 for them.
        StandInDb.exec("MERGE INTO UMS.SYS_RIGHT VALUES ('S7001', 'R7A', 1, '3', NULL, NULL), ('S7001', 'R7B', 2, '1', NULL, NULL), "
                + "('S7001', 'R7C', 3, '2', '7G', '7F')");
        // The old grants are deleted before the plain INSERT, so a rerun starts with exactly these
        // three.
        StandInDb.exec("DELETE FROM UMS.USER_RIGHT WHERE EMP_NUM IN ('70001', '70002')");
        StandInDb.exec("INSERT INTO UMS.USER_RIGHT VALUES ('70001', 7120, 'S7001', 'R7A'), ('70002', 7130, 'S7001', 'R7B'), "
                + "('70002', 7130, 'S7001', 'R7C')");
        // systems by opening hours: S7003 every day, S7004 every day but closed today, S7005 Sundays only,
        // S7006 every day but Sunday
        StandInDb.exec("MERGE INTO UMS.SYS (SYS_CODE, CLOSE_DATE, SUN_BEGIN, SUN_END, " + ALL_DAYS + ") VALUES "
                + "('S7003', NULL" + hours(7) + "), ('S7004', CURRENT_DATE" + hours(7) + "), ('S7005', NULL" + hours(1)
                + ", NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL), ('S7006', NULL, NULL, NULL" + hours(6) + ")");
        // Branches 71 and 72 merge into 73, and 73 also maps to itself; branchMergerDirections
        // lists 73 among merged branches but never among closed ones.
        StandInDb.exec("MERGE INTO PCOWNER.BR_CM2 VALUES ('G71', '71', 'G71', '73'), ('G71', '72', 'G71', '73'), ('G71', '73', 'G71', '73')");
        // The flags give HKD 'Y', USD 'N' and SGD 'Y' for this date.
        StandInDb.exec("MERGE INTO PCOWNER.HOLIDAY VALUES (DATE '2051-03-04', 'Y', 'N', 'Y')");
        // Only 03-01, 03-02, 03-03 and 03-06 are accounting days here, which is the basis of the
        // counts in holidaysAndAccountDaysThroughOutParameters.
        StandInDb.exec("MERGE INTO PCOWNER.ACCT_DATE (ACDATE) VALUES (DATE '2051-03-01'), (DATE '2051-03-02'), (DATE '2051-03-03'), "
                + "(DATE '2051-03-06')");
    }

    /**
     * Builds one open-all-day begin and end pair per day: hours(7) gives fourteen values covering
     * Sunday to Saturday, and hours(6), placed after the Sunday NULLs, gives twelve values
     * covering Monday to Saturday.
     */
    private static String hours(int days) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < days; i++) sb.append(", TIME '00:00:00', TIME '23:59:59'");
        return sb.toString();
    }

    /**
     * These tests write holiday and SYS_TIME rows for CURRENT_DATE; removing them after each test
     * stops one test's overrides from changing another test's availability answers, or those of a
     * later run.
     */
    @After
    public void sharedRows() throws Exception {
        StandInDb.exec("DELETE FROM UMS.SYS_TIME WHERE SYS_CODE IN ('S9999', 'S7003', 'S7006') AND W_DATE = CURRENT_DATE");
        StandInDb.exec("DELETE FROM PCOWNER.HOLIDAY WHERE ACDATE = CURRENT_DATE");
    }

    private static String pcUnit(EwpPcUnit u) {
        return u.getUnitSeq() + "|" + u.getUnitEngName() + "|" + u.getSecCode() + "|" + u.getDivEngName() + "|"
                + u.getDistrictChiName() + "|" + u.getRegionEngName() + "|" + u.getBankChiName() + "|" + u.getTreelevNum()
                + "|" + u.getDeptid();
    }

    /**
     * A missing branch code prints as "null", as seen for user 70002 in section unit 7130.
     */
    private static String signIn(EwpBankUser u) {
        return u.getUserStatus() + "|" + u.getUserMsg() + "|" + u.getUserLev() + "|" + u.getUnitSeq() + "|" + u.getBranchCode();
    }

    private static String rightAppr(EwpUserRightAppr u) {
        return u.getStatus() + "|" + u.getMessage() + "|" + u.getSysRight() + "|" + u.getUnitSeq();
    }

    private static String branches(List units) {
        List codes = new ArrayList();
        for (Iterator it = units.iterator(); it.hasNext();) codes.add(((EwpBankUnit) it.next()).getBranchCode());
        Collections.sort(codes);
        return codes.toString();
    }

    @Test
    public void procedurePathAnswersLikeTheInlineQueries() throws Exception {
        EwpPcUnit unit = EwpBankTestSPManager.findUnitByUnitSeq(7130);
        assertEquals("7130|Seven Sec|71|Seven Div|七處|Seven Region|七銀行|8|7D4", pcUnit(unit));
        assertEquals(pcUnit(EwpBankUnitManager.findUnitByUnitSeq(7130)), pcUnit(unit));

        // The level asked for, 2, is below user 70001's level of 3, so the sign-in succeeds.
        EwpBankUser user = EwpBankTestSPManager.userAppr("70001", "pw70001", "7120", "S7001", "2");
        assertEquals("T|SUCCESSFUL|3|7120|71", signIn(user));
        assertEquals(signIn(EwpBankUserManager.userAppr("70001", "pw70001", "7120", "S7001", "2")), signIn(user));

        Set inline = new HashSet(), procedure = new HashSet();
        for (Object o : EwpBankUserManager.findLevByEmpnumSyscode("70002", "S7001")) inline.add(((EwpBankUser) o).getApprMethod());
        for (Object o : EwpBankTestSPManager.findLevByEmpnumSyscode("70002", "S7001")) procedure.add(((EwpBankUser) o).getApprMethod());
        // The two paths must return the same set of approval methods, here L and G, in any order.
        assertEquals(new HashSet(Arrays.asList("L", "G")), inline);
        assertEquals(inline, procedure);
        // a right the user holds followed by one he does not
        assertEquals(rightAppr(EwpBankUserManager.findUserRightAppr("70002", "pw70002", 7130, "S7001", "R7B,R7A")),
                rightAppr(EwpBankTestSPManager.findUserRightAppr("70002", "pw70002", 7130, "S7001", "R7B,R7A")));
    }

    @Test
    public void signInWithLevel() throws Exception {
        // In every case here, a level check passes only when the level asked for is at most the
        // user's level: 70002 has 1 and asks for 3, 70001 has 3 and asks for 9, and both fail.
        assertEquals("F|LEVEL NOT MATCH|1|7130|null", signIn(EwpBankTestSPManager.userAppr("70002", "pw70002", "7130", "S7001", "3")));
        assertEquals("F|LEVEL NOT MATCH|3|7120|71", signIn(EwpBankTestSPManager.userAppr("70001", "pw70001", "7120", "S7001", "9")));
        // When the system check or the unit check fails, the level comes back empty.
        assertEquals("F|SYSTEM CODE NOT MATCH||7120|71", signIn(EwpBankTestSPManager.userAppr("70001", "pw70001", "7120", "S7002", "1")));
        assertEquals("F|UNIT NOT MATCH||7130|null", signIn(EwpBankTestSPManager.userAppr("70002", "pw70002", "7120", "S7001", "1")));
        // the head of the branch asked for passes the unit check and goes on to the level check
        assertEquals("T|SUCCESSFUL|3|7120|71", signIn(EwpBankTestSPManager.userAppr("70001", "pw70001", "7121", "S7001", "1")));
        // a wrong password is answered on the head-office unit 1
        assertEquals("F|USER OR PASSWORD ERROR||1|null", signIn(EwpBankTestSPManager.userAppr("70001", "wrong", "7120", "S7001", "1")));
    }

    @Test
    public void signInWithRights() throws Exception {
        // The list "R7A, R7C" passes because 70002 holds R7C, and the space after the comma is
        // accepted; "R7A" alone fails. The returned rights are the user's own, R7B,R7C, whichever
        // rights were asked for.
        assertEquals("T|SUCCESSFUL|R7B,R7C|7130", rightAppr(EwpBankTestSPManager.findUserRightAppr("70002", "pw70002", 7130, "S7001", "R7A, R7C")));
        assertEquals("F|LEVEL NOT MATCH|R7B,R7C|7130", rightAppr(EwpBankTestSPManager.findUserRightAppr("70002", "pw70002", 7130, "S7001", "R7A")));
        assertEquals("F|SYSTEM CODE NOT MATCH||7130", rightAppr(EwpBankTestSPManager.findUserRightAppr("70002", "pw70002", 7130, "S7002", "R7B")));
        // from another unit: only that branch's head passes
        assertEquals("F|UNIT NOT MATCH||7130", rightAppr(EwpBankTestSPManager.findUserRightAppr("70002", "pw70002", 7121, "S7001", "R7B")));
        // 7100 is the department above section 7130, yet asking for it still fails the unit check.
        assertEquals("F|UNIT NOT MATCH||7130", rightAppr(EwpBankTestSPManager.findUserRightAppr("70002", "pw70002", 7100, "S7001", "R7B")));
        assertEquals("F|USER OR PASSWORD ERROR||1", rightAppr(EwpBankTestSPManager.findUserRightAppr("70002", "wrong", 7130, "S7001", "R7B")));
    }

    @Test
    public void holidaysAndAccountDaysThroughOutParameters() throws Exception {
        assertTrue(EwpBankTestSPManager.isHoliday("2051-03-04", "HKD"));
        // The currency is accepted in lower case.
        assertTrue(EwpBankTestSPManager.isHoliday("2051-03-04", "sgd"));
        assertFalse(EwpBankTestSPManager.isHoliday("2051-03-04", "USD"));
        // Unlike the inline isHoliday, which refuses JPY, this path answers false.
        assertFalse(EwpBankTestSPManager.isHoliday("2051-03-04", "JPY"));
        assertFalse(EwpBankTestSPManager.isHoliday("2051-03-05", "HKD"));

        // Counts accounting days from start to end inclusive: 03-01, 03-02, 03-03 and 03-06 give
        // 4.
        assertEquals(4, EwpBankTestSPManager.findNoOfAccDay("2051-03-01", "2051-03-06"));
        // 03-02 and 03-03 give 2, even though the end date 03-05 has no ACCT_DATE row.
        assertEquals(2, EwpBankTestSPManager.findNoOfAccDay("2051-03-02", "2051-03-05"));
        assertEquals(-1, EwpBankTestSPManager.findNoOfAccDay("2051-03-01", "2999-01-01"));
    }

    @Test
    public void systemAvailabilityThroughOutParameters() throws Exception {
        // "1" answers an open system and "2" a closed one: S7004 is closed today, and S7999 has no
        // row here.
        assertEquals("1", EwpBankTestSPManager.getSysAvailable("S7003"));
        assertEquals("2", EwpBankTestSPManager.getSysAvailable("S7004"));
        assertEquals("2", EwpBankTestSPManager.getSysAvailable("S7999"));

        // on a holiday the Sunday hours count
        StandInDb.exec("INSERT INTO PCOWNER.HOLIDAY VALUES (CURRENT_DATE, 'Y', 'N', 'N')");
        // With today a holiday, the Sunday-only S7005 opens, while S7006, which has no Sunday
        // hours, closes.
        assertEquals("1", EwpBankTestSPManager.getSysAvailable("S7005"));
        assertEquals("2", EwpBankTestSPManager.getSysAvailable("S7006"));

        // today's row of a system overrides its hours, today's row of all systems (S9999) overrides both
        StandInDb.exec("INSERT INTO UMS.SYS_TIME VALUES ('S7006', CURRENT_DATE, TIME '00:00:00', TIME '23:59:59', 'Y', 'X'), "
                + "('S7003', CURRENT_DATE, TIME '00:00:00', TIME '23:59:59', 'N', 'X')");
        assertEquals("1", EwpBankTestSPManager.getSysAvailable("S7006"));
        assertEquals("2", EwpBankTestSPManager.getSysAvailable("S7003"));
        StandInDb.exec("INSERT INTO UMS.SYS_TIME VALUES ('S9999', CURRENT_DATE, TIME '00:00:00', TIME '23:59:59', 'X', 'N')");
        // The last column of the S9999 row, 'N', makes S7006 unavailable despite its own 'Y'.
        assertEquals("2", EwpBankTestSPManager.getSysAvailable("S7006"));
        StandInDb.exec("UPDATE UMS.SYS_TIME SET ALL_AVAL = 'Y' WHERE SYS_CODE = 'S9999' AND W_DATE = CURRENT_DATE");
        assertEquals("1", EwpBankTestSPManager.getSysAvailable("S7003"));
        // A close date of today still wins over ALL_AVAL 'Y'.
        assertEquals("2", EwpBankTestSPManager.getSysAvailable("S7004"));
    }

    @Test
    public void updSysReportsWhetherTheSystemWasUpdated() throws Exception {
        Portal portal = new Portal();
        // Each call runs on a fresh connection that try-with-resources closes at the end of the
        // block.
        try (Connection conn = StandInDb.connect()) {
            portal.setConn(conn);
            // Returns 1 when a system row is updated and 0 when the code matches no row.
            assertEquals(1, portal.o_updSys("S7002", "user7", "pass7", "jdbc/seven"));
            assertEquals(0, portal.o_updSys("S7998", "user7", "pass7", "jdbc/seven"));
        }
        // The JNDI name and the password are stored as Qasmeta.decryptword codes, which the same
        // function turns back into text.
        assertEquals(Qasmeta.decryptword("jdbc/seven"), StandInDb.value("SELECT DD FROM UMS.SYS WHERE SYS_CODE = 'S7002'"));
        assertEquals(Qasmeta.decryptword("pass7"), StandInDb.value("SELECT DP FROM UMS.SYS WHERE SYS_CODE = 'S7002'"));
        try (Connection conn = StandInDb.connect()) {
            portal.setConn(conn);
            assertEquals(1, portal.o_updSys("S7002", "user7", "7pass", "jdbc/seven"));
        }
        assertEquals("7pass", Qasmeta.decryptword((String) StandInDb.value("SELECT DP FROM UMS.SYS WHERE SYS_CODE = 'S7002'")));
    }

    @Test
    public void branchMergerDirections() throws Exception {
        assertEquals("[71, 72, 73]", branches(EwpBankTestSPManager.findCM2BrByNewBr("G71", "73")));
        assertEquals("[71, 72]", branches(EwpBankTestSPManager.findCloseBrByNewBr("G71", "73")));
        assertEquals("[73]", branches(EwpBankTestSPManager.findNewBrByCM2Br("G71", "73")));
        assertEquals("[73]", branches(EwpBankTestSPManager.findNewBrByCloseBr("G71", "71")));
        // 73 maps only to itself, so it is not a closed branch and the answer is empty.
        assertEquals("[]", branches(EwpBankTestSPManager.findNewBrByCloseBr("G71", "73")));
    }
}
