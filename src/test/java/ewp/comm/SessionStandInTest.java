/*
 * Exercises the session calls end to end: add, check, read and delete sessions, write a login log
 * row, and read a system's web site. It goes through the comm pool and, with the _P variants,
 * through the pool named "MAIN". Each test uses its own user number, so the tests do not see each
 * other's sessions.
 */
package ewp.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** J11: sessions and the login log, through the JNDI DataSources of both pools. */
public class SessionStandInTest {

    @Test
    public void sessionRoundTripThroughCommPool() throws Exception {
        // The arguments are user, session id, system code, remark, last-update millis and expiry,
        // with the numbers passed as strings.
        assertTrue(EwpSession.addsession("91001", "SID-A", "T0001", "first", "1700000000000", "30"));
        assertTrue(EwpSession.addsession("91001", "SID-B", "T0002", "second", "1700000000001", "15"));

        assertEquals("T0001,first", EwpSession.chksession("91001", "SID-A", "T0001"));
        // With null session id and system, every session of the user is listed, flattened as
        // system,remark pairs in the order they were added.
        assertEquals("T0001,first,T0002,second", EwpSession.chksession("91001", null, null));
        // Session id and system must both match; SID-A belongs to T0001, so asking for T0002 gives
        // null.
        assertNull(EwpSession.chksession("91001", "SID-A", "T0002"));

        Sessiondb s = EwpSession.getSessiondb("91001", "SID-B", "T0002");
        assertEquals("second", s.getRemark());
        // The string arguments come back typed: the last update as a long and the expiry as an
        // int.
        assertEquals(1700000000001L, s.getTlastUpdate());
        assertEquals(15, s.getTimeExpire());

        assertTrue(EwpSession.delsession("91001", "T0001"));
        assertEquals("T0002,second", EwpSession.chksession("91001", null, null));
        // A null system deletes every remaining session of the user, after which the check returns
        // null rather than an empty string.
        assertTrue(EwpSession.delsession("91001", null));
        assertNull(EwpSession.chksession("91001", null, null));

        assertTrue(EwpSession.write_login("91001", "login from test"));
        // write_login fills LAST_UPDATE itself, so the count only needs the user and remark to
        // find the single row.
        assertEquals(1L, ((Number) StandInDb.value("SELECT COUNT(*) FROM PCOWNER.LOGIN_LOG WHERE USER_ID = ? "
                + "AND REMARK = 'login from test' AND LAST_UPDATE IS NOT NULL", "91001")).longValue());
    }

    @Test
    public void sessionRoundTripThroughMainPool() throws Exception {
        assertTrue(EwpSession.addsession_P("MAIN", "91002", "SID-M", "T0001", "main", "1700000000002", "30"));
        assertEquals("T0001,main", EwpSession.chksession_P("MAIN", "91002", "SID-M", "T0001"));
        assertTrue(EwpSession.delsession_P("MAIN", "91002", "T0001"));
        assertNull(EwpSession.chksession_P("MAIN", "91002", null, null));
    }

    @Test
    public void deletingAllSessionsOfAUserInSeveralSystems() throws Exception {
        assertTrue(EwpSession.addsession("91003", "SID-C", "T0001", "one", "1700000000003", "30"));
        assertTrue(EwpSession.addsession("91003", "SID-D", "T0002", "two", "1700000000004", "30"));
        assertTrue(EwpSession.delsession("91003", null));
        assertTrue(EwpSession.addsession_P("MAIN", "91004", "SID-E", "T0001", "one", "1700000000005", "30"));
        assertTrue(EwpSession.addsession_P("MAIN", "91004", "SID-F", "T0002", "two", "1700000000006", "30"));
        assertTrue(EwpSession.delsession_P("MAIN", "91004", null));
        // After the MAIN-pool delete, the comm-pool check also finds nothing for 91004.
        assertNull(EwpSession.chksession("91004", null, null));
    }

    @Test
    public void previousWebSiteOfASystem() throws Exception {
        // getpreweb returns the WEB_SITE of the system's UMS.SYS row through either pool, and null
        // for a code with no row.
        StandInDb.exec("MERGE INTO UMS.SYS (SYS_CODE, WEB_SITE) VALUES ('T0003', 'http://localhost/t3')");
        assertEquals("http://localhost/t3", EwpSession.getpreweb("T0003"));
        assertEquals("http://localhost/t3", EwpSession.getpreweb_P("MAIN", "T0003"));
        assertNull(EwpSession.getpreweb("T0004"));
    }
}
