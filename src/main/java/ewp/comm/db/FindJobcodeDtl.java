/*
 * Returns job code detail rows from HRM.JCOD for a given job code set id and job code. It uses the
 * inherited connection, statement and result-set fields in the order construct, exec, read,
 * closeDB. Any failure is logged as WARN and rethrown as EwpCommException.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

public class FindJobcodeDtl extends AbstractQryModel {

    public FindJobcodeDtl() {
        super();
    }

    public FindJobcodeDtl(String as_poolName) {
        super(as_poolName);
    }

    public ResultSet exec(String as_setidJobcode, String as_jobcode)
            throws EwpCommException {
        StringBuffer lsb_sql = new StringBuffer();
        // The label reads "EIP->ewp.comm.db.FindJobcodeDtl.exec()" and prefixes every log entry
        // and exception message.
        p_path = new StringBuffer().append("EIP->").append(
                this.getClass().getName()).append(".exec()").toString();
        try {
            // A missing connection is reported here with a clear message; otherwise
            // prepareStatement would fail with a NullPointerException.
            if (p_conn == null) {
                /** Report the error and exit the method **/
                p_exceptionMsg = "Connection is null";
                EwpLogFile
                        .writeLogECC("WARN", EwpCurrentDateTime
                                .getCurrentTimestampECC(), p_path,
                                p_exceptionMsg);
                throw new EwpCommException(new StringBuffer(p_path).append(" ")
                        .append(p_exceptionMsg).toString());
            }

            lsb_sql.append("SELECT  ");
            lsb_sql
                    .append("	* FROM HRM.JCOD WHERE SETID_JOBCODE = ? AND JOBCODE = ?");
            p_stmt = p_conn.prepareStatement(lsb_sql.toString());
            // The set id binds first and the job code second; a null in either binds SQL NULL and
            // matches no row.
            p_stmt.setString(1, as_setidJobcode);
            p_stmt.setString(2, as_jobcode);
            p_rs = p_stmt.executeQuery();

        } catch (SQLException e) {
            p_exceptionMsg = e.toString();
            EwpLogFile
                    .writeLogECC("WARN", EwpCurrentDateTime
                            .getCurrentTimestampECC(), p_path, p_exceptionMsg);
            throw new EwpCommException(new StringBuffer(p_path).append(" ")
                    .append(p_exceptionMsg).toString());
        } catch (Exception e) {
            // Non-SQL failures, such as runtime exceptions, are logged and wrapped the same way,
            // so callers handle only one exception type.
            p_exceptionMsg = e.toString();
            EwpLogFile
                    .writeLogECC("WARN", EwpCurrentDateTime
                            .getCurrentTimestampECC(), p_path, p_exceptionMsg);
            throw new EwpCommException(new StringBuffer(p_path).append(" ")
                    .append(p_exceptionMsg).toString());
        }

        // The result set is still open and shared with p_rs; read it before calling closeDB.
        return p_rs;
    }

    /**
     * This method is to try to close the statement and result set.<br>
     * 
     * @throws SQLException
     *             When close error or occur any exceptions.
     */
    public void closeDB() throws SQLException {
        super.closeDB();
    }

}
