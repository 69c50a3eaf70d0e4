/*
 * Base class for query objects that each hold one JDBC connection, statement and result set. The
 * constructor fetches the connection at once from one of two singleton managers, chosen by pool
 * name. If that fetch fails, the error is only logged, so subclasses must check p_conn for null
 * before any SQL. closeDB closes the result set, statement and connection in that order and then
 * clears p_conn, so a second call throws.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;
import ewp.comm.Utilities;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class AbstractQryModel {
	protected Connection p_conn = null;

	protected ResultSet p_rs = null;

	protected PreparedStatement p_stmt = null;

	protected String p_reqPool = "";

	protected String p_exceptionMsg = "";

	protected String p_path = "";

	public AbstractQryModel() {
		// The empty pool name selects CommConnectionMgr.
		this("");
	}

	public AbstractQryModel(String as_poolName) {
		p_reqPool = as_poolName;
		getConnection(as_poolName);
	}

	protected void getConnection(String as_poolName) {
		try {
			// Only the exact, case-sensitive name MAIN uses the portal manager; null or any other
			// name uses the comm manager.
			if (as_poolName != null && as_poolName.equals("MAIN"))
				p_conn = PortalConnectionMgr.getInstance().getConnection();
			else
				p_conn = CommConnectionMgr.getInstance().getConnection();
		} catch (EwpCommException ecEx) {
			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> CommDbConnPools.pub_ds_getConn()";
			String exceptionMsg = ecEx.toString();
			// The exception stops here after logging and p_conn stays null.
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
		}
	}

	protected void closeDB() throws SQLException {
		Utilities.log(2, "INFO", new StringBuffer("ewpcomm.jar->").append(getClass().getName()).append(".closeDB()")
				.toString(), "close connection");
		if (p_rs != null)
			p_rs.close();
		if (p_stmt != null)
			p_stmt.close();

		// A live connection is closed and cleared. A null one means closeDB already ran or the
		// fetch failed; that case is logged as INFO and thrown as SQLException.
		if (p_conn != null) {
			p_conn.close();
			p_conn = null;
		} else {
			String msgType = "INFO";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			p_path = new StringBuffer("EIP->").append(getClass().getName()).append(".closeDB()").toString();
			if (p_conn == null) {
				p_exceptionMsg = "This connection is null.";
				EwpLogFile.writeLogECC(msgType, currentTimeStamp, p_path, p_exceptionMsg);
				throw new SQLException(p_exceptionMsg);
			} else if (p_conn.isClosed()) {
				p_exceptionMsg = "This connection has been closed.";
				EwpLogFile.writeLogECC(msgType, currentTimeStamp, p_path, p_exceptionMsg);
				throw new SQLException(p_exceptionMsg);
			} else {
				p_conn.close();
			}
		}
		p_conn = null;
	}
}
