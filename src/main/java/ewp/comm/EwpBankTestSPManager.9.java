package ewp.comm;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EwpBankTestSPManager {
	
    
   /**
    *
    * This SP is to find the user rights of a system.
    * procedure : excGET_USERRIGHT_BY_SYSCODE
    * @param str_passin_syscode
    * @param str_passin_appid
    * @return user rights in ArrayList of the system
    */
   public synchronized static List findUserRightBySysCode(String str_passin_syscode,String str_passin_appid ) throws EwpCommException {
   List users = null;
   ResultSet rs=null;
   EwpBankSP banksp=null;
   banksp = new EwpBankSP();
   users = new ArrayList();
   Utilities.log(2, "INFO", "ewpcomm.jar->"+ EwpBankTestSPManager.class.getName() + ".findUserRightBySysCode(String str_passin_syscode,String str_passin_appid)", "Start");
    try {
    	banksp.openDB();
    	rs = banksp.excGET_USERRIGHT_BY_SYSCODE(str_passin_syscode,str_passin_appid);
        while (rs.next()) {
       		EwpUserRight aUser = new EwpUserRight();
       		if (rs.getString("EMP_NUM") != null) {
       			aUser.setEmpNum(rs.getString("EMP_NUM").trim());
       		}
      		aUser.setEmpChiName(rs.getString("EMP_CHINAME"));
            aUser.setSysUnitSeq(rs.getInt("SYS_UNITSEQ"));
            aUser.setSysCode(rs.getString("SYS_CODE"));
            aUser.setSysRight(rs.getString("SYS_RIGHT"));
            aUser.setGroupNum(rs.getInt("GROUP_NUM"));
            users.add(aUser);
        }
    } catch (SQLException sex) {
   		EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), 
   				new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findUserRightBySysCode()").toString(),sex.toString());
		throw new EwpCommException(new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findUserRightBySysCode()").toString());
   	} catch (EwpCommException iex) {
   		EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), 
   				new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findUserRightBySysCode()").toString(),iex.toString());
		throw new EwpCommException(new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findUserRightBySysCode()").toString());
    } finally {
        try{
     		if (rs!=null) {rs.close();rs = null;}
        	banksp.closeDB();
        }
        catch (SQLException sex){}
    	Utilities.log(2, "INFO", "ewpcomm.jar->"+ EwpBankTestSPManager.class.getName() + ".findUserRightBySysCode(String str_passin_syscode,String str_passin_appid)", "End");
   }

    return users;
   }
 
   /**
    *
    * This SP is to find the branch head.
    * procedure : excGET_BRHEAD_BY_EMPNUM
    * @param str_passin_emp_num
    * @return Branch head in ArrayList of the user
    */
   public synchronized static List findBrHeadByEmpNum(String str_passin_emp_num) throws EwpCommException {
   List list = null;
   ResultSet rs=null;
   EwpBankSP banksp=null;
   banksp = new EwpBankSP();
   list = new ArrayList();
	   Utilities.log(2, "INFO", "ewpcomm.jar->"+ EwpBankTestSPManager.class.getName() + ".findBrHeadByEmpNum(String str_passin_emp_num)", "Start");
	    try {
	    	banksp.openDB();
	    	rs = banksp.excGET_BRHEAD_BY_EMPNUM(str_passin_emp_num);
	        while (rs.next()) {
	       		EwpBankUser ebu = new EwpBankUser();
	        	ebu.setBankCode(rs.getString("BANK_CODE"));
	            ebu.setBranchCode(rs.getString("BR_CODE"));
	            ebu.setCloseDate(rs.getDate("CLOSE_DATE"));
	            list.add(ebu);
	        }
	    } catch (SQLException sex) {
	   		EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), 
	   				new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findBrHeadByEmpNum(String str_passin_emp_num)").toString(),sex.toString());
			throw new EwpCommException(new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findBrHeadByEmpNum(String str_passin_emp_num)").toString());
	   	} catch (EwpCommException iex) {
	   		EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), 
	   				new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findBrHeadByEmpNum(String str_passin_emp_num)").toString(),iex.toString());
			throw new EwpCommException(new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findBrHeadByEmpNum(String str_passin_emp_num)").toString());
	    } finally {
	        try{
	     		if (rs!=null) {rs.close();rs = null;}
	        	banksp.closeDB();
	        }
	        catch (SQLException sex){}
	    }
	    Utilities.log(2, "INFO", "ewpcomm.jar->"+ EwpBankTestSPManager.class.getName() + ".findBrHeadByEmpNum(String str_passin_emp_num)", "End");
	    return list;
   }
   
   
   /**
    *
    * This SP is to find all units of the employee.
    * procedure : excGET_ALL_UNITS_BY_EMPNUM
    * @param str_passin_emp_num
    * @return primary unit followed by the secondary units
    */
   public synchronized static int[] findAllUnitsByEmpNum(String str_passin_emp_num) throws EwpCommException {
   List list = null;
   int[] intarr = new int[]{};
   EwpBankUser l_user = null;
   ResultSet rs=null;
   EwpBankSP banksp=null;
   banksp = new EwpBankSP();
   list = new ArrayList();
	   Utilities.log(2, "INFO", "ewpcomm.jar->"+ EwpBankTestSPManager.class.getName() + ".findAllUnitsByEmpNum(String str_passin_emp_num)", "Start");
	    try {
	    	banksp.openDB();
	    	rs = banksp.excGET_ALL_UNITS_BY_EMPNUM(str_passin_emp_num);
	        while (rs.next()) {
	            // add units except primary unit
	            list.add(new Integer(rs.getInt("SEC_UNIT_SEQ")));
	        }
	        
	        // get the primary unit
	        l_user = findEmpInfo(str_passin_emp_num);
	        if (l_user != null) {
	           	if (l_user.getUnitSeq() != null) {
	        		intarr = new int[(list.size()+1)];
	        		intarr[0] = l_user.getUnitSeq().intValue();
	           	}
	        }
	                		        
	        for(int row=0;row<list.size();row++) {
	        	intarr[row+1]	= ((Integer)list.get(row)).intValue();
	        }
	        
	    } catch (SQLException sex) {
	   		EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), 
	   				new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findAllUnitsByEmpNum(String str_passin_emp_num)").toString(),sex.toString());
			throw new EwpCommException(new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findAllUnitsByEmpNum(String str_passin_emp_num)").toString());
	   	} catch (EwpCommException iex) {
	   		EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), 
	   				new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findAllUnitsByEmpNum(String str_passin_emp_num)").toString(),iex.toString());
			throw new EwpCommException(new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findAllUnitsByEmpNum(String str_passin_emp_num)").toString());
	    } finally {
	        try{
	     		if (rs!=null) {rs.close();rs = null;}
	        	banksp.closeDB();
	        }
	        catch (SQLException sex){}
	    }
	    Utilities.log(2, "INFO", "ewpcomm.jar->"+ EwpBankTestSPManager.class.getName() + ".findAllUnitsByEmpNum(String str_passin_emp_num)", "End");
	    return intarr;
   }
   
   
	/**
	*  get the database profile of a system
	*@param sysCode system code
	*@param appId application id
	*@return database profile with decrypted JNDI name, user and password
	*/
	public synchronized static EwpSysDb getSysDb(String sysCode, String appId) throws EwpCommException {
			
			Utilities.log(2, "INFO", "ewpcomm.jar->"+ EwpBankTestSPManager.class.getName() + ".getSysDb(String sysCode, String appId)", "Start");
			EwpSysDb aSysDb = new EwpSysDb();
			ResultSet rs = null;
			CallableStatement callstmt = null;
			Connection commdbconn = null;
			String jj = "";

			try {
				if ( (sysCode!=null) && (!sysCode.equals("")) && (appId!=null) && (!appId.equals("")) ){
					
					commdbconn = (CommDbConnPools.getInstance()).pub_ds_getConn();
    				callstmt = commdbconn.prepareCall("call ewpcomm.get_sysdb(?,?)");
    				callstmt.setString(1,sysCode);
					callstmt.setString(2,appId);
					rs = callstmt.executeQuery();
					if (rs.next()){
						aSysDb.setStatus(0);
						if ( (rs.getString("JNDINAME")!=null) && (!rs.getString("JNDINAME").equals("")) ) {
							jj= Qasmeta.decryptword(rs.getString("JNDINAME"));
							aSysDb.setJndiName(new StringBuffer("jdbc/").append(jj).toString());
							aSysDb.setDbName(jj);
						}
						if ( (rs.getString("DBUSER")!=null) && (!rs.getString("DBUSER").equals("")) ){
							aSysDb.setDbUser(Qasmeta.decryptword(rs.getString("DBUSER")));
						}
						if ( (rs.getString("DBPASSWORD")!=null) && (!rs.getString("DBPASSWORD").equals("")) ) {
							aSysDb.setDbPassword(Qasmeta.decryptword(rs.getString("DBPASSWORD")));
						}
						if ( (rs.getString("DBSCHEMA")!=null) && (!rs.getString("DBSCHEMA").equals("")) ) {
							aSysDb.setSchemaName(rs.getString("DBSCHEMA"));
						}
					}
				}
			}catch (SQLException ex) {
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), 
						new StringBuffer("EIP->").append(EwpBankTestSPManager.class.getName()).append(".getSysDb()").toString(),new StringBuffer(" ").append(ex.toString()).toString());
				ex.printStackTrace();
				throw new EwpCommException(new StringBuffer("EIP->").append(EwpBankTestSPManager.class.getName()).append(".getSysDb()").toString());
			}
	    	finally {
    	    	try{
		        	if(rs!=null){
		            	rs.close();
		            	callstmt.close();
				        rs = null;
				        callstmt =null;
		        	}
    		        if (commdbconn!=null) { commdbconn.close(); commdbconn=null; }
        		}
        	catch (SQLException sex){}
	    	}

    		Utilities.log(2, "INFO", "ewpcomm.jar->"+ EwpBankTestSPManager.class.getName() + ".getSysDb(String sysCode, String appId)", "End");
			return aSysDb;
		}

	/**
	*  check whether a system is available
	*@param sys_code system code
	*@return "1" available, "0" not available, "2" other result
	*/
	public synchronized static String getSysAvailable(String sys_code) throws EwpCommException {
			
			Utilities.log(2, "INFO", "ewpcomm.jar->"+ EwpBankTestSPManager.class.getName() + ".getSysAvailable(String sysCode)", "Start");
			ResultSet rs = null;
			CallableStatement callstmt = null;
			Connection commdbconn = null;
			int returnCode = -1;
			int messageCode= -1;
			String str_status = "0";

				try {
					if ( (sys_code!=null) && (!sys_code.equals(""))) {
					
					commdbconn = (CommDbConnPools.getInstance()).pub_ds_getConn();
    					callstmt = commdbconn.prepareCall("call ewpcomm.sysavailable(?, ?, ?)");
    					callstmt.setString(1,sys_code);
    					callstmt.registerOutParameter(2,java.sql.Types.INTEGER);
    					callstmt.registerOutParameter(3,java.sql.Types.INTEGER);
    					callstmt.execute();
    					returnCode = callstmt.getInt(2);
    					messageCode = callstmt.getInt(3);

    					if (returnCode == 0) {
   							str_status = "1";
    					}
    					else if (returnCode == 1){
   							if (messageCode == 0){
							str_status = "0";	   		  	
   							}else {
							str_status = "2";
   							}			
    					}else {
						str_status = "2";
					}
					}

	    	    		}catch (SQLException ex) {
					EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), 
							new StringBuffer("EIP->").append(EwpBankTestSPManager.class.getName()).append(".getSysDb()").toString(),new StringBuffer(" ").append(ex.toString()).toString());
					ex.printStackTrace();
					throw new EwpCommException(new StringBuffer("EIP->").append(EwpBankTestSPManager.class.getName()).append(".getSysDb()").toString());
				}
		    	finally {
    		    	try{
			        	if(rs!=null){
			            	rs.close();
			            	callstmt.close();
					        rs = null;
					        callstmt =null;
			        	}
			        	if (callstmt!=null) { callstmt.close(); callstmt=null; }
    			        if (commdbconn!=null) { commdbconn.close(); commdbconn=null; }
        			}
        		catch (SQLException sex){}
	    		}

    			Utilities.log(2, "INFO", "ewpcomm.jar->"+ EwpBankTestSPManager.class.getName() + ".getSysAvailable(String sys_code)", "End");
			return str_status;
		   }

}
