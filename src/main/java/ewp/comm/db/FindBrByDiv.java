/*
 * Lists the branches of one division of one bank by joining PCOWNER.DIV to PCOWNER.BR, returning
 * each branch's names, address and close date alongside the division's names. exec builds the SQL,
 * checks the inherited connection, binds the bank code and then the division code, and returns the
 * open result set kept in p_rs. Failures are logged as WARN and rethrown as EwpCommException
 * tagged with p_path.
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
 * <i>FindBrByDiv db=new FindBrByDiv();</i>
 * <p>
 * 
 * @see ewp.comm.db.AbstractQryModel
 */
public class FindBrByDiv extends AbstractQryModel {
  /**
   * Default Constructor
   */
  public FindBrByDiv() {
    super();
  }

  public FindBrByDiv(String as_poolName) {
    super(as_poolName);
  }

  /**
   * @param as_bankcode  bank code
   * @param as_divcode  div code
   * @return ResultSet
   * @throws EwpCommException EwpCommException
   */
  public ResultSet exec(String as_bankcode, String as_divcode)
      throws EwpCommException {
    StringBuffer lsb_sql = new StringBuffer();

    p_path = new StringBuffer("EIP->").append(getClass().getName()).append(
        ".exec()").toString();

    try {
      lsb_sql.append("SELECT ");
      // Both tables have ENG_NAME and CHI_NAME, so the DIV_ and BR_ prefixed aliases keep the two
      // sets of names apart when rows are read by column label.
      lsb_sql
          .append("    D.BANK_CODE AS BANK_CODE, D.DIV_CODE AS DIV_CODE , D.ENG_NAME AS DIV_ENGNAME, D.CHI_NAME AS DIV_CHINAME,");
      lsb_sql
          .append("    B.BR_CODE AS BR_CODE, B.ENG_NAME AS BR_ENGNAME, B.CHI_NAME AS BR_CHINAME,");
      lsb_sql
          .append("   B.ENG_ADDR AS BR_ENGADDR , B.CHI_ADDR AS BR_CHIADDR, B.CLOSE_DATE AS CLOSE_DATE");
      lsb_sql.append("   FROM PCOWNER.DIV D , PCOWNER.BR B");
      lsb_sql.append("   WHERE ( D.BANK_CODE = B.BANK_CODE AND D.DIV_CODE = B.DIV_CODE)");
      // Only rows matching both codes are returned, ordered by BR_CODE. A null bank or division
      // code binds SQL NULL, which never compares equal, so it gives an empty result.
      lsb_sql.append("   AND ( D.BANK_CODE = ? AND D.DIV_CODE = ? )");
      lsb_sql.append("   ORDER BY BR_CODE ");

      if (p_conn == null) {
        p_exceptionMsg = "Connection is null";
        EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime
            .getCurrentTimestampECC(), p_path, p_exceptionMsg);
        throw new EwpCommException(new StringBuffer(p_path).append(" ").append(
            p_exceptionMsg).toString());
      }

      p_stmt = p_conn.prepareStatement(lsb_sql.toString());
      // Parameter indexes follow placeholder order: 1 is the bank code and 2 is the division code;
      // swapping them would search for the wrong division.
      p_stmt.setString(1, as_bankcode);
      p_stmt.setString(2, as_divcode);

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
