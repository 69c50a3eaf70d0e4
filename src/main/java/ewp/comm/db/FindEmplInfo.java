/*
 * Looks up one employee's profile by employee number and joins the user record with staff, unit
 * and department tables into one row of named columns. A caller builds the object, with an
 * optional pool name passed to the parent, then calls exec, reads the returned ResultSet and calls
 * closeDB. The connection, statement, result set, path and message are fields inherited from
 * AbstractQryModel, so one instance serves one query at a time. Failures are logged as WARN and
 * rethrown as EwpCommException.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class is to try to find the employee information.<br>
 */
public class FindEmplInfo extends AbstractQryModel {

    /**
     * Constructor.
     */
    public FindEmplInfo() {
        super();
    }

    /**
     * Constructor.
     * 
     * @param as_poolName
     *            The connection pool name.
     */
    public FindEmplInfo(String as_poolName) {
        super(as_poolName);
    }

    /**
     * This method is to try to find the employee information.<br>
     * 
     * @param as_empnum
     *            the employee id
     * @throws EwpCommException
     *             When query error or occur any exceptions.
     * @return ResultSet the rs that has the employee information.
     */
    public ResultSet exec(String as_empnum) throws EwpCommException {
        StringBuffer lsb_sql = new StringBuffer();

        // p_path labels every log line and exception text, for example
        // "EIP->ewp.comm.db.FindEmplInfo.exec()"; getClass() makes a subclass report its own name.
        p_path = new StringBuffer().append("EIP->")
                .append(this.getClass().getName()).append(".exec()").toString();
        try {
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
            // Callers must read columns by these aliases: EMP_NAME comes back as ENG_NAME,
            // EMP_CHI_NAME as CHI_NAME and STATUS_CODE as STATUS.
            lsb_sql.append(" SELECT ");            
            lsb_sql.append("   u.EMP_NUM AS EMP_NUM, ");
            lsb_sql.append("   u.EMP_NAME AS ENG_NAME,");
            lsb_sql.append("   u.EMP_CHI_NAME AS CHI_NAME, ");
            lsb_sql.append("   u.UNIT_SEQ AS UNIT_SEQ, ");
            lsb_sql.append("   u.RANK_CODE AS RANK_CODE,");
            lsb_sql.append("   u.POST_CODE AS POST_CODE, ");
            lsb_sql.append("   u.SETID_JOBCODE AS SETID_JOBCODE,");
            lsb_sql.append("	  u.JOBCODE AS JOBCODE,");
            lsb_sql.append("   u.JOB_GRADE AS JOB_GRADE,");            
            lsb_sql.append("   u.SETID_DEPT AS SETID_DEPT,");
            lsb_sql.append("   u.DEPTID AS DEPTID,");
            lsb_sql.append("   u.STATUS_CODE AS STATUS,");
            lsb_sql.append("   s.TEL_NUM AS TEL_NUM,");   
            lsb_sql.append("   p.BANK_CODE AS BANK_CODE,");
            lsb_sql.append("   p.REGION_CODE AS REGION_CODE,");
            lsb_sql.append("   p.DEPT_CODE AS DEPT_CODE,");
            lsb_sql.append("   p.DIV_CODE AS DIV_CODE,");
            lsb_sql.append("   p.DISTRICT_CODE AS DISTRICT_CODE,");
            lsb_sql.append("   p.BR_CODE AS BR_CODE,");
            lsb_sql.append("   p.SEC_CODE AS SEC_CODE,");
            lsb_sql.append("   d.SBU AS SBU");            
            // Each fragment starts with spaces so the joined SQL keeps keywords apart; a new
            // fragment needs the same leading space.
            lsb_sql.append("   FROM");
            lsb_sql.append("   UMS.USERS u,");
            lsb_sql.append("   PCOWNER.PCUNIT p,");
            lsb_sql.append("   HRM.STAFF s,");
            lsb_sql.append("   PCOWNER.DEPT d");
            lsb_sql.append("   WHERE");
            lsb_sql.append("   (");
            // The comma-listed tables act as inner joins, so an employee who lacks a staff row, a
            // unit row or a department row matched on bank and department code gets no row at all,
            // not a row with nulls.
            lsb_sql.append("   (u.EMP_NUM = s.EMP_NUM AND u.UNIT_SEQ = p.UNIT_SEQ)");
            lsb_sql.append("   AND");
            lsb_sql.append("   (p.BANK_CODE = d.BANK_CODE AND p.DEPT_CODE = d.DEPT_CODE)");            
            lsb_sql.append("   AND");
            lsb_sql.append("   ( u.EMP_NUM = ? )");
            lsb_sql.append("   )");
                
            p_stmt = p_conn.prepareStatement(lsb_sql.toString());
            int colIdx = 1;
            // This is the only placeholder; a null employee number binds SQL NULL and matches
            // nothing.
            p_stmt.setString(colIdx++, as_empnum);            
            p_rs = p_stmt.executeQuery();
        } catch (SQLException e) {
            // Unlike its sibling query classes, this handler does not set p_exceptionMsg, so that
            // field may still hold an earlier message.
            EwpLogFile
                    .writeLogECC("WARN", EwpCurrentDateTime
                            .getCurrentTimestampECC(), p_path, e.toString());
            throw new EwpCommException(new StringBuffer(p_path).append(" ")
                    .append(e.toString()).toString());
        } catch (Exception e) {
            EwpLogFile
                    .writeLogECC("WARN", EwpCurrentDateTime
                            .getCurrentTimestampECC(), p_path, e.toString());
            throw new EwpCommException(new StringBuffer(p_path).append(" ")
                    .append(e.toString()).toString());
        }
        // The same open result set stays in p_rs, so read it before calling closeDB.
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
