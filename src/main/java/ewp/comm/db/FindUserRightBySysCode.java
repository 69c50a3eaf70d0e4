/*
 * Lists every user right granted under one system code, provided that code is registered in
 * ums.sys with the given application ID. exec joins user_right with sys_right for the group number
 * and with users for the Chinese name. It returns the open ResultSet held in the inherited p_stmt,
 * which closeDB later releases.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *  依系統代碼及應用程式代碼查詢所有使用者權限
 *  <code>public class FindUserRightBySysCode extends AbstractQryModel</code>
 *
 */
public class FindUserRightBySysCode extends AbstractQryModel {
	public FindUserRightBySysCode(){}
	/**
	 * 運用單一Database，將as_poolName賦接給p_poolName
	 */
	public FindUserRightBySysCode(String as_poolName) {
		super(as_poolName);
	}//END OF FindUserRightBySysCode Constructor..

	/**
	 * 傳入 as_syscode=系統代碼, as_appID=應用程式代碼
	 * @param as_syscode
	 * @param as_appID
	 * @throws EwpCommException
	 */
	public ResultSet exec(
		String	as_syscode,
		String as_appID) throws EwpCommException {

		StringBuffer lsb_sql = new StringBuffer();

		p_path = new StringBuffer("EIP->").
			append(getClass().getName()).
			append(".exec()").toString();

		try {
		  lsb_sql.append("SELECT  a.emp_num as emp_num,   ");
		  lsb_sql.append("     c.emp_chi_name as emp_chiname, ");	
		  lsb_sql.append("     a.sys_unitseq as sys_unitseq, ");
		  lsb_sql.append("     a.sys_code as sys_code, ");	
		  lsb_sql.append("     a.sys_right as sys_right, ");	
		  lsb_sql.append("     b.group_num as group_num ");	  
			lsb_sql.append("	from ums.user_right a, ums.sys_right b, ums.users c ");
			// If the code is not paired with as_appID in ums.sys, the subquery is empty and no
			// rows return. For this reason as_syscode is bound twice, as parameters 1 and 3.
			lsb_sql.append("     where a.sys_code in (select sys_code from ums.sys where sys_code=? and app_id=?) and ");    
			lsb_sql.append("     a.sys_code=? and ");    
			lsb_sql.append("     b.sys_code=a.sys_code and ");	
		  lsb_sql.append("     a.emp_num=c.emp_num and ");
			// These are inner joins, so a right missing from sys_right, or an employee missing
			// from users, drops that grant from the result.
			lsb_sql.append("     b.sys_right=a.sys_right ");	

		  if( p_conn == null ){
            p_exceptionMsg = "Connection is null";
            EwpLogFile.writeLogECC(
                "WARN",
                EwpCurrentDateTime.getCurrentTimestampECC(),
                p_path,
                p_exceptionMsg);
            throw new EwpCommException(
                p_path+" "+p_exceptionMsg );
		  }
		  // Parameter order follows the placeholders: system code, application ID, system code.
		  p_stmt = p_conn.prepareStatement(lsb_sql.toString());
		  p_stmt.setString(1, as_syscode);
		  p_stmt.setString(2, as_appID);	
		  p_stmt.setString(3, as_syscode);
		  p_rs = p_stmt.executeQuery();
    } catch (SQLException e) {
			EwpLogFile.writeLogECC(
				"WARN",
				EwpCurrentDateTime.getCurrentTimestampECC(),
				p_path,
				e.toString());
			throw new EwpCommException(
				p_path+" "+e.toString() );
		} catch (Exception e) {
			EwpLogFile.writeLogECC(
				"WARN",
				EwpCurrentDateTime.getCurrentTimestampECC(),
				p_path,
				e.toString());
			throw new EwpCommException(
				p_path+" "+e.toString() );
		}
		return p_rs;
	}//END OF exec..

	public void closeDB()
		throws SQLException {
		super.closeDB();
	}

}//END OF FindUserRightBySysCode..
