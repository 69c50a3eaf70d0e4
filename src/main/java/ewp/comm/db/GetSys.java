/*
 * Returns a system code's database columns from ums.sys, aliased as dbuser, dbname and dbpassword.
 * exec first reads the code's class_code. For class C0003 it returns the code's row directly;
 * otherwise it returns the row only when ums.user_sys links the employee to the code, so an
 * unlinked employee gets an empty result. The first result set and statement are closed before the
 * second query reuses the inherited fields.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *  取系統代碼及資料庫連線資訊
 *  <code>public class GetSys extends AbstractQryModel</code>
 *
 */
public class GetSys extends AbstractQryModel {
	public GetSys(){}
	/**
	 * 運用單一Database，將as_poolName賦接給p_poolName
	 */
	public GetSys(String as_poolName) {
		super(as_poolName);
	}

	/**
	 * 傳入 EmpNum=人員編號, as_syscode=系統代碼
	 * @param as_empnum
	 * @param as_syscode
	 */
	public ResultSet exec(String as_empnum, String as_syscode) throws EwpCommException {
		// Stays empty when ums.sys has no row for the code, which sends the call down the
		// employee-restricted branch.
		String ls_classcode = "";
		StringBuffer lsb_sql = new StringBuffer();
		StringBuffer lsb_sqlClassCde = new StringBuffer();

		p_path = new StringBuffer("EIP->")
        .append(getClass().getName()).append(".exec(String as_empnum, String as_syscode)")
        .toString();

		try {
			lsb_sqlClassCde.append("SELECT class_code ");
      		lsb_sqlClassCde.append(" from ums.sys ");
      		lsb_sqlClassCde.append(" where sys_code=? ");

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
		 	p_stmt = p_conn.prepareStatement(lsb_sqlClassCde.toString());
		  	p_stmt.setString(1, as_syscode);
		  	p_rs = p_stmt.executeQuery();

		  	// Only the first row's class_code is read.
		  	if (p_rs.next()) {
				ls_classcode = p_rs.getString( "class_code" );
			}
			// p_rs is always non-null after executeQuery, so this block closes both the first
			// result set and its statement.
			if( p_rs != null ){
				p_rs.close();
				p_rs = null;
				p_stmt.close();
			}

			// A NULL class_code becomes a null string here; the null guard sends it to the
			// employee-restricted branch.
			if (ls_classcode != null && ls_classcode.equals("C0003")) {
				lsb_sql.append("SELECT sys_code as sys_code, di as dbuser, dd as dbname, dp as dbpassword ");
		  		lsb_sql.append("    from ums.sys where sys_code=? ");
		  		p_stmt = p_conn.prepareStatement(lsb_sql.toString());
				p_stmt.setString(1, as_syscode);
			}
			else {
				lsb_sql.append("SELECT sys_code as sys_code,  di as dbuser,  dd as dbname,  dp as dbpassword ");
		  		lsb_sql.append("    from ums.sys where sys_code in (select sys_code from ums.user_sys ");
		  		lsb_sql.append("    where emp_num=? and  sys_code=?)");
		  		p_stmt = p_conn.prepareStatement(lsb_sql.toString());
          		// Employee number binds first because its placeholder comes first in the subquery.
          		p_stmt.setString(1, as_empnum);
				p_stmt.setString(2, as_syscode);
          	}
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
				p_path+"  "+e.toString() );
		}
		// The result set belongs to the second p_stmt and stays open until closeDB.
		return p_rs;
	}//END OF exec..

	/**
	 * 1.close p_cursor<br>
	 * 2.close p_stmt<br>
	 * 3.close p_conn<br>
	 * 4.close result
	 * @exception java.sql.SQLException
	 */
	public void closeDB()
		throws SQLException {
		super.closeDB();
	}

}//END OF GetSys
