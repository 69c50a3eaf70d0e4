package ewp.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Time;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

/** J10: systems, their DB profile and availability, on systems S6xxx this test inserts. */
public class SystemsStandInTest {

    /**
     * Ordered Monday to Sunday, like DayOfWeek values 1 to 7, so a weekday value minus one gives
     * its index.
     */
    private static final String[] DAYS = {"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};

    /** A system with the given class, public flag and DB profile stored as decryptword of the plain values. */
    private static void system(String code, String classCode, String pub, String user, String pass, String db) throws Exception {
        // MERGE lets reruns overwrite the row. APP_ID swaps the leading letter for "APP" ("S6001"
        // gives "APP6001"), and DD and DJ both get the db value.
        StandInDb.exec("MERGE INTO UMS.SYS (SYS_CODE, APP_ID, CLASS_CODE, SYS_CHI_NAME, SYS_ABBR, WEB_SITE, PUBLIC_IND, TMS, CLOSE_DATE, "
                + "DI, DP, DD, DJ, DS) VALUES (?, ?, ?, ?, ?, ?, ?, 'N', NULL, ?, ?, ?, ?, 'SCH6')", code, "APP" + code.substring(1),
                classCode, "系統" + code, "AB" + code, "http://localhost/" + code, pub,
                Qasmeta.decryptword(user), Qasmeta.decryptword(pass), Qasmeta.decryptword(db), Qasmeta.decryptword(db));
    }

    /** Opening hours: today's weekday column gets todayWindow, every other day otherWindow. */
    private static void hours(String code, Time[] todayWindow, Time[] otherWindow) throws Exception {
        // Wednesday has value 3, which gives index 2 and so the WED columns.
        int today = LocalDate.now().getDayOfWeek().getValue() - 1;
        // The no-op assignment lets every day column below be appended after a leading comma.
        StringBuilder sql = new StringBuilder("UPDATE UMS.SYS SET SYS_CODE = SYS_CODE");
        // Seven days times two bounds fill indexes 0 to 13, and index 14 holds the code for the
        // WHERE.
        Object[] params = new Object[15];
        for (int i = 0; i < DAYS.length; i++) {
            sql.append(", ").append(DAYS[i]).append("_BEGIN = ?, ").append(DAYS[i]).append("_END = ?");
            // Even indexes take the begin time and odd ones the end time of the window chosen for
            // that day.
            params[2 * i] = (i == today ? todayWindow : otherWindow)[0];
            params[2 * i + 1] = (i == today ? todayWindow : otherWindow)[1];
        }
        params[14] = code;
        StandInDb.exec(sql.append(" WHERE SYS_CODE = ?").toString(), params);
    }

    /**
     * Replaces today's SYS_TIME row of the code; deleting first keeps reruns from adding a second
     * row. The values go in by position: code, date, begin, end, the system flag, then the
     * all-systems flag. "X" fills the flag a check does not use.
     */
    private static void sysTime(String code, Time[] window, String sysAval, String allAval) throws Exception {
        StandInDb.exec("DELETE FROM UMS.SYS_TIME WHERE SYS_CODE = ? AND W_DATE = CURRENT DATE", code);
        StandInDb.exec("INSERT INTO UMS.SYS_TIME VALUES (?, CURRENT DATE, ?, ?, ?, ?)", code, window[0], window[1], sysAval, allAval);
    }

    /**
     * Both rows act on every system, so leaving them behind would change the availability of other
     * tests and later runs.
     */
    @After
    public void sharedRowsAway() throws Exception {
        StandInDb.exec("DELETE FROM UMS.SYS_TIME WHERE SYS_CODE = 'S9999' AND W_DATE = CURRENT DATE");
        StandInDb.exec("DELETE FROM PCOWNER.HOLIDAY WHERE ACDATE = CURRENT DATE");
    }

    @Test
    public void systemProfileListAndUpdate() throws Exception {
        system("S6001", "C0001", "N", "usr6001", "pwd6001", "db6001");
        StandInDb.exec("MERGE INTO UMS.USER_SYS (EMP_NUM, SYS_CODE, F_SEQ) VALUES ('60001', 'S6001', 3)");

        EwpSysDb db = SysType.getSysDb("S6001", "APP6001");
        // Status 0 marks a profile that was found, and the JNDI name is expected to be "jdbc/"
        // plus the db name, read back as plain values.
        assertEquals("0 jdbc/db6001 db6001 usr6001 pwd6001 SCH6", db.getStatus() + " " + db.getJndiName() + " " + db.getDbName()
                + " " + db.getDbUser() + " " + db.getDbPassword() + " " + db.getSchemaName());

        try (Connection c = StandInDb.connect()) {
            Portal portal = new Portal();
            portal.setConn(c);
            List<String> listed = new ArrayList<String>();
            // The ResultSet is closed by try-with-resources; the loop keeps code, employee and
            // f_seq so the expected row can be found among rights from other runs.
            try (ResultSet rs = portal.getSysClass("60001")) {
                while (rs.next()) listed.add(rs.getString("sys_code") + "/" + rs.getString("emp_num") + "/" + rs.getInt("f_seq"));
            }
            assertTrue(listed.toString(), listed.contains("S6001/60001/3"));
            // getSys answers with code, db, user and password joined by commas.
            assertEquals("S6001,db6001,usr6001,pwd6001", portal.getSys("60001", "S6001"));

            // updSys returns the number of rows it changed, 1 for one existing system.
            assertEquals(1, portal.updSys("S6001", "usr6001b", "pwd6001b", "db6001b"));
            assertEquals("S6001,db6001b,usr6001b,pwd6001b", portal.getSys("60001", "S6001"));
            // a value that starts with a digit is stored as readers read it too
            assertEquals(1, portal.updSys("S6001", "usr6001b", "6001pwd", "db6001b"));
            assertEquals("S6001,db6001b,usr6001b,6001pwd", portal.getSys("60001", "S6001"));
        }
    }

    @Test
    public void portalListsAndProfilesFollowRightsAndClass() throws Exception {
        // S6002 is a public C0001 system, S6003 a private C0002 one and S6004 a private prototype
        // of class C0003.
        system("S6002", "C0001", "Y", "u2", "p2", "d2");
        system("S6003", "C0002", "N", "u3", "p3", "d3");
        system("S6004", "C0003", "N", "u4", "p4", "d4");
        StandInDb.exec("MERGE INTO UMS.USER_SYS (EMP_NUM, SYS_CODE, F_SEQ) VALUES ('600001', 'S6003', 1)");
        StandInDb.exec("MERGE INTO UMS.USER_SYS (EMP_NUM, SYS_CODE, F_SEQ) VALUES ('600001', 'S6002', 2)");
        // Employee 60002 keeps no rights, so whatever he sees comes from the public flag or the
        // class alone.
        StandInDb.exec("DELETE FROM UMS.USER_SYS WHERE EMP_NUM = '60002'");

        // a five-digit employee sees public systems (f_seq 99) besides his own; any other id only his C0002/S9999 ones
        Portal portal = new Portal();
        List<String> five = new ArrayList<String>();
        for (Object o : portal.getSysClass_P("MAIN", "60002")) {
            EwpSysClass s = (EwpSysClass) o;
            five.add(s.getSysCode() + "/" + s.getEmpNum() + "/" + s.getFSeq() + "/" + s.getWebSite() + "/" + s.getSysAbbr());
        }
        assertTrue(five.toString(), five.contains("S6002/60002/99/http://localhost/S6002/ABS6002"));
        assertFalse(five.toString(), five.toString().contains("S6003"));
        List<String> other = new ArrayList<String>();
        // Employee 600001 also has a right on S6002, but only S6003 is expected back, since S6002
        // is class C0001.
        for (Object o : portal.getSysClass_P(null, "600001")) other.add(((EwpSysClass) o).getSysCode());
        assertEquals("[S6003]", other.toString());
        try (Connection c = StandInDb.connect()) {
            portal.setConn(c);
            // The connection-based listing is expected to give the same single row as the list
            // above.
            try (ResultSet rs = portal.getSysClass("600001")) {
                assertTrue(rs.next());
                assertEquals("S6003", rs.getString("sys_code"));
                assertFalse(rs.next());
            }
            // a prototype system (C0003) needs no right; others need a USER_SYS row
            assertEquals("S6004,d4,u4,p4", portal.getSys("60002", "S6004"));
            // Without a right the code still comes back, with "null" in each profile field.
            assertEquals("S6003,null,null,null", portal.getSys("60002", "S6003"));
        }
        // The _P variants take a first argument, "MAIN" or null here, and are expected to answer
        // like getSys.
        assertEquals("S6003,d3,u3,p3", portal.getSys_P("MAIN", "600001", "S6003"));
        assertEquals("S6004,d4,u4,p4", portal.getSys_P(null, "60002", "S6004"));
        // Being public does not give 60002 the profile of S6002, because he has no USER_SYS row
        // for it.
        assertEquals("S6002,null,null,null", portal.getSys_P(null, "60002", "S6002"));

        // the profile needs the matching app id
        EwpSysDb none = SysType.getSysDb("S6002", "APP6003");
        // With an app id that does not match, status is -1 and the profile fields stay null.
        assertEquals("-1 null null", none.getStatus() + " " + none.getJndiName() + " " + none.getDbUser());
    }

    @Test
    public void availabilityRulesAroundNow() throws Exception {
        LocalTime now = LocalTime.now();
        // the windows below hold for the length of the test unless midnight falls inside it
        Assume.assumeTrue(now.isBefore(LocalTime.of(23, 58)));
        // One hour either side of now, kept inside the day: at 10:15 it is 09:15 to 11:15, at
        // 00:30 it is 00:00 to 01:30, and at 23:30 it is 22:30 to 23:59:59.
        Time[] open = {Time.valueOf(now.getHour() >= 1 ? now.minusHours(1) : LocalTime.MIDNIGHT),
                Time.valueOf(now.getHour() < 23 ? now.plusHours(1) : LocalTime.of(23, 59, 59))};
        // A window that never holds now: at 10:15 it is 00:00 to 09:15, and in the first hour, for
        // example at 00:30, it is 01:30 to 23:59:59.
        Time[] shut = now.getHour() >= 1
                ? new Time[] {Time.valueOf(LocalTime.MIDNIGHT), Time.valueOf(now.minusHours(1))}
                : new Time[] {Time.valueOf(now.plusHours(1)), Time.valueOf(LocalTime.of(23, 59, 59))};
        boolean sunday = LocalDate.now().getDayOfWeek().getValue() == 7;

        system("S6010", "C0001", "N", "u", "p", "d");
        hours("S6010", open, open);
        // Here "1" means available and "2" unavailable; a close date of today makes the system
        // unavailable even within its hours.
        StandInDb.exec("UPDATE UMS.SYS SET CLOSE_DATE = CURRENT DATE WHERE SYS_CODE = 'S6010'");
        assertEquals("closed today", "2", SysType.getSysAvailable("S6010"));
        StandInDb.exec("UPDATE UMS.SYS SET CLOSE_DATE = ? WHERE SYS_CODE = 'S6010'", Date.valueOf(LocalDate.now().plusDays(1)));
        assertEquals("closes tomorrow", "1", SysType.getSysAvailable("S6010"));
        assertEquals("unknown system", "2", SysType.getSysAvailable("S6099"));

        system("S6011", "C0001", "N", "u", "p", "d");
        hours("S6011", open, shut);
        system("S6012", "C0001", "N", "u", "p", "d");
        hours("S6012", shut, open);
        assertEquals("open today", "1", SysType.getSysAvailable("S6011"));
        assertEquals("shut today", "2", SysType.getSysAvailable_P("MAIN", "S6012"));

        // a system's own window for today decides over the opening hours; one that ended does not
        system("S6013", "C0001", "N", "u", "p", "d");
        hours("S6013", open, open);
        // An open own window with the system flag "N" makes it unavailable, while a shut own
        // window is ignored and the open hours decide.
        sysTime("S6013", open, "N", "X");
        assertEquals("2", SysType.getSysAvailable("S6013"));
        sysTime("S6013", shut, "N", "X");
        assertEquals("1", SysType.getSysAvailable("S6013"));
        system("S6014", "C0001", "N", "u", "p", "d");
        hours("S6014", shut, shut);
        // Its hours are shut all week, but an open own window with "Y" makes it available.
        sysTime("S6014", open, "Y", "X");
        assertEquals("1", SysType.getSysAvailable("S6014"));

        // the all-systems window decides for every system, before its own window
        sysTime("S9999", open, "X", "N");
        assertEquals("2", SysType.getSysAvailable("S6011"));
        assertEquals("2", SysType.getSysAvailable("S6014"));
        // With "Y" the same window opens S6012 although its hours for today are shut.
        sysTime("S9999", open, "X", "Y");
        assertEquals("1", SysType.getSysAvailable("S6012"));
        // Removed here as well as after the test, so the holiday checks below run without the
        // all-systems window.
        StandInDb.exec("DELETE FROM UMS.SYS_TIME WHERE SYS_CODE = 'S9999' AND W_DATE = CURRENT DATE");

        // on a holiday the Sunday hours apply
        system("S6015", "C0001", "N", "u", "p", "d");
        // On a Sunday today's column is SUN, so both arguments are shut; on other days today is
        // open and the rest shut.
        hours("S6015", sunday ? shut : open, shut);
        StandInDb.exec("UPDATE UMS.SYS SET SUN_BEGIN = ?, SUN_END = ? WHERE SYS_CODE = 'S6015'", shut[0], shut[1]);
        // On a Sunday today's hours are already the shut Sunday ones, so the weekday check is
        // skipped.
        if (!sunday) assertEquals("1", SysType.getSysAvailable("S6015"));
        // With today marked as a holiday the shut Sunday hours apply and the system is
        // unavailable.
        StandInDb.exec("MERGE INTO PCOWNER.HOLIDAY (ACDATE, HKD) VALUES (CURRENT DATE, 'Y')");
        assertEquals("2", SysType.getSysAvailable("S6015"));
        // Now each weekday is shut and only Sunday is open, so on the holiday the system is
        // available.
        hours("S6015", shut, shut);
        StandInDb.exec("UPDATE UMS.SYS SET SUN_BEGIN = ?, SUN_END = ? WHERE SYS_CODE = 'S6015'", open[0], open[1]);
        assertEquals("1", SysType.getSysAvailable("S6015"));
    }
}
