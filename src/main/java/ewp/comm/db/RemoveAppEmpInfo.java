/*
 * Clears the APP_EMP_INFO value that UMS.USER_SYS holds for one employee in one system. exec
 * checks its three arguments, asks EwpBankSysManager whether the application id fits the system
 * code, and then runs a parameterized update through the connection and statement inherited from
 * AbstractQryModel. Any failure is logged as a WARN entry and thrown as EwpCommException; closeDB
 * hands cleanup to the base class.
 */
package ewp.comm.db;

import ewp.comm.EwpBankSysManager;
import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.SQLException;

	public class RemoveAppEmpInfo extends AbstractQryModel
	{
		// Constructor
		public RemoveAppEmpInfo()
		{	
			// The no-argument form gives AbstractQryModel an empty pool name.
			super("");
		}
		
		public RemoveAppEmpInfo(String ls_requestPool)
		{	
			super(ls_requestPool);
		}
		
/*************************************************************************************************
*	All parameter can not insert any quotes. 
*
**************************************************************************************************/	
		public void exec(String sysCode, String appId, String empNum)  throws EwpCommException
		{
			StringBuffer				lsb_sql ;
			lsb_sql = new StringBuffer();

			// Stored on the inherited field, this path prefixes every validation message logged or
			// thrown below.
			p_path     = "EIP->" + (this.getClass().getName()) + ".exec(String sysCode, String appId, String empNum)";
				
			try
			{	
				// input parameter checking
				if ( (sysCode == null) || (sysCode.trim().length() != 5) )
				{
					String msg = "Invalid input parameter <" + sysCode + ">";					
					EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
					throw new EwpCommException(p_path + " " + msg); 
				}
				
				if ( (appId == null) || (appId.trim().length() > 60) )
				{
					String msg = "Invalid input parameter <" + appId + ">";					
					EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
					throw new EwpCommException(p_path + " " + msg); 
				}
				
				if ( (empNum == null) || (empNum.trim().length() != 5) )
				{
					String msg = "Invalid input parameter <" + empNum + ">";					
					EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
					throw new EwpCommException(p_path + " " + msg); 
				}
				
				// appId plays no part in the update; it is only checked against sysCode, so a
				// valid pair is needed even though rows are picked by system code and employee
				// number alone.
				if ( !EwpBankSysManager.isCorrectAppId(sysCode, appId) )
				{
					String msg = "Invalid input parameter <" + sysCode  + "> and/or  <" + appId + ">";					
					EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
					throw new EwpCommException(p_path + " " + msg); 
				}
				
				lsb_sql.append("	update UMS.USER_SYS set ");
				lsb_sql.append("APP_EMP_INFO = null ");
				lsb_sql.append("where SYS_CODE = ? and EMP_NUM = ?" );
			
				p_stmt  = p_conn.prepareStatement(lsb_sql.toString());
				p_stmt.setString(1, sysCode);
				p_stmt.setString(2, empNum);
				// The update count is ignored, so zero matching rows ends without error, and every
				// matching row gets a null value.
				p_stmt.executeUpdate();
			} 
			// when SQLException occurs, send exception to the brother up
			catch (SQLException e)
			{   	
				String msgType          = "WARN";
				String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
				String prgPath          = "EIP->" + this.getClass().getName() + ".exec(sysCode)";
				String exceptionMsg     = e.toString();			
				EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg); 
				throw new EwpCommException(prgPath + " " + exceptionMsg);
				
			} 
			catch (Exception e)
			{   	
				// Besides runtime errors such as a null p_conn, this also catches the
				// EwpCommException thrown by the checks above, which is logged again and wrapped
				// in a new exception.
				String msgType          = "WARN";
				String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
				String prgPath          = "EIP->" + this.getClass().getName() + ".exec(sysCode)";
				String exceptionMsg     = e.toString();			
				EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg); 
				throw new EwpCommException(prgPath + " " + exceptionMsg);
				
			}	
		}
	
	
		/* closeDB close all connection and statement*/
		public void closeDB() throws SQLException
		{
			super.closeDB();
		}
	}
