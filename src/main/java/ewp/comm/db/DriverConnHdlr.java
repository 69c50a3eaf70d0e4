/*
 * Fallback connection strategy that opens a new connection through DriverManager on every call. It
 * uses the driver class, URL, user name and password read once from the ewpcommProps bundle when
 * the class loads.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class DriverConnHdlr implements ConnectionHandler {
	private static String dbDriver;
	private static String dbName;
	private static String dbUsername;
	private static String dbPassword;

	public Connection makeConnection() throws EwpCommException {
		try {
			// A missing driver class or a failed connect is rethrown as EwpCommException whose
			// text ends with the cause's message.
			Class.forName(dbDriver);
			return DriverManager.getConnection(dbName, dbUsername, dbPassword);
		} catch (Exception e) {
			String exceptionPath = new StringBuffer(" ").append("ewp.comm.db").append(
					".DriverConnHdlr.makeConnection().catch(Exception e)").toString();
			throw new EwpCommException(new StringBuffer(exceptionPath).append(e
					.getMessage()).toString());
		}
	}

	static {
		// A missing bundle or key here makes class initialization fail, so the handler cannot be
		// used at all.
		PropertyResourceBundle configBundle = (PropertyResourceBundle)ResourceBundle.getBundle("ewpcommProps");

		dbDriver = configBundle.getString("ewpcommDbConn.jdbcDriver");

		dbName = configBundle.getString("ewpcommDbConn.jdbcUrl");

		dbUsername = configBundle.getString("ewpcommDbConn.username");

		dbPassword = configBundle.getString("ewpcommDbConn.password");
	}
}
