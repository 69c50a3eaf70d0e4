/*
 * Fetches a department's DEPT row for a given bank code and department code, together with the
 * UNIT_SEQ of its matching PCUNIT row. exec checks the inherited connection, builds the join,
 * binds both codes and returns the inherited p_rs. Failures are logged as WARN and rethrown as
 * EwpCommException, and closeDB defers to AbstractQryModel.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

public class FindDept extends AbstractQryModel {

	public FindDept(){}
	
	public FindDept(String as_poolName){
		super(as_poolName);
		
	}

	public ResultSet exec(String as_bankCode, String as_deptCode) throws EwpCommException 
	{

		StringBuffer	lsb_sql		= new StringBuffer();
		p_path = new StringBuffer("EIP->")
			.append(this.getClass().getName())
			.append(".exec()").toString();
		
		
		try {
			// The connection is checked before any SQL is built, so a missing connection fails
			// without preparing a statement.
			if ( p_conn == null ) {
				p_exceptionMsg = "Connection is null";

				EwpLogFile.writeLogECC( "WARN",
						EwpCurrentDateTime.getCurrentTimestampECC(), 
						p_path, 
						p_exceptionMsg 
				);
				
				throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
			}
			
	
		lsb_sql.append("\tSELECT p.UNIT_SEQ, d.* ");
		lsb_sql.append("    FROM PCOWNER.DEPT  d, PCOWNER.PCUNIT p");
		lsb_sql.append("    WHERE ");
		lsb_sql.append("    ( d.BANK_CODE = ?  AND d.DEPT_CODE = ?  ) AND ");
		lsb_sql.append("    ( d.BANK_CODE = p.BANK_CODE AND d.DEPT_CODE =p.DEPT_CODE) AND ");
		// Only PCUNIT rows with a department code and no division or branch code qualify, so
		// UNIT_SEQ comes from the department-level unit row. If several such rows exist, the DEPT
		// columns repeat once per row.
		lsb_sql.append("    ( p.DEPT_CODE is not null AND p.DIV_CODE is null AND p.BR_CODE is null) ");	
			
	
		
		p_stmt = p_conn.prepareStatement(lsb_sql.toString());
		p_stmt.setString(1, as_bankCode );
		p_stmt.setString(2, as_deptCode );
			
			p_rs = p_stmt.executeQuery();
						
			
		}catch(SQLException e){
			p_exceptionMsg = e.toString();

			EwpLogFile.writeLogECC("WARN", 
					EwpCurrentDateTime.getCurrentTimestampECC(), 
					p_path,
					p_exceptionMsg );

			throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
			
		}catch(Exception e){			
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
