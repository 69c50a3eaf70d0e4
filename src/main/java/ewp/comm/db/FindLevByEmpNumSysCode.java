package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class is to try find the ums right.<br>
 */
public class FindLevByEmpNumSysCode extends AbstractQryModel {
    
    /**
     * Constructor.
     */    
    public FindLevByEmpNumSysCode() {
        super();    
    }
    
    /**
     * Constructor. 
     * @param as_poolName The connection pool name.
     */
    public FindLevByEmpNumSysCode(String as_poolName) {
        super(as_poolName);
    }
    
    /**
     * This method is to try find the ums right.<br>
     * @param as_empnum the user id 
     * @param as_syscode  the system code 
     * @throws EwpCommException When query error or occur any exceptions.
     * @return ResultSet the rs that has the group, function and level rights.
     */
    public ResultSet exec(String as_empnum, String as_syscode) throws EwpCommException {
        // Unlike FindEmpLev, this returns every group, function and level row the user holds in
        // one system, not a single level.
        StringBuffer lsb_sql = new StringBuffer();

        p_path = new StringBuffer().append("EIP->").append(this.getClass().getName()).append(".exec()").toString();
        try {

            if (p_conn == null) {
                /** Report the error and exit the method **/ 
                p_exceptionMsg = "Connection is null";
                EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, p_exceptionMsg);
                throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
            }
            
            // Each user_right grant is joined to its sys_right definition on both sys_code and
            // sys_right.
            lsb_sql.append(" SELECT a.emp_num as emp_num, ");
            lsb_sql.append("    a.sys_code as sys_code, ");
            lsb_sql.append("    b.o_sysgroup as group,");
            lsb_sql.append("    b.o_sysfunc as func,");
            lsb_sql.append("    b.o_syslev as lev,");
            // appr_method is the constant 'L' on every row.
            lsb_sql.append("    'L' as appr_method   ");
            lsb_sql.append("    from ums.user_right a, ums.sys_right b");
            lsb_sql.append("    where a.emp_num=? and ");
            lsb_sql.append("    a.sys_code=? and ");
            lsb_sql.append("    a.sys_code=b.sys_code and");
            lsb_sql.append("    a.sys_right=b.sys_right and ");
            // Only grants whose unit is one of the employee's unit_seq values in ums.users are
            // kept.
            lsb_sql.append("    a.sys_unitseq in (select unit_seq from ums.users where emp_num=?)");
            p_stmt = p_conn.prepareStatement(lsb_sql.toString());
            // Placeholders run emp_num, sys_code, emp_num, so as_empnum is bound twice.
            p_stmt.setString(1, as_empnum);
            p_stmt.setString(2, as_syscode);
            p_stmt.setString(3, as_empnum);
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
