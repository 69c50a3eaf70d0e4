/*
 * Lists every DEPT row belonging to one bank code, sorted by bank code and department code. exec
 * verifies the inherited connection, prepares the single-parameter query and returns the inherited
 * p_rs. Each failure is logged as WARN and rethrown as EwpCommException, whose message starts with
 * the class path.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

public class FindDeptByBank extends AbstractQryModel {

    public FindDeptByBank() {
    }

    public FindDeptByBank(String as_poolName) {
        super(as_poolName);

    }

    public ResultSet exec(String as_bankcode)
        throws EwpCommException {
        StringBuffer lsb_sql = new StringBuffer();
        // p_path is set first, so the log entries and exception text for every failure below start
        // with EIP-> followed by the class name and .exec().
        p_path =
                new StringBuffer("EIP->").append(this.getClass().getName()).
                append(".exec()").toString();

        try {
            if (p_conn == null) {
                p_exceptionMsg = "Connection is null";
                EwpLogFile.writeLogECC("WARN",
                                       EwpCurrentDateTime.getCurrentTimestampECC(),
                                       p_path, p_exceptionMsg);
                throw new EwpCommException(new StringBuffer(p_path).
                                           append(" ").append(p_exceptionMsg).
                                           toString());
            }

            lsb_sql.append("\tSELECT ");
            lsb_sql.append("    D.*  ");
            lsb_sql.append("    FROM PCOWNER.DEPT D ");
            lsb_sql.append("    WHERE D.BANK_CODE = ?  ");
            // Every returned row has the same bank code, so the ordering in effect sorts by
            // DEPT_CODE. An unknown bank code yields an empty result set rather than an error.
            lsb_sql.append("    ORDER BY BANK_CODE, DEPT_CODE ");

            p_stmt = p_conn.prepareStatement(lsb_sql.toString());
            p_stmt.setString(1, as_bankcode);

            // p_stmt and p_rs are inherited fields, so a second exec on the same object replaces
            // the statement and result set from the first call.
            p_rs = p_stmt.executeQuery();

        } catch (SQLException e) {
            p_exceptionMsg = e.toString();


            EwpLogFile.writeLogECC("WARN",
                                   EwpCurrentDateTime.getCurrentTimestampECC(),
                                   p_path, p_exceptionMsg);
            throw new EwpCommException(new StringBuffer(p_path).append(" ").
                                       append(p_exceptionMsg).toString());

        }catch(Exception e){
            p_exceptionMsg = e.toString();
            EwpLogFile.writeLogECC("WARN",
                                   EwpCurrentDateTime.getCurrentTimestampECC(),
                                   p_path, p_exceptionMsg);
						throw new EwpCommException(new StringBuffer(p_path).append(" ").
																	 append(p_exceptionMsg).toString());
				}

				return p_rs;
		}

		public void closeDB() throws SQLException{
				super.closeDB();
		}

}
