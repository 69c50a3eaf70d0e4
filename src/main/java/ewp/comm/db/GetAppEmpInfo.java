/*
 * Fetches the APP_EMP_INFO value stored in UMS.USER_SYS for one employee under one system code.
 * exec first checks the three inputs by length and checks the system code and application ID pair
 * through EwpBankSysManager.isCorrectAppId. Any failure is logged and thrown as EwpCommException
 * before SQL runs. The query then binds only the system code and employee number, and the returned
 * ResultSet stays open on the inherited statement until closeDB.
 */
package ewp.comm.db;

import ewp.comm.EwpBankSysManager;
import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

public class GetAppEmpInfo extends AbstractQryModel {
	public GetAppEmpInfo(){
		// Passes an empty pool name to the parent constructor.
		super("");
	}

	/**
	 * 運用單一Database，將ls_requestPool賦接給p_poolName
	 */
	public GetAppEmpInfo(String ls_requestPool) {
		super(ls_requestPool);
	}
	public ResultSet exec(String sysCode, String appId, String empNum) throws EwpCommException {
		StringBuffer lsb_sql = new StringBuffer();

		p_path=new StringBuffer("EIP->").append(getClass().getName()).append(".exec(sysCode, appId, empNum)").toString();

		try{
			
			// Length is checked after trimming, but the untrimmed value is what gets bound. For
			// example, " AB123" passes the check and is bound with its leading space.
			if( sysCode == null || sysCode.trim().length() != 5 ) {
				String msg = new StringBuffer("Invalid input parameter <").append(sysCode).append(">").toString();
				EwpLogFile.writeLogECC(
					"WARN",
					EwpCurrentDateTime.getCurrentTimestampECC(),
					p_path,
					msg);

				throw new EwpCommException(p_path+" "+msg);			
			}
			
			// An empty appId passes; only null or more than 60 trimmed characters is rejected.
			// appId is used only by isCorrectAppId, never bound into the SQL.
			if( appId == null || appId.trim().length() > 60) {
				String msg = new StringBuffer("Invalid input parameter <").append(appId).append(">").toString();
				EwpLogFile.writeLogECC(
					"WARN",
					EwpCurrentDateTime.getCurrentTimestampECC(),
					p_path,
					msg);

				throw new EwpCommException(p_path+" "+msg);			
			}
			
			// Same trimmed five-character rule as sysCode; the raw value is what gets bound.
			if( empNum == null || empNum.trim().length() != 5 ) {
				String msg = new StringBuffer("Invalid input parameter <").append(empNum).append(">").toString();
				EwpLogFile.writeLogECC(
					"WARN",
					EwpCurrentDateTime.getCurrentTimestampECC(),
					p_path,
					msg);

				throw new EwpCommException(p_path+" "+msg);			
			}
			
			// Runs last, so this pair check sees only inputs that already passed the length
			// checks.
			if ( !EwpBankSysManager.isCorrectAppId(sysCode, appId) ) {
			  	String msg = new StringBuffer("Invalid input parameter <").append(sysCode).append("> ").append("and/or  <").append(appId).append(">").toString();
				EwpLogFile.writeLogECC(
					"WARN",
					EwpCurrentDateTime.getCurrentTimestampECC(),
					p_path,
					msg); 
					
				throw new EwpCommException(p_path+" "+msg);			
			}
			
			lsb_sql.append("	select APP_EMP_INFO from UMS.USER_SYS where SYS_CODE = ? and EMP_NUM = ? ");
				   	
			p_stmt = p_conn.prepareStatement(lsb_sql.toString());
			p_stmt.setString(1, sysCode);
			p_stmt.setString(2, empNum);

			p_rs = p_stmt.executeQuery();
	 	}catch(SQLException e){
	 		String msgType = "WARN";
	 		String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
	 		// The handler builds its own log path label rather than using p_path, so entries from
	 		// here carry ".exec(sysCode)".
	 		String prgPath = new StringBuffer("EIP->").append(getClass().getName()).append(".exec(sysCode)").toString();
	 		String exceptionMsg = e.toString();
	 		
	 		EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
	 		
	 		throw new EwpCommException(prgPath+" "+exceptionMsg);
	 	}catch(Exception e){
	 		String msgType = "WARN";
	 		String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
	 		String prgPath = new StringBuffer("EIP->").append(getClass().getName()).append(".exec(sysCode)").toString();
	 		String exceptionMsg = e.toString();
	 		
	 		EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
	 		
	 		throw new EwpCommException(prgPath+" "+exceptionMsg);
	 	}//end try..catch
	 	
		return p_rs;
	}//end exec()
	/**
	 * Delegates entirely to AbstractQryModel.
	 */
	public void closeDB() throws SQLException {
		super.closeDB();
	}//end closeDB()
}
