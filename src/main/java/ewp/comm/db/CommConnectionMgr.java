/*
 * Singleton, built when the class loads, that picks one connection strategy and hands out
 * connections through it. The JNDI data source is tried first. Any exception while building it
 * falls back to the JDBC driver handler, and that choice then stays for the life of the class.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.Utilities;

import java.sql.Connection;

public class CommConnectionMgr {
	private static CommConnectionMgr commDbConn = new CommConnectionMgr();

	private ConnectionHandler connHandler;

	private CommConnectionMgr() {
		ConnectionHandler l_connHldr = null;
		try {

			Utilities.log(2, "INFO", new StringBuffer("ewpcomm.jar->").append(getClass().getName()).toString(),
					"open connection (Datasource)");
			// The empty pool name makes the handler look up jndi.ewpcomm.
			l_connHldr = new DatasourceConnHdlr("");
		} catch (Exception e) {
			Utilities.log(2, "INFO", new StringBuffer("ewpcomm.jar->").append(getClass().getName()).toString(),
					new StringBuffer("open connection (Driver) ").append(e.toString()).toString());
			l_connHldr = new DriverConnHdlr();
		}

		this.connHandler = l_connHldr;
	}

	public static CommConnectionMgr getInstance() {
		return commDbConn;
	}

	/**
	 * Synchronized, so callers get connections one at a time. Any failure is rethrown as
	 * EwpCommException with this method's path followed by the cause's message.
	 */
	public synchronized Connection getConnection() throws EwpCommException {
		try {
			String ls_type = (connHandler instanceof DatasourceConnHdlr) ? "Get Datasource connection"
					: "Get Driver Connection";
			Utilities.log(2, "INFO",
					new StringBuffer("ewpcomm.jar->").append(getClass().getName()).append(".getConnection()")
							.toString(), ls_type);
			return this.connHandler.makeConnection();
		} catch (Exception e) {
			String exceptionPath = new StringBuffer(CommConnectionMgr.class.getName()).append(
					".getConnection().catch(Exception e)").toString();
			throw new EwpCommException(new StringBuffer(exceptionPath).append(e.getMessage())
					.toString());
		}
	}
}
