/*
 * Counts tms.application_list rows whose upper-cased sr_comp_name equals the given name and whose
 * sr_application is the abbreviation of the given system in UMS.SYS, returning a one-row ResultSet
 * with column tms. Both inputs are validated first. The SQL is then printed to standard output,
 * prepared on the inherited connection and run. Failures are logged as WARN and rethrown as
 * EwpCommException, and closeDB only delegates to the parent.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

public class GetValidByCP extends AbstractQryModel{

	public GetValidByCP() {
		super("");
	}
	
	public GetValidByCP( String ls_requestPool) {
		super(ls_requestPool);
	}
	
	public ResultSet exec(String sysCode, String cp)
			throws EwpCommException {	
		
		StringBuffer lsb_sql = new StringBuffer();
		
		p_path = "EIP->" + this.getClass().getName() + ".exec(sysCode)";
		try
		{
			// The system code must trim to exactly five characters; null is rejected.
			if (sysCode == null || sysCode.trim().length() != 5) {
			    String msg = "Invalid input parameter <" +
						 sysCode + ">";
				EwpLogFile.writeLogECC( "WARN",
						EwpCurrentDateTime.getCurrentTimestampECC(), p_path,msg );
				throw new EwpCommException(p_path+" "+msg);
			}
			
			// The name may be at most 15 characters after trimming. It is bound untrimmed and is
			// not upper-cased here, so it matches only if the caller already passes it in upper
			// case.
			if (cp == null || cp.trim().length() > 15) {
				String msg = "Invalid input parameter <" +
							 cp + ">";
				EwpLogFile.writeLogECC( "WARN",
						EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
				throw new EwpCommException(p_path+" "+msg);
			}
			
		
			lsb_sql.append( "\tSELECT count(*) tms from tms.application_list t" );
			lsb_sql.append("    where upper(t.sr_comp_name)=? and t.sr_application in ");
			lsb_sql.append("    (select s.sys_abbr from ums.sys s ");
			lsb_sql.append("     where s.sys_code=?)");
			
			// query log
			System.out.println("exec sql==>"+lsb_sql.toString());
			
			p_stmt = p_conn.prepareStatement(lsb_sql.toString());
			// Marker order follows the SQL: name first, then system code.
			p_stmt.setString(1, cp);
			p_stmt.setString(2, sysCode);
	
			// execute SQL
			p_rs = p_stmt.executeQuery();
		}
		catch (SQLException e)
		{
			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->" + this.getClass().getName() +".exec(sysCode, cp)";
			String exceptionMsg = e.toString();
			// write system log
			EwpLogFile.writeLogECC(msgType, currentTimeStamp,
					prgPath,exceptionMsg );
			throw new EwpCommException( prgPath+" "+exceptionMsg );
		}
		catch (Exception e)
		{
			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->" + this.getClass().getName() + ".exec(sysCode, cp)";
			String exceptionMsg = e.toString();
			// write system log
			EwpLogFile.writeLogECC(msgType, currentTimeStamp,
					prgPath, exceptionMsg );
			throw new EwpCommException( prgPath+" "+exceptionMsg );
	  }
		
		return p_rs;
	}
	
	
	public void closeDB() throws java.sql.SQLException {
		super.closeDB();
	}

}
