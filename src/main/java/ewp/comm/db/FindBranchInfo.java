/*
 * Builds the full organisational profile of one branch (bank, region, department, division,
 * district, and the branch's own contact details and heads) by running two queries in turn on the
 * inherited connection. A first probe asks whether the branch's division carries a non-empty
 * DISTRICT_CODE. Its answer picks which of two otherwise identical six-table joins runs next. The
 * second query replaces the probe in p_stmt and p_rs, and that open result set is returned.
 * Failures at any step are logged as WARN and rethrown as EwpCommException tagged with p_path.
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
 * <i>FindBranchInfo db=new FindBranchInfo();</i>
 * <p>
 * 
 * @see ewp.comm.db.AbstractQryModel
 */
public class FindBranchInfo extends AbstractQryModel {
  public FindBranchInfo() {
    super();
  }

  public FindBranchInfo(String as_poolName) {
    super(as_poolName);
  }

  /**
   * @param as_bankcode bank code
   * @param as_brcode br code
   * @return ResultSet ResultSet
   * @throws EwpCommException EwpCommException
   */
  public ResultSet exec(String as_bankcode, String as_brcode)
      throws EwpCommException {
    StringBuffer lsb_sql = new StringBuffer();

    p_path = new StringBuffer("EIP->").append(getClass().getName()).append(
        ".exec()").toString();

    try {

      // The probe joins BR to DIV on bank and division code and yields a row only when the
      // division's DISTRICT_CODE is neither null nor the empty string, so a blank code counts as
      // absent.
      lsb_sql.append("  SELECT b.DISTRICT_CODE ");
      lsb_sql.append("\t     FROM PCOWNER.BR a , PCOWNER.DIV b ");
      lsb_sql.append("\t     WHERE ");
      lsb_sql.append("\t     ( ");
      lsb_sql.append("\t      (a.BANK_CODE = ? AND a.BR_CODE = ? ) AND ");
      lsb_sql.append("       (a.BANK_CODE = b.BANK_CODE AND a.DIV_CODE = b.DIV_CODE ) AND ");
      lsb_sql.append("\t      (b.DISTRICT_CODE IS NOT NULL AND b.DISTRICT_CODE <> '')");
      lsb_sql.append("      ) ");

      if (p_conn == null) {
        p_exceptionMsg = "Connection is null";
        EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime
            .getCurrentTimestampECC(), p_path, p_exceptionMsg);
        throw new EwpCommException(new StringBuffer(p_path).append(" ").append(
            p_exceptionMsg).toString());
      }

      p_stmt = p_conn.prepareStatement(lsb_sql.toString());
      p_stmt.setString(1, as_bankcode);
      p_stmt.setString(2, as_brcode);
      p_rs = p_stmt.executeQuery();

      // next() serves only as a yes/no test and consumes the probe's first row. If the branch does
      // not exist, the probe is empty, the else query runs, and it likewise returns no rows.
      if (p_rs.next()) {
        // District Info setting in DIV
        lsb_sql = new StringBuffer("");
        // Here the district columns come from DIV: DISTRICT_CODE is b's, while DISTRICT_ENGNAME
        // and DISTRICT_CHINAME reuse the division's own ENG_NAME and CHI_NAME, so they equal
        // DIV_ENGNAME and DIV_CHINAME.
        lsb_sql.append("    SELECT p.UNIT_SEQ AS UNIT_SEQ,");
        lsb_sql
            .append("        c.BANK_CODE AS BANK_CODE , c.ENG_NAME AS BANK_ENGNAME, c.CHI_NAME AS BANK_CHINAME,");
        lsb_sql
            .append("        r.REGION_CODE AS REGION_CODE , r.ENG_NAME AS REGION_ENGNAME, r.CHI_NAME AS REGION_CHINAME,");
        lsb_sql
            .append("        d.DEPT_CODE AS DEPT_CODE ,d.ENG_NAME AS DEPT_ENGNAME, d.CHI_NAME AS DEPT_CHINAME,");
        lsb_sql
            .append("        b.DIV_CODE AS DIV_CODE , b.ENG_NAME AS DIV_ENGNAME, b.CHI_NAME AS DIV_CHINAME,");
        lsb_sql
            .append("        b.DISTRICT_CODE AS DISTRICT_CODE , b.ENG_NAME AS DISTRICT_ENGNAME, b.CHI_NAME AS DISTRICT_CHINAME,");
        lsb_sql
            .append("        a.BR_CODE AS BR_CODE , a.ENG_NAME AS BR_ENGNAME, a.CHI_NAME AS BR_CHINAME, a.TEL_NUM AS TEL_NUM,");
        lsb_sql
            .append("        a.ENG_ADDR AS BR_ENGADDR, a.CHI_ADDR AS BR_CHIADDR,");
        lsb_sql
            .append("        a.FAX_NUM AS FAX_NUM,a.HEAD1 AS HEAD1, a.HEAD2 AS HEAD2,a.CLOSE_DATE AS CLOSE_DATE ");
        // All six tables are inner-joined through PCUNIT, so a branch lacking a matching PCUNIT,
        // BANK, REGION, DEPT or DIV row yields no result at all.
        lsb_sql
            .append("        FROM PCOWNER.BR a ,PCOWNER.PCUNIT p, PCOWNER.DIV b, PCOWNER.BANK c, PCOWNER.REGION r, PCOWNER.DEPT d");
        lsb_sql.append("        WHERE ");
        lsb_sql.append("        (");
        lsb_sql.append("         (a.BANK_CODE = ?  AND a.BR_CODE = ? ) AND ");
        lsb_sql.append("         (a.BANK_CODE = p.BANK_CODE AND a.BR_CODE =p.BR_CODE) AND ");
        lsb_sql.append("         (p.BANK_CODE = c.BANK_CODE) AND ");
        lsb_sql.append("         (p.REGION_CODE = r.REGION_CODE) AND ");
        lsb_sql.append("         (p.BANK_CODE = d.BANK_CODE AND p.DEPT_CODE =d.DEPT_CODE) AND ");
        lsb_sql.append("         (p.BANK_CODE = b.BANK_CODE AND p.DIV_CODE = b.DIV_CODE) ");
        lsb_sql.append("        )");

      } else {
        // District Info setting in PCUNIT
        lsb_sql = new StringBuffer("");
        lsb_sql.append("  SELECT p.UNIT_SEQ AS UNIT_SEQ,");
        lsb_sql
            .append("        c.BANK_CODE AS BANK_CODE , c.ENG_NAME AS BANK_ENGNAME, c.CHI_NAME AS BANK_CHINAME,");
        lsb_sql
            .append("        r.REGION_CODE AS REGION_CODE , r.ENG_NAME AS REGION_ENGNAME, r.CHI_NAME AS REGION_CHINAME,");
        lsb_sql
            .append("       d.DEPT_CODE AS DEPT_CODE ,d.ENG_NAME AS DEPT_ENGNAME, d.CHI_NAME AS DEPT_CHINAME,");
        lsb_sql
            .append("       b.DIV_CODE AS DIV_CODE , b.ENG_NAME AS DIV_ENGNAME, b.CHI_NAME AS DIV_CHINAME,");
        // With no district on the division, the code is taken from PCUNIT and placed in all three
        // district columns. For example, a unit whose DISTRICT_CODE is K1 reads K1 as the code,
        // the English name and the Chinese name.
        lsb_sql
            .append("       p.DISTRICT_CODE AS DISTRICT_CODE , p.DISTRICT_CODE AS DISTRICT_ENGNAME, p.DISTRICT_CODE AS DISTRICT_CHINAME,");
        lsb_sql
            .append("       a.BR_CODE AS BR_CODE , a.ENG_NAME AS BR_ENGNAME, a.CHI_NAME AS BR_CHINAME, a.TEL_NUM AS TEL_NUM,");
        lsb_sql
            .append("       a.ENG_ADDR AS BR_ENGADDR, a.CHI_ADDR AS BR_CHIADDR,");
        lsb_sql
            .append("       a.FAX_NUM AS FAX_NUM,a.HEAD1 AS HEAD1, a.HEAD2 AS HEAD2,a.CLOSE_DATE AS CLOSE_DATE ");
        lsb_sql
            .append("       FROM PCOWNER.BR a ,PCOWNER.PCUNIT p, PCOWNER.DIV b, PCOWNER.BANK c, PCOWNER.REGION r, PCOWNER.DEPT d ");
        lsb_sql.append("       WHERE ");
        lsb_sql.append("       (");
        lsb_sql.append("        (a.BANK_CODE = ?  AND a.BR_CODE = ? ) AND ");
        lsb_sql
            .append("        (a.BANK_CODE = p.BANK_CODE AND a.BR_CODE =p.BR_CODE) AND ");
        lsb_sql.append("        (p.BANK_CODE = c.BANK_CODE) AND ");
        lsb_sql.append("        (p.REGION_CODE = r.REGION_CODE) AND ");
        lsb_sql
            .append("        (p.BANK_CODE = d.BANK_CODE AND p.DEPT_CODE =d.DEPT_CODE) AND ");
        lsb_sql
            .append("        (p.BANK_CODE = b.BANK_CODE AND p.DIV_CODE = b.DIV_CODE) ");
        lsb_sql.append("       )");
      }

      // The probe's statement is closed before the field is reassigned. Under JDBC this also
      // closes the probe's result set that p_rs still points to; once reassigned, that statement
      // could no longer be reached for closing.
      if (p_stmt != null)
        p_stmt.close();

      p_stmt = p_conn.prepareStatement(lsb_sql.toString());
      // Both queries have the same two placeholders in the same order, so the bank and branch
      // codes are bound again on the new statement.
      p_stmt.setString(1, as_bankcode);
      p_stmt.setString(2, as_brcode);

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

    // The returned result set belongs to the second query; the probe's rows are never handed back.
    return p_rs;
  }

  public void closeDB() throws SQLException {
    super.closeDB();
  }

}
