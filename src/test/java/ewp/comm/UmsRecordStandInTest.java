/*
 * Checks how user maintenance records are written to the pending, user, staff, log, session and
 * record tables, and how their passwords and approval states are checked and changed. Each test
 * passes a Connection from StandInDb to UmsRecord, then counts the rows it expects with plain SQL.
 * rows() resets the unit and the four employees before each test, so tests do not depend on each
 * other or on earlier runs.
 */
package ewp.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.Date;

import org.junit.Before;
import org.junit.Test;

/** J13: user maintenance records, on unit 6001 and employees 6001x this test inserts, through a portal Connection. */
public class UmsRecordStandInTest {

    /**
     * Every table is cleared for these employees before each test.
     */
    private static final String[] EMPS = {"60011", "60012", "60013", "60014"};

    /**
     * The argument is a table plus its WHERE, and "SELECT COUNT(*) FROM " is put in front. The
     * result is read through Number, so any numeric type the driver returns works.
     */
    private static long count(String sql, Object... params) throws Exception {
        return ((Number) StandInDb.value("SELECT COUNT(*) FROM " + sql, params)).longValue();
    }

    /** A pending record (password encrypted with Qasmeta) of unit 6001. */
    private static void tmp(String emp, String sodetail, String pw, String status, String crSuper, Connection c) throws Exception {
        // The name is "N" plus the employee, and 6001 fills the unit fields.
        UmsRecord.addUsersTmp(emp, sodetail, "N" + emp, "名", 6001, "CLK", "CL", "SHARE", "J6", "R", "2", "", pw, 0, null, 6001,
                status, "60013", null, crSuper, 6001, c);
    }

    /**
     * newu is stored as NEWU_IND, as the first test shows with "Y".
     */
    private static void user(String emp, String newu, String pw, Connection c) throws Exception {
        UmsRecord.addUsersForDumKey(emp, "N" + emp, "名", 6001, "CLK", "CL", "SET6", "DEP6001", "SHARE", "J6", "R", "", newu, pw,
                "", "60013", null, null, 6001, c);
    }

    @Before
    public void rows() throws Exception {
        StandInDb.exec("MERGE INTO PCOWNER.PCUNIT (UNIT_SEQ, BANK_CODE, BR_CODE, TREE_LEV_NUM, SETID_DEPT, DEPTID) "
                + "VALUES (6001, 'F01', 'FB1', 7, 'SET6', 'DEP6001')");
        for (String e : EMPS) {
            for (String t : new String[] {"UMS.USERS_TMP", "UMS.USERS", "UMS.USERS_LOG", "HRM.STAFF", "PCOWNER.SESSIONDB"}) {
                // SESSIONDB is keyed by USER_ID, the other tables by EMP_NUM.
                StandInDb.exec("DELETE FROM " + t + (t.endsWith("SESSIONDB") ? " WHERE USER_ID = ?" : " WHERE EMP_NUM = ?"), e);
            }
        }
        // Removes records of any user starting with 6, including those of earlier runs.
        StandInDb.exec("DELETE FROM UMS.UMS_REC WHERE CR_USER LIKE '6%'");
    }

    @Test
    public void newUserRecordsLandInTheirTables() throws Exception {
        Date effe = Date.valueOf("2030-01-02");
        try (Connection c = StandInDb.connect()) {
            // The new-user flow in order: pending record, password check, user, staff, log,
            // record, and last the pending row deleted.
            UmsRecord.addUsersTmp("60011", "NEW", "Fong Tai", "方大", 6001, "CLK", "CL", "SHARE", "J6", "R", "26000011",
                    "new staff", "pw60011", 6001, effe, 6001, "W", "60013", "60014", "60012", 6001, c);
            assertTrue(UmsRecord.newacc_checkPwdInUsersTmp("60011", "pw60011", c));
            UmsRecord.addUsersForDumKey("60011", "Fong Tai", "方大", 6001, "CLK", "CL", "SET6", "DEP6001", "SHARE", "J6", "R",
                    "new staff", "Y", "pw60011", "", "60013", "60014", "60012", 6001, c);
            UmsRecord.addStaffForDumKey("60011", "Fong Tai", "方大", 6001, "CLK", "CL", "SET6", "DEP6001", "SHARE", "J6", "R",
                    "26000011", "new staff", "pw60011", "60013", "60012", 6001, c);
            UmsRecord.addUsersLogForDumKey("60011", "A", "NEW", "Fong Tai", "方大", 6001, "CLK", "CL", "SET6", "DEP6001", "SHARE",
                    "J6", "R", "26000011", "new staff", "pw60011", 6001, 0, effe, 6001, "A", "60013", "60014", "60012", 6001, c);
            UmsRecord.addUmsRec("ADD", "add user 60011", "60013", "60012", 6001, c);
            UmsRecord.delUsersTmp("60011", c);
        }
        // Stored passwords are expected as Qasmeta.encryptword of the plain one, passed to the
        // counts as a parameter.
        String pw = Qasmeta.encryptword("pw60011");
        assertEquals(0, count("UMS.USERS_TMP WHERE EMP_NUM = '60011'"));
        assertEquals(1, count("UMS.USERS WHERE EMP_NUM = '60011' AND P_NUMBER = ? AND NEWU_IND = 'Y' AND DEPTID = 'DEP6001' "
                + "AND CR_USER = '60013' AND CR_CHECKER = '60014' AND CR_DATE = CURRENT DATE AND CR_UNIT = 6001", pw));
        assertEquals(1, count("HRM.STAFF WHERE EMP_NUM = '60011' AND PWD = ? AND TEL_NUM = '26000011' AND CR_SUPER = '60012'", pw));
        // The 0 passed as old unit lands in OLD_UNITSEQ, and the date in EFFE_DATE.
        assertEquals(1, count("UMS.USERS_LOG WHERE EMP_NUM = '60011' AND P_NUMBER = ? AND SODETAIL_TYPE = 'A' "
                + "AND EFFE_DATE = ? AND APPR_RESULT_CODE = 'A' AND OLD_UNITSEQ = 0", pw, effe));
        assertEquals(1, count("UMS.UMS_REC WHERE OPT = 'ADD' AND CONTENT = 'add user 60011' AND CR_USER = '60013' "
                + "AND CR_SUPER = '60012' AND CR_USERUNIT = 6001 AND CR_DATE = CURRENT DATE AND CR_TIME IS NOT NULL"));
    }

    @Test
    public void pendingRecordsTakeUnitPasswordAndApprovalChanges() throws Exception {
        try (Connection c = StandInDb.connect()) {
            // The RC4 variant stores EwpEncrypt.rc4 of the password keyed by the employee.
            // SETID_DEPT and DEPTID are not passed, yet SET6 and DEP6001 are expected, matching
            // the PCUNIT row of unit 6001 from rows().
            UmsRecord.addUsersTmp(UmsRecord.RC4, "60012", "", "Wong", "黃", 6001, "CLK", "CL", "SHARE", "J6", "R", "2",
                    "", "pw60012", 0, null, 6001, "P", "60013", null, "60014", 6001, c);
            tmp("60013", "", "pw60013", "P", "60014", c);
            assertEquals(1, count("UMS.USERS_TMP WHERE EMP_NUM = '60012' AND P_NUMBER = ? AND SETID_DEPT = 'SET6' "
                    + "AND DEPTID = 'DEP6001' AND SODETAIL_TYPE = '' AND CR_TIME IS NOT NULL", EwpEncrypt.rc4("pw60012", "60012", "E")));

            // After this names 60011 on the record of 60012, a reset by 60014 leaves it at P and a
            // reset by 60011 returns it to W with no CR_SUPER.
            UmsRecord.chgApprStatus("P", "60011", "60012", c);
            UmsRecord.resetUsersTmpApprStatus("60014", 6001, "60012", c);
            assertEquals("P", StandInDb.value("SELECT APPR_STATUS_CODE FROM UMS.USERS_TMP WHERE EMP_NUM = '60012'"));
            UmsRecord.resetUsersTmpApprStatus("60011", 6001, "60012", c);
            assertEquals(1, count("UMS.USERS_TMP WHERE EMP_NUM = '60012' AND APPR_STATUS_CODE = 'W' AND CR_SUPER IS NULL"));
            // The two-argument reset by 60014 reaches the record of 60013, whose CR_SUPER is
            // 60014.
            UmsRecord.resetUsersTmpApprStatus("60014", c);
            assertEquals(1, count("UMS.USERS_TMP WHERE EMP_NUM = '60013' AND APPR_STATUS_CODE = 'W' AND CR_SUPER IS NULL"));
            // With detail "" only 60012 goes; the record of 60013 stays.
            UmsRecord.delUsersTmp("60012", "", c);
            assertEquals(0, count("UMS.USERS_TMP WHERE EMP_NUM = '60012'"));
            assertEquals(1, count("UMS.USERS_TMP WHERE EMP_NUM = '60013'"));

            UmsRecord.addUsers("60014", "Yip", "葉", 6001, "CLK", "CL", "SET6", "DEP6001", "SHARE", "J6", "R", "", "Y",
                    "x", "", "60013", null, "60012", 6001, c);
            // The overloads differ: without a unit UNIT_SEQ stays, one with a unit moves it
            // (6002), and one with a checker also fills UP_CHECKER (60011).
            UmsRecord.chgUsersStatus("S", "60014", "60013", "60012", 6001, c);
            assertEquals(1, count("UMS.USERS WHERE EMP_NUM = '60014' AND STATUS_CODE = 'S' AND UP_USER = '60013' "
                    + "AND UP_CHECKER IS NULL AND UP_SUPER = '60012' AND UP_DATE = CURRENT DATE AND UP_UNIT = 6001"));
            UmsRecord.chgUsersStatus("T", "60014", 6002, "60013", "60012", 6001, c);
            assertEquals(1, count("UMS.USERS WHERE EMP_NUM = '60014' AND STATUS_CODE = 'T' AND UNIT_SEQ = 6002"));
            UmsRecord.chgUsersStatus("U", "60014", 6003, "60013", "60011", "60012", 6001, c);
            assertEquals(1, count("UMS.USERS WHERE EMP_NUM = '60014' AND STATUS_CODE = 'U' AND UNIT_SEQ = 6003 AND UP_CHECKER = '60011'"));

            // The DumKey variant stores the encrypted password, sets NEWU_IND and STATUS_CODE to
            // the given "", and sets UPP_DATE.
            UmsRecord.chgUsersPasswdForDumKey("60014", "pw60014", "", "60013", "60011", "60012", 6001, c);
            assertEquals(1, count("UMS.USERS WHERE EMP_NUM = '60014' AND P_NUMBER = ? AND NEWU_IND = '' AND STATUS_CODE = '' "
                    + "AND UPP_DATE IS NOT NULL", Qasmeta.encryptword("pw60014")));
            // chgUsersPasswd stores the value as given, so "plain" is read back unchanged.
            UmsRecord.chgUsersPasswd("60014", "plain", "L", "60013", "60011", "60012", 6001, c);
            assertEquals("plain", StandInDb.value("SELECT P_NUMBER FROM UMS.USERS WHERE EMP_NUM = '60014'"));

            // Both users share one session id, so the delete below must go by user, not by
            // session.
            StandInDb.exec("INSERT INTO PCOWNER.SESSIONDB (USER_ID, SESSION_ID, SYS_CODE) VALUES ('60014', 'SID6', 'S6001')");
            StandInDb.exec("INSERT INTO PCOWNER.SESSIONDB (USER_ID, SESSION_ID, SYS_CODE) VALUES ('60013', 'SID6', 'S6001')");
            UmsRecord.delSessionDb("60014", c);
            assertEquals(0, count("PCOWNER.SESSIONDB WHERE USER_ID = '60014'"));
            assertEquals(1, count("PCOWNER.SESSIONDB WHERE USER_ID = '60013'"));
        }
        // No connection is passed here; with "MAIN" or null both records are expected to land.
        UmsRecord.addUmsRec_P("MAIN", "DEL", "pool record", "60014", "60012", 6001);
        UmsRecord.addUmsRec_P(null, "DEL", "pool record", "60013", "60012", 6001);
        assertEquals(2, count("UMS.UMS_REC WHERE OPT = 'DEL' AND CONTENT = 'pool record' AND CR_USER IN ('60013', '60014')"));
    }

    @Test
    public void passwordChecksOfNewAndResetAccounts() throws Exception {
        try (Connection c = StandInDb.connect()) {
            tmp("60011", "", "tmp60011", "W", null, c);
            tmp("60012", "RESET", "tmp60012", "W", null, c);
            assertTrue(UmsRecord.newacc_checkPwdInUsersTmp("60011", "tmp60011", c));
            assertFalse(UmsRecord.newacc_checkPwdInUsersTmp("60011", "wrong", c));
            // 60011 has an empty detail code and passes the reset check, while 60012 with "RESET"
            // fails it.
            assertTrue(UmsRecord.resetpwd_checkPwdInUsersTmp("60011", "tmp60011", c));
            assertFalse("another detail code", UmsRecord.resetpwd_checkPwdInUsersTmp("60012", "tmp60012", c));

            user("60013", "", "tmp60013", c);
            user("60014", "N", "tmp60014", c);
            // 60013, stored with NEWU_IND "", passes the new-account check; 60014 with "N" fails
            // it but passes the reset check.
            assertTrue(UmsRecord.newacc_checkPwdInUsers("60013", "tmp60013", c));
            assertFalse(UmsRecord.newacc_checkPwdInUsers("60013", "wrong", c));
            assertFalse("not a new user", UmsRecord.newacc_checkPwdInUsers("60014", "tmp60014", c));
            assertTrue(UmsRecord.resetpwd_checkPwdInUsers("60014", "tmp60014", c));
            // Once the status is set to "S", the reset check fails for the same password.
            UmsRecord.chgUsersStatus("S", "60014", "60013", "60012", 6001, c);
            assertFalse("status set", UmsRecord.resetpwd_checkPwdInUsers("60014", "tmp60014", c));
        }
    }
}
