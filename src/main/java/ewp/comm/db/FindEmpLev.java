package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class is to try find the ums right.<br>
 */
public class FindEmpLev extends AbstractQryModel {
    
    /**
     * Constructor.
     */    
    public FindEmpLev() {
        super();    
    }
    
    /**
     * Constructor. 
     * @param as_poolName The connection pool name.
     */
    public FindEmpLev(String as_poolName) {
        super(as_poolName);
    }
    
    /**
     * This method is to try find the ums right.<br>
     * @param as_empnum the user id 
     * @param as_syscode  the system code 
     * @param as_group the system group
     * @param as_func the system function
     * @throws EwpCommException When query error or occur any exceptions.
     * @return ResultSet the rs that has the level and system code.
     */
    public ResultSet exec(String as_empnum, String as_syscode, String as_group, String as_func) throws EwpCommException {
        StringBuffer lsb_sql = new StringBuffer();
        // Prefix for log lines and exception text, e.g. "EIP->ewp.comm.db.FindEmpLev.exec()".
        // getClass() makes a subclass report its own name.
        p_path = new StringBuffer().append("EIP->").append(this.getClass().getName()).append(".exec()").toString();
        try {
        	if (p_conn == null) {
                /** Report the error and exit the method **/ 
                p_exceptionMsg = "Connection is null";
                EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, p_exceptionMsg);
                throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
            }
            lsb_sql.append(" SELECT o_syslev as lev, sys_code as sys_code from ums.sys_right ");
            lsb_sql.append("     where sys_code=? ");
            // If either group or func is null, both are dropped and only rights with no group and
            // no function match.
            if ((as_group == null) || (as_func == null)){
            	lsb_sql.append("     and o_sysgroup is null and o_sysfunc is null ");
            } 
            else{
            	lsb_sql.append("     and o_sysgroup=? and o_sysfunc=? ");
            }
            lsb_sql.append("     and sys_right in");
            lsb_sql.append("     (select sys_right from ums.user_right where emp_num=? and");
            lsb_sql.append("     sys_unitseq in (select unit_seq from ums.users where emp_num=?)");
            lsb_sql.append("     and sys_code=?) ");
            
            p_stmt = p_conn.prepareStatement(lsb_sql.toString());
            // Binding order must follow the placeholders: sys_code, then group and func, then
            // emp_num twice and sys_code again. That is 6 values, or 4 without group and func, so
            // the null test here must mirror the one that built the SQL.
            int li_colIdx = 1;
            p_stmt.setString(li_colIdx++, as_syscode);
            if ((as_group != null) && (as_func != null)){
            	p_stmt.setString(li_colIdx++, as_group);
            	p_stmt.setString(li_colIdx++, as_func);
            }
            p_stmt.setString(li_colIdx++, as_empnum);
            p_stmt.setString(li_colIdx++, as_empnum);
            p_stmt.setString(li_colIdx++, as_syscode);
            // The result stays in p_rs on this object and is handed back as is.
            p_rs = p_stmt.executeQuery();   
        } catch (SQLException e) {
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, e.toString());
            throw new EwpCommException(new StringBuffer(p_path).append(" ").append(e.toString()).toString());
        } catch (Exception e) {
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, e.toString());
            throw new EwpCommException(new StringBuffer(p_path).append(" ").append(e.toString()).toString());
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
