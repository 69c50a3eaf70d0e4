/*
 * Writes and checks user-management rows through JDBC: staging rows in UMS.USERS_TMP, live
 * accounts in UMS.USERS, history in UMS.USERS_LOG, staff rows in HRM.STAFF, audit lines in
 * UMS.UMS_REC and session rows in PCOWNER.SESSIONDB. Every method is static, and all of them
 * except addUmsRec_P run on a Connection the caller passes in and never commit or close it, so the
 * caller decides how calls are grouped into one transaction. The ForDumKey wrappers encrypt a raw
 * password with Qasmeta and hand the result to a plain writer that stores its argument as given,
 * while addUsersTmp encrypts for itself. The check methods encrypt the typed value with Qasmeta
 * and report whether a matching row exists. Creation and update stamps are read from
 * EwpCurrentDateTime while parameters are being bound, not taken from the caller.
 */
package ewp.comm;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Holds no instance state; the two int constants below are the only fields, and every operation is
 * a static method.
 */
public class UmsRecord
{
	//============================================================================================================
	// PASSWORD ENCRYPTION TYPES
	//============================================================================================================
	public final static int RC4			= 1;
	public final static int QASMETA 	= 2;
	
	//============================================================================================================
	// INSERT INTO USERS_TMP
	//============================================================================================================
	public static void addUsersTmp(String emp_num, String sodetail_code, String emp_name, String emp_chi_name, int unit_seq, String rank_code, String post_code, String setid_jobcode, String jobcode, String empl_class, String tel_num, String remark, String raw_password, int newUnitSeq, Date effeDate, int apprUnitSeq, String apprStatusCode, String crUser, String crChecker, String crSuper, int crUnit, Connection conn)
	throws SQLException, EwpCommException
	{
		// Fixes opt to QASMETA, the same scheme the newacc_ and resetpwd_ check methods apply to a
		// typed password before they compare it with P_NUMBER.
		UmsRecord.addUsersTmp(QASMETA, emp_num, sodetail_code, emp_name, emp_chi_name, unit_seq, rank_code, post_code, setid_jobcode, jobcode, empl_class, tel_num, remark,raw_password, newUnitSeq, effeDate, apprUnitSeq, apprStatusCode, crUser, crChecker, crSuper, crUnit, conn);
	}
	
	/**
	 * Callers don't pass SETID_DEPT and DEPTID; they are read from the unit found for unit_seq,
	 * not from newUnitSeq or apprUnitSeq, so the department columns describe the current unit even
	 * when a move is staged.
	 */
	public static void addUsersTmp(int opt, String emp_num, String sodetail_code, String emp_name, String emp_chi_name, int unit_seq, String rank_code, String post_code, String setid_jobcode, String jobcode, String empl_class, String tel_num, String remark, String raw_password, int newUnitSeq, Date effeDate, int apprUnitSeq, String apprStatusCode, String crUser, String crChecker, String crSuper, int crUnit, Connection conn)
		throws SQLException, EwpCommException
	{
			PreparedStatement pstmt = null;
			
			// GET PC_UNIT OBJECT
			EwpPcUnit aUnit  = EwpBankUnitManager.findUnitByUnitSeq(unit_seq);
			                      
			// GET SETID_DEPT AND DEPTID FROM PC_UNIT
			String setid_dept = aUnit.getSetidDept();
			String deptid     = aUnit.getDeptid();
	        				
			// INSERT INTO USERS_TMP
			String sql = "INSERT INTO UMS.USERS_TMP ";
			sql        = sql + "(EMP_NUM, SODETAIL_TYPE, SODETAIL_CODE, EMP_NAME, EMP_CHI_NAME, UNIT_SEQ, RANK_CODE, POST_CODE, SETID_DEPT, DEPTID, SETID_JOBCODE, JOBCODE, EMPL_CLASS, ";
			sql        = sql + "TEL_NUM, REMARK, P_NUMBER, NEW_UNITSEQ, EFFE_DATE, APPR_UNITSEQ, APPR_STATUS_TYPE, APPR_STATUS_CODE, ";
			sql        = sql + "CR_USER, CR_CHECKER, CR_SUPER, CR_DATE, CR_TIME, CR_UNIT) ";
			// 27 placeholders, one per column listed above; the setter indexes 1 to 27 below
			// follow the same column order and must be kept in step with it.
			sql        = sql + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			
			// GET THE ENCRYP PASSWORD
			String  encry_password = null;
			// RC4 is given emp_num and a mode flag along with the password, while QASMETA gets the
			// password only; for any other opt, encry_password stays null and that null is what
			// gets bound to P_NUMBER.
			if(opt == RC4)
			{
				// USER ENCRYPTION TYPE equals "RC4" 
				encry_password = EwpEncrypt.rc4(raw_password, emp_num, "E");
			}else if(opt == QASMETA)
			{
				// USER ENCRYPTION TYPE equals "QASMETA" 
				encry_password = Qasmeta.encryptword(raw_password);
			}
			
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1,  emp_num);
			// SODETAIL_TYPE is always written as the same fixed literal here rather than from a
			// parameter; delUsersTmp(emp_num, sodetailType, conn) filters on this column.
			pstmt.setString(2,  "");
			pstmt.setString(3,  sodetail_code);
			pstmt.setString(4,  emp_name);
			pstmt.setString(5,  emp_chi_name);
			pstmt.setInt(6,     unit_seq);
			pstmt.setString(7,  rank_code);
			pstmt.setString(8,  post_code);
			pstmt.setString(9,  setid_dept);
	        pstmt.setString(10, deptid);
	        pstmt.setString(11, setid_jobcode);
	        pstmt.setString(12, jobcode);
	        pstmt.setString(13, empl_class);
	        pstmt.setString(14, tel_num);
	        pstmt.setString(15, remark);
	        pstmt.setString(16, encry_password);
	        pstmt.setInt(17,    newUnitSeq);
	        // effeDate only fills EFFE_DATE; the creation stamp in CR_DATE and CR_TIME is read
	        // from the clock below.
	        pstmt.setDate(18,   effeDate);
	        pstmt.setInt(19,    apprUnitSeq);
	        pstmt.setString(20, "");  //APPR_STATUS_TYPE
	        pstmt.setString(21, apprStatusCode);
	        pstmt.setString(22, crUser);
	        pstmt.setString(23, crChecker);
	        pstmt.setString(24, crSuper);
	        // CR_DATE and CR_TIME come from two separate calls, one for the date part and one for
	        // the time part.
	        pstmt.setDate(25,   EwpCurrentDateTime.getCurrentDate());
	        pstmt.setTime(26,   EwpCurrentDateTime.getCurrentTime());
	        pstmt.setInt(27,    crUnit);
			// Only executeUpdate sits in the try, so the statement is closed whether the insert
			// succeeds or fails, and any SQLException still reaches the caller.
			try {
				pstmt.executeUpdate();
			} finally {
				pstmt.close();
			}
	}//End of addUsersTmp()
	
	//============================================================================================================
	// UPDATE USERS for STATUS_CODE
	//============================================================================================================
	public static void chgUsersStatus(String statusType, String emp_num, String upUser, String upSuper, int upUnit, Connection conn)
		throws SQLException	
	{
		// Passes null as upChecker, and that null is bound to UP_CHECKER, so this overload writes
		// null there rather than leaving the old value in place.
		UmsRecord.chgUsersStatus(statusType, emp_num, upUser, null, upSuper, upUnit, conn);
	} 
	
	public static void chgUsersStatus(String statusType, String emp_num, String upUser, String upChecker, String upSuper, int upUnit, Connection conn)
		throws SQLException	
	{
		// Updates every USERS row with this EMP_NUM; the update count is ignored, so an unknown
		// employee number changes nothing and raises no error.
		String sql = "UPDATE UMS.USERS SET STATUS_CODE = ?, UP_USER = ?, UP_CHECKER = ?, UP_SUPER = ?, UP_DATE = ?, UP_TIME = ?, UP_UNIT = ? WHERE EMP_NUM = ?";
        		
		PreparedStatement pstmt = conn.prepareStatement(sql);
		pstmt.setString(1, statusType);
		pstmt.setString(2, upUser);
		pstmt.setString(3, upChecker);
		pstmt.setString(4, upSuper);
		pstmt.setDate(5,   EwpCurrentDateTime.getCurrentDate());
        pstmt.setTime(6,   EwpCurrentDateTime.getCurrentTime());
        pstmt.setInt(7,    upUnit);
        pstmt.setString(8, emp_num);
		try {
			pstmt.executeUpdate();
		} finally {
			pstmt.close();
		}
	} //End of chgUsersStatus()
	
	//============================================================================================================
	// UPDATE USERS for UNITSEQ, STATUS_CODE
	//============================================================================================================
	public static void chgUsersStatus(String statusType, String emp_num, int newUnit, String upUser, String upSuper, int upUnit, Connection conn)
		throws SQLException	
	{
		// Same null upChecker as the shorter overload above, with newUnit added.
		UmsRecord.chgUsersStatus(statusType, emp_num, newUnit, upUser, null, upSuper, upUnit, conn);
	} 

	public static void chgUsersStatus(String statusType, String emp_num, int newUnit, String upUser, String upChecker, String upSuper, int upUnit, Connection conn)
		throws SQLException	
	{
		// Like the overload above, but it also moves the user by setting UNIT_SEQ; note the two
		// ints: newUnit goes to UNIT_SEQ and upUnit to UP_UNIT, so swapping them would move the
		// user to the updater's unit.
		String sql = "UPDATE UMS.USERS SET STATUS_CODE = ?, UNIT_SEQ = ?, UP_USER = ?, UP_CHECKER = ?, UP_SUPER = ?, UP_DATE = ?, UP_TIME = ?, UP_UNIT = ? WHERE EMP_NUM = ?";
		
		PreparedStatement pstmt = conn.prepareStatement(sql);
		pstmt.setString(1, statusType);
		pstmt.setInt(2,    newUnit);
		pstmt.setString(3, upUser);
		pstmt.setString(4, upChecker);		
		pstmt.setString(5, upSuper);
		pstmt.setDate(6,   EwpCurrentDateTime.getCurrentDate());
        pstmt.setTime(7,   EwpCurrentDateTime.getCurrentTime());
        pstmt.setInt(8,    upUnit);
        pstmt.setString(9, emp_num);
		try {
			pstmt.executeUpdate();
		} finally {
			pstmt.close();
		}
	} //End of chgUsersStatus()
	
	//============================================================================================================
	// APPEND SOMETHING INTO UMS_REC
	//============================================================================================================
	public static void addUmsRec(String opt, String content, String crUser, String crSuper, int crUnit, Connection conn)
		throws SQLException	
	{
		PreparedStatement pstmt = null;
		
		// The unit column is CR_USERUNIT here, not CR_UNIT as in the other tables; crUnit fills
		// it.
		String sql = "INSERT INTO UMS.UMS_REC (OPT, CONTENT, CR_USER, CR_SUPER, CR_DATE, CR_TIME, CR_USERUNIT) values(?, ?, ?, ?, ?, ?, ?)";
		pstmt = conn.prepareStatement(sql);
		pstmt.setString(1, opt);
		pstmt.setString(2, content);
		pstmt.setString(3, crUser);
       	pstmt.setString(4, crSuper);
        pstmt.setDate(5,   EwpCurrentDateTime.getCurrentDate());
        pstmt.setTime(6,   EwpCurrentDateTime.getCurrentTime());
        pstmt.setInt(7,    crUnit);
		try {
			pstmt.executeUpdate();
		} finally {
			pstmt.close();
		}
	} 
	/**
	 * Opens its own pooled connection instead of taking one, so the audit line is written apart
	 * from any connection the caller holds. A requestPool of "MAIN", after trimming surrounding
	 * spaces and with exact case, picks PortalDbConnPools; null or any other value picks
	 * CommDbConnPools.
	 */
	public static void addUmsRec_P(String requestPool, String opt, String content, String crUser, String crSuper, int crUnit)
	throws SQLException	 
	{
	   Connection 			con 		= null;
	   try
	   {
		   	if(requestPool != null && requestPool.trim().equals("MAIN"))
			{
		   		con = PortalDbConnPools.getInstance().pub_ds_getConn();
			}else 
			{
				con = CommDbConnPools.getInstance().pub_ds_getConn();
			}
			
			UmsRecord.addUmsRec(opt, content, crUser, crSuper, crUnit, con);
	   }catch(SQLException se)
	   {
		   // An SQLException is logged with level WARN and then rethrown, so the caller still sees
		   // the failure.
		   String msgType   = "WARN";
		   String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
		   String prgPath      = "EIP->ewp.com-> UmsRecord.addUmsRec_P(String, String, String, String, String, int)";
		   String exceptionMsg = se.toString();
		       		       			    	
		   EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
		   // re-throw the same exception
    	   throw se;
	   }catch(Exception e)
	   {
		 	// Any other exception is only logged, with level WARN, and not rethrown, so the method
		 	// returns normally and the caller cannot tell the row was not written.
		 	String msgType   = "WARN";
		   String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
		   String prgPath      = "EIP->ewp.com-> UmsRecord.addUmsRec_P(String, String, String, String, String, int)";
		   String exceptionMsg = e.toString();
		       		       			    	
		   EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
	   }finally
	   {
	   		// Closes the connection on every path, including after the rethrow above; a failure in
	   		// close itself leaves this method as an SQLException.
	   		if(con != null) con.close();
	   }
	}//END OF addUmsRec_P(...)
	
	//============================================================================================================
	// DELETE IN USERS_TMP
	//============================================================================================================
	public static void delUsersTmp(String emp_num, Connection conn)
		throws SQLException	
	{
		// DELETE ALL RECORDS
		String sql = "DELETE FROM UMS.USERS_TMP WHERE EMP_NUM = ?";
		
		// Removes every staging row for the employee, whatever its SODETAIL_TYPE; the overload
		// below narrows the delete to one type.
		PreparedStatement pstmt = conn.prepareStatement(sql);
		pstmt.setString(1, emp_num);
		try {
			pstmt.executeUpdate();
		} finally {
			pstmt.close();
		}
	} 
	
	//============================================================================================================
	// DELETE IN USERS_TMP (BY EMP_NUM & SODETAIL_TYPE)
	//============================================================================================================
	public static void delUsersTmp(String emp_num, String sodetailType, Connection conn)
		throws SQLException	
	{
		// Matches SODETAIL_TYPE exactly, so rows written by addUsersTmp are removed only if
		// sodetailType equals the literal that method stores.
		String sql = "DELETE FROM UMS.USERS_TMP WHERE EMP_NUM = ? AND SODETAIL_TYPE = ? ";
		
		PreparedStatement pstmt = conn.prepareStatement(sql);
		pstmt.setString(1, emp_num);
		pstmt.setString(2, sodetailType);
		try {
			pstmt.executeUpdate();
		} finally {
			pstmt.close();
		}
	} 
	
	//============================================================================================================
	// INSERT USERS_LOG
	//============================================================================================================
	public static void addUsersLog(String emp_num, String soption, String sodetail_code, String emp_name, String emp_chi_name, int unit_seq, String rank_code, String post_code, String setid_dept, String deptid, String setid_jobcode, String jobcode, String empl_class, String tel_num, String remark, String raw_password, int newUnitSeq, int old_unit_seq, Date effeDate, int appr_unit_seq, String appr_result_code, String crUser, String crChecker, String crSuper, int crUnit, Connection conn)
	throws SQLException	
	{
		// Unlike addUsersTmp, SODETAIL_TYPE comes from soption, SETID_DEPT and DEPTID are taken
		// from the arguments rather than looked up, OLD_UNITSEQ is recorded, and the approval
		// column is APPR_RESULT_CODE.
		String sql = "INSERT INTO UMS.USERS_LOG ";
        sql        = sql + "(EMP_NUM, SODETAIL_TYPE, SODETAIL_CODE, EMP_NAME, EMP_CHI_NAME, UNIT_SEQ, RANK_CODE, POST_CODE, SETID_DEPT, DEPTID, SETID_JOBCODE, JOBCODE, EMPL_CLASS, TEL_NUM, REMARK, P_NUMBER, NEW_UNITSEQ, OLD_UNITSEQ, EFFE_DATE, APPR_UNITSEQ, APPR_RESULT_CODE, ";
        sql        = sql + "CR_USER, CR_CHECKER, CR_SUPER, CR_DATE, CR_TIME, CR_UNIT) ";
        sql        = sql + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
           
        PreparedStatement pstmt = conn.prepareStatement(sql);
           
        pstmt.setString(1, emp_num);
        pstmt.setString(2, soption);
        pstmt.setString(3, sodetail_code);
        pstmt.setString(4, emp_name);
        pstmt.setString(5, emp_chi_name);
        pstmt.setInt(6, unit_seq);        
        pstmt.setString(7, rank_code);
        pstmt.setString(8, post_code);
        pstmt.setString(9, setid_dept);
        pstmt.setString(10, deptid);
        pstmt.setString(11, setid_jobcode);
        pstmt.setString(12, jobcode);
        pstmt.setString(13, empl_class);
        pstmt.setString(14, tel_num);
        pstmt.setString(15, remark);
        // The value passed as raw_password is stored as given, without encryption here;
        // addUsersLogForDumKey passes the Qasmeta-encrypted form into this slot.
        pstmt.setString(16, raw_password);
        pstmt.setInt(17,    newUnitSeq);
        pstmt.setInt(18, old_unit_seq);
        pstmt.setDate(19, effeDate); 
        pstmt.setInt(20,    appr_unit_seq);
        pstmt.setString(21, appr_result_code);
        pstmt.setString(22, crUser);
        pstmt.setString(23, crChecker);
        pstmt.setString(24, crSuper);
        pstmt.setDate(25,  EwpCurrentDateTime.getCurrentDate());
        pstmt.setTime(26,   EwpCurrentDateTime.getCurrentTime());
        pstmt.setInt(27,    crUnit);
		try {
			pstmt.executeUpdate();
		} finally {
			pstmt.close();
		}
	} //End of addUsersLog()
	
	//============================================================================================================
	// INSERT USERS_LOG for Dummy Key
	//============================================================================================================
	public static void addUsersLogForDumKey(String emp_num, String soption, String sodetailCode, String emp_name, String emp_chi_name, 
											int unit_seq, String rank_code, String post_code, String setidDept, String deptid, String setidJobCode, String jobcode, 
											String empl_class_flag, String tel_num, String remark, String raw_password, int newUnitSeq, int oldUnitSeq, 
											Date effeDate, int apprUnitSeq, String apprStatusCode, String crUser, String crChecker, String crSuper, int crUnit, Connection con)
																												
		throws SQLException													
	{
		// Encrypt with Qasmeta
		String p_number = Qasmeta.encryptword(raw_password); 	
		// The encrypted p_number goes into addUsersLog's raw_password slot, and apprStatusCode
		// ends up in the log's APPR_RESULT_CODE column.
		UmsRecord.addUsersLog(emp_num, soption, sodetailCode, emp_name, emp_chi_name, unit_seq, rank_code, post_code, setidDept, deptid, setidJobCode, jobcode, empl_class_flag, tel_num, remark,p_number, newUnitSeq, oldUnitSeq, effeDate, apprUnitSeq, apprStatusCode, crUser, crChecker, crSuper, crUnit, con);											
	}
	
	
	
	//============================================================================================================
	// INSERT USERS for Dummy Key
	//============================================================================================================
	public static void addUsersForDumKey(String emp_num, String emp_name, String chi_emp_name, int unit_seq, String rank_code, 
										 String post_code, String setid_dept, String deptid, String setid_job, String job_code, 
										 String empl_class_flag, String remark, String newu_ind, String raw_password, String status_code,
										 String crUser, String crChecker, String crSuper, int crUnit, Connection con)	
		throws SQLException															
	{
		// Encrypt with Qasmeta
		String p_number = Qasmeta.encryptword(raw_password); 
		// Same argument order as addUsers, with the encrypted value placed in the p_password slot.
		UmsRecord.addUsers(emp_num, emp_name, chi_emp_name, unit_seq, rank_code, post_code, setid_dept, deptid, setid_job, job_code, empl_class_flag, remark, newu_ind, p_number, status_code, crUser, crChecker, crSuper, crUnit, con);								
	}
	
	
	
	//============================================================================================================
	// INSERT USERS
	//============================================================================================================
	public static void addUsers(String emp_num, String emp_name, String chi_emp_name, int unit_seq, String rank_code, 
								String post_code, String setid_dept, String deptid, String setid_job, String job_code, 
								String empl_class_flag, String remark, String newu_ind, String p_password, String status_code,
							    String crUser, String crChecker, String crSuper, int crUnit, Connection conn)
		throws SQLException	
	{	
		// INSERT INTO USERS
		String sql = "INSERT INTO UMS.USERS ";
		// 21 columns; unlike USERS_TMP there are no SODETAIL, approval or phone columns, and
		// NEWU_IND and STATUS_CODE come straight from the caller.
		sql        = sql + "(EMP_NUM, EMP_NAME, EMP_CHI_NAME, UNIT_SEQ, RANK_CODE, POST_CODE, SETID_DEPT, DEPTID, SETID_JOBCODE, JOBCODE, EMPL_CLASS, REMARK, NEWU_IND, P_NUMBER, STATUS_CODE, CR_USER, CR_CHECKER, CR_SUPER, CR_DATE, CR_TIME, CR_UNIT) ";
		sql        = sql + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		           
		PreparedStatement pstmt = conn.prepareStatement(sql);
		pstmt.setString(1,   emp_num);
		pstmt.setString(2,   emp_name);
		pstmt.setString(3,   chi_emp_name);
		pstmt.setInt(4,      unit_seq);
		pstmt.setString(5, rank_code);
		pstmt.setString(6, post_code);
		pstmt.setString(7, setid_dept);
		pstmt.setString(8, deptid);
		pstmt.setString(9, setid_job);
		pstmt.setString(10,job_code);
		pstmt.setString(11,empl_class_flag);
		pstmt.setString(12,remark);
		pstmt.setString(13,newu_ind);
		// p_password is stored as given; encryption is up to the caller, as addUsersForDumKey does
		// with Qasmeta.
		pstmt.setString(14,p_password);
		pstmt.setString(15,status_code);
        pstmt.setString(16, crUser);
        pstmt.setString(17, crChecker);
        pstmt.setString(18, crSuper);
        pstmt.setDate(19,  EwpCurrentDateTime.getCurrentDate());
        pstmt.setTime(20,   EwpCurrentDateTime.getCurrentTime());
        pstmt.setInt(21,    crUnit);
		try {
			pstmt.executeUpdate();
		} finally {
			pstmt.close();
		}
	} 
	
	//============================================================================================================
	// INSERT STAFF for Dummy Key
	//============================================================================================================
	public static void addStaffForDumKey(String emp_num, String emp_name, String chi_emp_name, int unit_seq, String rank_code, 
										 String post_code, String setid_dept, String deptid, String setid_job, String job_code, 
										 String empl_class_flag, String tel_num, String remark, String raw_password, 
										 String crUser, String crSuper, int crUnit, Connection con)
		throws SQLException																							
	{
		// Encrypt with Qasmeta
		String p_number = Qasmeta.encryptword(raw_password);
		// The encrypted value goes into addStaff's pwd argument; addStaff takes no checker, so
		// nothing is recorded about a checker for staff rows.
		UmsRecord.addStaff(emp_num, emp_name, chi_emp_name, unit_seq, rank_code, post_code, setid_dept, deptid, setid_job, job_code, empl_class_flag, tel_num, remark, p_number, crUser, crSuper, crUnit, con);
	}
	//============================================================================================================
	// INSERT STAFF
	//============================================================================================================
	public static void addStaff(String emp_num, String emp_name, String chi_emp_name, int unit_seq, String rank_code, 
								String post_code, String setid_dept, String deptid, String setid_job, String job_code, 
								String empl_class_flag, String tel_num, String remark, String pwd,
								String crUser, String crSuper, int crUnit, Connection conn)
		throws SQLException	
	{	
		// INSERT INTO STAFF
		String sql = "INSERT INTO HRM.STAFF (EMP_NUM, EMP_NAME, EMP_CHI_NAME, UNIT_SEQ, RANK_CODE, POST_CODE, SETID_DEPT, DEPTID, SETID_JOBCODE, JOBCODE, EMPL_CLASS, TEL_NUM, REMARK, PWD, CR_USER, CR_SUPER, CR_DATE, CR_TIME, CR_UNIT) ";
		// 19 placeholders, matching the 19 columns above and the setter indexes below.
		sql        = sql + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		           
		PreparedStatement pstmt = conn.prepareStatement(sql);
		pstmt.setString(1,   emp_num);
		pstmt.setString(2,   emp_name);
		pstmt.setString(3,   chi_emp_name);
		pstmt.setInt(4,      unit_seq);
		pstmt.setString(5, rank_code);
		pstmt.setString(6, post_code);
		pstmt.setString(7, setid_dept);
		pstmt.setString(8, deptid);
		pstmt.setString(9, setid_job);
		pstmt.setString(10,job_code);
		pstmt.setString(11,empl_class_flag);
		pstmt.setString(12,tel_num);
		pstmt.setString(13,remark);
		// pwd is written to PWD exactly as received.
		pstmt.setString(14,pwd);
        pstmt.setString(15, crUser);
        pstmt.setString(16, crSuper);
        pstmt.setDate(17,  EwpCurrentDateTime.getCurrentDate());
        pstmt.setTime(18,   EwpCurrentDateTime.getCurrentTime());
        pstmt.setInt(19,    crUnit);
		try {
			pstmt.executeUpdate();
		} finally {
			pstmt.close();
		}
	} //END OF addStaff(...)
	
	//============================================================================================================
	// UPDATE USERS for P_NUMBER, NEWU_IND AND STATUS_CODE for Dummy Key
	//============================================================================================================
	public static void chgUsersPasswdForDumKey(String emp_num, String raw_password, String status_code, String upUser, String upChecker, String upSuper, int upUnit, Connection con)
		throws SQLException																	
	{
		// Encrypt with Qasmeta
		String p_number = Qasmeta.encryptword(raw_password);
		// Only this wrapper encrypts; calling chgUsersPasswd directly stores the password argument
		// in P_NUMBER as passed.
		UmsRecord.chgUsersPasswd(emp_num, p_number, status_code, upUser, upChecker, upSuper, upUnit, con);
	}
	//============================================================================================================
	// UPDATE USERS for P_NUMBER, NEWU_IND AND STATUS_CODE
	//============================================================================================================
	public static void chgUsersPasswd(String emp_num, String password, String status_code, 
										 	String upUser, String upChecker, String upSuper, int upUnit, Connection conn)
		throws SQLException																	
	{	
		 // UPDATE USERS
		 String sql 	= "UPDATE UMS.USERS SET P_NUMBER = ?, NEWU_IND = ?, UPP_DATE = ?, STATUS_CODE = ?, ";
		 sql 			= sql + "UP_USER = ?,UP_CHECKER = ?, UP_SUPER = ?, UP_DATE = ?, UP_TIME = ?, ";
		 sql 			= sql + "UP_UNIT = ? WHERE EMP_NUM = ? ";
		           
		 PreparedStatement pstmt = conn.prepareStatement(sql);
		 pstmt.setString(1,    password);
		 // NEWU_IND is always written as the same fixed literal that newacc_checkPwdInUsers later
		 // compares against, whatever value the row held before.
		 pstmt.setString(2,    "");
		 // UPP_DATE gets a full timestamp, while UP_DATE and UP_TIME below get separate date and
		 // time values, so the clock is read three times for one update.
		 pstmt.setTimestamp(3,  EwpCurrentDateTime.getCurrentTimestamp());
		 pstmt.setString(4,    status_code);
		 pstmt.setString(5,    upUser);
		 pstmt.setString(6,    upChecker);
		 pstmt.setString(7,    upSuper);
	     pstmt.setDate(8,      EwpCurrentDateTime.getCurrentDate());
	     pstmt.setTime(9,	   EwpCurrentDateTime.getCurrentTime());
	     pstmt.setInt(10,	   upUnit);
	     // Every USERS row with this EMP_NUM is updated; an unknown number changes nothing and
	     // raises no error.
	     pstmt.setString(11,   emp_num);
		 try {
		 	pstmt.executeUpdate();
		 } finally {
		 	pstmt.close();
		 }
	}//End of chgUsersPasswd()
	
	//============================================================================================================
	// DELETE THE USER'S SESSION RECORDS IN SESSIONDB
	//============================================================================================================
	public static void delSessionDb(String user_id, Connection conn)
		throws SQLException
	{
		// Removes every SESSIONDB row whose USER_ID equals user_id; finding no rows is not an
		// error.
		String sql = "DELETE FROM PCOWNER.SESSIONDB WHERE USER_ID = ?";
	            		      
		PreparedStatement pstmt = conn.prepareStatement(sql);		
		pstmt.setString(1, user_id);
		try {
			pstmt.executeUpdate();
		} finally {
			pstmt.close();
		}
	}
	//============================================================================================================
	// UPDATE USERS_TMP for APPR_STATUS_CODE to 'W' AND SUPERVISOR to NULL
	//============================================================================================================
	public static void resetUsersTmpApprStatus(String supervisor, int apprUnitSeq, String apprEmpNum, Connection conn)
	throws SQLException																	
	{	
		// Resets one staging row only if it is in status 'P', names this supervisor in CR_SUPER
		// and matches both the unit and EMP_NUM; the row returns to 'W' with CR_SUPER and
		// APPR_DATE cleared, and rows in any other status are left alone.
		String sql = "UPDATE UMS.USERS_TMP SET APPR_STATUS_CODE = 'W', CR_SUPER = NULL, APPR_DATE = NULL ";
		sql        = sql + "WHERE APPR_STATUS_CODE = 'P' AND CR_SUPER = ? AND APPR_UNITSEQ = ? AND EMP_NUM = ?";
			   
		PreparedStatement pstmt = conn.prepareStatement(sql);		
		pstmt.setString(1, supervisor);
		pstmt.setInt(2,    apprUnitSeq);
		pstmt.setString(3, apprEmpNum);
		try {
			pstmt.executeUpdate();
		} finally {
			pstmt.close();
		}
	} //End of resetUsersTmpApprStatus()
	
	public static void resetUsersTmpApprStatus(String supervisor, Connection conn)
	throws SQLException																	
	{	
		// Broader overload: resets every USERS_TMP row whose CR_SUPER equals supervisor, whatever
		// its current APPR_STATUS_CODE, unit or employee.
		String sql = "UPDATE UMS.USERS_TMP SET APPR_STATUS_CODE = 'W', CR_SUPER = NULL, APPR_DATE = NULL WHERE CR_SUPER = ?";
		PreparedStatement pstmt = conn.prepareStatement(sql);		
		pstmt.setString(1, supervisor);
		try {
			pstmt.executeUpdate();
		} finally {
			pstmt.close();
		}
	} //End of resetUsersTmpApprStatus()
	
	//============================================================================================================
	// UPDATE USERS_TMP for APPR_STATUS_CODE AND CR_SUPER
	//============================================================================================================
	public static void chgApprStatus(String apprStatus, String apprEmpNum, String recordNumber, Connection conn)
	throws SQLException																	
	{	
		// recordNumber is used as the EMP_NUM key and apprEmpNum is written into CR_SUPER, which
		// is the column both resetUsersTmpApprStatus overloads later search by.
		String sql = "UPDATE UMS.USERS_TMP SET APPR_STATUS_CODE = ?, CR_SUPER = ? WHERE EMP_NUM = ?";
		           
		PreparedStatement pstmt = conn.prepareStatement(sql);		
		pstmt.setString(1, apprStatus);
		pstmt.setString(2, apprEmpNum);
		pstmt.setString(3, recordNumber);
		try {
			pstmt.executeUpdate();
		} finally {
			pstmt.close();
		}
	} //End of chgApprStatus()
	
	//============================================================================================================
	// VERIFY USER CREDENTIAL FOR NEW ACCOUNT (EMP_NUM AND TEMP P_NUMBER IN USERS_TMP)
	//============================================================================================================
	public static boolean newacc_checkPwdInUsersTmp(String empNumber, String p_number, Connection conn)
		throws SQLException																	
	{
		boolean check = false;	
		String sql    = "SELECT * FROM UMS.USERS_TMP WHERE EMP_NUM = ? AND P_NUMBER = ?";
		           
		// The typed password is encrypted with Qasmeta before it is compared, so it matches only
		// P_NUMBER values stored in that same encrypted form, such as those written by the QASMETA
		// path of addUsersTmp.
		String encryPassword = Qasmeta.encryptword(p_number);
		PreparedStatement pstmt = conn.prepareStatement(sql);		
		pstmt.setString(1, empNumber);
		pstmt.setString(2, encryPassword);
		try {
			ResultSet rset = pstmt.executeQuery();
		               
			// Only the first row is looked at; one or more matching rows give true and none gives
			// false.
			if(rset.next()) check = true;
			rset.close();
		} finally {
			pstmt.close();
		}
		    
		return check;
	}//End of newacc_checkPwdInUsersTmp()
	
	//============================================================================================================
	// VERIFY USER CREDENTIAL FOR NEW ACCOUNT (EMP_NUM AND TEMP P_NUMBER IN USERS)
	//============================================================================================================
	public static boolean newacc_checkPwdInUsers(String empNumber, String p_number, Connection conn)
		throws SQLException																	
	{
		boolean check = false;	
		// Besides the password, the USERS row must hold fixed literal values in STATUS_CODE and
		// NEWU_IND; chgUsersPasswd writes the same NEWU_IND literal.
		String sql    = "SELECT * FROM UMS.USERS WHERE EMP_NUM = ? AND STATUS_CODE = ? AND NEWU_IND = ? AND P_NUMBER = ?";
		           
		String encryPassword = Qasmeta.encryptword(p_number);
		PreparedStatement pstmt = conn.prepareStatement(sql);		
		pstmt.setString(1, empNumber);
		pstmt.setString(2, "");
		pstmt.setString(3, "");
		pstmt.setString(4, encryPassword);
		try {
			ResultSet rset = pstmt.executeQuery();
		               
			if(rset.next()) check = true;
			rset.close();
		} finally {
			pstmt.close();
		}
		    
		return check;
	}//End of newacc_checkPwdInUsers()
	
	//============================================================================================================
	// VERIFY USER CREDENTIAL FOR RESETPWD (EMP_NUM AND TEMP P_NUMBER IN USERS_TMP)
	//============================================================================================================
	public static boolean resetpwd_checkPwdInUsersTmp(String empNumber, String p_number, Connection conn)
		throws SQLException																	
	{
		boolean check = false;	
		// Adds a fixed SODETAIL_CODE condition; addUsersTmp fills that column from its
		// sodetail_code argument, so only rows staged with that exact code qualify.
		String sql    = "SELECT * FROM UMS.USERS_TMP WHERE EMP_NUM = ? AND SODETAIL_CODE = ? AND P_NUMBER = ?";
		           
		String encryPassword = Qasmeta.encryptword(p_number);
		PreparedStatement pstmt = conn.prepareStatement(sql);		
		pstmt.setString(1, empNumber);
		pstmt.setString(2, "");
		pstmt.setString(3, encryPassword);
		try {
			ResultSet rset = pstmt.executeQuery();
		               
			if(rset.next()) check = true;
			rset.close();
		} finally {
			pstmt.close();
		}
		    
		return check;
	}//End of resetpwd_checkPwdInUsersTmp()
	
	//============================================================================================================
	// VERIFY USER CREDENTIAL FOR RESETPWD (EMP_NUM AND TEMP P_NUMBER IN USERS)
	//============================================================================================================
	public static boolean resetpwd_checkPwdInUsers(String empNumber, String p_number, Connection conn)
		throws SQLException																	
	{
		boolean check = false;	
		// Like newacc_checkPwdInUsers but without the NEWU_IND condition, so an account matches
		// whatever its NEWU_IND holds, as long as STATUS_CODE and the encrypted password match.
		String sql    = "SELECT * FROM UMS.USERS WHERE EMP_NUM = ? AND STATUS_CODE = ? AND P_NUMBER = ?";
		           
		String encryPassword = Qasmeta.encryptword(p_number);
		PreparedStatement pstmt = conn.prepareStatement(sql);		
		pstmt.setString(1, empNumber);
		pstmt.setString(2, "");
		pstmt.setString(3, encryPassword);
		try {
			ResultSet rset = pstmt.executeQuery();
		               
			// One or more matching rows give true; the result set is closed inside the try and the
			// statement in the finally block.
			if(rset.next()) check = true;
			rset.close();
		} finally {
			pstmt.close();
		}
		    
		return check;
	}//End of resetpwd_checkPwdInUsers()
	
} // end class UmsRecord
