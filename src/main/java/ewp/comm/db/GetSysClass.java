/*
 * Loads the systems an employee can open, as rows of class code, system code, web site, employee
 * number, Chinese name, abbreviation and f_seq, sorted by class_code then f_seq. exec builds one
 * of two SQL texts, prepares it on the inherited connection, keeps the statement and result in the
 * inherited fields and returns that result. closeDB only hands off to the parent. SQL and other
 * failures alike are logged as WARN and rethrown as EwpCommException carrying the method path.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;
import ewp.comm.Utilities;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * get system class details
 */
public class GetSysClass extends AbstractQryModel {
/**
 * constructor
 */
public GetSysClass() {
	super();
}
/**
 * constructor
 * @param as_poolName java.lang.String
 */
public GetSysClass(String as_poolName) {
	super(as_poolName);
}
/**
 * execute query statement
 * @param as_empnum java.lang.String
 * @param ab_isInRange boolean
 * @return java.sql.ResultSet
 */
public ResultSet exec(String as_empnum, boolean ab_isInRange)
		throws EwpCommException {	
	StringBuffer lsb_sql = new StringBuffer();
	
	// The path is the prefix of every log entry and exception text from this call.
	p_path = "EIP->" +	this.getClass().getName()+".exec(String as_empnum, boolean ab_isInRange)";
	
	try
	{
		// if conn invalid, throw exception		
		if (p_conn == null) {
			p_exceptionMsg = "Connection is null";
			// write system log
			EwpLogFile.writeLogECC("WARN",
					EwpCurrentDateTime.getCurrentTimestampECC(), p_path,
					p_exceptionMsg);
			throw new EwpCommException(p_path+" "+p_exceptionMsg);
		}
	
		// query sql string
		if (ab_isInRange) {
			// Range mode unions two sets. The first is the public systems not yet assigned to the
			// employee, which echo the given number and carry a fixed f_seq of 99. The second is
			// the systems assigned to the employee, with their own f_seq. All three markers take
			// the same employee number.
			lsb_sql.append(" SELECT class_code,  sys_code, web_site,  ? as emp_num, ");
			lsb_sql.append("    sys_chi_name as sys_chiname,  sys_abbr, 99 as f_seq  from ums.sys ");
			lsb_sql.append("    where public_ind='Y' and sys_code not in ");
			lsb_sql.append("    (select sys_code from ums.user_sys  where emp_num=?) ");
			lsb_sql.append("    union   select s.class_code,  s.sys_code,   s.web_site,  u.emp_num,  s.sys_chi_name as sys_chiname, ");
			lsb_sql.append("    s.sys_abbr, u.f_seq  from ums.sys s, ums.user_sys u  where u.emp_num=? and ");
			lsb_sql.append("    u.sys_code=s.sys_code  order by class_code, f_seq ");
			
			p_stmt = p_conn.prepareStatement(lsb_sql.toString());
			p_stmt.setString(1, String.valueOf(as_empnum));
			p_stmt.setString(2, as_empnum);
			p_stmt.setString(3, as_empnum);
			}
			else{
				// Outside range mode, only assigned systems whose code is S9999 or whose class is
				// C0002 are returned, and the SQL has a single marker.
				lsb_sql.append("SELECT s.class_code, s.sys_code,  s.web_site,  u.emp_num, s.sys_chi_name as sys_chiname,"); 
				lsb_sql.append("    s.sys_abbr, u.f_seq  from ums.sys s, ums.user_sys u where u.emp_num=? and ");
				lsb_sql.append("    u.sys_code=s.sys_code and  (s.sys_code='S9999' or s.class_code='C0002') ");
				lsb_sql.append("    order by class_code, f_seq ");
			
				p_stmt = p_conn.prepareStatement(lsb_sql.toString());
				p_stmt.setString (1, as_empnum);
			 }
		
			// execute SQL
			p_rs = p_stmt.executeQuery();
			
	 }
	catch (SQLException e)
	{
		EwpLogFile.writeLogECC( "WARN",
				EwpCurrentDateTime.getCurrentTimestampECC(), p_path,e.toString() );
		throw new EwpCommException(p_path+" "+e.toString());
	}
	catch (Exception e)
	{		
		EwpLogFile.writeLogECC( "WARN",
				EwpCurrentDateTime.getCurrentTimestampECC(), p_path,e.toString() );
		throw new EwpCommException(p_path+" "+e.toString());
  }
	
	return p_rs;
}
/**
 * close db resource
 */
public void closeDB() throws java.sql.SQLException {
	super.closeDB();
}
}
