/*
 * Looks up the rights one employee holds in one system, and the group each right maps to, by
 * joining ums.user_right to ums.sys_right on both sys_code and sys_right. exec checks that a
 * connection is set, runs one parameterised query into the inherited p_stmt and p_rs fields, and
 * returns that open result set. Failures are logged as warnings and rethrown as EwpCommException
 * prefixed with p_path.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 依員工編號與系統代號查詢使用者在該系統的權限及所屬群組
 */

public class FindUserRight extends AbstractQryModel {

    ////////////////////
    // Constructor
    ////////////////////

    public FindUserRight() {
        super();
    }

    public FindUserRight(String as_poolName) {
        super(as_poolName);
    }

    ////////////////////
    // Method
    ////////////////////

    /**
     * exec() Method input: strings, as_empnum, as_syscode
     * 
     * output: a resultset
     * 
     * @param as_empnum
     *            員工編號
     * @param as_syscode
     *            系統代號
     * @return ResultSet
     */

    public ResultSet exec(String as_empnum, String as_syscode)
            throws EwpCommException {
        StringBuffer lsb_sql = new StringBuffer();
        p_path = new StringBuffer("EIP->").append(getClass().getName())
                .append(".exec()")
                .toString();
        try {
            if (p_conn == null) {
                p_exceptionMsg = "Connection is null";
                EwpLogFile.writeLogECC("WARN",
                        EwpCurrentDateTime.getCurrentTimestampECC(),
                        p_path,
                        p_exceptionMsg);
                throw new EwpCommException(new StringBuffer(p_path).append(" ")
                        .append(p_exceptionMsg)
                        .toString());
            }

            lsb_sql.append("SELECT a.emp_num as emp_num, ");
            lsb_sql.append("    a.sys_unitseq as sys_unitseq, ");
            lsb_sql.append("    a.sys_code as sys_code,");
            lsb_sql.append("    a.sys_right as sys_right,");
            lsb_sql.append("    b.group_num as group_num ");
            lsb_sql.append("    from ums.user_right a, ums.sys_right b ");
            // The employee number binds to the first placeholder and the system code to the
            // second, matching the setString calls below.
            lsb_sql.append("    where a.emp_num=? and ");
            lsb_sql.append("    a.sys_code=? and ");
            // Each user_right row is paired with every sys_right row that has the same code and
            // right, so a right mapped to several groups yields one row per group_num, and a right
            // with no sys_right row yields none.
            lsb_sql.append("    b.sys_code=a.sys_code and ");
            lsb_sql.append("    b.sys_right=a.sys_right  ");
            p_stmt = p_conn.prepareStatement(lsb_sql.toString());
            p_stmt.setString(1, as_empnum);
            p_stmt.setString(2, as_syscode);
            p_rs = p_stmt.executeQuery();
        } catch (SQLException e) {
            // The exception text is kept in p_exceptionMsg, so it stays readable on the object
            // after the throw.
            p_exceptionMsg = e.toString();
            EwpLogFile.writeLogECC("WARN",
                    EwpCurrentDateTime.getCurrentTimestampECC(),
                    p_path,
                    p_exceptionMsg);
            throw new EwpCommException(new StringBuffer(p_path).append(" ")
                    .append(p_exceptionMsg)
                    .toString());
        } catch (Exception e) {
            p_exceptionMsg = e.toString();
            EwpLogFile.writeLogECC("WARN",
                    EwpCurrentDateTime.getCurrentTimestampECC(),
                    p_path,
                    p_exceptionMsg);
            throw new EwpCommException(new StringBuffer(p_path).append(" ")
                    .append(p_exceptionMsg)
                    .toString());
        }
        // An empty result means the employee holds no right that is mapped to a group in that
        // system.
        return p_rs;
    }

    public void closeDB()
            throws SQLException {
        super.closeDB();
    }
}
