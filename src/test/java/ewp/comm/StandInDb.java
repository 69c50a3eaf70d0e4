package ewp.comm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.concurrent.Callable;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/** Test helper: runs SQL on the DB2 stand-in through the JNDI DataSource the library uses. */
public final class StandInDb {

    private StandInDb() {
    }

    private static PreparedStatement prepare(Connection c, String sql, Object... params) throws Exception {
        PreparedStatement ps = c.prepareStatement(sql);
        // JDBC parameter indexes start at 1, so params[0] binds to the first "?"; setObject leaves
        // the SQL type to the driver.
        for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
        return ps;
    }

    /** A connection from the DataSource jdbc/ewpcomm, as a caller in the portal gets one. */
    public static Connection connect() throws Exception {
        // Each call makes a new InitialContext and needs a JNDI environment that binds
        // jdbc/ewpcomm.
        return ((DataSource) new InitialContext().lookup("jdbc/ewpcomm")).getConnection();
    }

    /** Runs one statement. */
    public static void exec(String sql, Object... params) throws Exception {
        try (Connection c = connect(); PreparedStatement ps = prepare(c, sql, params)) {
            ps.executeUpdate();
        }
    }

    /** The first column of the first row, or null. */
    public static Object value(String sql, Object... params) throws Exception {
        // The value is read before try-with-resources closes the result set, statement and
        // connection, in that order.
        try (Connection c = connect(); PreparedStatement ps = prepare(c, sql, params); ResultSet rs = ps.executeQuery()) {
            return rs.next() ? rs.getObject(1) : null;
        }
    }

    /** Asserts that the call is refused with EwpCommException. */
    public static void rejects(Callable<?> call) throws Exception {
        // The AssertionError is thrown after the try block so the catch cannot swallow it. Any
        // exception other than EwpCommException propagates and fails the test.
        try {
            call.call();
        } catch (EwpCommException expected) {
            return;
        }
        throw new AssertionError("accepted");
    }
}
