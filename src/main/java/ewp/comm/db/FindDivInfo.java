/*
 * Fetches one division's DIV row, paired with the unit_seq of PCUNIT rows that have the same bank
 * and division codes and a tree_lev_num of 5 or 6. exec builds the SQL, checks the inherited
 * connection, binds the two codes twice and returns the inherited p_rs. Failures are logged and
 * rethrown as EwpCommException.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

public class FindDivInfo extends AbstractQryModel {

	public FindDivInfo(){}

	public FindDivInfo(String as_poolName){
		super(as_poolName);
	}

	public ResultSet exec(String as_bankcode, String as_divcode) throws EwpCommException
	{
		StringBuffer	lsb_sql		= new StringBuffer();
		try {
			lsb_sql.append("  select  a.BANK_CODE, ");
			lsb_sql.append("      a.DIV_CODE,");
			lsb_sql.append("      a.ENG_NAME,");
			lsb_sql.append("      a.CHI_NAME,");
			lsb_sql.append("      a.ENG_ADDR,");
			lsb_sql.append("      a.CHI_ADDR,");
			lsb_sql.append("      a.DEPT_CODE,");
			lsb_sql.append("      a.DISTRICT_CODE,");
			lsb_sql.append("      a.DISTRICT_NUM,");
			lsb_sql.append("      a.TEL_NUM,\t\t\t");
			lsb_sql.append("      a.FAX_NUM,");
			lsb_sql.append("      a.HEAD1,");
			lsb_sql.append("      a.HEAD2,\t");
			lsb_sql.append("      a.CLOSE_DATE,     ");
			lsb_sql.append("      b.unit_seq ");
			lsb_sql.append("      from pcowner.div a, pcowner.pcunit b ");
			lsb_sql.append("      where a.bank_code=? and a.div_code=? ");
			// The two tables are not joined to each other; each is filtered on its own, so every
			// matching PCUNIT row pairs with the DIV row. One DIV row and two PCUNIT rows at
			// levels 5 and 6 give two result rows. No qualifying PCUNIT row gives no result at
			// all.
			lsb_sql.append("      and b.bank_code=? and b.div_code=? and tree_lev_num between 5 and 6 ");

			if ( p_conn == null ) {
				p_exceptionMsg = "Connection is null";
				EwpLogFile.writeLogECC( "WARN",
						 EwpCurrentDateTime.getCurrentTimestampECC(),
						 p_path, p_exceptionMsg);
				throw new EwpCommException(new StringBuffer(String.valueOf(p_path)).append(" ").append(p_exceptionMsg).toString());
			}

			p_stmt = p_conn.prepareStatement(lsb_sql.toString());
			// Placeholders 1 and 2 filter DIV and placeholders 3 and 4 filter PCUNIT, so the same
			// bank and division codes are bound twice in that order.
			p_stmt.setString(1, as_bankcode );
		    p_stmt.setString(2, as_divcode );
		    p_stmt.setString(3, as_bankcode );
		    p_stmt.setString(4, as_divcode );

		    p_rs = p_stmt.executeQuery();

		}catch(SQLException e){
            EwpLogFile.writeLogECC("WARN",
            		EwpCurrentDateTime.getCurrentTimestampECC(),
    				"EIP->" + this.getClass().getName() + ".exec()",
    				e.toString() );
            throw new EwpCommException("EIP->" + this.getClass().getName() + ".exec()" + " " + e.toString());

        }catch(Exception e){
            EwpLogFile.writeLogECC("WARN",
            		EwpCurrentDateTime.getCurrentTimestampECC(),
    				"EIP->" + this.getClass().getName() + ".exec()",
    				e.toString() );
            throw new EwpCommException("EIP->" + this.getClass().getName() + ".exec()" + " " + e.toString());
        }

		return p_rs;
	}

	public void closeDB() throws SQLException{
		super.closeDB();
	}
}
