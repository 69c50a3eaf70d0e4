/*
 * Looks up the database settings recorded in ums.sys for one system code and application id and
 * hands back the open result set. The raw columns are renamed to DBUSER, JNDINAME, DBPASSWORD,
 * DBNAME and DBSCHEMA. The result set is the inherited p_rs field, so it belongs to this object
 * and its statement.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * check ums sys table 是否有某筆sys_code data exist
 * return sys table correct row
 */
public class FindSysDb extends AbstractQryModel {

    ////////////////////
    // Constructor
    ////////////////////

    public FindSysDb() {
        super();
    }

    public FindSysDb(String as_poolName) {
        super(as_poolName);
    }

    ////////////////////
    // Method
    ////////////////////

    /**
     * exec() Method input: a string, as_syscode, as_appID
     * output: a resultset
     * 
     * @param as_syscode
     *            系統代號
     * @param as_appID
     *            app id
     * @return ResultSet
     */
    public ResultSet exec(String as_syscode, String as_appID)
            throws EwpCommException {
        StringBuffer lsb_sql = new StringBuffer();
        p_path = new StringBuffer("EIP->").append(getClass().getName()).append(".exec()").toString();
        try {
			// Callers must read columns by the alias in each AS clause, not by the stored name.
			// Both sys_code and app_id must match, so a code registered under another app id gives
			// an empty result.
			lsb_sql.append("SELECT sys_code as sys_code,  ");
			lsb_sql.append("     di as DBUSER,");
			lsb_sql.append("     dd as JNDINAME, ");
			lsb_sql.append("     dp as DBPASSWORD, ");
			lsb_sql.append("     dj as DBNAME, ");
			lsb_sql.append("     ds as DBSCHEMA ");
			lsb_sql.append("\tfrom ums.sys where sys_code=? and app_id=? ");
			
			// The SQL text is built before this check; without a connection the call logs and
			// throws instead of returning.
			if (p_conn == null) {
			    p_exceptionMsg = "Connection is null";
			    EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, p_exceptionMsg);
			    throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
			}
	
			p_stmt = p_conn.prepareStatement(lsb_sql.toString());
			p_stmt.setString(1, as_syscode);
	        p_stmt.setString(2, as_appID);
			p_rs = p_stmt.executeQuery();
		} catch (SQLException e) {
		    EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, e.toString());
		    throw new EwpCommException(new StringBuffer(p_path).append(" ").append(e.toString()).toString());
		} catch (Exception e) {
		    EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, e.toString());
		    throw new EwpCommException(new StringBuffer(p_path).append(" ").append(e.toString()).toString());
		}
		// The result set is returned positioned before its first row, and zero rows means no match
		// rather than an error.
		return p_rs;
    }

    public void closeDB() throws SQLException {
        super.closeDB();
    }
}
