/*
 * Checks a login, changes a password, lists the application systems a user may open, and reads or
 * writes the database credentials each system stores, using the UMS user and system tables and the
 * EWP settings row in PCOWNER.SET_EWP. Methods without a suffix run on the connection given to
 * setConn, which must be called first. The _P methods take a pool name and use query objects or
 * pooled connections, close them, and return lists of EwpPortalUser or EwpSysClass. The o_ methods
 * call stored procedures instead of building SQL. Errors are logged through EwpLogFile and
 * rethrown as EwpCommException carrying the method path.
 */
package ewp.comm;

import ewp.comm.db.DoChgPwd;
import ewp.comm.db.GetSys;
import ewp.comm.db.GetSysClass;
import ewp.comm.db.GetUser;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Portal Database Object
 * 
 */
public class Portal{

	/**
	 * Shared by every method that does not take a requestPool. Only updSys checks it for null
	 * before use; the others call prepareStatement or prepareCall on it directly. This class never
	 * closes it, but chgPass and updSys switch its auto-commit mode.
	 */
	private Connection conn = null;
	
	/**
	 * Set DB connection for the class
	 * 
	 * @param conn
	 * */
	public void setConn(Connection conn){
	    // The connection is only stored here; opening it and closing it stay with the caller.
	    this.conn = conn;
	}
	
	/**
	 * Qry user information
	 * @param EMP_NUM
	 * @param P_PASS
	 * @throws EwpCommException
	 * @return Resultset
	 */
	public ResultSet getUser(String EMP_NUM, String P_PASS)
	throws EwpCommException{
		// Login check in up to three queries: does the employee exist, does the encrypted password
		// match, then a final SELECT that reports the outcome as one row. USER_STATUS is "1" for
		// an unknown employee, "2" for a wrong password and "0" for success. On success MESSAGE is
		// OK, NEW USER, RESET PASSWORD or PASSWORD EXPIRE. The ResultSet is returned open and its
		// statement is not closed, so the caller must read it and then close it.
		ResultSet rs = null;
		PreparedStatement p_stmt = null;
		String ePass = "";
		StringBuffer lsb_sql = new StringBuffer();
		// Applies only to the USERS table; the settings table is always read from PCOWNER.
		String ls_schemaName = "UMS";
		// Used as the source in log entries and as the EwpCommException message, so failures can
		// be traced to this method.
		String prgPath = new StringBuffer("EIP->").append(this.getClass().getName()).append(".getUser(EMP_NUM, P_PASS)").toString();

		try{
			// A null employee number passes this check and reaches the queries as a SQL NULL
			// parameter. The length is measured after trimming, but the untrimmed value is what
			// gets queried.
			if (EMP_NUM != null && EMP_NUM.trim().length()> 11 ) {
				String msg =  new StringBuffer("Invalid input parameter EMP_NUM <").append(EMP_NUM.trim()).append(">").toString();
				EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,msg);
				throw new EwpCommException( new StringBuffer(prgPath).append(" ").append(msg).toString());
			}
			 
			// Unlike the employee check, the message leaves out the rejected value, so the
			// password never reaches the log.
			if (P_PASS != null && P_PASS.trim().length()> 60 ) {
				String msg =  "Invalid input parameter PASSWORD";
				EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,msg);
				throw new EwpCommException( new StringBuffer(prgPath).append(" ").append(msg).toString());
			}

			// P_NUMBER is compared with the encrypted form, so the plain password is never bound
			// into a query.
			ePass = Qasmeta.encryptword(P_PASS);
			/*
			 * Variable declaration*/
			String ls_status = "1";	//Status 
			// These defaults are the answer when the employee number is not found; each later step
			// moves the status forward only on a match.
			String ls_mesg = "INVALID USER NAME";
			String ls_newuind="";
			String ls_uppDate = null;
			String ls_fChgPwd = null;
			String ls_null = "";
			// The upd-date parts stay 0 when UPP_DATE is null. The expiry check below only runs
			// when UPP_DATE is set.
			int li_uppYear=0, li_uppDayOfYear=0, li_currYear=0, li_currDayOfYear=0, li_dayDiff=0, li_yearDiff=0, li_fChgPeriod=0;


			//Qry Employee Number
			lsb_sql.append("SELECT  U.EMP_NUM AS EMP_NUM  FROM  ").append(ls_schemaName).append(".USERS U ");
			lsb_sql.append( "    WHERE    (  ( U.EMP_NUM =  ?  )   )");
			
			// This first query only tests whether the employee exists; it is how status "1" is
			// told apart from "2".
			p_stmt = conn.prepareStatement(lsb_sql.toString());
			p_stmt.setString(1, EMP_NUM);

			rs = p_stmt.executeQuery(); 
			
			// The employee exists. The result set is closed here because rs is reused for the
			// password query.
			if (rs.next()) {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				
				// From here on the result is "2" unless the password query returns a row.
				ls_status = "2";	//Status 
				ls_mesg = "INVALID PASSWORD";
				
				lsb_sql = new StringBuffer("");
				lsb_sql.append(" SELECT ");
				lsb_sql.append("\t    U.UPP_DATE AS UPP_DATE, YEAR(U.UPP_DATE) AS UPP_YEAR, DAYOFYEAR(U.UPP_DATE) AS UPP_DAYOFYEAR, ");
				lsb_sql.append("\t    U.NEWU_IND AS NEWU_IND,S.F_CHG_PWD AS F_CHG_PWD ,S.F_CHG_PERIOD AS F_CHG_PERIOD");
				lsb_sql.append("\t    FROM " ).append(ls_schemaName).append(".USERS U, PCOWNER.SET_EWP S ");
				// The USERS row is cross-joined with the SET_EWP row whose code is 'EWP'. If that
				// settings row is missing, no row comes back and the status stays "2" even when
				// the password is right.
				lsb_sql.append("     WHERE\t(\t( U.EMP_NUM =  ?  ) AND ( U.P_NUMBER =  ? ) AND (S.EWP_CODE = 'EWP') )");
				
				// The statement is closed before the variable takes the next statement, so only
				// one stays open at a time.
				p_stmt.close();
				p_stmt = conn.prepareStatement(lsb_sql.toString());
				p_stmt.setString(1, EMP_NUM);
				p_stmt.setString(2, ePass);
				
				rs = p_stmt.executeQuery(); 
				if (rs.next()) {
					ls_newuind = rs.getString("NEWU_IND");
					ls_fChgPwd = rs.getString("F_CHG_PWD");
					// F_CHG_PERIOD is parsed only when forced change is on. A non-numeric value
					// raises NumberFormatException, which the catch below turns into
					// EwpCommException.
					if ( (ls_fChgPwd != null) && (ls_fChgPwd.equals("Y")) )
						li_fChgPeriod = Integer.parseInt(rs.getString("F_CHG_PERIOD"));
					
					// Read as a string only to test for null. The year and day-of-year come from
					// the database's YEAR and DAYOFYEAR functions, so no timestamp is parsed in
					// Java.
					ls_uppDate = rs.getString("UPP_DATE"); //Upp Date	(TimeStamp)
					if (ls_uppDate != null) {
						li_uppYear = Integer.parseInt(rs.getString("UPP_YEAR")); //Year of Upp_Date
						li_uppDayOfYear = Integer.parseInt(rs.getString("UPP_DAYOFYEAR"));//Day Of Year of Upp_Date
					}
					// Status becomes "0" only when both the employee and the encrypted password
					// match.
					ls_status = "0";
					ls_mesg = "OK";
				}
			}
			
			// rs is either the password query or, when the employee was unknown, the
			// already-closed first query set to null. In both cases it is released before the
			// final query.
			if (rs != null) {
				rs.close();
				rs = null;
			}	
			
			// NEWU_IND Y with an UPP_DATE means the password was set and then flagged again, so
			// the message is RESET PASSWORD. With no UPP_DATE the account has never set one, so
			// the message is NEW USER.
			if (ls_status.equals("0") && ls_newuind.equals("Y")) {
				if (ls_uppDate != null) ls_mesg = "RESET PASSWORD";
				else ls_mesg = "NEW USER";
			}	
			
			// Expiry is checked only for existing users who have changed their password before,
			// and only when SET_EWP turns forced change on.
			if ( ls_status.equals("0") && (ls_newuind.equals("N")) && (ls_uppDate != null) && "Y".equals(ls_fChgPwd) ) { 
				//Not new user and not first login and has running MTH changing pwd and need check pw expired					
				
				li_currYear = Calendar.getInstance().get(Calendar.YEAR) ;
				// The current year and day come from the JVM's default calendar and time zone.
				// UPP_DATE's parts come from the database clock.
				li_currDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
				
				//curr_year == upp_year ?
				if ( li_currYear == li_uppYear ) {
					// Same year: the age is a plain day difference. Example: updated on day 10,
					// today is day 100, so 90 days old. With a period of 60 that is expired.
					li_dayDiff = li_currDayOfYear - li_uppDayOfYear;
					// The comparison is strict, so a password exactly F_CHG_PERIOD days old is
					// still accepted.
					if ( li_dayDiff > li_fChgPeriod ) {
						// Setting NEWU_IND to Y in the reported row flags the user for a forced
						// change, the same flag a new user gets.
						ls_newuind = "Y";
						ls_mesg = "PASSWORD EXPIRE";
					} else ls_mesg = "OK";
						
				// Not equal: Did they last update at the last year?
				} else if ( li_currYear > li_uppYear ) {
					// Reached only when the current year is later. An UPP_DATE in a later year
					// than today falls to the final else and counts as OK.
					li_yearDiff = li_currYear - li_uppYear;
					if ( li_yearDiff == 1 ) {
						// Crossing one year boundary adds the days left in the update year to
						// today's day-of-year. Example: updated on day 350 of a 365-day year,
						// today is day 20, so 20 + (365 − 350) = 35. With a period of 30 that is
						// expired. If the update year was a leap year, 366 is used.
						li_dayDiff = li_currDayOfYear + ((new GregorianCalendar().isLeapYear(li_uppYear) ? 366 : 365)-li_uppDayOfYear);
						if ( li_dayDiff > li_fChgPeriod ) {
							ls_newuind = "Y";
							ls_mesg = "PASSWORD EXPIRE";	
						} else ls_mesg = "OK";
							
					//Diff. of 2 years or more, that's expired of course.	
					} else {
						// Two or more calendar years apart is treated as expired whatever
						// F_CHG_PERIOD holds.
						ls_newuind = "Y";
						ls_mesg = "PASSWORD EXPIRE";
					}
				} else ls_mesg = "OK";
			} // end newuind check pw expired
			
			// The success row reads the name and status code from USERS. The status, message and
			// NEWU_IND are embedded as literals: the first two come from fixed strings in this
			// method, and NEWU_IND is the stored value or the Y set above.
			if (ls_status.equals("0")) { 
				lsb_sql = new StringBuffer("");
				lsb_sql.append("SELECT '").append(ls_status).append("' AS USER_STATUS, '").append(ls_mesg).append("'  AS MESSAGE,");
				lsb_sql.append("    U.EMP_NUM AS EMP_NUM, U.EMP_NAME AS ENG_NAME,");
				lsb_sql.append("    U.EMP_CHI_NAME AS CHI_NAME, '").append(ls_newuind).append("' AS NEWU_IND,");
				lsb_sql.append("    U.STATUS_CODE AS STATUS  FROM ").append(ls_schemaName).append(".USERS U");
				lsb_sql.append( "    WHERE    (  ( U.EMP_NUM = ?  )  ) ");
			} else {
				lsb_sql = new StringBuffer("");
				// On failure every column is a constant and DISTINCT collapses them to a single
				// row. That row appears only if USERS has at least one row; an empty USERS table
				// yields an empty result.
				lsb_sql.append("SELECT DISTINCT '").append(ls_status).append("' AS USER_STATUS, '").append(ls_mesg).append("'  AS MESSAGE, '");
				// quotes are doubled so the employee number stays a literal
				lsb_sql.append(EMP_NUM == null ? null : EMP_NUM.replace("'", "''")).append("'  AS EMP_NUM, '").append(ls_null).append("' AS ENG_NAME, '");
				// ls_null is the empty string, so the name, indicator and status columns come back
				// as empty strings rather than SQL NULLs.
				lsb_sql.append(ls_null).append("' AS CHI_NAME, '").append(ls_null).append("' AS NEWU_IND, '");
				lsb_sql.append(ls_null).append("' AS STATUS  FROM ").append(ls_schemaName).append(".USERS U ");
			}
			
			p_stmt.close();
			p_stmt = conn.prepareStatement(lsb_sql.toString());
			// Only the success query has a placeholder; the failure query carries the employee
			// number as a literal.
			if (ls_status.equals("0")) p_stmt.setString(1, EMP_NUM);
			
			// p_stmt stays open on purpose: under JDBC, closing a statement also closes its
			// current ResultSet, which would make the returned set unreadable.
			rs = p_stmt.executeQuery(); 

		}catch(SQLException ex){
			// The SQL error text goes only to the log; the caller receives only the method path.
			EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,ex.toString());
			throw new EwpCommException(prgPath);
		}catch(NumberFormatException ex){
			EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,ex.toString());
			throw new EwpCommException(prgPath);
		}
	    return rs;
	}	


	/**
	 * Qry user information
	 * 
	 * @param EMP_NUM
	 * @param P_PASS
	 * 
	 * @throws EwpCommException
	 * 
	 * @return EwpPortalUser arraylist
	 * 
	 */
public ArrayList getUser_P(String requestPool, String EMP_NUM, String P_PASS) throws EwpCommException {
    // Same input checks as getUser, but the queries run in a GetUser object and the rows are
    // copied into EwpPortalUser objects. Everything opened here is closed before returning, so the
    // caller gets a list that needs no cleanup.
    ResultSet rs = null;
    String ePass = "";
    ArrayList laay = new ArrayList();
    GetUser qryGetUser = null;
    String prgPath = new StringBuffer("EIP->").append(this.getClass().getName()).append(".getUser_P(EMP_NUM, P_PASS)").toString();
    
    try{
		// A rejected input throws before any GetUser is created, so the finally block has nothing
		// to close.
		if (EMP_NUM != null && EMP_NUM.trim().length()> 11 ) {
	           String msg =  new StringBuffer("Invalid input parameter EMP_NUM <").append(EMP_NUM.trim()).append(">").toString();
	           EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,msg);
	           throw new EwpCommException( new StringBuffer(prgPath).append(" ").append(msg).toString());
		}
		
		if (P_PASS != null && P_PASS.trim().length()> 60 ) {
	           String msg =  "Invalid input parameter PASSWORD";
	           EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,msg);
	           throw new EwpCommException( new StringBuffer(prgPath).append(" ").append(msg).toString());
		}

	    // Only the exact text MAIN, after trimming, selects the constructor that takes the pool
	    // name; null or any other value uses the default constructor.
	    if (requestPool != null && requestPool.trim().equals("MAIN")) {
	    	qryGetUser = new GetUser(requestPool);
	    } else {
	    	qryGetUser = new GetUser();
	    }
       
       // Encrypted here, so GetUser.exec receives the same form that getUser compares with
       // P_NUMBER.
       ePass = Qasmeta.encryptword(P_PASS);

       // The mapping below expects the column names produced by getUser's final SELECT:
       // USER_STATUS, MESSAGE, EMP_NUM, ENG_NAME, CHI_NAME, NEWU_IND and STATUS.
       rs = qryGetUser.exec(EMP_NUM,ePass);
       
       // Every row becomes one list entry. An empty result gives an empty list rather than an
       // exception.
       while (rs.next() ) {
	       EwpPortalUser l_portalUser = new EwpPortalUser();
	       l_portalUser.setUserStatus(rs.getString("USER_STATUS"));
	       l_portalUser.setMessage(rs.getString("MESSAGE"));
	       l_portalUser.setEmpNum(rs.getString("EMP_NUM"));
	       l_portalUser.setEngName(rs.getString("ENG_NAME"));
	       l_portalUser.setChiName(rs.getString("CHI_NAME"));
	       l_portalUser.setNewUInd(rs.getString("NEWU_IND"));
	       l_portalUser.setStatusCode(rs.getString("STATUS"));
	       
	       laay.add(l_portalUser);
       }
    }catch(SQLException ex){
      EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,ex.toString());
      throw new EwpCommException(prgPath);
    }finally{
      // The result set is closed before the query object that owns it. Errors while closing are
      // swallowed, so they never replace the method's own result or exception.
      try{
        if(rs!= null)
          rs.close();
        if (qryGetUser != null)
        	qryGetUser.closeDB();
      }catch(SQLException se){}
    }
    
    return laay;
  } 
	/**
	 * Get application system list for user from db
	 * @param P_EMPNUM
	 * @throws EwpCommException
	 * @return Resultset
	 */
	public ResultSet getSysClass(String P_EMPNUM)
		throws EwpCommException{
			// Returns the system list for one employee. A well-formed employee number gets public
			// systems plus the ones assigned to it; any other value gets only assigned systems in
			// a fixed subset. Like getUser, the ResultSet is returned open with its statement, and
			// the caller closes it.
			ResultSet rs = null;
	    PreparedStatement stmt = null;
	    StringBuffer lsb_sql = new StringBuffer();
	    String prgPath = new StringBuffer("EIP->").append(this.getClass().getName()).append(".getSysclass()").toString();
		
		try{
			
			if (P_EMPNUM != null && P_EMPNUM.trim().length()> 11 ) {
				String msg =  new StringBuffer("Invalid input parameter EMP_NUM <").append(P_EMPNUM.trim()).append(">").toString();
				EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,msg);
				throw new EwpCommException( new StringBuffer(prgPath).append(" ").append(msg).toString());
			}
			
			// Valid only if the number parses, is between 1 and 99999, and is exactly five
			// characters after trimming. "00123" passes (123, length 5). "123" fails on length.
			// "ABCDE" and null fail because parseInt throws.
			boolean lb_valid = false;
			
			
			try {
				// parseInt does not trim, so " 12345" throws and is treated as not valid even
				// though its trimmed length is 5.
				int li_empnum = Integer.parseInt(P_EMPNUM);
				if ((li_empnum>=1 && li_empnum<=99999) && P_EMPNUM.trim().length() == 5 )
					lb_valid = true;
			    }
			catch (NumberFormatException e) { }
			
			if (lb_valid) {
				// The employee number is written into the SELECT list as a literal only on this
				// branch, where it has already been proven to be five digits. Public rows get
				// f_seq 99 so that, within a class, they sort after assigned systems with lower
				// sequence numbers.
				lsb_sql.append(" SELECT class_code,  sys_code, web_site,  '").append(P_EMPNUM).append("' as emp_num, ");
				lsb_sql.append("    sys_chi_name as sys_chiname,  sys_abbr, 99 as f_seq  from ums.sys ") ;
				lsb_sql.append("    where public_ind='Y' and sys_code not in ") ;
				lsb_sql.append("    (select sys_code from ums.user_sys  where emp_num=?) ") ;
				lsb_sql.append("    union   select s.class_code,  s.sys_code,   s.web_site,  u.emp_num,  s.sys_chi_name as sys_chiname, ") ;
				lsb_sql.append("    s.sys_abbr, u.f_seq  from ums.sys s, ums.user_sys u  where u.emp_num=? and ") ;
				lsb_sql.append("    u.sys_code=s.sys_code  order by class_code, f_seq ") ;
				
				stmt = conn.prepareStatement(lsb_sql.toString());
				stmt.setString(1, P_EMPNUM);
				stmt.setString(2, P_EMPNUM);
			} else {
				// For a number that fails the check, only assigned systems whose code is S9999 or
				// whose class is C0002 are returned; public systems are left out.
				lsb_sql.append("SELECT s.class_code, s.sys_code,  s.web_site,  u.emp_num, s.sys_chi_name as sys_chiname,") ;
				lsb_sql.append("    s.sys_abbr, u.f_seq  from ums.sys s, ums.user_sys u where u.emp_num=? and ") ; 
				lsb_sql.append("    u.sys_code=s.sys_code and  (s.sys_code='S9999' or s.class_code='C0002') ") ;
				lsb_sql.append("    order by class_code, f_seq ") ;
				
				stmt = conn.prepareStatement(lsb_sql.toString());
				stmt.setString(1, P_EMPNUM);
			}
			
			// Rows come back ordered by class_code and then f_seq.
			rs = stmt.executeQuery();
		   	    

		}catch(SQLException ex){
			String msgType= "WARN";
			EwpLogFile.writeLogECC(msgType,EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,ex.toString());
			throw new EwpCommException(prgPath);
		}
		return rs;
	}
	/**
		 * get Application List for user 
		 * 
		 * @param requestPool
		 * @param P_EMPNUM
		 * 
		 * @throws EwpCommException
		 * 
		 * @return EwpSysClass arraylist
		 * 
		 */
	public ArrayList getSysClass_P(String requestPool, String P_EMPNUM)
			throws EwpCommException {
		// Same input check and validity rule as getSysClass, but the query runs in a GetSysClass
		// object and the rows are copied into EwpSysClass entries. The result set and query object
		// are closed before returning.
		ResultSet rs = null;
		ArrayList laay = new ArrayList();
		GetSysClass qrySysCls = null;
		String prgPath = new StringBuffer("EIP->").append(this.getClass().getName()).append(".getSysclass_P(String requestPool, String P_EMPNUM)").toString();

		try {
			if (P_EMPNUM != null && P_EMPNUM.trim().length() > 11) {
				String msg = new StringBuffer("Invalid input parameter EMP_NUM <").append(P_EMPNUM.trim()).append(">").toString();
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, msg);
				throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
			}

		    // The same MAIN rule as the other _P methods decides which GetSysClass constructor is
		    // used.
		    if (requestPool != null && requestPool.trim().equals("MAIN")) {
		    	qrySysCls = new GetSysClass(requestPool);
		    } else {
		    	qrySysCls = new GetSysClass();
		    }			

			boolean lb_valid = false;

			// Same rule as in getSysClass: five characters after trimming and a value from 1 to
			// 99999. The parse uses the untrimmed string, so surrounding spaces make it not valid.
			try {
				int li_empnum = Integer.parseInt(P_EMPNUM);
				if (li_empnum >= 1 && li_empnum <= 99999 && P_EMPNUM.trim().length() == 5)
					lb_valid = true;
			} catch (NumberFormatException e) {
			}

			// The trimmed employee number and the flag computed above are both handed to exec.
			rs = qrySysCls.exec(Utilities.trim(P_EMPNUM), lb_valid);

			while (rs.next()) {
				EwpSysClass l_sysClass = new EwpSysClass();

				l_sysClass.setClassCode(rs.getString("class_code"));
				l_sysClass.setSysCode(rs.getString("sys_code"));
				l_sysClass.setWebSite(rs.getString("web_site"));
				l_sysClass.setEmpNum(rs.getString("emp_num"));
				l_sysClass.setSysChiName(rs.getString("sys_chiname"));
				l_sysClass.setSysAbbr(rs.getString("sys_abbr"));
				// getInt returns 0 for a SQL NULL f_seq, so such rows carry sequence 0.
				l_sysClass.setFSeq(rs.getInt("f_seq"));

				laay.add(l_sysClass);
			}
		} catch (SQLException ex) {
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, ex.toString());
			throw new EwpCommException(prgPath);
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (qrySysCls != null)
					qrySysCls.closeDB();
			} catch (SQLException se) {
			}
		}

		// An empty list means no rows matched.
		return laay;
	}


	/**
	 * Update Password
	 * @param EMP_NUM, OLD_PWD(NOT encrypted), NEW_PWD(NOT encrypted)
	 * @return int
	 */
	public int chgPass(String emp_num, String old_pwd, String new_pwd)
	throws EwpCommException{

		// Returns 2 when the new password repeats the current one or a recent one, the update
		// count (normally 1) on success, and 0 when getUser does not report status "0". The old
		// password is checked through getUser; then the current and five previous encrypted
		// passwords, each with its timestamp, are read so the history can be shifted by one slot.
		ResultSet rs = null;
		int rowCount=0;
		String rs_status=null;
		Qasmeta.encryptword(old_pwd);
		String e_new_pwd = Qasmeta.encryptword(new_pwd);
		PreparedStatement pstmt = null;
		String prgPath = new StringBuffer("EIP->").append(this.getClass().getName()).append(".chgPass()").toString();
		
		try{
			if (emp_num != null && emp_num.trim().length()> 11 ) {
				String msg =  new StringBuffer("Invalid input parameter EMP_NUM <").append(emp_num.trim()).append(">").toString();
				EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,msg);
				throw new EwpCommException( new StringBuffer(prgPath).append(" ").append(msg).toString());
			}
			if (old_pwd != null && old_pwd.trim().length()> 60 ) {
				String msg =  "Invalid input parameter OLD PASSWORD";
				EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,msg);
				throw new EwpCommException( new StringBuffer(prgPath).append(" ").append(msg).toString());
			}
			if (new_pwd != null && new_pwd.trim().length()> 60 ) {
				String msg =  "Invalid input parameter NEW PASSWORD";
				EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,msg);
				throw new EwpCommException( new StringBuffer(prgPath).append(" ").append(msg).toString());
			}
			// Compares the plain texts, so only an exact, case-sensitive repeat is rejected here;
			// the encrypted history check below catches the rest.
			if(old_pwd!=null && new_pwd!=null && (old_pwd.equals(new_pwd) )) {
				String msg =  " NEW PASSWORD CANNOT BE THE SAME AS OLD PASSWORD";
				EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,msg);
				throw new EwpCommException( new StringBuffer(prgPath).append(" ").append(msg).toString());
			}
			
				// getUser checks the old password and reports it as USER_STATUS. Its own rule is
				// that its result always has one row on success, and on failure one row whenever
				// USERS is not empty.
				rs = this.getUser(emp_num, old_pwd);		
				if (rs.next()) {
					rs_status=rs.getString("USER_STATUS");
					if(rs!=null)
					rs.close();
					
					StringBuffer lsb_sql = new StringBuffer();
					PreparedStatement pstmt1 = null;
					StringBuffer lsb_sql1 = new StringBuffer();
					
					int cycle = 0;
					String p_number=null, pwd_1=null,pwd_2=null,pwd_3=null,pwd_4=null,pwd_5=null; 
					Timestamp upp_date=null,pwd_1_update=null,pwd_2_update=null,pwd_3_update=null,pwd_4_update=null,pwd_5_update=null;
					
					/** check passs is previous setting */
					if(rs_status.equals("0")){
						// Reads the current password and the five history slots with their
						// timestamps for this employee; the last row read wins.
						lsb_sql = new StringBuffer();
						lsb_sql.append("\tselect u.P_NUMBER , u.PWD_1, u.PWD_2, u.PWD_3, u.PWD_4, u.PWD_5,");
						lsb_sql.append("\t    u.UPP_DATE,u.PWD_1_UPDATE, u.PWD_2_UPDATE,u.PWD_3_UPDATE,u.PWD_4_UPDATE,u.PWD_5_UPDATE ");
						lsb_sql.append("\tfrom UMS.USERS u\twhere u.EMP_NUM = ?");
					
						pstmt= conn.prepareStatement(lsb_sql.toString());
						pstmt.setString(1, emp_num);
						
						rs = pstmt.executeQuery();
						while(rs.next()){
							 p_number = rs.getString("P_NUMBER") ;
			                 pwd_1 = rs.getString("PWD_1");
			                 pwd_2 = rs.getString("PWD_2");
			                 pwd_3 =  rs.getString("PWD_3");
			                 pwd_4 =  rs.getString("PWD_4");
			                 pwd_5 =  rs.getString("PWD_5");
			                 upp_date =  rs.getTimestamp("UPP_DATE");
			                 // Each history timestamp is kept only when non-null. A slot with a
			                 // value but no timestamp will not be shifted below.
			                 if(rs.getTimestamp("PWD_1_UPDATE")!= null)
			                  pwd_1_update = rs.getTimestamp("PWD_1_UPDATE");
			                 if(rs.getTimestamp("PWD_2_UPDATE")!= null)
			                  pwd_2_update = rs.getTimestamp("PWD_2_UPDATE");
			                 if(rs.getTimestamp("PWD_3_UPDATE") != null)
			                  pwd_3_update = rs.getTimestamp("PWD_3_UPDATE");
			                 if(rs.getTimestamp("PWD_4_UPDATE") != null)
			                  pwd_4_update = rs.getTimestamp("PWD_4_UPDATE");
			                 if(rs.getTimestamp("PWD_5_UPDATE") != null)
			                  pwd_5_update = rs.getTimestamp("PWD_5_UPDATE");
						}
						if(rs!= null){
							rs.close();
							rs = null;
							pstmt.close();
						}
						
						lsb_sql = new StringBuffer("");
						// F_CHG_CYCLE says how many history slots count for reuse. If it is NULL
						// or the row is missing, cycle stays 0.
						lsb_sql.append("\tselect s.F_CHG_CYCLE as F_CHG_CYCLE " );
						lsb_sql.append(" from pcowner.set_ewp s ");
						lsb_sql.append("     where s.EWP_CODE = 'EWP' ");
						
						pstmt= conn.prepareStatement(lsb_sql.toString());
						
						rs = pstmt.executeQuery();
						while(rs.next()){
						    if(rs.getString("F_CHG_CYCLE")!= null)
						       cycle = rs.getInt("F_CHG_CYCLE");
						}
						if(rs!= null){
							rs.close();
							rs = null;
							pstmt.close();
						}
						
						// A cycle of 0 turns off reuse checking entirely, including the comparison
						// with the current password.
						if(cycle !=0 ) {
							
						// Setting rowCount to 2 marks a reused password; it also skips the UPDATE
						// below, so 2 is what the caller receives.
						if(e_new_pwd.equals(p_number))
							rowCount = 2;	
									
						// Only the first `cycle` slots are checked. Example: with cycle 3, a match
						// with PWD_1, PWD_2 or PWD_3 is rejected, but a match with PWD_4 or PWD_5
						// is accepted. A cycle above 5 behaves like 5.
						if(e_new_pwd.equals(pwd_1) && 1<=cycle)
							rowCount = 2;
				
						if(e_new_pwd.equals(pwd_2)  && 2<=cycle)
							rowCount = 2;
						
						if(e_new_pwd.equals(pwd_3)  && 3<=cycle)
							rowCount = 2;
						
						if(e_new_pwd.equals(pwd_4)  && 4<=cycle)
							rowCount = 2;
				
						if(e_new_pwd.equals(pwd_5)  && 5<=cycle)
							rowCount = 2;
		
						}
							
						// There is no explicit commit. The UPDATE becomes permanent when the
						// finally block turns auto-commit back on, which under JDBC commits the
						// open transaction.
						conn.setAutoCommit(false);
					    ArrayList laay_sql = new ArrayList();
				
						// 0 here means the reuse check found nothing, so the update goes ahead.
						if(rowCount == 0){
							lsb_sql1 = new StringBuffer("");
							lsb_sql1.append("\tUPDATE UMS.USERS SET ");
							
							// Each slot moves down one place only if both its value and its
							// timestamp are set; PWD_5's old value is dropped. Example: current P
							// with PWD_1 A gives PWD_1 = P, PWD_2 = A and the new password as
							// P_NUMBER. The moved values are embedded as literals taken from the
							// row just read.
							if( p_number != null && upp_date != null ){
								laay_sql.add(	"\tPWD_1 = '"+p_number + "', PWD_1_UPDATE = '"+upp_date+"'  " ); 
							}
							if( pwd_1 != null && pwd_1_update != null ){
								laay_sql.add(  "\tPWD_2 = '"+pwd_1 + "', PWD_2_UPDATE = '"+pwd_1_update+"'  " ) ;
							}
							if( pwd_2 != null && pwd_2_update != null ){
								laay_sql.add( "\tPWD_3 = '"+pwd_2+ "', PWD_3_UPDATE = '"+pwd_2_update+"'  " );
							}
							if( pwd_3 != null && pwd_3_update != null ){
								laay_sql.add(   "\tPWD_4 = '"+pwd_3 + "', PWD_4_UPDATE = '"+pwd_3_update+"'  " );
							}
							if( pwd_4 != null && pwd_4_update != null ){
								laay_sql.add( "\tPWD_5 = '"+pwd_4+ "', PWD_5_UPDATE = '"+pwd_4_update+"'  " );
							}
							// This clause is always added, so the SET list is never empty. It also
							// clears NEWU_IND, so the next login is no longer treated as a new
							// user.
							laay_sql.add( "\tP_NUMBER = '"+ e_new_pwd + "', UPP_DATE = current timestamp, NEWU_IND = 'N' " );
							
							// The clauses are joined with a comma between them and none after the
							// last.
							for(int i=0;i<laay_sql.size(); i++){
								lsb_sql1.append((String)laay_sql.get(i));
								if(i < laay_sql.size()-1)
					     		lsb_sql1.append(" , ");
							}
							lsb_sql1.append("\tWHERE UMS.USERS.EMP_NUM = ?") ;
						    		
							pstmt1 = conn.prepareStatement(lsb_sql1.toString());
							pstmt1.setString(1, emp_num);
						
							// rowCount becomes the number of updated rows, normally 1; 0 if the
							// USERS row was gone by then.
							rowCount = pstmt1.executeUpdate();
							pstmt1.close();
							
							}
					}
				}
			}catch(SQLException ex){
				EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,ex.toString());
				throw new EwpCommException(prgPath);
			}finally{
				  try{
					  if(conn!=null){
						   // Restoring auto-commit here also commits any update still pending, on
						   // both the success path and the error path.
						   conn.setAutoCommit(true);
					  }
				  }catch(SQLException se){}
			}
			 // Stays 0 if getUser returned no row or a non-zero status.
			 return rowCount;
	}

	/**
	 * Update Password
	 * 
	 * @param EMP_NUM, OLD_PWD(NOT encrypted), NEW_PWD(NOT encrypted)
	 * 
	 * @return int
	 * 
	 */
	public int chgPass_P(String requestPool, String emp_num, String old_pwd, String new_pwd) throws EwpCommException {
		// Same checks as chgPass, but the old password is verified with GetUser and the change is
		// done by DoChgPwd, which receives both encrypted passwords. The result is whatever
		// DoChgPwd.exec returns, or 0 when verification fails.
		ResultSet rs = null;
		int rowCount=0;
		String rs_status=null;
		String e_old_pwd = Qasmeta.encryptword(old_pwd);
		String e_new_pwd = Qasmeta.encryptword(new_pwd);
		GetUser qryGetUser = null;
		DoChgPwd chgPwd = null;
		String prgPath = new StringBuffer("EIP->").append(this.getClass().getName()).append(".chgPass_P() ").toString();
		
		try{
			if (emp_num != null && emp_num.trim().length()> 11 ) {
				String msg =  new StringBuffer("Invalid input parameter EMP_NUM <").append(emp_num.trim()).append(">").toString();
				EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,msg);
				throw new EwpCommException( new StringBuffer(prgPath).append(" ").append(msg).toString());
			}
			
			if (old_pwd != null && old_pwd.trim().length()> 60 ) {
				String msg =  "Invalid input parameter OLD PASSWORD";
				EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,msg);
				throw new EwpCommException( new StringBuffer(prgPath).append(" ").append(msg).toString());
			}
			
			if (new_pwd != null && new_pwd.trim().length()> 60 ) {
				String msg =  "Invalid input parameter NEW PASSWORD";
				EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,msg);
				throw new EwpCommException( new StringBuffer(prgPath).append(" ").append(msg).toString());
			}
			
			// The repeat check compares plain text, before any database work.
			if(old_pwd!=null && new_pwd!=null && (old_pwd.equals(new_pwd) )) {
				String msg =  " NEW PASSWORD CANNOT BE THE SAME AS OLD PASSWORD";
				EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,msg);
				throw new EwpCommException( new StringBuffer(prgPath).append(" ").append(msg).toString());
			}

	        // MAIN picks the pool-name constructors for both GetUser and DoChgPwd; the same test
	        // is repeated below.
	        if (requestPool != null && requestPool.trim().equals("MAIN")) {
	        	qryGetUser = new GetUser(requestPool);
	        } else {
	        	qryGetUser = new GetUser();
	        }

			// The old password is passed already encrypted, matching how getUser compares it.
			rs = qryGetUser.exec(emp_num, e_old_pwd);
			
			if (rs.next()) {
				rs_status=rs.getString("USER_STATUS");
				
				if(rs!=null)
					rs.close();
				
				// The verifying query object is closed before DoChgPwd is created, and set to null
				// so the finally block does not close it again.
				if(qryGetUser != null){
					qryGetUser.closeDB();
					qryGetUser = null;
				}
				
				// Only status "0", meaning the old password matched, leads to a change.
				if(rs_status.equals("0")){
					if (requestPool != null && requestPool.trim().equals("MAIN")) {
						chgPwd= new DoChgPwd(requestPool);
					} else {
						chgPwd= new DoChgPwd();
					}
					// The old encrypted password is passed along with the new one.
					rowCount =  chgPwd.exec(emp_num, e_old_pwd, e_new_pwd);
				}
			}
		}catch(SQLException ex){
				EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),new StringBuffer(prgPath).append(" catch ").toString(),ex.toString());
				throw new EwpCommException(prgPath);
		}finally{
			try{
			    // Covers an early exit: if an exception came before the close above, GetUser is
			    // still open here.
			    if(qryGetUser != null){
			    	qryGetUser.closeDB();
			    }
			    
			    if(chgPwd != null){
			    	chgPwd.closeDB();		
			    }
			}catch(SQLException se){}
		}
	    return rowCount;
	}
	/**
	 * Get online application system DB info from db
	 * 
	 * @param emp_num
	 * @param sys_code
	 * @throws EwpCommException
	 * @return Database connection info  (db_name, db user and db password)
	 */
	public String getSys(String emp_num, String sys_code)
	throws EwpCommException{
		
		// Returns "sys_code,db name,db user,db password" with the three credential columns
		// decrypted. Systems in class C0003 are returned to anyone. Any other system is returned
		// only if USER_SYS assigns it to the employee.
		ResultSet rstmp= null;
		PreparedStatement stmt = null;
		String deDbname=null, deDbuser=null,  deDbpassword=null, lev=null;
		String ls_path = new StringBuffer("EIP->").append(this.getClass().getName()).append(".getSys()").toString();
		String strDb;
		String ls_classcode="";
		StringBuffer lsb_sql = new StringBuffer();
		StringBuffer lsb_sqlClassCde = new StringBuffer();
		
		try{
			
			// Both inputs are length-checked; the system code may have at most five characters
			// after trimming.
			if (emp_num != null && emp_num.trim().length()> 11 ) {
				String msg =  new StringBuffer("Invalid input parameter EMP_NUM <").append(emp_num.trim()).append(">").toString();
				EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),ls_path,msg);
				throw new EwpCommException( new StringBuffer(ls_path).append(" ").append(msg).toString());
			}
			if (sys_code != null && sys_code.trim().length()> 5 ) {
				String msg =  new StringBuffer("Invalid input parameter SYSCODE<").append(sys_code.trim()).append(">").toString();
				EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),ls_path,msg);
				throw new EwpCommException( new StringBuffer(ls_path).append(" ").append(msg).toString());
			}
			// First finds the system's class, which decides whether the assignment check below
			// applies.
			lsb_sqlClassCde.append("SELECT class_code  from ums.sys  where sys_code=? ") ;
			stmt = conn.prepareStatement(lsb_sqlClassCde.toString());
			stmt.setString(1,sys_code);
			rstmp = stmt.executeQuery();
			
			// An unknown system leaves ls_classcode empty; a NULL class leaves it null. Either way
			// the assignment-checked query runs.
			if (rstmp.next()) {
				ls_classcode = rstmp.getString("class_code");	
			}
			if(rstmp!=null){
				rstmp.close();
				rstmp=null;
			}
			stmt.close();
					

			// Only the exact class C0003 skips the USER_SYS check.
			if (ls_classcode!=null && ls_classcode.equals("C0003")) { //Prototype sys do not need authority
				lsb_sql.append("SELECT sys_code as sys_code, di as dbuser, dd as dbname, dp as dbpassword " );
				lsb_sql.append("    from ums.sys where sys_code=? ") ;
				stmt = conn.prepareStatement(lsb_sql.toString());
				stmt.setString(1,sys_code);
			} else {
				// The subquery returns the system only if this employee is assigned to it, so an
				// unassigned user gets no row.
				lsb_sql.append("SELECT sys_code as sys_code,  di as dbuser,  dd as dbname,  dp as dbpassword ") ;
				lsb_sql.append("    from ums.sys where sys_code in (select sys_code from ums.user_sys ") ;
				lsb_sql.append("    where emp_num=? and  sys_code=?)") ;
				stmt = conn.prepareStatement(lsb_sql.toString());
				stmt.setString(1,emp_num);
				stmt.setString(2,sys_code);
			}
			
		    rstmp = stmt.executeQuery();
			// With no row, sys_code keeps the caller's value and the three credential parts stay
			// null.
			if (rstmp.next()) {
				sys_code = rstmp.getString("SYS_CODE");	
				
				// Each column is decrypted only when non-null, so a missing value stays null.
				if(rstmp.getString("DBNAME") == null){
			           deDbname = null;
			    }else{
				   deDbname =Qasmeta.decryptword(rstmp.getString("DBNAME"));	
			    }
				if(rstmp.getString("DBUSER") == null){
			           deDbuser = null;
			    }else{
				   deDbuser =Qasmeta.decryptword(rstmp.getString("DBUSER"));	
			    }
				if(rstmp.getString("DBPASSWORD") == null){
			           deDbpassword = null;
			    }else{
				   deDbpassword =Qasmeta.decryptword(rstmp.getString("DBPASSWORD"));	
			    }
			}
			
			// Null parts print as the text null, so a system with no access row gives
			// "S0001,null,null,null" for an input of S0001. A null sys_code prints as null too.
			strDb = new StringBuffer(String.valueOf(sys_code)).append(",").append(deDbname).append(",").append(deDbuser).append(",").append(deDbpassword).toString();
		    
  		    
		}catch(SQLException ex){
			EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),ls_path,ex.toString());
			throw new EwpCommException(ls_path);
		}finally{
			  try{
				if(rstmp!=null)
				  rstmp.close();
				if(stmt!=null)
				  stmt.close();
			  }catch(SQLException se){}
			}
	    return strDb;
	  }

	/**
	 * get online application system DB info from db
	 * 
	 * @param requestPool
	 * @param emp_num
	 * @param sys_code
	 * 
	 * @throws EwpCommException
	 * 
	 * @return Database connection info  (db_name, db user and db password)
	 */
	public String getSys_P(String requestPool, String emp_num, String sys_code) throws EwpCommException {
		// The same output format as getSys, but GetSys runs the lookup and is closed afterwards.
		// Which rows GetSys returns is up to that class; this method only decrypts and joins the
		// first one.
		ResultSet rstmp = null;
		String deDbname = null, deDbuser = null, deDbpassword = null, lev = null;
		GetSys qryGetSys = null;
		String prgPath = new StringBuffer("EIP->").append(this.getClass().getName()).append(".getSys_P(String requestPool, String emp_num, String sys_code)").toString();
		String strDb;

		try {
			if (emp_num != null && emp_num.trim().length() > 11) {
				String msg = new StringBuffer("Invalid input parameter EMP_NUM <").append(emp_num.trim()).append(">").toString();
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, msg);
				throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
			}

			if (sys_code != null && sys_code.trim().length() > 5) {
				String msg = new StringBuffer("Invalid input parameter SYS_CODE <").append(sys_code.trim()).append(">").toString();
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, msg);
				throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
			}
		    // The MAIN rule chooses the GetSys constructor.
		    if (requestPool != null && requestPool.trim().equals("MAIN")) {
		    	qryGetSys = new GetSys(requestPool);
		     } else {
		    	qryGetSys = new GetSys();
		     }	

			// The columns read below are SYS_CODE, DBNAME, DBUSER and DBPASSWORD.
			rstmp = qryGetSys.exec(emp_num, sys_code);
			
			if (rstmp.next()) {
				sys_code = rstmp.getString("SYS_CODE");	
				if(rstmp.getString("DBNAME") == null){
					deDbname = null;
			    }else{
				  deDbname = Qasmeta.decryptword(rstmp.getString("DBNAME"));	
			    }
				
				if(rstmp.getString("DBUSER") == null){
					deDbuser = null;
			    }else{
				   deDbuser =Qasmeta.decryptword(rstmp.getString("DBUSER"));	
			    }
				
				if(rstmp.getString("DBPASSWORD") == null){
					deDbpassword =null;
			    }else{
			       deDbpassword =Qasmeta.decryptword(rstmp.getString("DBPASSWORD"));	
			    }
			}
			// As in getSys, null parts and a null system code appear as the text null.
			strDb = new StringBuffer(String.valueOf(sys_code)).append(",").append(deDbname).append(",").append(deDbuser).append(",").append(deDbpassword).toString();
		} catch (SQLException ex) {
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, ex.toString());
			throw new EwpCommException(prgPath);
		} finally {
			try {
				if (rstmp != null)
					rstmp.close();
				if (qryGetSys != null)
					qryGetSys.closeDB();
			} catch (SQLException se) {
			}
		}
		return strDb;
	}

	  /**
	   * <<util>>update system log-in password to db 
	   * @param sys_code
	   * @param db_user
	   * @param db_passwd
	   * @param db_name
	   * @return int	number of rows updated
 * @throws EwpCommException 
	   */
	  public int updSys(String sys_code, String db_user, String db_passwd, String db_name ) 
	  throws EwpCommException {
		  
		  // Encrypts the three credential values and writes them to the system's row in UMS.SYS,
		  // returning the number of updated rows. The result is 0 for an unknown system code.
		  String e_db_user="", e_db_passwd="", e_db_name="";  
		  String prgPath = new StringBuffer("EIP->").append(this.getClass().getName()).append(".updSys()").toString();
		  PreparedStatement pstmt = null;	
		  StringBuffer lsb_sql = new StringBuffer();
		  int rowCount; 
		  try {
			  // The limits are five characters for the system code and 60 for each credential. The
			  // password message leaves the value out of the log.
			  if (sys_code != null && sys_code.trim().length()> 5 ) {
					String msg =  new StringBuffer("Invalid input parameter SYS_CODE <").append(sys_code.trim()).append(">").toString();
					EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,msg);
					throw new EwpCommException( new StringBuffer(prgPath).append(" ").append(msg).toString());
				}
				if (db_user != null && db_user.trim().length()> 60 ) {
					String msg =  new StringBuffer("Invalid input parameter DBUSER <").append(db_user.trim()).append(">").toString();
					EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,msg);
					throw new EwpCommException( new StringBuffer(prgPath).append(" ").append(msg).toString());
				}
				if (db_passwd != null && db_passwd.trim().length()> 60 ) {
					String msg =  "Invalid input parameter DB PASSWORD";
					EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,msg);
					throw new EwpCommException( new StringBuffer(prgPath).append(" ").append(msg).toString());
				}
				if (db_name != null && db_name.trim().length()> 60 ) {
					String msg =  new StringBuffer("Invalid input parameter DB NAME <").append(db_name.trim()).append(">").toString();
					EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,msg);
					throw new EwpCommException( new StringBuffer(prgPath).append(" ").append(msg).toString());
				}
			  
				  // encrypted with Qasmeta's key into three-digit codes, which the readers' Qasmeta.decryptword reads back
				  e_db_user=EwpEncrypt.rc4(db_user, "mykey", "E");
				  // The third argument "E" selects encryption; the same call is used for all three
				  // values.
				  e_db_passwd=EwpEncrypt.rc4(db_passwd, "mykey", "E");
				  e_db_name=EwpEncrypt.rc4(db_name, "mykey", "E");

				  // DI holds the user, DP the password and DD the database name, the same columns
				  // getSys reads back as dbuser, dbpassword and dbname.
				  lsb_sql.append("UPDATE UMS.SYS SET DI=?, DP=?,  DD=?  WHERE SYS_CODE=?");
				
				  // The only method that checks conn before using it; all input checks and
				  // encryption have already been done by this point.
				  if (conn == null) {
					  String msg =  new StringBuffer("No connection ").toString();
					  EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,msg);
					  throw new EwpCommException( new StringBuffer(prgPath).append(" ").append(msg).toString());
				  }
				  
				  // As in chgPass, nothing is committed explicitly. Restoring auto-commit in the
				  // finally block commits the update.
				  conn.setAutoCommit(false);
				  pstmt = conn.prepareStatement(lsb_sql.toString());
				  pstmt.setString(1, e_db_user);
				  pstmt.setString(2, e_db_passwd);
				  pstmt.setString(3, e_db_name);
				  pstmt.setString(4, sys_code);
				  		  
				  // rowCount is assigned only on this path. Any SQLException leaves through the
				  // catch, so an unset count is never returned.
				  rowCount =  pstmt.executeUpdate(); 	
		  }catch(SQLException ex){
				EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,ex.toString());
				throw new EwpCommException(prgPath);
			}finally{
				  try{
					  if(pstmt!=null){
					    pstmt.close();
					    pstmt=null;
					  }
					  // Auto-commit is restored even after a failure, so the shared connection
					  // does not stay in manual-commit mode for the next caller.
					  if(conn!=null){
						   conn.setAutoCommit(true);
					  }
				  }catch(SQLException se){}
				}
		  
		  return rowCount;
	}

	/*	*** Code to invoke stored procedures
	 */
	  
	/*
	 * Invoke stored procedure to qry user info
	 */
	
	public ResultSet o_getUser(String EMP_NUM, String P_PASS) 
		throws EwpCommException{
	
			// Stored-procedure form of getUser. The encrypted password and the employee number go
			// to EWPUSR.SP_USER with no length checks. The ResultSet is returned open with its
			// statement, for the caller to close.
			ResultSet rs = null;
		    CallableStatement stmt = null;
			String ePass = Qasmeta.encryptword(P_PASS);

			try{
		
				//Invoke Stored Procedure
				stmt = conn.prepareCall("call EWPUSR.SP_USER(?,?)");
				// The two parameters are bound in the procedure's order: employee number, then
				// encrypted password.
				stmt.setString(1, EMP_NUM);
				stmt.setString(2, ePass);
		        rs = stmt.executeQuery();

			} catch(SQLException ex){
				String msgType = "WARN";
				String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
				// A fixed label is used here instead of one built from the class name.
				String prgPath = "EIP->ewp.com-> Portal.getUser()";
				String exceptionMsg = ex.toString();
				EwpLogFile.writeLogECC(msgType,currentTimeStamp,prgPath,exceptionMsg);
				throw new EwpCommException(prgPath);
			}
			return rs;
		}
	
	/**
	 * Qry user information
	 * 
	 * @param EMP_NUM
	 * @param P_PASS
	 * 
	 * @throws EwpCommException
	 * 
	 * @return EwpPortalUser arraylist
	 * 
	 */
	public ArrayList o_getUser_P(String requestPool, String EMP_NUM, String P_PASS) throws EwpCommException {
		// Gets a connection from a pool, calls EWPUSR.SP_USER, and maps its rows into
		// EwpPortalUser objects with the same columns as getUser_P. The result set, statement and
		// connection are all closed before returning.
		ResultSet rs = null;
		CallableStatement stmt = null;
		String ePass = Qasmeta.encryptword(P_PASS);
		Connection commdbconn = null;
		ArrayList laay = new ArrayList();

		try {
			//init CommDB Connection
			if (requestPool != null && requestPool.trim().equals("MAIN")) {
				// MAIN draws from PortalDbConnPools; anything else, including null, uses
				// CommDbConnPools.
				commdbconn = PortalDbConnPools.getInstance().pub_ds_getConn();
		     } else {
		    	 commdbconn = CommDbConnPools.getInstance().pub_ds_getConn();
		     }			
			//Invoke Stored Procedure
			stmt = commdbconn.prepareCall("call EWPUSR.SP_USER(?,?)");
			// The procedure gets the encrypted password, as getUser does.
			stmt.setString(1, EMP_NUM);
			stmt.setString(2, ePass);
			rs = stmt.executeQuery();

			// Every returned row becomes one list entry; no rows gives an empty list.
			while (rs.next()) {
				EwpPortalUser l_portalUser = new EwpPortalUser();

				l_portalUser.setUserStatus(rs.getString("USER_STATUS"));
				l_portalUser.setMessage(rs.getString("MESSAGE"));
				l_portalUser.setEmpNum(rs.getString("EMP_NUM"));
				l_portalUser.setEngName(rs.getString("ENG_NAME"));
				l_portalUser.setChiName(rs.getString("CHI_NAME"));
				l_portalUser.setNewUInd(rs.getString("NEWU_IND"));
				l_portalUser.setStatusCode(rs.getString("STATUS"));

				laay.add(l_portalUser);
			}
		} catch (SQLException ex) {
			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> Portal.getUser_P()";
			String exceptionMsg = ex.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
				// The connection is closed only if it is still open; close errors are ignored.
				if (commdbconn != null && !commdbconn.isClosed()){
					commdbconn.close();
					commdbconn = null;	
				}
			} catch (SQLException se) {
			}
		}

		return laay;
	}

	/**
	 * Invoke stored procedure to qry sys name
	 * 
	 * @param P_EMPNUM
	 * 
	 * @throws EwpCommException
	 * 
	 * @return Resultset
	 */
	public ResultSet o_getSysClass(String P_EMPNUM) 
		throws EwpCommException{
		
		// Calls ewpcomm.get_sysclass with the employee number as given, with no length or digit
		// check, and returns its open ResultSet for the caller to close.
		ResultSet rs = null;
		CallableStatement stmt = null;
		
		try{
			//Invoke Stored Procedure
			stmt = conn.prepareCall("call ewpcomm.get_sysclass(?)");
			stmt.setString(1, P_EMPNUM);
	        // The statement is not closed here, since under JDBC that would close the returned
	        // set.
	        rs = stmt.executeQuery();

		} catch(SQLException ex){
			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> Portal.getSysclass()";
			String exceptionMsg = ex.toString();
			EwpLogFile.writeLogECC(msgType,currentTimeStamp,prgPath,exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		
		return rs;
	}

	/**
	 * Invoke stored procedure to qry sys name
	 * 
	 * @param P_EMPNUM
	 * 
	 * @throws EwpCommException
	 * 
	 * @return EwpSysClass arraylist
	 * 
	 */
	public ArrayList o_getSysClass_P(String requestPool, String P_EMPNUM) throws EwpCommException {
		// Pooled-connection form of o_getSysClass. It maps the same columns as getSysClass_P into
		// EwpSysClass objects and closes everything before returning.
		ResultSet rs = null;
		CallableStatement stmt = null;
		Connection commdbconn = null;
		ArrayList laay = new ArrayList();
		
		try {
			//init CommDB Connection
			if (requestPool != null && requestPool.trim().equals("MAIN")) {
				commdbconn = PortalDbConnPools.getInstance().pub_ds_getConn();
		    } else {
		    	commdbconn = CommDbConnPools.getInstance().pub_ds_getConn();
		    }			
			//Invoke Stored Procedure
			stmt = commdbconn.prepareCall("call ewpcomm.get_sysclass(?)");
			stmt.setString(1, P_EMPNUM);
			rs = stmt.executeQuery();

			// getInt turns a NULL f_seq into 0, as in getSysClass_P.
			while (rs.next()) {
				EwpSysClass l_sysClass = new EwpSysClass();

				l_sysClass.setClassCode(rs.getString("class_code"));
				l_sysClass.setSysCode(rs.getString("sys_code"));
				l_sysClass.setWebSite(rs.getString("web_site"));
				l_sysClass.setEmpNum(rs.getString("emp_num"));
				l_sysClass.setSysChiName(rs.getString("sys_chiname"));
				l_sysClass.setSysAbbr(rs.getString("sys_abbr"));
				l_sysClass.setFSeq(rs.getInt("f_seq"));

				laay.add(l_sysClass);
			}
		} catch (SQLException ex) {
			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> Portal.getSysclass_P()";
			String exceptionMsg = ex.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
				if (commdbconn != null && !commdbconn.isClosed()){
					commdbconn.close();
					commdbconn = null;	
				}
			} catch (SQLException se) {
			}
		}

		return laay;
	}
	/*
	 * Invoke stored procedure to update password
	 */

	public int o_chgPass(String emp_num, String old_pwd, String new_pwd)
		throws EwpCommException{

		// Verifies the old password through SP_USER. Only on status "0" does it call SP_CHGPWD,
		// whose integer output parameter becomes the return value. It skips the length checks and
		// the same-password check that chgPass does. Returns 0 when the procedure returns no row
		// or a non-zero status.
		ResultSet rs = null;
	    CallableStatement stmt = null;
		int rowCount=0;
		String rs_status=null;
	    String e_old_pwd = Qasmeta.encryptword(old_pwd);
	    String e_new_pwd = Qasmeta.encryptword(new_pwd);

		try{
			//Invoke Stored Procedure
			stmt = conn.prepareCall("call EWPUSR.SP_USER(?,?)");
			// The old password is passed encrypted, as in the query-based check.
			stmt.setString(1, emp_num);
			stmt.setString(2, e_old_pwd);
	        rs = stmt.executeQuery();
	        if (rs.next()){
	        	rs_status=rs.getString("USER_STATUS");
					// The first statement is closed before the variable is reused for the change
					// call.
					if(rs!= null){
						rs.close();
						stmt.close();
					}
					// Only a verified old password leads to SP_CHGPWD.
					if(rs_status.equals("0")){
						stmt = conn.prepareCall("call EWPUSR.SP_CHGPWD(?,?,?)");
						stmt.setString(1, emp_num);
						stmt.setString(2, e_new_pwd);
						// The output parameter must be registered before execution for getInt(3)
						// to be readable.
						stmt.registerOutParameter(3, java.sql.Types.INTEGER);
						stmt.executeUpdate();
						// The count comes from the procedure's output parameter, not from an
						// update count.
						rowCount = stmt.getInt(3);
				          
				        if(stmt != null){
				        	stmt.close();
				        }
					}
	        	}
	
		} catch(SQLException ex){
			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> Portal.chgPass()";
			String exceptionMsg = ex.toString();
			EwpLogFile.writeLogECC(msgType,currentTimeStamp,prgPath,exceptionMsg);
			throw new EwpCommException(prgPath);
		}finally{
			try{
				// Closing an already-closed JDBC statement has no effect, so this second close
				// after the success path is harmless.
				if(stmt != null)
					stmt.close();
			}catch(SQLException se){}
		}
		return rowCount;
	}

	/**
	 * Invoke stored procedure to update password
	 * 
	 * @param requestPool
	 * @param emp_num
	 * @param old_pwd
	 * @param new_pwd
	 * 
	 * @throws EwpCommException
	 * 
	 * @return int
	 * 
	 */
	public int o_chgPass_P(String requestPool, String emp_num, String old_pwd, String new_pwd) throws EwpCommException {
		// Pooled-connection form of o_chgPass: same two procedure calls and the same return
		// values, on a connection taken here and closed in finally.
		ResultSet rs = null;
        CallableStatement stmt = null;
		int rowCount=0;
		String rs_status=null;
	    String e_old_pwd = Qasmeta.encryptword(old_pwd);
	    String e_new_pwd = Qasmeta.encryptword(new_pwd);

	    Connection commdbconn = null;
	    
	    try{
			//init CommDB Connection
			 if (requestPool != null && requestPool.trim().equals("MAIN")) {
			    // MAIN chooses PortalDbConnPools; otherwise CommDbConnPools.
			    commdbconn = PortalDbConnPools.getInstance().pub_ds_getConn();
			 } else {
		       commdbconn = CommDbConnPools.getInstance().pub_ds_getConn();
			 }
			//Invoke Stored Procedure
			stmt = commdbconn.prepareCall("call EWPUSR.SP_USER(?,?)");
			stmt.setString(1, emp_num);
			stmt.setString(2, e_old_pwd);
	        rs = stmt.executeQuery();
	        
	        // The row from SP_USER carries USER_STATUS; "0" means the old password matched.
	        if (rs.next()){
	        	rs_status=rs.getString("USER_STATUS");
					if(rs!= null){
						rs.close();
						stmt.close();
					}
					if(rs_status.equals("0")){
						stmt = commdbconn.prepareCall("call EWPUSR.SP_CHGPWD(?,?,?)");
						stmt.setString(1, emp_num);
						stmt.setString(2, e_new_pwd);
						stmt.registerOutParameter(3, java.sql.Types.INTEGER);
						stmt.executeUpdate();
						rowCount = stmt.getInt(3);
				          
				        if(stmt != null){
				        	stmt.close();
				        }
					}
	        }

		}catch(SQLException ex){
			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> Portal.chgPass_P() catch ";
			String exceptionMsg = ex.toString();
			EwpLogFile.writeLogECC(msgType,currentTimeStamp,prgPath,exceptionMsg);
			throw new EwpCommException(prgPath);
		}finally{
			try{
				// Only the connection is closed here. Statements still open on an error path are
				// left for the connection close to release.
				if (commdbconn != null && !commdbconn.isClosed()){
					commdbconn.close();
					commdbconn = null;	
				}
		    }catch(SQLException se){}
		}
		
		return rowCount;
	}

	/**
	 * Invoke stored procedure to qry sys db info
	 * 
	 * @param emp_num
	 * @param sys_code
	 * 
	 * @throws EwpCommException
	 * @return Database connection info  (db_name, db user and db password)
	 */
	public String o_getSys(String emp_num, String sys_code)
		throws EwpCommException{
	
			// Stored-procedure form of getSys. ewpcomm.get_sys receives the employee and system
			// codes without length checks, and whatever access rules apply are up to the
			// procedure. The first row's credentials are decrypted and joined exactly as in
			// getSys.
			ResultSet rstmp= null;
		    CallableStatement stmt = null;
			
		    String deDbname=null, deDbuser=null,  deDbpassword=null, lev=null;
			String strDb;
			try{
				
				//Invoke Stored Procedure
				stmt = conn.prepareCall("call ewpcomm.get_sys(?,?)");
				stmt.setString(1, emp_num);
				stmt.setString(2, sys_code);
			    rstmp = stmt.executeQuery();

				// With no row, the caller's sys_code and three nulls are joined instead.
				if (rstmp.next()) {
					sys_code = rstmp.getString("SYS_CODE");	
					
					if(rstmp.getString("DBNAME") == null){
						deDbname = null;
				    }else{
					   deDbname =Qasmeta.decryptword(rstmp.getString("DBNAME"));	
				    }
					if(rstmp.getString("DBUSER") == null){
						deDbuser = null;
				    }else{
					  deDbuser =Qasmeta.decryptword(rstmp.getString("DBUSER"));	
					}
					 if(rstmp.getString("DBPASSWORD") == null){
						  deDbpassword = null;
					 }else{
						deDbpassword =Qasmeta.decryptword(rstmp.getString("DBPASSWORD"));	 
					 }
				}
				// Nulls appear as the text null, as in getSys.
				strDb = new StringBuffer(String.valueOf(sys_code)).append(",").append(deDbname).append(",").append(deDbuser).append(",").append(deDbpassword).toString();
			  } catch(SQLException ex){
				String msgType = "WARN";
				String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
				String prgPath = "EIP->ewp.com-> Portal.getSys()";
				String exceptionMsg = ex.toString();
				EwpLogFile.writeLogECC(msgType,currentTimeStamp,prgPath,exceptionMsg);
				throw new EwpCommException(prgPath);
			}finally{
				  try{
					if(rstmp != null)
					  rstmp.close();
					if(stmt != null)
					  stmt.close();
				  }catch(SQLException se){}
				}
			return strDb;
		  }

	/**
	 * Invoke stored procedure to qry sys db info
	 * 
	 * @param requestPool
	 * @param emp_num
	 * @param sys_code
	 * 
	 * @throws EwpCommException
	 * 
	 * @return Database connection info  (db_name, db user and db password)
	 */
	public String o_getSys_P(String requestPool, String emp_num, String sys_code) throws EwpCommException {
		// Pooled-connection form of o_getSys. It produces the same "sys_code,name,user,password"
		// string and closes the result set, statement and connection.
		ResultSet rstmp = null;
		CallableStatement stmt = null;
		String deDbname = null, deDbuser = null, deDbpassword = null, lev = null;
		String strDb;
		Connection commdbconn = null;

		try {
			// init CommDB Connection
			if (requestPool != null && requestPool.trim().equals("MAIN")) {
				commdbconn = PortalDbConnPools.getInstance().pub_ds_getConn();
			} else {
				commdbconn = CommDbConnPools.getInstance().pub_ds_getConn();
			}

			// Invoke Stored Procedure
			stmt = commdbconn.prepareCall("call ewpcomm.get_sys(?,?)");
			stmt.setString(1, emp_num);
			stmt.setString(2, sys_code);
			rstmp = stmt.executeQuery();

			if (rstmp.next()) {
				sys_code = rstmp.getString("SYS_CODE");
				if(rstmp.getString("DBNAME") == null){
					deDbname = null;
			    }else{
			      deDbname = Qasmeta.decryptword(rstmp.getString("DBNAME"));	
			    }
				if(rstmp.getString("DBUSER") == null){
					deDbuser = null;
			    }else{
				   deDbuser = Qasmeta.decryptword(rstmp.getString("DBUSER"));
			    }
				if(rstmp.getString("DBPASSWORD") == null){
					deDbpassword =  null;
			    }else{ 
			       deDbpassword = Qasmeta.decryptword(rstmp.getString("DBPASSWORD"));
			    }
				
			}
			// With no row, the output is the input code followed by three null parts.
			strDb = new StringBuffer(String.valueOf(sys_code)).append(",").append(deDbname).append(",").append(deDbuser).append(",").append(deDbpassword).toString();
		} catch (SQLException ex) {
			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> Portal.getSys()";
			String exceptionMsg = ex.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		} finally {
			try {
				if (rstmp != null)
					rstmp.close();
				if (stmt != null)
					stmt.close();
				// The connection is closed last, after the result set and statement taken from it.
				if (commdbconn != null && !commdbconn.isClosed()){
					commdbconn.close();
					commdbconn = null;	
				}
			} catch (SQLException se) {
			}
		}
		
		return strDb;
	}

	  /** * Invoke stored procedure to update system log-in password to db 
	    * 
	    * @param sys_code
	    * @param db_user
	    * @param db_passwd
	    * @param db_name
	    * 
	    * @return int	success = 1  or un-success = 0
		* 
		* @throws EwpCommException 
	    */
	  public int o_updSys(String sys_code, String db_user, String db_passwd, String db_name ) 
	  	throws EwpCommException {
		  
		  // Stored-procedure form of updSys. It encrypts the three values, calls ewpcomm.upd_sys,
		  // and returns 1 when the procedure reports 0 and 0 otherwise, instead of a row count. It
		  // does no input length checks.
		  CallableStatement stmt = null;
		  
		  String e_db_user="", e_db_passwd="", e_db_name="";  
		  // encrypted with Qasmeta's key into three-digit codes, which the readers' Qasmeta.decryptword reads back
		  e_db_user=EwpEncrypt.rc4(db_user, "mykey", "E");
		  e_db_passwd=EwpEncrypt.rc4(db_passwd, "mykey", "E");
		  e_db_name=EwpEncrypt.rc4(db_name, "mykey", "E");
		  
		  // Stays 0 unless the procedure reports success.
		  int rowCount=0;
		  
		  try{
			  //Invoke Stored Procedure
			  stmt = conn.prepareCall("call ewpcomm.upd_sys(?,?,?,?,?)");
			  // Parameters are bound by index, not in text order: 1 to 3 are user, password and
			  // name, 4 is the system code, and 5 is the output.
			  stmt.setString(4, sys_code);
			  stmt.setString(1, e_db_user);
			  stmt.setString(2, e_db_passwd);
			  stmt.setString(3, e_db_name);
			  stmt.registerOutParameter(5, java.sql.Types.INTEGER);
			  
			  stmt.execute();
			  
			  // the procedure reports its SQL code in the out parameter
			  int sqlCode = stmt.getInt(5);
			  
			  // Any non-zero code, positive or negative, is reported as 0.
			  if (sqlCode==0) rowCount=1;
			  else rowCount=0;
			  
			  
			  if(stmt != null){
			        	stmt.close();
			      }  
			  }catch(SQLException ex){
				String msgType = "WARN";
				String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
				String prgPath = "EIP->ewp.com-> Portal.updSys()";
				String exceptionMsg = ex.toString();
				EwpLogFile.writeLogECC(msgType,currentTimeStamp,prgPath,exceptionMsg);
				throw new EwpCommException(prgPath);
			}
			 return rowCount;
	}

}
