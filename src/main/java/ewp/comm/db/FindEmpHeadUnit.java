/*
 * Finds the open branch, division and department units whose head1 equals a given employee number.
 * Each result carries the unit's PCUNIT unit_seq and the employee's post_code from ums.users. exec
 * checks the inherited connection, joins three SELECTs with UNION, binds the employee number six
 * times and returns the inherited p_rs. Failures are logged as WARN and rethrown as
 * EwpCommException.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

public class FindEmpHeadUnit extends AbstractQryModel {

	public FindEmpHeadUnit() {
	}

	public FindEmpHeadUnit(String as_poolName) {
		super(as_poolName);

	}

	public ResultSet exec(String as_empnum) throws EwpCommException {

		StringBuffer lsb_sql = new StringBuffer();
		p_path = new StringBuffer("EIP->").append(this.getClass().getName())
				.append(".exec()").toString();

		try {
			if (p_conn == null) {
				p_exceptionMsg = "Connection is null";

				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime
						.getCurrentTimestampECC(), p_path, p_exceptionMsg);

				throw new EwpCommException(new StringBuffer(p_path).append(" ")
						.append(p_exceptionMsg).toString());
			}

			lsb_sql.append("select ");
			// All three SELECTs return the same five columns and alias br_code, div_code or
			// dept_code as CODE. The UNION needs matching columns, and the shared label lets
			// callers read one column whatever the unit level. UNION also removes duplicate rows.
			lsb_sql.append("\tp.unit_seq, s.post_code as POST_CODE,");
			lsb_sql
					.append("\tu.bank_code as BANK_CODE, u.br_code as CODE ,u.head1 as HEAD1");
			lsb_sql
					.append("\tfrom pcowner.br u, pcowner.pcunit p,ums.users s");
			lsb_sql.append("\twhere (s.emp_num = ?) ");
			lsb_sql.append("\tand (u.head1 = ? )");
			lsb_sql.append("\tand( u.head1 is not null and u.head1<>'') ");
			lsb_sql
					.append("\tand (u.bank_code = p.bank_code and u.br_code = p.br_code)");
			// A branch unit must have no sec_code; a division unit, no br_code or sec_code; a
			// department unit, no div_code, br_code or sec_code. Null and empty count the same,
			// and close_date must be null.
			lsb_sql
					.append("\tand (p.sec_code is null or  p.sec_code = '')");
			lsb_sql.append("     and (p.close_date is null) ");
			lsb_sql.append("\tunion");
			lsb_sql.append("\tselect");
			lsb_sql.append("\tp.unit_seq, s.post_code as POST_CODE,");
			lsb_sql
					.append("\tu.bank_code as BANK_CODE, u.div_code as CODE ,u.head1 as HEAD1");
			lsb_sql
					.append("\tfrom pcowner.div u, pcowner.pcunit p,ums.users s");
			lsb_sql.append("\twhere (s.emp_num = ?) ");
			lsb_sql.append("\tand (u.head1 = ? )");
			lsb_sql.append("\tand (u.head1 is not null and u.head1<>'') ");
			lsb_sql
					.append("\tand (u.bank_code = p.bank_code and u.div_code = p.div_code)");
			lsb_sql
					.append("\tand ((p.br_code is null or p.br_code ='') and (p.sec_code is null or  p.sec_code = ''))");
			lsb_sql.append("     and (p.close_date is null) ");
			lsb_sql.append("\tunion");
			lsb_sql.append("\tselect");
			lsb_sql.append("\tp.unit_seq, s.post_code as POST_CODE,");
			lsb_sql
					.append("\tu.bank_code as BANK_CODE, u.dept_code as CODE ,u.head1 as HEAD1");
			lsb_sql
					.append("\tfrom pcowner.dept u, pcowner.pcunit p,ums.users s");
			lsb_sql.append("\twhere (s.emp_num = ?) ");
			lsb_sql.append("\tand (u.head1 = ? )");
			lsb_sql.append("\tand (u.head1 is not null and u.head1<>'') ");
			lsb_sql
					.append("\tand (u.bank_code = p.bank_code and u.dept_code = p.dept_code)");
			lsb_sql
					.append("\tand ((p.div_code is null or p.div_code ='') and (p.br_code is null or p.br_code ='') and (p.sec_code is null or  p.sec_code = '')) ");
			lsb_sql.append("     and (p.close_date is null) ");

			p_stmt = p_conn.prepareStatement(lsb_sql.toString());
			// Across the three SELECTs, the six placeholders alternate between users.emp_num and
			// head1, and all take the same employee number.
			p_stmt.setString(1, as_empnum);
			p_stmt.setString(2, as_empnum);
			p_stmt.setString(3, as_empnum);
			p_stmt.setString(4, as_empnum);
			p_stmt.setString(5, as_empnum);
			p_stmt.setString(6, as_empnum);
			p_rs = p_stmt.executeQuery();

		} catch (SQLException e) {
			p_exceptionMsg = e.toString();

			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime
					.getCurrentTimestampECC(), p_path, p_exceptionMsg);

			throw new EwpCommException(new StringBuffer(p_path).append(" ")
					.append(p_exceptionMsg).toString());

		} catch (Exception e) {
			p_exceptionMsg = e.toString();
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime
					.getCurrentTimestampECC(), p_path, p_exceptionMsg);

			throw new EwpCommException(new StringBuffer(p_path).append(" ")
					.append(p_exceptionMsg).toString());
		}

		return p_rs;
	}

	public void closeDB() throws SQLException {
		super.closeDB();
	}
}
