/*
 * Retrieves one section's address, contact and head details together with the unit_seq of the
 * pcunit rows at tree level 8 that share its bank and section codes. The SQL is assembled first,
 * then the connection is checked, and the four placeholders are bound as bank, section, bank,
 * section. The open result set held in the inherited p_rs is returned to the caller. Failures are
 * logged as WARN and rethrown as EwpCommException.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

public class FindSecInfo extends AbstractQryModel {
	
	public FindSecInfo() {
		super();  
	}
	public FindSecInfo(String as_poolName) {
		super(as_poolName);  
	}
	
    /**
     * Retrieve section information and its unit sequence based on BankCode + SecCode
     * @param as_bankcode 	from pcowner.sec
     * @param as_seccode	from pcowner.sec
     * @return	result set object retrieved from database tables "pcowner.sec" and "pcowner.pcunit"
     * @throws EwpCommException
     */
	public ResultSet exec(String as_bankcode, String as_seccode) throws EwpCommException {

		StringBuffer lsb_sql = new StringBuffer();
		// The path string includes the parameter list, so log lines for this query show the full
		// method signature.
		p_path = new StringBuffer("EIP->").append(this.getClass().getName()).append(".exec(String as_bankcode, String as_seccode)").toString();
		
		try {
			lsb_sql.append("SELECT  a.BANK_CODE,  ");
			lsb_sql.append("\ta.SEC_CODE,");
			lsb_sql.append("\ta.ENG_NAME AS SEC_ENGNAME, ");
			lsb_sql.append("\ta.CHI_NAME AS SEC_CHINAME, ");
			lsb_sql.append("\ta.ENG_ADDR AS SEC_ENGADDR, ");
			lsb_sql.append("\ta.CHI_ADDR AS SEC_CHIADDR, ");
			lsb_sql.append("\ta.DIV_CODE, ");  
			lsb_sql.append("\ta.TEL_NUM AS SEC_TELNUM,\t\t\t ");
			lsb_sql.append("\ta.FAX_NUM AS SEC_FAXNUM, ");
			lsb_sql.append("\ta.HEAD1 AS SEC_HEAD1, "); 
			lsb_sql.append("\ta.HEAD2 AS SEC_HEAD2,\t\t ");
			lsb_sql.append("\ta.CLOSE_DATE as SEC_CLOSEDATE,      ");
			lsb_sql.append("\tb.unit_seq ");
			lsb_sql.append("\tfrom pcowner.sec a, pcowner.pcunit b ");
			lsb_sql.append("\twhere a.bank_code=? and a.sec_code=? ");
			// Only level-8 pcunit rows are paired with the section. A section without such a unit
			// returns no rows, and a section with several such units is repeated once per unit.
			lsb_sql.append("\tand b.bank_code=? and b.sec_code=? and tree_lev_num=8 ");
				
			// checking for connection object
			if (p_conn == null) {
				p_exceptionMsg = "Connection is null";
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path,
										p_exceptionMsg);
			  
				// throw exception
				throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
			} 

			p_stmt = p_conn.prepareStatement(lsb_sql.toString());
			// Placeholders 1 and 3 take the bank code, and 2 and 4 take the section code, matching
			// the order of the WHERE clause.
			p_stmt.setString(1, as_bankcode);
			p_stmt.setString(2, as_seccode);
			p_stmt.setString(3, as_bankcode);
			p_stmt.setString(4, as_seccode);
			p_rs  = p_stmt.executeQuery(); 
		  
		} catch (SQLException e) {
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, e.toString());
			throw new EwpCommException(new StringBuffer(p_path).append(" ").append(e.toString()).toString());
		} catch (Exception e) {
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, e.toString());
			throw new EwpCommException(new StringBuffer(p_path).append(" ").append(e.toString()).toString());
		}
		  
		return p_rs;
	} 

	/**
	 * Only delegates to the base class cleanup for the connection, statement and result set fields
	 * this query leaves assigned.
	 */
	public void closeDB() throws SQLException {
		super.closeDB();
	}
}
