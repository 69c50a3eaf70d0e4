/*
 * Lists the divisions under one department by joining DEPT to DIV on bank code and department
 * code. It returns division names, addresses, telephone, district fields, heads and close date,
 * ordered by division code. exec builds the SQL, checks the inherited connection, binds the two
 * codes and returns the inherited p_rs; closeDB defers to AbstractQryModel.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

public class FindDivByDept extends AbstractQryModel {

    public FindDivByDept() {
    }

    public FindDivByDept(String as_poolName) {
        super(as_poolName);
    }

    public ResultSet exec(String as_bankcode, String as_deptcode) throws EwpCommException {
        StringBuffer lsb_sql = new StringBuffer();

        try {
            lsb_sql.append(" SELECT ");
            lsb_sql.append("    D.BANK_CODE AS BANK_CODE , D.DEPT_CODE AS DEPT_CODE,");
            lsb_sql.append("    DI.DIV_CODE AS DIV_CODE, DI.ENG_NAME AS DIV_ENGNAME, DI.CHI_NAME AS DIV_CHINAME, ");
            lsb_sql.append("    DI.ENG_ADDR AS ENG_ADDR, DI.CHI_ADDR AS CHI_ADDR, DI.TEL_NUM AS TEL_NUM,");
            lsb_sql.append("    DI.DISTRICT_CODE AS DISTRICT_CODE, DI.DISTRICT_NUM AS DISTRICT_NUM,");
            lsb_sql.append("    DI.HEAD1 AS HEAD1, DI.HEAD2 AS HEAD2, DI.CLOSE_DATE AS CLOSE_DATE");
            lsb_sql.append("    FROM PCOWNER.DEPT D, PCOWNER.DIV DI");
            // The first condition pairs each department with its own divisions, and the second
            // narrows the result to the requested pair. A department with three divisions yields
            // three rows, and one with none yields an empty result.
            lsb_sql.append("    WHERE (D.BANK_CODE = DI.BANK_CODE AND D.DEPT_CODE = DI.DEPT_CODE) AND");
            lsb_sql.append("    (D.BANK_CODE = ? AND D.DEPT_CODE = ? )");
            lsb_sql.append("    ORDER BY BANK_CODE, DEPT_CODE, DIV_CODE");

            if (p_conn == null) {
                p_exceptionMsg = "Connection is null";
                EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, p_exceptionMsg);
                // This method does not assign p_path, so this message uses whatever value the
                // field already holds. String.valueOf turns a null field into the text null
                // instead of throwing.
                throw new EwpCommException(new StringBuffer(String.valueOf(p_path)).append(" ").append(p_exceptionMsg).toString());
            }

            p_stmt = p_conn.prepareStatement(lsb_sql.toString());
            p_stmt.setString(1, as_bankcode);
            p_stmt.setString(2, as_deptcode);
            p_rs = p_stmt.executeQuery();
        } catch (SQLException e) {
            // Both catch blocks build the EIP->class.exec() path inline rather than reading
            // p_path.
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                                   "EIP->" + this.getClass().getName() + ".exec()", e.toString());
            throw new EwpCommException("EIP->" + this.getClass().getName() + ".exec()" + " " + e.toString());
        } catch (Exception e) {
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                                   "EIP->" + this.getClass().getName() + ".exec()", e.toString());
            throw new EwpCommException("EIP->" + this.getClass().getName() + ".exec()" + " " + e.toString());
        }
        return p_rs;
    }

    public void closeDB() throws SQLException {
        super.closeDB();
    }

}
