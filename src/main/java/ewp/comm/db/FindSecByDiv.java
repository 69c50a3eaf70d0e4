/*
 * Lists the sections of one division together with that division's names, for a given bank code
 * and division code. The two tables are filtered separately by the same two codes, with each code
 * bound twice. The open result set held in the inherited p_rs is returned. Failures are logged as
 * WARN, kept in p_exceptionMsg and rethrown as EwpCommException.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

public class FindSecByDiv extends AbstractQryModel {
	
	public FindSecByDiv() {
		super();  
	}
	public FindSecByDiv(String as_poolName) {
		super(as_poolName);  
	}

	/**
	 * Returns p_rs positioned before its first row; it yields one row for each pairing of a
	 * matching div row with a matching sec row.
	 */
	public ResultSet exec(String as_bankcode, String as_divcode) throws EwpCommException {

		StringBuffer lsb_sql = new StringBuffer();
		p_path = new StringBuffer("EIP->").append(this.getClass().getName()).append(".exec()").toString();

		try {
			// checking for connection object
			if (p_conn == null) {
				p_exceptionMsg = "Connection is null";
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path,
						p_exceptionMsg);
				throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
			}

			lsb_sql.append(" SELECT  a.BANK_CODE, ");
			lsb_sql.append("     a.DIV_CODE,");
			lsb_sql.append("     a.ENG_NAME as div_engname,"); 
			lsb_sql.append("     a.CHI_NAME as div_chiname,"); 
			lsb_sql.append("     b.SEC_CODE,");
			lsb_sql.append("     b.ENG_NAME as sec_engname,"); 
			lsb_sql.append("     b.CHI_NAME as sec_chiname,"); 
			lsb_sql.append("     b.ENG_ADDR as sec_engaddr,"); 
			lsb_sql.append("     b.CHI_ADDR as sec_chiaddr,"); 
			lsb_sql.append("     b.TEL_NUM as sec_telnum,\t\t");
			lsb_sql.append("     b.FAX_NUM as sec_faxnum,"); 
			lsb_sql.append("     b.HEAD1 as sec_head1,"); 
			lsb_sql.append("     b.HEAD2 as sec_head2,\t\t"); 
			lsb_sql.append("     b.CLOSE_DATE as sec_closedate   ");
			lsb_sql.append("     from pcowner.div a, pcowner.sec b"); 
			// The tables are not joined on each other's columns. Both are restricted by the same
			// bank and division values, so if the division row is missing, no section rows are
			// returned even when sections exist.
			lsb_sql.append("     where a.bank_code=? and a.div_code=? ");
			lsb_sql.append("     and b.bank_code=? and b.div_code= ? ");
			

			p_stmt = p_conn.prepareStatement(lsb_sql.toString());
			// Placeholders 1 and 3 take the bank code, and 2 and 4 take the division code.
			// Changing the WHERE clause order requires changing these bindings to match.
			p_stmt.setString(1, as_bankcode);
			p_stmt.setString(2, as_divcode);
			p_stmt.setString(3, as_bankcode);
			p_stmt.setString(4, as_divcode);
			p_rs = p_stmt.executeQuery();

		} catch (SQLException e) {
			p_exceptionMsg = e.toString();
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path,
					p_exceptionMsg);
			throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
		} catch (Exception e) {
			p_exceptionMsg = e.toString();
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path,
					p_exceptionMsg);
			throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
		}

		return p_rs;
	} 

	public void closeDB() throws SQLException {
		super.closeDB();
	}

}
