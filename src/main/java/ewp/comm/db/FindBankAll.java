/*
 * Reads every bank in PCOWNER.BANK with its code, upper-cased English name and Chinese name, and
 * returns the open result set held in the inherited p_rs. exec takes no input, checks the
 * inherited connection first, and only then builds and runs the query. Any failure is logged as
 * WARN and rethrown as EwpCommException prefixed with p_path.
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
 * <i>FindBankAll db=new FindBankAll();</i>
 * <p>
 * 
 * @see ewp.comm.db.AbstractQryModel
 */
public class FindBankAll extends AbstractQryModel {
  public FindBankAll() {
    // Uses the one-argument parent constructor with an empty pool name rather than the no-argument
    // one.
    super("");
  }

  public FindBankAll(String as_poolName) {
    super(as_poolName);
  }

  /**
   * @return ResultSet
   * @throws EwpCommException EwpCommException
   */
  public ResultSet exec() throws EwpCommException {
    StringBuffer lsb_sql = new StringBuffer();

    p_path = new StringBuffer("EIP->").append(getClass().getName()).append(
        ".exec()").toString();

    try {
      if (p_conn == null) {
        p_exceptionMsg = "Connection is null";
        EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime
            .getCurrentTimestampECC(), p_path, p_exceptionMsg);

        throw new EwpCommException(new StringBuffer(p_path).append(" ").append(
            p_exceptionMsg).toString());
      }

      lsb_sql.append("\tSELECT ");
      // UPPER is applied in SQL, and the alias keeps the column label ENG_NAME. With no ORDER BY,
      // the rows come back in whatever order the database returns.
      lsb_sql
          .append("    BANK_CODE, UPPER(ENG_NAME) AS ENG_NAME, CHI_NAME ");
      lsb_sql.append("    FROM PCOWNER.BANK ");

      p_stmt = p_conn.prepareStatement(lsb_sql.toString());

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

    return p_rs;
  }

  public void closeDB() throws SQLException {
    super.closeDB();
  }
}
