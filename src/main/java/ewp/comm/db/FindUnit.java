/*
 * Fetches the unit record of one employee by joining ums.users to pcowner.pcunit on UNIT_SEQ, and
 * returns the open result set for the caller to walk. exec fails fast when no connection has been
 * set, then prepares and runs one parameterised query into the inherited p_stmt and p_rs fields.
 * Any failure is logged as a warning and rethrown as EwpCommException carrying p_path. closeDB
 * passes straight through to the superclass.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 依員工編號查詢該員工所屬單位的資料
 */
public class FindUnit extends AbstractQryModel {

    ////////////////////
    // Constructor
    ////////////////////

    public FindUnit() {
        super();
    }

    public FindUnit(String as_poolName) {
        super(as_poolName);
    }

    ////////////////////
    // Method
    ////////////////////

    /**
     * exec() Method input: a string, as_empNum
     *
     * output: a resultset
     *
     * @param as_empNum
     *            員工編號
     * @return ResultSet
     */
    public ResultSet exec(String as_empNum)
            throws EwpCommException {
        StringBuffer lsb_sql = new StringBuffer();
        // p_path names this class in the log entries and exception text produced by this call.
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

            lsb_sql.append("\tSELECT");
            lsb_sql.append("    UMS.USERS.UNIT_SEQ AS UNIT_SEQ,");
            // UNIT_NUM is the same users.UNIT_SEQ value under a second alias, so both columns
            // always hold equal values.
            lsb_sql.append("    UMS.USERS.UNIT_SEQ AS UNIT_NUM,");
            lsb_sql.append("    PCOWNER.PCUNIT.BANK_CODE AS BANK_CODE,");
            lsb_sql.append("    PCOWNER.PCUNIT.REGION_CODE AS REGION_CODE,");
            lsb_sql.append("    PCOWNER.PCUNIT.DEPT_CODE AS DEPT_CODE,");
            lsb_sql.append("    PCOWNER.PCUNIT.DIV_CODE AS DIV_CODE,");
            lsb_sql.append("    PCOWNER.PCUNIT.DISTRICT_CODE AS DISTRICT_CODE,");
            lsb_sql.append("    PCOWNER.PCUNIT.SEC_CODE AS SEC_CODE,");
            lsb_sql.append("    PCOWNER.PCUNIT.BR_CODE AS BR_CODE");
            lsb_sql.append(" FROM");
            lsb_sql.append("    UMS.USERS,");
            lsb_sql.append("    PCOWNER.PCUNIT");
            lsb_sql.append(" WHERE");
            lsb_sql.append("    (");
            lsb_sql.append("       (");
            // This inner join drops any employee whose UNIT_SEQ has no pcunit row, so such an
            // employee yields an empty result, just like an unknown employee number.
            lsb_sql.append("         PCOWNER.PCUNIT.UNIT_SEQ = UMS.USERS.UNIT_SEQ");
            lsb_sql.append("       )");
            lsb_sql.append("      AND");
            lsb_sql.append("     ( UMS.USERS.EMP_NUM =  ?  )");
            lsb_sql.append("    )");

            p_stmt = p_conn.prepareStatement(lsb_sql.toString());
            p_stmt.setString(1, as_empNum);
            p_rs = p_stmt.executeQuery();
        } catch (SQLException e) {
            // The exception text is stored in p_exceptionMsg before logging, so it remains on the
            // object after the throw.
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
        // The returned result set is the inherited p_rs field, so a second exec on the same object
        // replaces it.
        return p_rs;
    }

    public void closeDB()
            throws SQLException {
        super.closeDB();
    }
}
