/*
 * Checks an employee's login in up to three queries and returns the verdict as a one-row ResultSet
 * with USER_STATUS, MESSAGE, EMP_NUM, ENG_NAME, CHI_NAME, NEWU_IND and STATUS. The first query
 * checks that the number exists. The second matches number and encrypted password against USERS
 * joined with the EWP row of SET_EWP, and reads the new-user flag and the password-change
 * settings. The last query builds the result row from the computed status and message. Every
 * failure is logged as WARN and rethrown as EwpCommException.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;
import ewp.comm.Utilities;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;

/**
 * get user info
 */
public class GetUser extends AbstractQryModel {
/**
 * constructor
 */
public GetUser() {
	super();
}
/**
 * constructor
 */
public GetUser(String as_poolName) {
	super(as_poolName);
}
/**
 * execute query statement
 * @param as_empnum java.lang.String
 * @param as_encryPass java.lang.String
 * @return java.sql.ResultSet
 */
public ResultSet exec(String as_empnum, String as_encryPass) throws EwpCommException {
	
	StringBuffer lsb_sql = new StringBuffer();
	String ls_schemaName = "UMS";
	
	p_path = "EIP->" +	this.getClass().getName()+".exec(String as_empnum, String as_encryPass)";
	
	try
	{
		// Status 1 (unknown user) is raised to 2 once the number is found and to 0 once the
		// password matches. Later steps read it to choose the message and the result query.
		String ls_status = "1";	// default status is INVALID USER NAME
		String ls_mesg = "INVALID USER NAME"; // default message is INVALID USER NAME
		String ls_newuind ="";
		String ls_uppDate = null;
		String ls_fChgPwd = null;
		String ls_null = "";
		int 	li_uppYear = 0;
		int 	li_uppDayOfYear = 0;
		int    li_currYear = 0;
		int   li_currDayOfYear = 0;
		int   li_dayDiff = 0;
		int   li_yearDiff = 0;
		int	   li_fChgPeriod = 0;
		
		// query sql string
		lsb_sql.append("SELECT  U.EMP_NUM AS EMP_NUM  FROM  ").append( ls_schemaName ).append(".USERS U ");
		lsb_sql.append( "    WHERE    (  ( U.EMP_NUM =  ?  )   )" );
	
		// if conn invalid, throw exception		
		if (p_conn == null) {
			p_exceptionMsg = "Connection is null";
			// write system log
			EwpLogFile.writeLogECC("WARN",
					EwpCurrentDateTime.getCurrentTimestampECC(), p_path,
					p_exceptionMsg);
			throw new EwpCommException(p_path+" "+p_exceptionMsg);
		}
		
		// PreparedStatement object
		p_stmt = p_conn.prepareStatement(lsb_sql.toString());
		p_stmt.setString(1, as_empnum);
		
		// execute SQL
		p_rs = p_stmt.executeQuery();
		
		// The first result set is closed before p_rs is reused for the password query.
		if (p_rs.next()) {
			// close resultset
			if (p_rs != null) {
				p_rs.close();
				p_rs = null;
			}
			// if EMP_NUM exists, begin other checking	
			ls_status = "2";
			ls_mesg = "INVALID PASSWORD";
			
			lsb_sql = new StringBuffer("");
			lsb_sql.append(" SELECT ") ;
			lsb_sql.append("\t    U.UPP_DATE AS UPP_DATE, YEAR(U.UPP_DATE) AS UPP_YEAR, DAYOFYEAR(U.UPP_DATE) AS UPP_DAYOFYEAR, ");
			lsb_sql.append("\t    U.NEWU_IND AS NEWU_IND,S.F_CHG_PWD AS F_CHG_PWD ,S.F_CHG_PERIOD AS F_CHG_PERIOD");
			lsb_sql.append("\t    FROM ").append( ls_schemaName ).append(".USERS U, PCOWNER.SET_EWP S ");
			lsb_sql.append( "     WHERE")
				       .append("\t(")
				         .append("\t( U.EMP_NUM =  ?  )")
				   		.append(" AND ( U.P_NUMBER =  ? )")
						.append(" AND (S.EWP_CODE = 'EWP') ")
					    .append(")");
			
			p_stmt = p_conn.prepareStatement(lsb_sql.toString());
	
			p_stmt.setString(1, as_empnum);
			p_stmt.setString(2, as_encryPass );
	
			// execute SQL
			p_rs = p_stmt.executeQuery();
			
			// if PASSWORD is correct, begin other checking (empnum, passwd)
			if (p_rs.next()) {
				ls_newuind = p_rs.getString( "NEWU_IND" );
				ls_fChgPwd = p_rs.getString( "F_CHG_PWD" );
				// F_CHG_PERIOD is parsed only when forced change is on. A non-numeric value makes
				// parseInt throw, and the generic catch wraps that as EwpCommException.
				if ( (ls_fChgPwd != null) && (ls_fChgPwd.equals("Y"))) {
					li_fChgPeriod = Integer.parseInt( p_rs.getString( "F_CHG_PERIOD" ));		
				}
				
				ls_uppDate = p_rs.getString( "UPP_DATE" );
				// Year and day of year come from the database's YEAR and DAYOFYEAR functions, so
				// the expiry check can compare them with Calendar fields without parsing the date
				// text.
				if (ls_uppDate != null) {
					li_uppYear = Integer.parseInt( p_rs.getString( "UPP_YEAR" ));
					li_uppDayOfYear = Integer.parseInt( p_rs.getString( "UPP_DAYOFYEAR" ));
				}
				ls_status = "0";
				ls_mesg = "OK";
			}	
		}
	
		// close resultset before open another resultset
		if (p_rs != null) {
			p_rs.close();
			p_rs = null;
		}
		
		// get the status and message 	
		if ( (ls_status.equals("0")) && (ls_newuind.equals("Y")) ) {
			if (ls_uppDate != null) {
				ls_mesg = "RESET PASSWORD";	
			}	
			else {
				ls_mesg = "NEW USER";
			}
		}
		// Expiry is checked only for flag N with a change date and forced change on. In the same
		// year, the password expires when the day difference exceeds the period. One year later,
		// the difference is the days left in the old year plus the days into this one; a change on
		// day 360 of a 365-day year with today on day 10 gives 10 + 5 = 15. Two or more years
		// later, the password always expires. Expiry also sets NEWU_IND to Y.
		if ( (ls_status.equals("0")) && (ls_newuind.equals("N")) 
				&& (ls_uppDate != null) && ("Y".equals(ls_fChgPwd)) ) {
			
			// check the change PASSWORD period
			
			li_currYear = java.util.Calendar.getInstance().get(Calendar.YEAR);
			li_currDayOfYear = java.util.Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
			
			if ( li_currYear == li_uppYear) {
				li_dayDiff = li_currDayOfYear - li_uppDayOfYear;
				
				if (li_dayDiff > li_fChgPeriod) {
					ls_newuind = "Y";
					ls_mesg = "PASSWORD EXPIRE";
				}	
				else {
					ls_mesg = "OK";
				}
			}
			else if ( li_currYear > li_uppYear) {
				li_yearDiff = li_currYear - li_uppYear;
				if (li_yearDiff == 1) {
					li_dayDiff = li_currDayOfYear  + ((new java.util.GregorianCalendar().isLeapYear(li_uppYear) ? 366 : 365) - li_uppDayOfYear);
					if (li_dayDiff > li_fChgPeriod) {
						ls_newuind = "Y";
						ls_mesg = "PASSWORD EXPIRE";
					}	
					else {
						ls_mesg = "OK";
					}
				}
				else {
					ls_newuind = "Y";
					ls_mesg = "PASSWORD EXPIRE";
				}	
			}
			else {
				ls_mesg = "OK";
			}	
		}
		
		// show the query values
		if ( ls_status.equals("0")) {	
			lsb_sql = new StringBuffer("");
			lsb_sql.append("SELECT '").append(ls_status).append("' AS USER_STATUS, '")
				   .append(ls_mesg).append("'  AS MESSAGE,");
			lsb_sql.append("    U.EMP_NUM AS EMP_NUM, U.EMP_NAME AS ENG_NAME,");
			lsb_sql.append("    U.EMP_CHI_NAME AS CHI_NAME, '").append(ls_newuind ).append("' AS NEWU_IND,");
			lsb_sql.append("    U.STATUS_CODE AS STATUS  FROM ").append( ls_schemaName ).append(".USERS U");
			lsb_sql.append("    WHERE    (  ( U.EMP_NUM = ?  )  ) ");
		}
		else {
			lsb_sql = new StringBuffer("");
			lsb_sql.append("SELECT DISTINCT '").append( ls_status ).append("' AS USER_STATUS, '").append( ls_mesg ).append("'  AS MESSAGE, ");
			lsb_sql.append("? AS EMP_NUM, '").append(ls_null).append("' AS ENG_NAME, '");
			lsb_sql.append( ls_null ).append("' AS CHI_NAME, '").append( ls_null ).append("' AS NEWU_IND, '");
			lsb_sql.append( ls_null ).append("' AS STATUS  FROM ").append( ls_schemaName ).append(".USERS U ");
		}
		
		p_stmt = p_conn.prepareStatement(lsb_sql.toString());
	
		// Both result queries have exactly one marker, the employee number.
		p_stmt.setString(1, as_empnum);
		
	// execute SQL
		p_rs = p_stmt.executeQuery();
	}
	catch (SQLException e)
	{
		// write system log
		EwpLogFile.writeLogECC( "WARN",
				EwpCurrentDateTime.getCurrentTimestampECC(), p_path,	e.toString());
		throw new EwpCommException(p_path+" "+e.toString());
	}
	catch (Exception e)
	{
		// write sys log
		EwpLogFile.writeLogECC( "WARN",
				EwpCurrentDateTime.getCurrentTimestampECC(), p_path, e.toString() );
		throw new EwpCommException(p_path+"  "+e.toString());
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
