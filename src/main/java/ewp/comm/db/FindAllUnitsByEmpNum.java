/*
 * Looks up the SEC_UNIT_SEQ values assigned to one employee number in UMS.USERS_SECUNIT, keeping
 * only rows whose date window covers the database's current date, and returns the open result set.
 * The query runs on the inherited connection p_conn and leaves its statement and cursor in the
 * inherited fields p_stmt and p_rs. Every failure is logged as WARN and rethrown as
 * EwpCommException carrying the p_path tag.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class model for query function which make sure user can
 * focus on query logic without looking connection open/close.
 * <p>
 * u can new instances like this code: <br>
 * <i>FindAllUnitsByEmpNum db=new FindAllUnitsByEmpNum();</i>
 * <p>
 * 
 * @see ewp.comm.db.AbstractQryModel
 */
public class FindAllUnitsByEmpNum extends AbstractQryModel {
  public FindAllUnitsByEmpNum() {
    super();
  }

  public FindAllUnitsByEmpNum(String as_poolName) {
    super(as_poolName);
  }

  /**
   * @param as_empnum employee number
   * @return ResultSet
   * @throws EwpCommException EwpCommException
   */
  public ResultSet exec(String as_empnum) throws EwpCommException {
    StringBuffer lsb_sql = new StringBuffer();

    // getClass() gives the runtime class, so a subclass logs under its own name; p_path is set
    // before the try so every log line and exception message starts with this tag.
    p_path
        = new StringBuffer("EIP->").append(getClass().getName()).append(
            ".exec()").toString();

    try {
      lsb_sql
          .append("SELECT   SEC_UNIT_SEQ FROM UMS.USERS_SECUNIT WHERE EMP_NUM = ? AND   ");
      // A row counts when EFFE_DATE is on or before today and END_DATE is today or later or is
      // null; e.g. an assignment effective yesterday with no END_DATE is returned, one that ended
      // yesterday is not. Each fragment starts or ends with whitespace so the joined text keeps
      // keywords apart.
      lsb_sql
          .append("\tCURRENT DATE >= EFFE_DATE and (CURRENT DATE <= END_DATE or END_DATE is null) ");
      lsb_sql.append("\tORDER BY SEC_UNIT_SEQ ");

      if (p_conn == null) {
        p_exceptionMsg = "Connection is null";
        EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime
            .getCurrentTimestampECC(), p_path, p_exceptionMsg);
        throw new EwpCommException(new StringBuffer(p_path).append(" ").append(
            p_exceptionMsg).toString());
      }

      p_stmt = p_conn.prepareStatement(lsb_sql.toString());
      p_stmt.setString(1, as_empnum);

      p_rs = p_stmt.executeQuery();

    } catch (SQLException e) {
      p_exceptionMsg = e.toString();
      EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime
          .getCurrentTimestampECC(), p_path, p_exceptionMsg);
      throw new EwpCommException(new StringBuffer(p_path).append(" ").append(
          p_exceptionMsg).toString());
    } catch (Exception e) {
      p_exceptionMsg = e.toString();
      EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime
          .getCurrentTimestampECC(), p_path, p_exceptionMsg);
      throw new EwpCommException(new StringBuffer(p_path).append(" ").append(
          p_exceptionMsg).toString());
    }

    // The returned object is the one held in p_rs, still tied to p_stmt, so its rows are read
    // while those inherited resources remain open.
    return p_rs;
  }

  public void closeDB() throws SQLException {
    super.closeDB();
  }

}
