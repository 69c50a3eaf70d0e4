package ewp.comm;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EwpBankTestSPManager {
	
	public synchronized static EwpBankUser findEmpInfo(String emp_num) throws EwpCommException {

		EwpBankSP banksp = new EwpBankSP();
		ResultSet rs = null;
		EwpBankUser aUser = new EwpBankUser();
		
		Utilities.log(2,"INFO",new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findEmpInfo(String emp_num)").toString(),"Start");
		
		try {
			banksp.openDB();
			rs=banksp.excSP_EMP(emp_num);
			while (rs.next()) {
		         
				aUser.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ")));
				aUser.setSbuNum(new Integer(rs.getInt("SBU")));
				if( rs.getString("EMP_NUM") != null ) {
					 aUser.setEmpNum(rs.getString("EMP_NUM").trim());
				}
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
		}	 
		catch (SQLException e) {
			String type = "WARN";
			String timeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String programPath = new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findEmpInfo()").toString();
			String message = e.toString();
			EwpLogFile.writeLogECC(type, timeStamp, programPath, message);
        
			throw new EwpCommException(programPath);
		}
		catch (EwpCommException ex) {
			String type = "WARN";
			String timeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String programPath = new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findEmpInfo()").toString();
			String message = ex.toString();
			EwpLogFile.writeLogECC(type, timeStamp, programPath, message);
            
			throw new EwpCommException(programPath);
		}
		finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				banksp.closeDB();
			}
			catch (SQLException e) {
			}
			Utilities.log(2,"INFO",new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findEmpInfo(String emp_num)").toString(),"End");
		}
		return aUser;
	}
	
	
	/*
	 * Same as findEmpInfo, but opens the connection through the given
	 * request pool when it is "MAIN"; otherwise the default connection is used.
	 */	
	public synchronized static EwpBankUser findEmpInfo_P(String requestPool, String emp_num) throws EwpCommException {

		EwpBankSP banksp = new EwpBankSP();
		ResultSet rs = null;
		EwpBankUser aUser = new EwpBankUser();
		
		String method = "ewpcomm.jar->ewp.com-> EwpBankUserManager.findEmpInfo_P(String, String)";
		Utilities.log(2,"INFO",method,"Start");
		
		try {
			if( requestPool != null && requestPool.trim().equals("MAIN") ) {
				banksp.openDB_P(requestPool);
			}
			else {
				banksp.openDB();
			}
			rs=banksp.excSP_EMP(emp_num);
			while (rs.next()) {
		         
				aUser.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ")));
				aUser.setSbuNum(new Integer(rs.getInt("SBU")));
				if( rs.getString("EMP_NUM") != null ) {
					 aUser.setEmpNum(rs.getString("EMP_NUM").trim());
				}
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
		}	 
		catch (SQLException e) {
			String type = "WARN",
				   timeStamp = EwpCurrentDateTime.getCurrentTimestampECC(),
				   programPath = method;
			EwpLogFile.writeLogECC(type, timeStamp, programPath, e.toString());
        
			throw new EwpCommException(programPath);
		}
		catch (EwpCommException ex) {
			String type = "WARN";
			String timeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String programPath = method;
			EwpLogFile.writeLogECC(type, timeStamp, programPath, ex.toString());
            
			throw new EwpCommException(programPath);
		}
		finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				banksp.closeDB();
			}
			catch (SQLException e) {}
			Utilities.log(2,"INFO",method,"End");
		}
		return aUser;
	}

    
			
	public synchronized static String findEmpLev(String emp_num,String sys_code) throws EwpCommException {

		EwpBankSP banksp = new EwpBankSP();
		ResultSet rs = null;
		String user_lev="0";
		String sysCode = null;
		
		Utilities.log(2,"INFO",new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findEmpLev(String emp_num, String sys_code)").toString(),"Start");
			
		try {
			banksp.openDB();
			rs=banksp.excSP_EMPLEV(emp_num,sys_code,null,null);
			while (rs.next()) {
		  		sysCode = rs.getString("SYS_CODE");
				user_lev = rs.getString("LEV");
			}
			// a system entry without a level counts as level "1"
			if(sysCode!=null && user_lev==null)
				user_lev = "1";
			else
				user_lev = user_lev.trim();
		}	 
		catch (SQLException e) {
			String type = "WARN";
			String timeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String programPath = new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findEmpLev()").toString();
			String message = e.toString();
	        
			EwpLogFile.writeLogECC(type, timeStamp, programPath, message);
        
			throw new EwpCommException(programPath);
		}
		catch (EwpCommException ex) {
			String type = "WARN";
			String timeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String programPath = new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findEmpLev()").toString();
			String message = ex.toString();
			EwpLogFile.writeLogECC(type, timeStamp, programPath, message);
            
			throw new EwpCommException(programPath);
		}
		finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				banksp.closeDB();
			}
			catch (SQLException e) {
			}
			Utilities.log(2,"INFO",new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findEmpLev(String emp_num, String sys_code)").toString(),"End");
		}
		return user_lev;
	}
			
	
		
	public synchronized static String findEmpLev(String emp_num,String sys_code,String group,String function) throws EwpCommException {

		EwpBankSP banksp = new EwpBankSP();
		String user_lev="0";
		ResultSet rs = null;
		String sysCode = null;
		
		Utilities.log(2,"INFO",new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findEmpLev(String emp_num, String sys_code, String group, String function)").toString(),"Start");
			
		try {
			banksp.openDB();
			rs=banksp.excSP_EMPLEV(emp_num,sys_code,group,function);
			while (rs.next()) {
		  		sysCode = rs.getString("SYS_CODE");
				user_lev = rs.getString("LEV");
			}
			// a system entry without a level counts as level "1"
			if(sysCode!=null && user_lev==null)
				user_lev = "1";
			else
				user_lev = user_lev.trim();
		}	 
		catch (SQLException e) {
			String type = "WARN";
			String timeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String programPath = new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findEmpLev()").toString();
			String message = e.toString();
	        
			EwpLogFile.writeLogECC(type, timeStamp, programPath, message);
        
			throw new EwpCommException(programPath);
		}
		catch (EwpCommException ex) {
			String type = "WARN";
			String timeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String programPath = new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findEmpLev()").toString();
			String message = ex.toString();
			EwpLogFile.writeLogECC(type, timeStamp, programPath, message);
            
			throw new EwpCommException(programPath);
		}
		finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				banksp.closeDB();
			}
			catch (SQLException e) {
			}
			Utilities.log(2,"INFO",new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findEmpLev(String emp_num, String sys_code, String group, String function)").toString(),"End");
		}
		return user_lev;
	}
	
	
	public synchronized static List findLevByEmpnumSyscode(String str_passin_empnum,String str_passin_syscode) throws EwpCommException {

		EwpBankSP banksp = new EwpBankSP();
		ResultSet rs = null;
		List users = new ArrayList();

		Utilities.log(2,"INFO",new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findLevByEmpnumSyscode(String str_passin_empnum,String str_passin_syscode)").toString(),"Start");
			
		try {
			banksp.openDB();
			rs=banksp.excSP_EMPSYS_getLEV(str_passin_empnum,str_passin_syscode);
			while (rs.next()) {
		         
				EwpBankUser aUser = new EwpBankUser();
				if( rs.getString("EMP_NUM") != null ) {
					 aUser.setEmpNum(rs.getString("EMP_NUM").trim());
				}
		        aUser.setSysCode(rs.getString("SYS_CODE"));
		        aUser.setApprMethod(rs.getString("APPR_METHOD"));
		        aUser.setGroup(rs.getString("GROUP"));
		        aUser.setFunction(rs.getString("FUNC"));
				if( rs.getString("LEV") != null ) {
					 aUser.setLev(rs.getString("LEV").trim());
				}

				users.add(aUser);
			}		    
		}	 
		catch (SQLException e) {
			String type = "WARN";
			String timeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String programPath = new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findLevByEmpnumSyscode()").toString();
			String message = e.toString();
	        
			EwpLogFile.writeLogECC(type, timeStamp, programPath, message);
        
			throw new EwpCommException(programPath);
		}
		catch (EwpCommException ex) {
			String type = "WARN";
			String timeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String programPath = new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findLevByEmpnumSyscode()").toString();
			String message = ex.toString();
			EwpLogFile.writeLogECC(type, timeStamp, programPath, message);
            
			throw new EwpCommException(programPath);
		}
		finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				banksp.closeDB();
			}
			catch (SQLException e) {
			}
			Utilities.log(2,"INFO",new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findLevByEmpnumSyscode(String str_passin_empnum,String str_passin_syscode)").toString(),"End");
		}
		return users;
	}

}
