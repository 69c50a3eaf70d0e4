package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class is to get the new cin.<br>
 */
public class FindNewCIN extends AbstractQryModel {
    
    /**
     * Constructor.
     */    
    public FindNewCIN() {
        super(); 
    }
    
    /**
     * Constructor. 
     * @param as_poolName The connection pool name.
     */
    public FindNewCIN(String as_poolName) {
        super(as_poolName);
    }
    
    /**
     * This method is to get the new cin.<br>
     * @param as_ocin The original cin.
     * @throws EwpCommException When occur any exceptions.
     * @return ResultSet the rs that has new cin.
     */
    public ResultSet exec(String as_ocin) throws EwpCommException {
    	StringBuffer lsb_sql = new StringBuffer();
        
    	// Prefix for log lines and exception text, e.g. "EIP->ewp.comm.db.FindNewCIN.exec()".
    	p_path = new StringBuffer().append("EIP->").append(this.getClass().getName()).append(".exec()").toString();
        try {        	
            // Both oldcin and newcin come back, so each new cin can be paired with the one looked
            // up.
            lsb_sql.append("SELECT  oldcin,newcin ");
            lsb_sql.append("	from pcowner.cin2new ");
            // No row means no mapping for that cin. Several rows are all passed through unchanged.
            lsb_sql.append("	where oldcin=? ");
            
            // The SQL text is built first, but a null connection still throws before any statement
            // is prepared.
            if (p_conn == null) {
                /** Report the error and exit the method **/ 
                p_exceptionMsg = "Connection is null";
                EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, p_exceptionMsg);
                throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
            }
            p_stmt = p_conn.prepareStatement(lsb_sql.toString());
            p_stmt.setString(1, as_ocin);                         
            // The result stays in p_rs on this object, replacing any earlier one.
            p_rs = p_stmt.executeQuery(); 
        } catch (SQLException e) {
            p_exceptionMsg = e.toString();
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, p_exceptionMsg);
            throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
        } catch (Exception e) {
            p_exceptionMsg = e.toString();
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, p_exceptionMsg);
            throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
        }

        return p_rs;
    }

    /**
     * This method is to try to close the statement and result set.<br>
     * @throws SQLException When close error or occur any exceptions.
     */    
    public void closeDB() throws SQLException {
        super.closeDB();
    }
}
