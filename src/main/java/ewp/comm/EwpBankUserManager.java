/*
 * Looks up and updates employee profiles, approval levels, access rights, unit lists and
 * per-application employee data, using query objects from ewp.comm.db. Each public method follows
 * the same order. It logs Start, rejects oversized or malformed arguments with a WARN entry and an
 * EwpCommException, builds the query object and calls exec. It then copies the rows into
 * EwpBankUser, EwpUserRight or EwpUserRightAppr objects or plain values, and finally closes the
 * ResultSet and the query's connection. Every method except main is static synchronized, so all
 * calls share one lock on the class and run one at a time across threads. An SQLException or
 * EwpCommException is logged and rethrown as a new EwpCommException whose message is only the
 * method's path tag.
 */
package ewp.comm;

import ewp.comm.db.FindAllUnitsByEmpNum;
import ewp.comm.db.FindBRHead;
import ewp.comm.db.FindEmpHeadUnit;
import ewp.comm.db.FindEmpLev;
import ewp.comm.db.FindEmplInfo;
import ewp.comm.db.FindLevByEmpNumSysCode;
import ewp.comm.db.FindUserRight;
import ewp.comm.db.FindUserRightAppr;
import ewp.comm.db.FindUserRightBySysCode;
import ewp.comm.db.GetAppEmpInfo;
import ewp.comm.db.GetUser;
import ewp.comm.db.RemoveAppEmpInfo;
import ewp.comm.db.SetAppEmpInfo;
import ewp.comm.db.UserAppr;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields. Every method creates its own query object, ResultSet and result, so the only
 * thing calls share is the class-level lock taken by synchronized static.
 */
public class EwpBankUserManager {
    /**
     * Private, so the class cannot be instantiated from outside and is used only through its
     * static methods.
     */
    private EwpBankUserManager(){
    }
    
    /**
     * Reads one employee's profile through FindEmplInfo and copies the columns into a new
     * EwpBankUser. If several rows come back, each row overwrites the previous one, so the last
     * row wins. With no rows the EwpBankUser is returned as constructed rather than null, so
     * callers must inspect its fields to tell "not found" apart from a match. A null emp_num skips
     * validation and still reaches the query.
     */
    public synchronized static EwpBankUser findEmpInfo(String emp_num) throws EwpCommException{  	
        ResultSet rs = null;
        FindEmplInfo qryEmpInfo = null;
        EwpBankUser aUser = new EwpBankUser();             
        // Path tag used in every log entry of this method and as the entire message of any
        // exception it rethrows, so callers see this string rather than the underlying cause.
        String prgPath = "ewpcomm.jar->" + "ewp.comm.BankUserManager" + 
        ".findEmpInfo(String emp_num)";

        // Start and End entries bracket the call; End is written from the finally block, so it
        // appears on failed calls too.
        Utilities.log(2, "INFO", prgPath, "Start");     	
        try{    
            // Employee numbers are limited to 11 characters after trimming: a 12-character value
            // is rejected before any database work, while null or shorter values pass. The
            // exception thrown here is caught by the handler below and replaced, so its detailed
            // text survives only in the WARN log entry.
            if(!(emp_num == null) && 
                   emp_num.trim().length() > 11 ){
		String msg =
                  new StringBuffer("Invalid input parameter EMP_NUM <").append(emp_num.trim()).append(">").toString();				
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),prgPath, msg);
		throw new EwpCommException(new StringBuffer(prgPath).append(" ")
		                    .append(msg)
		                    .toString()); 
	        }
            qryEmpInfo = new FindEmplInfo();
            // exec returns an open ResultSet that the loop below reads to the end; it is released
            // only in the finally block, together with the query's connection.
            rs = qryEmpInfo.exec(Utilities.trim(emp_num));              
            while(rs.next()){             	
            	// JDBC getInt returns 0 for an SQL NULL, so UnitSeq and SbuNum become a non-null
            	// Integer for every row, 0 when the column is empty.
            	aUser.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ")));
            	aUser.setSbuNum(new Integer(rs.getInt("SBU")));                                
            	// EMP_NUM is trimmed only when present; a NULL column leaves the employee number
            	// unset instead of failing on trim().
            	if(rs.getString("EMP_NUM") != null) 
            	    aUser.setEmpNum(rs.getString("EMP_NUM").trim());
            	aUser.setEmpEngName(rs.getString("ENG_NAME"));
            	aUser.setEmpChiName(rs.getString("CHI_NAME"));
            	aUser.setTelNum(rs.getString("TEL_NUM"));
            	aUser.setBankCode(rs.getString("BANK_CODE"));
            	aUser.setRegionCode(rs.getString("REGION_CODE"));
            	aUser.setDeptCode(rs.getString("DEPT_CODE"));
            	aUser.setDivCode(rs.getString("DIV_CODE"));
            	aUser.setDistrictCode(rs.getString("DISTRICT_CODE"));
            	aUser.setBranchCode(rs.getString("BR_CODE"));
            	// Rank and post codes are not read from the result set; every row sets them to the
            	// same fixed values.
            	aUser.setRankCode("");
            	aUser.setPostCode("");
                aUser.setSetidJobCode(rs.getString("SETID_JOBCODE"));
                aUser.setJobCode(rs.getString("JOBCODE"));
                aUser.setSetidDept(rs.getString("SETID_DEPT"));
                aUser.setDeptid(rs.getString("DEPTID"));
                aUser.setEmpStatus(rs.getString("STATUS"));
            	// JOB_GRADE also goes through getInt, so a NULL grade is stored as 0.
            	aUser.setJobGrade(rs.getInt("JOB_GRADE"));                
            }            	            	            	            	             	            	
        }catch (SQLException e){
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, e.toString());			
			throw new EwpCommException(prgPath);
		}catch (EwpCommException ex){
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, ex.toString());			
			throw new EwpCommException(prgPath);
        }finally{
            try{
                if(!(rs == null)) {
                    rs.close();
                    rs = null;
                }
                if(!(qryEmpInfo == null)) qryEmpInfo.closeDB();
            }catch(SQLException e){}
            Utilities.log(2, "INFO", prgPath, "End");
        }                                
        return aUser;
    }     

    /**
     * Same as findEmpInfo, but uses the requested connection pool
     * when it is "MAIN".
     */     
    public synchronized static EwpBankUser findEmpInfo_P(String requestPool, String emp_num) throws EwpCommException{  	
        ResultSet rs = null;
        FindEmplInfo qryEmpInfo = null;
        EwpBankUser aUser = new EwpBankUser();             
        String prgPath = "ewpcomm.jar->" + EwpBankUserManager.class.getName() + 
        ".findEmpInfo_P(String, String)";

        Utilities.log(2, "INFO", prgPath, "Start");     	
        try{    
            if(!(emp_num == null) && 
                   emp_num.trim().length() > 11 ){
		String msg =
                  new StringBuffer("Invalid input parameter EMP_NUM <").append(emp_num.trim()).append(">").toString();				
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),prgPath, msg);
		throw new EwpCommException(new StringBuffer(prgPath).append(" ")
		                    .append(msg)
		                    .toString()); 
	        }
	        // Only the exact text MAIN, after trimming, selects the pool-specific constructor;
	        // null, empty or any other name falls back to the default FindEmplInfo(). The
	        // constructor receives requestPool as given, so " MAIN " reaches it with its spaces.
	        if(!(requestPool == null) && 
                   requestPool.trim().equals("MAIN")){
                    qryEmpInfo = new FindEmplInfo(requestPool);		        
	        }else{		        	
                    qryEmpInfo = new FindEmplInfo();
                }
            rs = qryEmpInfo.exec(Utilities.trim(emp_num));              
            // Row mapping is column for column the same as in findEmpInfo; a change to one loop
            // needs the same change in the other to keep both lookups returning the same shape.
            while(rs.next()){             	
            	aUser.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ")));
            	aUser.setSbuNum(new Integer(rs.getInt("SBU")));                                
            	if(rs.getString("EMP_NUM") != null) 
            	    aUser.setEmpNum(rs.getString("EMP_NUM").trim());
            	aUser.setEmpEngName(rs.getString("ENG_NAME"));
            	aUser.setEmpChiName(rs.getString("CHI_NAME"));
            	aUser.setTelNum(rs.getString("TEL_NUM"));
            	aUser.setBankCode(rs.getString("BANK_CODE"));
            	aUser.setRegionCode(rs.getString("REGION_CODE"));
            	aUser.setDeptCode(rs.getString("DEPT_CODE"));
            	aUser.setDivCode(rs.getString("DIV_CODE"));
            	aUser.setDistrictCode(rs.getString("DISTRICT_CODE"));
            	aUser.setBranchCode(rs.getString("BR_CODE"));
            	aUser.setRankCode("");
            	aUser.setPostCode("");
                aUser.setSetidJobCode(rs.getString("SETID_JOBCODE"));
                aUser.setJobCode(rs.getString("JOBCODE"));
                aUser.setSetidDept(rs.getString("SETID_DEPT"));
                aUser.setDeptid(rs.getString("DEPTID"));
                aUser.setEmpStatus(rs.getString("STATUS"));
            	aUser.setJobGrade(rs.getInt("JOB_GRADE"));                
            }            	            	            	            	             	            	
        }catch (SQLException e){
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, e.toString());			
			throw new EwpCommException(prgPath);
		}catch (EwpCommException ex){
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, ex.toString());			
			throw new EwpCommException(prgPath);
        }finally{
            try{
                if(!(rs == null)) {
                    rs.close();
                    rs = null;
                }
                if(!(qryEmpInfo == null)) qryEmpInfo.closeDB();
            }catch(SQLException e){}
            Utilities.log(2, "INFO", prgPath, "End");
        }                                
        return aUser;
    }    
    
    /**
     * Returns the level string for an employee in one system by calling FindEmpLev.exec with null
     * group and function filters. The four-argument overload below applies the same length limits
     * and the same rules for turning rows into a level.
     */
    public synchronized static String findEmpLev(String emp_num, String sys_code) throws EwpCommException{
        ResultSet rs = null;
        FindEmpLev qryEmpLev = null;
    		// Default level kept when the query returns no rows: with zero rows newSys_code stays
    		// null, the else branch trims this value, and the method returns "0".
    		String user_lev = "0";
    		String newSys_code = null;
        String prgPath = "ewpcomm.jar->" + "ewp.comm.BankUserManager" +
        ".findEmpLev(String emp_num, String sys_code)";

        Utilities.log(2, "INFO", prgPath, "Start");
  
        try{
            if(!(emp_num == null) &&
                   emp_num.trim().length() > 11 ){
        		String msg =
                      new StringBuffer("Invalid input parameter EMP_NUM <").append(emp_num.trim()).append(">").toString();
				        EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),prgPath, msg);
		            throw new EwpCommException(new StringBuffer(prgPath).append(" ")
		                                .append(msg)
		                                .toString());
	          }

            // System codes are limited to 5 characters after trimming; null skips the check and is
            // passed to the query.
            if( !(sys_code == null) &&
        	    sys_code.trim().length() > 5 ){
		            String msg =
                      new StringBuffer("Invalid input parameter SYS_CODE <").append(sys_code.trim()).append(">").toString();
				        EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),prgPath, msg);
		            throw new EwpCommException(new StringBuffer(prgPath).append(" ")
		                                .append(msg)
		                                .toString());
	          }
            qryEmpLev = new FindEmpLev();
            rs = qryEmpLev.exec(Utilities.trim(emp_num),Utilities.trim(sys_code),null,null);

            // Only the last row's SYS_CODE and LEV survive the loop; values from earlier rows are
            // overwritten.
            while(rs.next()){
            	   newSys_code = rs.getString("SYS_CODE");
                 user_lev  = rs.getString("LEV");
            }

            // A row with a SYS_CODE but a NULL LEV yields "1". Otherwise the last LEV is trimmed:
            // for example, a LEV of "3 " returns "3", and no rows at all returns "0".
            if(!(newSys_code == null) && user_lev == null) {
            	user_lev = "1";
        	    // The return value is fixed before the finally block runs, so closing the
        	    // ResultSet and connection afterwards cannot change it.
        	    return user_lev;
            }
            else {
            	user_lev = user_lev.trim();
            	return user_lev;
            }
        }catch (SQLException e){
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, e.toString());			
			throw new EwpCommException(prgPath);      
		}catch (EwpCommException ex){
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, ex.toString());			
			throw new EwpCommException(prgPath);      
        }finally{
            try{
                if(!(rs == null)) {
                    rs.close();
                    rs = null;
                }
                if(!(qryEmpLev == null)) qryEmpLev.closeDB();
            }catch(SQLException e){}
            Utilities.log(2, "INFO", prgPath, "End");
        }
        
    }
    
/****************************************************************************
 * Get user's lev
 * <p>
 * This method will call FindEmpLev.exec() method to get user's lev 
 * based on employee number, system name, group and 
 * function.
 * 
 * @param emp_num  Employee Number
 * @param sys_code System Name
 * @param group    Query by Group
 * @param function Query by Function
 * 
 ****************************************************************************/
    public synchronized static String findEmpLev(String emp_num,
                                                 String sys_code,
                                                 String group,
                                                 String function) throws EwpCommException{
        // Same defaults as the two-argument overload: "0" if no row matches, and newSys_code
        // records whether any row was read.
        ResultSet rs = null;
        FindEmpLev qryEmpLev = null;
        String user_lev = "0";
        String newSys_code = null;
        String prgPath =
            "ewpcomm.jar->" + "ewp.comm.BankUserManager" +
            ".findEmpLev(String emp_num, String sys_code, String group, String function)";

        Utilities.log(2, "INFO", prgPath, "Start");

        try {
            if (!(emp_num == null) && emp_num.trim().length() > 11) {
                String msg =
                    new StringBuffer("Invalid input parameter EMP_NUM <").append(emp_num.trim()).append(">").toString();
                EwpLogFile.writeLogECC("WARN",
                                       EwpCurrentDateTime.getCurrentTimestampECC(),
                                       prgPath,
                                       msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
            }
            if (!(sys_code == null) && sys_code.trim().length() > 5) {
                String msg =
                    new StringBuffer("Invalid input parameter SYS_CODE <").append(sys_code.trim()).append(">").toString();
                EwpLogFile.writeLogECC("WARN",
                                       EwpCurrentDateTime.getCurrentTimestampECC(),
                                       prgPath,
                                       msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
            }
            // Group and function are each capped at 5 characters after trimming, like the system
            // code. Null skips the check, and the checks run in order employee, system, group,
            // function, so the first failing parameter is the one named in the log.
            if (!(group == null) && group.trim().length() > 5) {
                String msg =
                    new StringBuffer("Invalid input parameter GROUP <").append(group.trim()).append(">").toString();
                EwpLogFile.writeLogECC("WARN",
                                       EwpCurrentDateTime.getCurrentTimestampECC(),
                                       prgPath,
                                       msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
            }
            if (!(function == null) && function.trim().length() > 5) {
                String msg =
                    new StringBuffer("Invalid input parameter FUNCTION <").append(function.trim()).append(">").toString();
                EwpLogFile.writeLogECC("WARN",
                                       EwpCurrentDateTime.getCurrentTimestampECC(),
                                       prgPath,
                                       msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
            }
            qryEmpLev = new FindEmpLev();
            // All four values go to a single FindEmpLev.exec call; the two-argument overload is
            // exactly this call with group and function null.
            rs =
qryEmpLev.exec(Utilities.trim(emp_num), Utilities.trim(sys_code), Utilities.trim(group), Utilities.trim(function));

            while (rs.next()) {
                newSys_code = rs.getString("SYS_CODE");
                user_lev = rs.getString("LEV");
            }

            // Same result rule as the other overload: "1" when a row exists but its LEV is NULL,
            // otherwise the last LEV trimmed, or "0" when nothing matched.
            if (!(newSys_code == null) && user_lev == null) {
                user_lev = "1";
                return user_lev;
            } else {
                user_lev = user_lev.trim();
                return user_lev;
            }
        } catch (SQLException e) {
            EwpLogFile.writeLogECC("WARN",
                                   EwpCurrentDateTime.getCurrentTimestampECC(),
                                   prgPath,
                                   e.toString());
            throw new EwpCommException(prgPath);
        } catch (EwpCommException ex) {
            EwpLogFile.writeLogECC("WARN",
                                   EwpCurrentDateTime.getCurrentTimestampECC(),
                                   prgPath,
                                   ex.toString());
            throw new EwpCommException(prgPath);
        } finally {
            try {
                if (!(rs == null)) {
                    rs.close();
                    rs = null;
                }
                if (!(qryEmpLev == null))
                    qryEmpLev.closeDB();
            } catch (SQLException e) {
            }
            Utilities.log(2, "INFO", prgPath, "End");
        }

    }
    
    /**
     * Lists every level row for an employee and system as one EwpBankUser per row, in result-set
     * order. The list is empty when nothing matches. Unlike findEmpLev, the system code here may
     * be up to 11 characters long.
     */
    public synchronized static List findLevByEmpnumSyscode(String str_passin_empnum, String str_passin_syscode) throws EwpCommException
    {
        ResultSet rs = null;
        FindLevByEmpNumSysCode qryLev = null;
        List users = new ArrayList();
        String prgPath = "ewpcomm.jar->"+"ewp.comm.BankUserManager"+".findLevByEmpnumSyscode(String str_passin_empnum,String str_passin_syscode)";

        Utilities.log(2, "INFO", prgPath, "Start");

        try {
            // Both arguments are checked against an 11-character limit after trimming; null values
            // skip their check and still reach FindLevByEmpNumSysCode.exec.
            if (!(str_passin_empnum == null) && str_passin_empnum.trim().length() > 11) {
                String msg =
                    new StringBuffer("Invalid input parameter EMP_NUM <").append(str_passin_empnum.trim()).append(">").toString();
                EwpLogFile.writeLogECC("WARN",
                                       EwpCurrentDateTime.getCurrentTimestampECC(),
                                       prgPath,
                                       msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
            }
            if (!(str_passin_syscode == null) && str_passin_syscode.trim().length() > 11) {
                String msg =
                    new StringBuffer("Invalid input parameter SYS_CODE <").append(str_passin_syscode.trim()).append(">").toString();
                EwpLogFile.writeLogECC("WARN",
                                       EwpCurrentDateTime.getCurrentTimestampECC(),
                                       prgPath,
                                       msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
            }
            qryLev = new FindLevByEmpNumSysCode();
            rs = qryLev.exec(Utilities.trim(str_passin_empnum), Utilities.trim(str_passin_syscode));
            while (rs.next()) {
                // A fresh EwpBankUser per row, so list entries never share state and each carries
                // only the columns mapped below.
                EwpBankUser aUser = new EwpBankUser();
                if (rs.getString("EMP_NUM") != null)
                    aUser.setEmpNum(rs.getString("EMP_NUM").trim());
                aUser.setSysCode(rs.getString("SYS_CODE"));
                aUser.setApprMethod(rs.getString("APPR_METHOD"));
                aUser.setGroup(rs.getString("GROUP"));
                // a group overrides the stored approval method
                if (aUser.getGroup() != null)
                    aUser.setApprMethod("G");
                aUser.setFunction(rs.getString("FUNC"));
                // LEV is trimmed when present; a NULL LEV leaves the level unset rather than
                // failing on trim().
                if (rs.getString("LEV") != null)
                    aUser.setLev(rs.getString("LEV").trim());

                // Entries are appended in the order the ResultSet delivers them, so any ordering
                // comes from the query itself.
                users.add(aUser);
            }
        } catch (SQLException e) {
            EwpLogFile.writeLogECC("WARN",
                                   EwpCurrentDateTime.getCurrentTimestampECC(),
                                   prgPath,
                                   e.toString());
            throw new EwpCommException(prgPath);
        } catch (EwpCommException ex) {
            EwpLogFile.writeLogECC("WARN",
                                   EwpCurrentDateTime.getCurrentTimestampECC(),
                                   prgPath,
                                   ex.toString());
            throw new EwpCommException(prgPath);
        } finally {
            try {
                if (!(rs == null)) {
                    rs.close();
                    rs = null;
                }
                if (!(qryLev == null))
                    qryLev.closeDB();
            } catch (SQLException e) {
            }
            Utilities.log(2, "INFO", prgPath, "End");
        }
        return users;
    }
    
    /**
     * Returns one EwpBankUser per row from FindEmpHeadUnit, each with a unit sequence, a fixed
     * post code and, in its employee-number field, the HEAD1 column value rather than the number
     * passed in. An empty list means no rows matched.
     */
    public synchronized static List findHeadUnitByEmpNum(String str_passin_emp_num) throws EwpCommException{
        ResultSet rs = null;
        FindEmpHeadUnit qryHeadUnit = null;
        List users = new ArrayList();
        String prgPath = "ewpcomm.jar->"+"ewp.comm.BankUserManager"+".findHeadUnitByEmpNum(String str_passin_emp_num)";

        Utilities.log(2, "INFO", prgPath, "Start");

        try{
			if(!(str_passin_emp_num == null) && str_passin_emp_num.trim().length() > 11 )
			{
				String msg =
                  new StringBuffer("Invalid input parameter EMP_NUM <").append(str_passin_emp_num.trim()).append(">").toString();
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),prgPath, msg);
				throw new EwpCommException(new StringBuffer(prgPath).append(" ")
				                                    .append(msg)
				                                    .toString());
			}
			qryHeadUnit = new FindEmpHeadUnit();
        	rs = qryHeadUnit.exec(Utilities.trim(str_passin_emp_num));

            while (rs.next()) {
            	EwpBankUser aUser = new EwpBankUser();
            	aUser.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ")));
            	aUser.setPostCode("");
                // HEAD1 is stored as returned, without the trimming applied to EMP_NUM in the
                // other mapping loops.
                aUser.setEmpNum(rs.getString("HEAD1"));
                users.add(aUser);
            }
        } catch (SQLException e) {
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                prgPath, e.toString());
            throw new EwpCommException(prgPath);
        } catch (EwpCommException ex) {
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                prgPath, ex.toString());
            throw new EwpCommException(prgPath);
        } finally {
            try {
                if (!(rs == null)) {
                    rs.close();
                    rs = null;
                }
                if (!(qryHeadUnit == null))
                    qryHeadUnit.closeDB();
            } catch (SQLException e) {
            }
            Utilities.log(2, "INFO", prgPath, "End");
        }
        return users;
    }
    
    /**
     * Checks an employee's password. After validating all three arguments it optionally decrypts
     * the password, transforms it with Qasmeta.encryptword, and passes the employee number and
     * that value to GetUser.exec. The returned EwpBankUser holds the status, message and name
     * columns of the last row, or is returned as constructed when there are no rows.
     */
    public synchronized static EwpBankUser passwordAppr(String emp_num, String password, String decry_type) throws EwpCommException{
        ResultSet rs = null;
    	GetUser qryUser = null;
    	EwpBankUser aUser = new EwpBankUser();
    	// pass starts as the caller's value and is replaced only on the decryption path below.
    	String pass = password;
        String prgPath = "ewpcomm.jar->"+"ewp.comm.BankUserManager"+".passowrdAppr(String emp_num, String password, String decry_type)";

        Utilities.log(2, "INFO", prgPath, "Start");

        try{    
            if(!(emp_num == null) && 
               emp_num.trim().length() > 11 ){
        		String msg =
                  new StringBuffer("Invalid input parameter EMP_NUM <").append(emp_num.trim()).append(">").toString();
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),prgPath, msg);
		        throw new EwpCommException(new StringBuffer(prgPath).append(" ")
		                                .append(msg)
		                                .toString());
	        }
            // Passwords are capped at 60 characters after trimming. The log entry and exception
            // show eight asterisks in place of the value, so the rejected password is not written
            // out.
            if(!(password == null) && 
        	   password.trim().length() > 60 ){
		        String msg =
                  new StringBuffer("Invalid input parameter PASSWORD <").append("********").append(">").toString();
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),prgPath, msg);
		        throw new EwpCommException(new StringBuffer(prgPath).append(" ")
		                                .append(msg)
		                                .toString());
	        }
            // decry_type is mandatory, unlike the other parameters: null, or anything other than
            // "0" or "1" after trimming, is rejected. For example, " 1 " passes and selects
            // decryption, while "2" fails here.
            if( decry_type == null ||
        	   !(decry_type.trim().equals("0") || decry_type.trim().equals("1")) ) {
		           String msg =
                  new StringBuffer("Invalid input parameter TYPE <").append(decry_type).append(">").toString();
		           EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),prgPath, msg);
		           throw new EwpCommException(new StringBuffer(prgPath).append(" ")
		                                 .append(msg)
		                                 .toString());
	        }

            // The query object is created only after every check has passed, so a rejected call
            // leaves nothing open for the finally block to close.
            qryUser = new GetUser();
            // type "1": the password is passed in encrypted form
            if(decry_type.trim().equals("1"))
            	pass = EwpEncrypt.Decrypt(password);    
            // The query receives ePass, never the plain or caller-supplied text.
            String ePass = Qasmeta.encryptword(pass);
            rs = qryUser.exec(Utilities.trim(emp_num),ePass);
            // As in findEmpInfo, each row overwrites the fields set by the previous one, so only
            // the last row's status and message reach the caller.
            while(rs.next()){           	            	
            	aUser.setUserStatus(rs.getString("USER_STATUS"));
            	if(rs.getString("EMP_NUM") != null) 
            	    aUser.setEmpNum(rs.getString("EMP_NUM").trim());
            	    aUser.setUserMsg(rs.getString("MESSAGE"));
            	    aUser.setEmpEngName(rs.getString("ENG_NAME"));
            	    aUser.setEmpChiName(rs.getString("CHI_NAME"));
            }
        }catch (SQLException e){
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, e.toString());			
			throw new EwpCommException(prgPath);
		}catch (EwpCommException ex){
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, ex.toString());			
			throw new EwpCommException(prgPath);
        }finally{
            try{
                if(!(rs == null)) {
                    rs.close();
                    rs = null;
                }
                if(!(qryUser == null)) qryUser.closeDB();
            }catch(SQLException e){}
            Utilities.log(2, "INFO", prgPath, "End");
        }
        return aUser;
    }
    
    /**
     * Passes an employee number, the transformed password, a unit sequence, a system code and a
     * level to UserAppr.exec. The resulting row fills an EwpBankUser with status, message, level
     * and organisation codes. The last row wins, and with no rows the object is returned as
     * constructed.
     */
    public synchronized static EwpBankUser userAppr(String emp_num, String password,
												    String unit_seq,
												    String sys_code,
												    String lev) throws EwpCommException{
        ResultSet rs = null;
        UserAppr qryUsrAppr = null;
        EwpBankUser aUser = new EwpBankUser();
        String prgPath = "ewpcomm.jar->"+EwpBankUserManager.class.getName()
                                        +".userAppr(String emp_num, String password, String unit_seq, String sys_code, String lev)";

        Utilities.log(2, "INFO", prgPath, "Start");

        try{ 
            if(!(emp_num == null) && 
                   emp_num.trim().length() > 11 ){
        		String msg =
					new StringBuffer("Invalid input parameter EMP_NUM <").append(emp_num.trim()).append(">").toString();
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),prgPath, msg);
		        throw new EwpCommException(new StringBuffer(prgPath).append(" ")
		                                .append(msg)
		                                .toString());
	        }

            // unit_seq stays a String for the query, but when it is non-null it must parse as an
            // int after trimming: " 42 " passes, "4a" fails. On failure the NumberFormatException
            // text is what gets logged and placed in the thrown exception.
            if(!(unit_seq == null)) {
             try{
                 Integer.parseInt(unit_seq.trim());
             }catch(NumberFormatException nfe){
              String msg =
                  new StringBuffer("Invalid input parameter UNITSEQ <").append(unit_seq.trim()).append(">").toString();
              EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),prgPath, nfe.toString());
		      throw new EwpCommException(new StringBuffer(prgPath).append(" ")
		                                      .append(nfe.toString())
		                                      .toString());
             }
            }

            // The same 60-character password cap as passwordAppr, with the value masked in the
            // message.
            if(!(password == null) && 
        	   password.trim().length() > 60 ){
				String msg =
                  new StringBuffer("Invalid input parameter PASSWORD <").append("********").append(">").toString();
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),prgPath, msg);
		        throw new EwpCommException(new StringBuffer(prgPath).append(" ")
		                                .append(msg)
		                                .toString());
	        }

            // System codes are capped at 5 characters after trimming; null passes.
            if(!(sys_code == null) && 
               sys_code.trim().length() > 5 ){
        		String msg =
                  new StringBuffer("Invalid input parameter SYS_CODE <").append(sys_code.trim()).append(">").toString();
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),prgPath, msg);
		        throw new EwpCommException(new StringBuffer(prgPath).append(" ")
		                                .append(msg)
		                                .toString());
	        }

             // Levels are capped at 5 characters after trimming; null passes and reaches the
             // query.
             if(!(lev == null) && 
              lev.trim().length() > 5 ){
			 String msg =
                new StringBuffer("Invalid input parameter LEVEL <").append(lev.trim()).append(">").toString();
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),prgPath, msg);
		         throw new EwpCommException(new StringBuffer(prgPath).append(" ")
		                                   .append(msg)
		                                   .toString());
	         }

            qryUsrAppr = new UserAppr();
            // The password is transformed only after all checks, so a rejected call never reaches
            // encryptword.
            String ePass = Qasmeta.encryptword(password); 
            rs = qryUsrAppr.exec(Utilities.trim(emp_num), 
                                 ePass, 
                                 Utilities.trim(unit_seq),
                                 Utilities.trim(sys_code),
                                 Utilities.trim(lev));
            while(rs.next()){	
            	// UNIT_SEQ goes through getInt, so a NULL unit becomes Integer 0.
            	aUser.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ")));            	            
            	if(rs.getString("EMP_NUM") != null) 
            	    aUser.setEmpNum(rs.getString("EMP_NUM").trim());
                aUser.setUserStatus(rs.getString("STATUS"));
                aUser.setUserMsg(rs.getString("MESSAGE"));
                // LEV is trimmed only when present; a NULL LEV leaves the user level unset.
                if(rs.getString("LEV") != null) aUser.setUserLev(rs.getString("LEV").trim());
            	aUser.setBankCode(rs.getString("BANK_CODE"));
            	aUser.setRegionCode(rs.getString("REGION_CODE"));
            	aUser.setDeptCode(rs.getString("DEPT_CODE"));
            	aUser.setDivCode(rs.getString("DIV_CODE"));
            	aUser.setDistrictCode(rs.getString("DISTRICT_CODE"));
            	aUser.setBranchCode(rs.getString("BR_CODE"));
            	aUser.setSecCode(rs.getString("SEC_CODE"));
            }
        }catch (SQLException e){
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, e.toString());
			throw new EwpCommException(prgPath);
		}catch (EwpCommException ex){
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, ex.toString());
			throw new EwpCommException(prgPath);
        }finally{
            try{
                if(!(rs == null)) {
                    rs.close();
                    rs = null;
                }
                if(!(qryUsrAppr == null)) qryUsrAppr.closeDB();
            }catch(SQLException e){}
            Utilities.log(2, "INFO", prgPath, "End");
        }
        return aUser;
    }
    
    /**
     * Checks one right for a user in a system and unit through FindUserRightAppr. It returns an
     * EwpUserRightAppr holding the last row's status, message, right and organisation codes.
     * Validation is written as nested ifs with an else branch per parameter. Unlike the other
     * methods, a null for any string argument is rejected here rather than passed through.
     */
    public synchronized static EwpUserRightAppr findUserRightAppr(String emp_num, String password, int unit_seq, String sys_code, String sys_right) throws EwpCommException {
    	ResultSet rs = null;
    	FindUserRightAppr qryUsrRightAppr = null;
        EwpUserRightAppr aUser = new EwpUserRightAppr();
        String ls_path = "ewpcomm.jar->"+"ewp.comm.BankUserManager"+".findUserRightAppr(String emp_num, String password, int unit_seq, String sys_code, String sys_right)";
        Utilities.log(2, "INFO", ls_path, "Start");

        try{
            // Each condition reduces to "non-null and within limit": emp_num up to 11, password up
            // to 60 and sys_code up to 5 characters after trimming, and sys_right at least 5.
            // Checks run outer to inner, so the first failing parameter is named; for example,
            // sys_right "AB" is rejected and "ABCDE" accepted.
            if(!(emp_num == null) && 
                (emp_num == null || emp_num.trim().length() <= 11)) {
               if(!(password == null) && 
            	  (password == null || password.trim().length() <= 60)) {
                  if(!(sys_code == null) && 
            		 (sys_code == null || sys_code.trim().length() <= 5)) {
                     if(!(sys_right == null) && 
                    	(sys_right == null || sys_right.trim().length() >= 5)) {
                     	   qryUsrRightAppr = new FindUserRightAppr(); 
                     	   // unit_seq is an int here and goes to the query without any range
                     	   // check.
                     	   String ePass = Qasmeta.encryptword(password);
                           rs = qryUsrRightAppr.exec(Utilities.trim(emp_num), 
                        		   					 ePass, 
                        		   					 unit_seq, 
                        		   					 Utilities.trim(sys_code), 
                        		   					 Utilities.trim(sys_right));                           
                          // Values are copied exactly as returned; nothing in this mapping is
                          // trimmed, so EMP_NUM may carry padding that other lookups remove.
                          while(rs.next()){
                            aUser.setUnitSeq(rs.getInt("UNIT_SEQ")); 
            	            aUser.setEmpNum(rs.getString("EMP_NUM"));
            	            aUser.setSysRight(rs.getString("SYS_RIGHT"));
                            aUser.setStatus(rs.getString("STATUS"));
                            aUser.setMessage(rs.getString("MESSAGE"));
            	            aUser.setBankCode(rs.getString("BANK_CODE"));
            	            aUser.setRegionCode(rs.getString("REGION_CODE"));
            	            aUser.setDeptCode(rs.getString("DEPT_CODE"));
            	            aUser.setDivCode(rs.getString("DIV_CODE"));
            	            aUser.setDistrictCode(rs.getString("DISTRICT_CODE"));
            	            aUser.setBranchCode(rs.getString("BR_CODE"));
                            aUser.setSecCode(rs.getString("SEC_CODE"));
                         }
                     }else{
                       String msg =
                       new StringBuffer("Invalid input parameter SYS_RIGHT <").append(Utilities.trim(sys_right)).append(">").toString();
                       EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),ls_path, msg);
                       throw new EwpCommException(new StringBuffer(ls_path).append(" ")
                                                                           .append(msg)
                                                                           .toString());
                     }
                  }else{
                    String msg =
                    new StringBuffer("Invalid input parameter SYS_CODE <").append(Utilities.trim(sys_code)).append(">").toString();
                    EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),ls_path, msg);
                    throw new EwpCommException(new StringBuffer(ls_path).append(" ")
                                                                        .append(msg)
                                                                        .toString());
                  }
               }else{
                   String msg =
                   new StringBuffer("Invalid input parameter PASSWORD <").append("********").append(">").toString();
                   EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),ls_path, msg);
                   throw new EwpCommException(new StringBuffer(ls_path).append(" ")
                                                                       .append(msg)
                                                                       .toString());
               }
            }else{
                   // Reached when emp_num is null or longer than 11 characters; Utilities.trim is
                   // used for the message because emp_num may be null on this path.
                   String msg =
                   new StringBuffer("Invalid input parameter EMP_NUM <").append(Utilities.trim(emp_num)).append(">").toString();
                   EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),ls_path, msg);
                   throw new EwpCommException(new StringBuffer(ls_path).append(" ")
                                                                       .append(msg)
                                                                       .toString());
            }
        }catch (SQLException e){
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),ls_path, e.toString());
            throw new EwpCommException(ls_path);
        }catch (EwpCommException ex){
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),ls_path, ex.toString());
            throw new EwpCommException(ls_path);
        }finally{
          try{
            if(!(rs == null)) {
              rs.close();
              rs = null;
            }
            if(!(qryUsrRightAppr == null)) qryUsrRightAppr.closeDB();
          }catch(SQLException e){}
          Utilities.log(2, "INFO", ls_path, "End");
        }
        return aUser;
    }
    
    /**
     * Lists the rights of an employee under a system code as one EwpUserRight per row: trimmed
     * employee number, system unit sequence, system code, right and group number. The list is
     * empty when nothing matches.
     */
    public synchronized static List findUserRight(String str_passin_empnum, String str_passin_syscode) throws EwpCommException{
        ResultSet rs = null;
    	FindUserRight qryUsrRight = null;
        List users = new ArrayList();
        String ls_path = "ewpcomm.jar->"+"ewp.comm.BankUserManager"+".findUserRight(String str_passin_empnum,String str_passin_syscode)";

        Utilities.log(2, "INFO", ls_path, "Start");

        try{
			if(!(str_passin_empnum == null) && 
               str_passin_empnum.trim().length() > 11 ){
                    String msg =
                    new StringBuffer("Invalid input parameter EMP_NUM <").append(str_passin_empnum.trim()).append(">").toString();
                    EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),ls_path, msg);
                    throw new EwpCommException(new StringBuffer(ls_path).append(" ")
                                                                        .append(msg)
                                                                        .toString());
			}
			// The system code limit is 5 characters after trimming; null skips the check and
			// reaches FindUserRight.exec.
			if(!(str_passin_syscode == null) && 
			   str_passin_syscode.trim().length() > 5 ){
				   String msg =
				   new StringBuffer("Invalid input parameter SYSCODE<").append(str_passin_syscode.trim()).append(">").toString();
						  EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),ls_path, msg);
						  throw new EwpCommException(new StringBuffer(ls_path).append(" ")
																			  .append(msg)
																			  .toString());
			}
			qryUsrRight = new FindUserRight();
			rs = qryUsrRight.exec(Utilities.trim(str_passin_empnum), Utilities.trim(str_passin_syscode));
            while(rs.next()){
            	EwpUserRight aUser = new EwpUserRight();
            	if(rs.getString("EMP_NUM") != null)
            	    aUser.setEmpNum(rs.getString("EMP_NUM").trim());
            	// SYS_UNITSEQ and GROUP_NUM are read with getInt, so an SQL NULL becomes 0.
            	aUser.setSysUnitSeq(rs.getInt("SYS_UNITSEQ"));
            	aUser.setSysCode(rs.getString("SYS_CODE"));
            	aUser.setSysRight(rs.getString("SYS_RIGHT"));
            	aUser.setGroupNum(rs.getInt("GROUP_NUM"));
            	users.add(aUser);
            }
        }catch (SQLException e){
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),ls_path, e.toString());
            throw new EwpCommException(ls_path);
        }catch (EwpCommException ex){
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),ls_path, ex.toString());
            throw new EwpCommException(ls_path);
        }finally{
            try{
                if(!(rs == null)) {
                  rs.close();
                  rs = null;
                }
                if(!(qryUsrRight == null)) qryUsrRight.closeDB();
            }catch(SQLException e){}
        }		 
        // Sits after the finally block, so the End entry is written only when the method returns
        // normally; when an exception propagates, this entry is skipped.
        Utilities.log(2, "INFO", ls_path, "End");
        return users;
    }
    
     /**
      * Lists the rights recorded under one system code and application id as one EwpUserRight per
      * row, including the EMP_CHINAME column. The system code is capped at 5 and the application
      * id at 60 characters, both after trimming; null for either skips its check.
      */
     public synchronized static List findUserRightBySysCode(String str_passin_syscode, String str_passin_appid) throws EwpCommException{
        ResultSet rs = null;
        FindUserRightBySysCode qryUsrRight = null;
        List users = new ArrayList();
        String prgPath = "ewpcomm.jar->"+"ewp.comm.BankUserManager"+".findUserRightBySysCode(String str_passin_syscode,String str_passin_appid)";

        Utilities.log(2, "INFO", prgPath, "Start");
        
        
        try{			
			if(!(str_passin_syscode == null) && str_passin_syscode.trim().length() > 5 )
			{
				String msg =
                  new StringBuffer("Invalid input parameter SYSCODE<").append(str_passin_syscode.trim()).append(">").toString();
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),prgPath, msg);
				throw new EwpCommException(new StringBuffer(prgPath).append(" ")
				                                    .append(msg)
				                                    .toString());
			}
			if(!(str_passin_appid == null) && str_passin_appid.trim().length() > 60 )
			{
				String msg =
                  new StringBuffer("Invalid input parameter APP_ID<").append(str_passin_appid.trim()).append(">").toString();
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),prgPath, msg);
				throw new EwpCommException(new StringBuffer(prgPath).append(" ")
				                                    .append(msg)
				                                    .toString());
			}
			qryUsrRight = new FindUserRightBySysCode();
			rs = qryUsrRight.exec(Utilities.trim(str_passin_syscode), Utilities.trim(str_passin_appid));
            while (rs.next()) {
              EwpUserRight aUser = new EwpUserRight();
              if(rs.getString("EMP_NUM") != null)
            	aUser.setEmpNum(rs.getString("EMP_NUM").trim());
              aUser.setEmpChiName(rs.getString("EMP_CHINAME"));
              // Numeric columns go through getInt, so a NULL sequence or group number is stored as
              // 0.
              aUser.setSysUnitSeq(rs.getInt("SYS_UNITSEQ"));
              aUser.setSysCode(rs.getString("SYS_CODE"));
              aUser.setSysRight(rs.getString("SYS_RIGHT"));
              aUser.setGroupNum(rs.getInt("GROUP_NUM"));
              users.add(aUser);
            }
        }catch (SQLException e){
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),prgPath, e.toString());
            throw new EwpCommException(prgPath);
        }catch (EwpCommException ex){
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),prgPath, ex.toString());
            throw new EwpCommException(prgPath);
        }finally{
            try{
              if(!(rs == null)) {
                rs.close();
                rs = null;
              }
              if(!(qryUsrRight == null)) qryUsrRight.closeDB();
            }catch(SQLException e){}
            Utilities.log(2, "INFO", prgPath, "End");
        }
        return users;
    }
     
     
    /**
     * Returns one EwpBankUser per FindBRHead row with only bank code, branch code and close date
     * set; other fields stay as constructed. The list is empty when nothing matches.
     */
    public synchronized static List findBrHeadByEmpNum(String str_passin_emp_num) throws EwpCommException {
        ResultSet rs = null;
        FindBRHead qryBRHead = null;
        List list = new ArrayList();
        String prgPath = "ewpcomm.jar->" +
                         "ewp.comm.BankUserManager" +
                         ".findBrHeadByEmpNum(String str_passin_emp_num)";

        Utilities.log(2, "INFO", prgPath, "Start");

        try {
            /*
             * check the input param. 
             */
            if (!(str_passin_emp_num == null) &&
                str_passin_emp_num.trim().length() > 11) {
                String msg =
                    new StringBuffer("Invalid input parameter EMP_NUM<").append(str_passin_emp_num.trim()).append(">").toString();
                EwpLogFile.writeLogECC("WARN",
                                       EwpCurrentDateTime.getCurrentTimestampECC(),
                                       prgPath,
                                       msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
            }
            /*
		     * query table.
		     */
            qryBRHead = new FindBRHead();
            rs = qryBRHead.exec(Utilities.trim(str_passin_emp_num));
            /*
             * return the list. 
		     */
            while (rs.next()) {
                EwpBankUser ebu = new EwpBankUser();
                ebu.setBankCode(rs.getString("BANK_CODE"));
                ebu.setBranchCode(rs.getString("BR_CODE"));
                // getDate yields a java.sql.Date, or null when CLOSE_DATE is NULL.
                ebu.setCloseDate(rs.getDate("CLOSE_DATE"));
                list.add(ebu);
            }
        } catch (SQLException e) {
            EwpLogFile.writeLogECC("WARN",
                                   EwpCurrentDateTime.getCurrentTimestampECC(),
                                   prgPath,
                                   e.toString());
            throw new EwpCommException(prgPath);
        } catch (EwpCommException ex) {
            EwpLogFile.writeLogECC("WARN",
                                   EwpCurrentDateTime.getCurrentTimestampECC(),
                                   prgPath,
                                   ex.toString());
            throw new EwpCommException(prgPath);
        } finally {
            try {
                if (!(rs == null)) {
                    rs.close();
                    rs = null;
                }
                if (!(qryBRHead == null))
                    qryBRHead.closeDB();
            } catch (SQLException e) {
            }
            Utilities.log(2, "INFO", prgPath, "End");
        }
        return list;
    } 
    
    /**
     * Builds an int array of unit sequences: the employee's own unit from findEmpInfo at index 0,
     * then each SEC_UNIT_SEQ row from FindAllUnitsByEmpNum in result order. For example, own unit
     * 3 and rows 7 and 9 give {3, 7, 9}. When the own unit is unavailable, the array stays empty
     * even if secondary rows exist.
     */
    public synchronized static int[] findAllUnitsByEmpNum(String str_passin_emp_num) throws EwpCommException {
        ResultSet rs = null;
        FindAllUnitsByEmpNum qryAllUnits = null;
        List list = new ArrayList();
        // The default result is a zero-length array, returned as is when the own unit is unknown;
        // the method never returns null.
        int[] result = new int[0];
        String prgPath = "ewpcomm.jar->"+"ewp.comm.BankUserManager"+".findAllUnitsByEmpNum(String str_passin_emp_num)";

        Utilities.log(2, "INFO", prgPath, "Start");

        try {
            /*
             * check the input param. 
             */
            if (!(str_passin_emp_num == null)
                && str_passin_emp_num.trim().length() > 11) {
                String msg = new StringBuffer("Invalid input parameter EMP_NUM<")
                                .append(str_passin_emp_num.trim()).append(">")
                                .toString();
                EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                                       prgPath, msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg)
                                               .toString());
            }
            /*
             * query table. 
            */
            qryAllUnits = new FindAllUnitsByEmpNum();
            rs = qryAllUnits.exec(Utilities.trim(str_passin_emp_num));
            /*
             * retrieve data.
             */
            while (rs.next()) {
                // Secondary units are boxed into the list first, because the final array size is
                // known only after the own unit has been looked up.
                list.add(new Integer(rs.getInt("SEC_UNIT_SEQ")));
            }
            /*
			 * the employee's own unit comes first. 
			 */
            EwpBankUser l_user = EwpBankUserManager.findEmpInfo(str_passin_emp_num);
            // findEmpInfo runs its own query and connection while this method's ResultSet is still
            // open, and it takes the class lock this thread already holds, which Java's reentrant
            // monitors permit. Any EwpCommException from it is caught below and rewrapped with
            // this method's path. Because getInt maps a NULL UNIT_SEQ to 0, this check depends on
            // what a fresh EwpBankUser's getUnitSeq returns when no row matched.
            if (l_user != null && l_user.getUnitSeq() != null) {
                // One extra slot for the own unit: two secondary rows give length 3.
                result = new int[list.size() + 1];
                result[0] = l_user.getUnitSeq().intValue();
            }
            /*
             * followed by the secondary units (none without the own unit). 
			 */
            for (int i = 0; i < result.length - 1; i++) {
                result[i + 1] = ((Integer)list.get(i)).intValue();
            }
        } catch (SQLException e) {
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                                   prgPath, e.toString());
            throw new EwpCommException(prgPath);
        } catch (EwpCommException ex) {
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                                   prgPath, ex.toString());
            throw new EwpCommException(prgPath);
        } finally {
            try {
                if (!(rs == null)) {
                    rs.close();
                    rs = null;
                }
                if (!(qryAllUnits == null))
                    qryAllUnits.closeDB();
            } catch (SQLException e) {
            }
            Utilities.log(2, "INFO", prgPath, "End");
        }
        return result;
    }
    
    /**
     * Returns the APP_EMP_INFO value stored for an employee under a system code and application
     * id, or null when no row matches; with several rows, the last one wins. The arguments must
     * pass the length checks and EwpBankSysManager.isCorrectAppId before any query runs.
     */
    public synchronized static String getAppEmpInfo(String str_passin_sysCode, String str_passin_appId, String str_passin_empNum) throws EwpCommException {
        ResultSet rs = null;
        GetAppEmpInfo qryAppEmpInfo = null;
        String result = null;
        String prgPath = "ewpcomm.jar->"+"ewp.comm.BankUserManager"+".getAppEmpInfo(String str_passin_sysCode, String str_passin_appId, String str_passin_empNum)";

        Utilities.log(2, "INFO", prgPath, "Start");

        try {
            // The system code must be exactly 5 characters after trimming, stricter than the
            // at-most-5 rule in the other methods: "ABCD" and "ABCDEF" both fail. Null skips this
            // check.
            if (!(str_passin_sysCode == null)
                && str_passin_sysCode.trim().length() != 5) {
                String msg = new StringBuffer("Invalid input parameter SYS_CODE<")
                                .append(str_passin_sysCode.trim()).append(">")
                                .toString();
                EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                                       prgPath, msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg)
                                               .toString());
            }
            if (!(str_passin_appId == null)
                && str_passin_appId.trim().length() > 60) {
                String msg = new StringBuffer("Invalid input parameter APP_ID<")
                                .append(str_passin_appId.trim()).append(">")
                                .toString();
                EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                                       prgPath, msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg)
                                               .toString());
            }
            if (!(str_passin_empNum == null)
                && str_passin_empNum.trim().length() > 11) {
                String msg = new StringBuffer("Invalid input parameter EMP_NUM<")
                                .append(str_passin_empNum.trim()).append(">")
                                .toString();
                EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                                       prgPath, msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg)
                                               .toString());
            }
            /*
             * check the app id is the valid one. 
             */
            if (!EwpBankSysManager.isCorrectAppId(str_passin_sysCode,
                                                  str_passin_appId)) {
                // Reached when EwpBankSysManager.isCorrectAppId rejects the pair. It is consulted
                // with the arguments as given, whereas the query below receives them through
                // Utilities.trim.
                String msg =
                    new StringBuffer("Invalid input parameter <").append(str_passin_sysCode).append("> ").append("and/or  <").append(str_passin_appId).append(">").toString();
                EwpLogFile.writeLogECC("WARN",
                                       EwpCurrentDateTime.getCurrentTimestampECC(),
                                       prgPath,
                                       msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
            }
            qryAppEmpInfo = new GetAppEmpInfo();
            rs = qryAppEmpInfo.exec(Utilities.trim(str_passin_sysCode),
                                    Utilities.trim(str_passin_appId),
                                    Utilities.trim(str_passin_empNum));
            while (rs.next()) {
                // Only the last row's value is kept, so the result reflects whichever matching row
                // the query returns last.
                result = rs.getString("APP_EMP_INFO");
            }
        } catch (SQLException e) {
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                                   prgPath, e.toString());
            throw new EwpCommException(prgPath);
        } catch (EwpCommException ex) {
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                                   prgPath, ex.toString());
            throw new EwpCommException(prgPath);
        } finally {
            try {
                if (!(rs == null)) {
                    rs.close();
                    rs = null;
                }
                if (!(qryAppEmpInfo == null))
                    qryAppEmpInfo.closeDB();
            } catch (SQLException e) {
            }
            Utilities.log(2, "INFO", prgPath, "End");
        }
        return result;
    }

    /**
     * Writes APP_EMP_INFO for an employee under a system code and application id through
     * SetAppEmpInfo. It applies the same checks as getAppEmpInfo plus a 300-character cap on the
     * value. Nothing is returned; failures surface only as EwpCommException after being logged.
     */
    public synchronized static void setAppEmpInfo(String str_passin_sysCode, String str_passin_appId, String str_passin_empNum, String str_passin_appEmpInfo) throws EwpCommException {
        SetAppEmpInfo setAppEmpInfo = null;
        String prgPath = "ewpcomm.jar->"+"ewp.comm.BankUserManager"+".getAppEmpInfo(String str_passin_sysCode, String str_passin_appId, String str_passin_empNum, String str_passin_appEmpInfo)";

        Utilities.log(2, "INFO", prgPath, "Start");

        try {
            if (!(str_passin_sysCode == null)
                && str_passin_sysCode.trim().length() != 5) {
                String msg = new StringBuffer("Invalid input parameter SYS_CODE<")
                                .append(str_passin_sysCode.trim()).append(">")
                                .toString();
                EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                                       prgPath, msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg)
                                               .toString());
            }
            if (!(str_passin_appId == null)
                && str_passin_appId.trim().length() > 60) {
                String msg = new StringBuffer("Invalid input parameter APP_ID<")
                                .append(str_passin_appId.trim()).append(">")
                                .toString();
                EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                                       prgPath, msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg)
                                               .toString());
            }
            if (!(str_passin_empNum == null)
                && str_passin_empNum.trim().length() > 11) {
                String msg = new StringBuffer("Invalid input parameter EMP_NUM<")
                                .append(str_passin_empNum.trim()).append(">")
                                .toString();
                EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                                       prgPath, msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg)
                                               .toString());
            }
            // The value is capped at 300 characters after trimming. Unlike the password checks,
            // the rejected text is written to the log in full.
            if (!(str_passin_appEmpInfo == null)
                && str_passin_appEmpInfo.trim().length() > 300) {
                String msg =
                    new StringBuffer("Invalid input parameter APP_EMP_INFO<").append(str_passin_appEmpInfo.trim()).append(">").toString();
                EwpLogFile.writeLogECC("WARN",
                                       EwpCurrentDateTime.getCurrentTimestampECC(),
                                       prgPath,
                                       msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
            }
            /*
             * check the app id is the valid one. 
             */
            if (!EwpBankSysManager.isCorrectAppId(str_passin_sysCode,
                                                  str_passin_appId)) {
                String msg =
                    new StringBuffer("Invalid input parameter <").append(str_passin_sysCode).append("> ").append("and/or  <").append(str_passin_appId).append(">").toString();
                EwpLogFile.writeLogECC("WARN",
                                       EwpCurrentDateTime.getCurrentTimestampECC(),
                                       prgPath,
                                       msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
            }
            setAppEmpInfo = new SetAppEmpInfo();
            setAppEmpInfo.exec(Utilities.trim(str_passin_sysCode),
                               Utilities.trim(str_passin_appId),
                               Utilities.trim(str_passin_empNum),
                               Utilities.trim(str_passin_appEmpInfo));
        } catch (EwpCommException ex) {
            // Only EwpCommException is caught, since no ResultSet is read. By Java's
            // checked-exception rules this also means SetAppEmpInfo.exec declares no SQLException.
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                                   prgPath, ex.toString());
            throw new EwpCommException(prgPath);
        } finally {
            // closeDB is the only cleanup, as no ResultSet exists here; an SQLException it raises
            // is dropped.
            try {
                if (!(setAppEmpInfo == null))
                    setAppEmpInfo.closeDB();
            } catch (SQLException e) {
            }
            Utilities.log(2, "INFO", prgPath, "End");
        }
    }
    
    /**
     * Calls RemoveAppEmpInfo.exec for an employee under a system code and application id. It runs
     * after the same exact-5 system code, 60-character application id and 11-character employee
     * number checks, and the same isCorrectAppId test, as getAppEmpInfo.
     */
    public synchronized static String removeAppEmpInfo(String str_passin_sysCode, String str_passin_appId, String str_passin_empNum) throws EwpCommException {
        ResultSet rs = null;
        RemoveAppEmpInfo removeAppEmpInfo = null;
        String result = null;
        String prgPath = "ewpcomm.jar->"+"ewp.comm.BankUserManager"+".getAppEmpInfo(String str_passin_sysCode, String str_passin_appId, String str_passin_empNum)";

        Utilities.log(2, "INFO", prgPath, "Start");

        try {
            if (!(str_passin_sysCode == null)
                && str_passin_sysCode.trim().length() != 5) {
                String msg = new StringBuffer("Invalid input parameter SYS_CODE<")
                                .append(str_passin_sysCode.trim()).append(">")
                                .toString();
                EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                                       prgPath, msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg)
                                               .toString());
            }
            if (!(str_passin_appId == null)
                && str_passin_appId.trim().length() > 60) {
                String msg = new StringBuffer("Invalid input parameter APP_ID<")
                                .append(str_passin_appId.trim()).append(">")
                                .toString();
                EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                                       prgPath, msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg)
                                               .toString());
            }
            if (!(str_passin_empNum == null)
                && str_passin_empNum.trim().length() > 11) {
                String msg = new StringBuffer("Invalid input parameter EMP_NUM<")
                                .append(str_passin_empNum.trim()).append(">")
                                .toString();
                EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                                       prgPath, msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg)
                                               .toString());
            }
            /*
             * check the app id is the valid one. 
             */
            if (!EwpBankSysManager.isCorrectAppId(str_passin_sysCode,
                                                  str_passin_appId)) {
                String msg =
                    new StringBuffer("Invalid input parameter <").append(str_passin_sysCode).append("> ").append("and/or  <").append(str_passin_appId).append(">").toString();
                EwpLogFile.writeLogECC("WARN",
                                       EwpCurrentDateTime.getCurrentTimestampECC(),
                                       prgPath,
                                       msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
            }
            // The query object is created only after every check has passed; if construction or
            // exec fails, the finally block still closes whatever was opened.
            removeAppEmpInfo = new RemoveAppEmpInfo();
            removeAppEmpInfo.exec(Utilities.trim(str_passin_sysCode),
                               Utilities.trim(str_passin_appId),
                               Utilities.trim(str_passin_empNum));
        } catch (EwpCommException ex) {
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                                   prgPath, ex.toString());
            throw new EwpCommException(prgPath);
        } finally {
            try {
                if (!(removeAppEmpInfo == null))
                    removeAppEmpInfo.closeDB();
            } catch (SQLException e) {
            }
            Utilities.log(2, "INFO", prgPath, "End");
        }
        return result;
    }

    public static void main(String[] args) throws Exception{
    }
}
