/*
 * Looks up bank and branch code pairs in pcowner.br_cm2, where each row links a bank/branch pair
 * to a new bank/branch pair, in a direction chosen by a numeric type. exec picks one of four SQL
 * texts, checks the inherited connection, binds the two codes and runs the query. The ResultSet it
 * returns is the inherited p_rs, and closeDB defers to AbstractQryModel.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

public class FindCM2 extends AbstractQryModel {

	public FindCM2(){}
	
	public FindCM2(String as_poolName){
		super(as_poolName);
		
	}

	/**
	 * The two codes bind in the same order for every type, bank code first and branch code second.
	 * A type outside 1 to 4 is logged and rejected before the connection is checked, so a bad type
	 * is reported even when no connection exists.
	 */
	public ResultSet exec(String as_bankcode, String as_brcode, int ai_type) throws EwpCommException 
	{

		StringBuffer	lsb_sql		= new StringBuffer();
		p_path = new StringBuffer("EIP->")
			.append(this.getClass().getName())
			.append(".exec()").toString(); 
		try {

			// Types 1 and 3 search by the new pair and return the old pair. Types 2 and 4 search
			// by the old pair and alias the new columns as bank_code and br_code, so callers read
			// the same labels in every case.
			if(ai_type ==1){
				lsb_sql.append("SELECT  ");
				lsb_sql.append("\tbank_code, br_code ");
				lsb_sql.append("\tfrom pcowner.br_cm2 ");
				lsb_sql.append("\twhere new_bank_code=? and new_br_code=? ");
			}
			else if(ai_type ==2){
				lsb_sql.append("SELECT  ");
				lsb_sql.append("\tnew_bank_code as bank_code, new_br_code as br_code ");
				lsb_sql.append("\tfrom pcowner.br_cm2 ");
				lsb_sql.append("\twhere bank_code=? and br_code=?  ");
			}
			else if(ai_type ==3){
				lsb_sql.append("SELECT  ");
				lsb_sql.append("\tbank_code, br_code ");
				lsb_sql.append("\tfrom pcowner.br_cm2 ");
				lsb_sql.append("\twhere new_bank_code=? and new_br_code=? ");
				lsb_sql.append("\tand not (bank_code=new_bank_code and br_code=new_br_code) ");
			}
			else if(ai_type ==4){
				lsb_sql.append("SELECT  ");
				lsb_sql.append("\tnew_bank_code as bank_code, new_br_code as br_code ");
				lsb_sql.append("\tfrom pcowner.br_cm2 ");
				lsb_sql.append("\twhere bank_code=? and br_code=? ");
				lsb_sql.append("     and not (bank_code=new_bank_code and br_code=new_br_code) ");
			}
			else
			{
				p_exceptionMsg = new StringBuffer("Invalid input parameter: type <").append(ai_type).append(">").toString();

				EwpLogFile.writeLogECC( "WARN",
						EwpCurrentDateTime.getCurrentTimestampECC(), 
						p_path, 
						p_exceptionMsg 
				);

				throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
			}
			
			if ( p_conn == null ) {

				p_exceptionMsg = "Connection is null";

				EwpLogFile.writeLogECC( "WARN",
						EwpCurrentDateTime.getCurrentTimestampECC(), 
						p_path, 
						p_exceptionMsg 
				);

				throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
			}

			p_stmt = p_conn.prepareStatement(lsb_sql.toString());

			p_stmt.setString(1, as_bankcode );
			p_stmt.setString(2, as_brcode );

			p_rs = p_stmt.executeQuery();

		}catch(SQLException e){
			p_exceptionMsg = e.toString();
			EwpLogFile.writeLogECC("WARN", 
					EwpCurrentDateTime.getCurrentTimestampECC(), 
					p_path,
					p_exceptionMsg );

			throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());

		}
		catch(Exception e){			
			p_exceptionMsg = e.toString();
			EwpLogFile.writeLogECC("WARN", 
					EwpCurrentDateTime.getCurrentTimestampECC(), 
					p_path,
					p_exceptionMsg );

			throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());

		}	

		return p_rs;
	}

	public void closeDB() throws SQLException{
		super.closeDB();
	}
}
