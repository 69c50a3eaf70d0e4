package ewp.comm;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EwpBankTestSPManager {


	// lazily resolved class reference used to build the log prefixes
	static Class  testSpManagerClass;
	
	
	
	
	public static synchronized EwpBankUnit findUnitByUnitSeq_P(String requestPool,String unit_seq) throws EwpCommException {

		ResultSet rs        		= null;
		EwpBankSP      banksp  	= new EwpBankSP();
		EwpBankUnit    aUnit		= new EwpBankUnit();
		
		int unitSeqInt 			= Integer.parseInt(unit_seq);
		
		StringBuffer logBuffer 			= new StringBuffer("ewpcomm.jar->");
		Class clazz 					= testSpManagerClass;
		
		if (clazz == null)
		{
			try{
				clazz	= Class.forName("ewp.comm.EwpBankTestSPManager");
			}catch (ClassNotFoundException cnfe){
				throw(new NoClassDefFoundError(cnfe.getMessage()));
			}
			testSpManagerClass 	= clazz;
		}	
		
		Utilities.log(2,"INFO",logBuffer.append(clazz.getName()).append(".findUnitByUnitSeq_P(String requestPool, String unit_seq)").toString(),"Start");
		
		try {
		    
		    if(requestPool != null && requestPool.trim().equals("MAIN")){ 
	            banksp.openDB_P(requestPool);
	        }else{
	            banksp.openDB();
	        }
			rs	= banksp.excGET_PCUNIT(unitSeqInt);
			
			while (rs.next()) {
					aUnit.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ")));
					aUnit.setUnitEngName((rs.getString("UNIT_ENGNAME")));
					aUnit.setUnitChiName((rs.getString("UNIT_CHINAME")));
					aUnit.setUnitCloseDate(rs.getDate("UNIT_CLOSEDATE"));
					aUnit.setBankCode(rs.getString("BANK_CODE"));
					aUnit.setBankEngName(rs.getString("BANK_ENGNAME"));
					aUnit.setBankChiName(rs.getString("BANK_CHINAME"));
					aUnit.setRegionCode((rs.getString("REGION_CODE")));
					aUnit.setRegionEngName((rs.getString("REGION_ENGNAME")));
					aUnit.setRegionChiName((rs.getString("REGION_CHINAME")));
					aUnit.setDeptCode((rs.getString("DEPT_CODE")));
					aUnit.setDeptEngName((rs.getString("DEPT_ENGNAME")));
					aUnit.setDeptChiName((rs.getString("DEPT_CHINAME")));
					aUnit.setDivCode(rs.getString("DIV_CODE"));
					aUnit.setDivEngName(rs.getString("DIV_ENGNAME"));
					aUnit.setDivChiName((rs.getString("DIV_CHINAME")));
					aUnit.setDistrictCode(rs.getString("DISTRICT_CODE"));
					aUnit.setDistrictEngName(rs.getString("DISTRICT_ENGNAME"));
					aUnit.setDistrictChiName(rs.getString("DISTRICT_CHINAME"));
					aUnit.setBranchCode(rs.getString("BR_CODE"));
					aUnit.setBranchEngName(rs.getString("BR_ENGNAME"));
					aUnit.setBranchChiName(rs.getString("BR_CHINAME"));
					aUnit.setSecCode(rs.getString("SEC_CODE"));
					aUnit.setSecEngName(rs.getString("SEC_ENGNAME"));
					aUnit.setSecChiName(rs.getString("SEC_CHINAME"));	
					aUnit.setTreelevNum(rs.getInt("tree_lev_num"));
					aUnit.setSetidDept(rs.getString("setid_dept"));
					aUnit.setDeptid(rs.getString("deptid"));
			}
			
			return aUnit;
				
		} catch(SQLException e){			
			String	messageType		= "WARN";
			String  timeStamp		= EwpCurrentDateTime.getCurrentTimestampECC();
			logBuffer 				= new StringBuffer("ewpcomm.jar->");
			clazz 					= testSpManagerClass;
			
			if (clazz == null)
			{
				try{
					clazz	= Class.forName("ewp.comm.EwpBankTestSPManager");
				}catch (ClassNotFoundException cnfe){
					throw(new NoClassDefFoundError(cnfe.getMessage()));
				}
				testSpManagerClass 	= clazz;
			}	
			String	programPath		= logBuffer.append(clazz.getName()).append(".findUnitByUnitSeq_P(String, String)").toString();
			String  message			= e.toString();
			
			EwpLogFile.writeLogECC(messageType, timeStamp, programPath, message);
            throw (new EwpCommException(programPath));
		} catch(EwpCommException ex){			
            String	messageType		= "WARN";
            String  timeStamp		= EwpCurrentDateTime.getCurrentTimestampECC();
            logBuffer 				= new StringBuffer("ewpcomm.jar->");
            clazz 					= testSpManagerClass;
            
            if (clazz == null)
            {
                try{
                    clazz	= Class.forName("ewp.comm.EwpBankTestSPManager");
                }catch (ClassNotFoundException cnfe){
                    throw(new NoClassDefFoundError(cnfe.getMessage()));
                }
                testSpManagerClass 	= clazz;
            }	
            String	programPath		= logBuffer.append(clazz.getName()).append(".findUnitByUnitSeq_P(String, String)").toString();
            String  message			= ex.toString();
            
            EwpLogFile.writeLogECC(messageType, timeStamp, programPath, message);
            throw (new EwpCommException(programPath));
        } finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				
				banksp.closeDB();
				
			} catch (SQLException e) {
				;
			}
			logBuffer 				= new StringBuffer("ewpcomm.jar->");
			clazz 					= testSpManagerClass;
			
			if (clazz == null)
			{
				try{
					clazz	= Class.forName("ewp.comm.EwpBankTestSPManager");
				}catch (ClassNotFoundException cnfe){
					throw(new NoClassDefFoundError(cnfe.getMessage()));
				}
				testSpManagerClass 	= clazz;
			}	
			
			Utilities.log(2,"INFO",logBuffer.append(clazz.getName()).append(".findUnitByUnitSeq_P(String requestPool, String unit_seq)").toString(),"End");
		}	
	}	
	
	public static synchronized EwpPcUnit findUnitByUnitSeq(int unit_seq) 
										throws EwpCommException{
				
		
		ResultSet rs        = null;
		EwpBankSP      banksp  = new EwpBankSP();
		EwpPcUnit      aUnit	= new EwpPcUnit();
		
		StringBuffer logBuffer 	= new StringBuffer("ewpcomm.jar->");
		Class clazz 				= testSpManagerClass;
		
		if (clazz == null)
		{
			try{
				clazz	= Class.forName("ewp.comm.EwpBankTestSPManager");
			}catch (ClassNotFoundException cnfe){
				throw(new NoClassDefFoundError(cnfe.getMessage()));
			}
			testSpManagerClass 	= clazz;
		}	
		
		Utilities.log(2,"INFO",logBuffer.append(clazz.getName()).append(".findUnitByUnitSeq(int unit_seq)").toString(),"Start");
		
		
		try {
			
			banksp.openDB();
			rs  = banksp.excGET_PCUNIT(unit_seq);
			while (rs.next()) {
					aUnit.setUnitSeq(rs.getInt("UNIT_SEQ"));
					aUnit.setUnitEngName((rs.getString("UNIT_ENGNAME")));
					aUnit.setUnitChiName((rs.getString("UNIT_CHINAME")));
					aUnit.setUnitCloseDate(rs.getDate("UNIT_CLOSEDATE"));
					aUnit.setBankCode(rs.getString("BANK_CODE"));
					aUnit.setBankEngName(rs.getString("BANK_ENGNAME"));
					aUnit.setBankChiName(rs.getString("BANK_CHINAME"));
					aUnit.setRegionCode((rs.getString("REGION_CODE")));
					aUnit.setRegionEngName((rs.getString("REGION_ENGNAME")));
					aUnit.setRegionChiName((rs.getString("REGION_CHINAME")));
					aUnit.setDeptCode((rs.getString("DEPT_CODE")));
					aUnit.setDeptEngName((rs.getString("DEPT_ENGNAME")));
					aUnit.setDeptChiName((rs.getString("DEPT_CHINAME")));
					aUnit.setDivCode(rs.getString("DIV_CODE"));
					aUnit.setDivEngName(rs.getString("DIV_ENGNAME"));
					aUnit.setDivChiName((rs.getString("DIV_CHINAME")));
					aUnit.setDistrictCode(rs.getString("DISTRICT_CODE"));
					aUnit.setDistrictEngName(rs.getString("DISTRICT_ENGNAME"));
					aUnit.setDistrictChiName(rs.getString("DISTRICT_CHINAME"));
					aUnit.setBranchCode(rs.getString("BR_CODE"));
					aUnit.setBranchEngName(rs.getString("BR_ENGNAME"));
					aUnit.setBranchChiName(rs.getString("BR_CHINAME"));
					aUnit.setSecCode(rs.getString("SEC_CODE"));
					aUnit.setSecEngName(rs.getString("SEC_ENGNAME"));
					aUnit.setSecChiName(rs.getString("SEC_CHINAME"));	
					aUnit.setTreelevNum(rs.getInt("tree_lev_num"));
					aUnit.setSetidDept(rs.getString("setid_dept"));
					aUnit.setDeptid(rs.getString("deptid"));
			}
			
			return aUnit;
				
		}catch(SQLException e){
		
			String	messageType		= "WARN";
			String  timeStamp		= EwpCurrentDateTime.getCurrentTimestampECC();
			logBuffer 				= new StringBuffer("ewpcomm.jar->");
			clazz 					= testSpManagerClass;
			
			if (clazz == null)
			{
				try{
					clazz	= Class.forName("ewp.comm.EwpBankTestSPManager");
				}catch (ClassNotFoundException cnfe){
					throw(new NoClassDefFoundError(cnfe.getMessage()));
				}
				testSpManagerClass 	= clazz;
			}	
			String	programPath		= logBuffer.append(clazz.getName()).append(".findUnitByUnitSeq(int)").toString();
			String  message			= e.toString();
			
			EwpLogFile.writeLogECC(messageType, timeStamp, programPath, message);
            throw (new EwpCommException(programPath));
		}catch(EwpCommException ex){
		
            String	messageType		= "WARN";
            String  timeStamp		= EwpCurrentDateTime.getCurrentTimestampECC();
            logBuffer 				= new StringBuffer("ewpcomm.jar->");
            clazz 					= testSpManagerClass;
            
            if (clazz == null)
            {
                try{
                    clazz	= Class.forName("ewp.comm.EwpBankTestSPManager");
                }catch (ClassNotFoundException cnfe){
                    throw(new NoClassDefFoundError(cnfe.getMessage()));
                }
                testSpManagerClass 	= clazz;
            }	
            String	programPath		= logBuffer.append(clazz.getName()).append(".findUnitByUnitSeq(int)").toString();
            String  message			= ex.toString();
            
            EwpLogFile.writeLogECC(messageType, timeStamp, programPath, message);
            throw (new EwpCommException(programPath));
        } finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				
				banksp.closeDB();
				
			} catch (SQLException e) {
				;
			}
			logBuffer 				= new StringBuffer("ewpcomm.jar->");
			clazz 					= testSpManagerClass;
			
			if (clazz == null)
			{
				try{
					clazz	= Class.forName("ewp.comm.EwpBankTestSPManager");
				}catch (ClassNotFoundException cnfe){
					throw(new NoClassDefFoundError(cnfe.getMessage()));
				}
				testSpManagerClass 	= clazz;
			}	
			
			Utilities.log(2,"INFO",logBuffer.append(clazz.getName()).append(".findUnitByUnitSeq(int unit_seq)").toString(),"End");
		}	
	}
	
	public static synchronized EwpPcUnit findUnitByUnitSeq_P(String requestPool,int unit_seq) 
										throws EwpCommException{
				
		
		ResultSet rs        	= null;
		EwpBankSP      banksp  	= new EwpBankSP();
		EwpPcUnit      aUnit	= new EwpPcUnit();
		
		StringBuffer logBuffer 	= new StringBuffer("ewpcomm.jar->");
		Class clazz 				= testSpManagerClass;
		
		if (clazz == null)
		{
			try{
				clazz	= Class.forName("ewp.comm.EwpBankTestSPManager");
			}catch (ClassNotFoundException cnfe){
				throw(new NoClassDefFoundError(cnfe.getMessage()));
			}
			testSpManagerClass 	= clazz;
		}	
		
		Utilities.log(2,"INFO",logBuffer.append(clazz.getName()).append(".findUnitByUnitSeq_P(String, int)").toString(),"Start");
		
		
		try {
			
		    if(requestPool != null && requestPool.trim().equals("MAIN")){
	            banksp.openDB_P(requestPool);
	        }else{
	            banksp.openDB();
		    }
			rs  = banksp.excGET_PCUNIT(unit_seq);
			while (rs.next()) {
					aUnit.setUnitSeq(rs.getInt("UNIT_SEQ"));
					aUnit.setUnitEngName((rs.getString("UNIT_ENGNAME")));
					aUnit.setUnitChiName((rs.getString("UNIT_CHINAME")));
					aUnit.setUnitCloseDate(rs.getDate("UNIT_CLOSEDATE"));
					aUnit.setBankCode(rs.getString("BANK_CODE"));
					aUnit.setBankEngName(rs.getString("BANK_ENGNAME"));
					aUnit.setBankChiName(rs.getString("BANK_CHINAME"));
					aUnit.setRegionCode((rs.getString("REGION_CODE")));
					aUnit.setRegionEngName((rs.getString("REGION_ENGNAME")));
					aUnit.setRegionChiName((rs.getString("REGION_CHINAME")));
					aUnit.setDeptCode((rs.getString("DEPT_CODE")));
					aUnit.setDeptEngName((rs.getString("DEPT_ENGNAME")));
					aUnit.setDeptChiName((rs.getString("DEPT_CHINAME")));
					aUnit.setDivCode(rs.getString("DIV_CODE"));
					aUnit.setDivEngName(rs.getString("DIV_ENGNAME"));
					aUnit.setDivChiName((rs.getString("DIV_CHINAME")));
					aUnit.setDistrictCode(rs.getString("DISTRICT_CODE"));
					aUnit.setDistrictEngName(rs.getString("DISTRICT_ENGNAME"));
					aUnit.setDistrictChiName(rs.getString("DISTRICT_CHINAME"));
					aUnit.setBranchCode(rs.getString("BR_CODE"));
					aUnit.setBranchEngName(rs.getString("BR_ENGNAME"));
					aUnit.setBranchChiName(rs.getString("BR_CHINAME"));
					aUnit.setSecCode(rs.getString("SEC_CODE"));
					aUnit.setSecEngName(rs.getString("SEC_ENGNAME"));
					aUnit.setSecChiName(rs.getString("SEC_CHINAME"));	
					aUnit.setTreelevNum(rs.getInt("tree_lev_num"));
					aUnit.setSetidDept(rs.getString("setid_dept"));
					aUnit.setDeptid(rs.getString("deptid"));
			}
			
			return aUnit;
				
		}catch(SQLException e){
		
			String	messageType		= "WARN";
			String  timeStamp		= EwpCurrentDateTime.getCurrentTimestampECC();
			logBuffer 				= new StringBuffer("ewpcomm.jar->");
			clazz 					= testSpManagerClass;
			
			if (clazz == null)
			{
				try{
					clazz	= Class.forName("ewp.comm.EwpBankTestSPManager");
				}catch (ClassNotFoundException cnfe){
					throw(new NoClassDefFoundError(cnfe.getMessage()));
				}
				testSpManagerClass 	= clazz;
			}	
			String	programPath		= logBuffer.append(clazz.getName()).append(".findUnitByUnitSeq_P(String, int)").toString();
			String  message			= e.toString();
			
			EwpLogFile.writeLogECC(messageType, timeStamp, programPath, message);
            throw (new EwpCommException(programPath));
		}catch(EwpCommException ex){
		
            String	messageType		= "WARN";
            String  timeStamp		= EwpCurrentDateTime.getCurrentTimestampECC();
            logBuffer 				= new StringBuffer("ewpcomm.jar->");
            clazz 					= testSpManagerClass;
            
            if (clazz == null)
            {
                try{
                    clazz	= Class.forName("ewp.comm.EwpBankTestSPManager");
                }catch (ClassNotFoundException cnfe){
                    throw(new NoClassDefFoundError(cnfe.getMessage()));
                }
                testSpManagerClass 	= clazz;
            }	
            String	programPath		= logBuffer.append(clazz.getName()).append(".findUnitByUnitSeq_P(String, int)").toString();
            String  message			= ex.toString();
            
            EwpLogFile.writeLogECC(messageType, timeStamp, programPath, message);
            throw (new EwpCommException(programPath));
        } finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				
				banksp.closeDB();
				
			} catch (SQLException e) {
				;
			}
			logBuffer 				= new StringBuffer("ewpcomm.jar->");
			clazz 					= testSpManagerClass;
			
			if (clazz == null)
			{
				try{
					clazz	= Class.forName("ewp.comm.EwpBankTestSPManager");
				}catch (ClassNotFoundException cnfe){
					throw(new NoClassDefFoundError(cnfe.getMessage()));
				}
				testSpManagerClass 	= clazz;
			}	
			
			Utilities.log(2,"INFO",logBuffer.append(clazz.getName()).append(".findUnitByUnitSeq_P(String, int)").toString(),"End");
		}	
	}
	
	
	public static synchronized List findBranchByBank(String bank_code) 
											 throws EwpCommException {
		ResultSet rs        = null;
		EwpBankSP      banksp  = new EwpBankSP();
		List          units = new ArrayList();
		
		StringBuffer logBuffer 	= new StringBuffer("ewpcomm.jar->");
		Class clazz 				= testSpManagerClass;
		
		if (clazz == null)
		{
			try{
				clazz	= Class.forName("ewp.comm.EwpBankTestSPManager");
			}catch (ClassNotFoundException cnfe){
				throw(new NoClassDefFoundError(cnfe.getMessage()));
			}
			testSpManagerClass 	= clazz;
		}	
		
		Utilities.log(2,"INFO",logBuffer.append(clazz.getName()).append(".findBranchByBank(String bank_code)").toString(),"Start");
		
		try {
			banksp.openDB();
			rs  = banksp.excSP_BANK_getBR(bank_code);
			while (rs.next()) {
				EwpBankUnit    aUnit = new EwpBankUnit();
				aUnit.setBankCode(rs.getString("BANK_CODE"));
				aUnit.setBranchCode(rs.getString("BR_CODE"));
				aUnit.setBranchEngName(rs.getString("ENG_NAME"));
				aUnit.setBranchChiName(rs.getString("CHI_NAME"));
				aUnit.setBranchEngAddr(rs.getString("ENG_ADDR"));
				aUnit.setBranchChiAddr(rs.getString("CHI_ADDR"));
				aUnit.setTelNum(rs.getString("TEL_NUM"));
				aUnit.setFaxNum(rs.getString("FAX_NUM"));
				rs.getString("HEAD1");
				if(rs.getString("HEAD1") != null){
					aUnit.setHead1(rs.getString("HEAD1").trim());
				}
				if(rs.getString("HEAD2") != null){
					aUnit.setHead2(rs.getString("HEAD2").trim());
				}
				aUnit.setCloseDate(rs.getDate("CLOSE_DATE"));
				units.add(aUnit);
			}
		} catch(SQLException e){
					
				String	messageType		= "WARN";
				String  timeStamp		= EwpCurrentDateTime.getCurrentTimestampECC();
				logBuffer 				= new StringBuffer("ewpcomm.jar->");
				clazz 					= testSpManagerClass;
				
				if (clazz == null)
				{
					try{
						clazz	= Class.forName("ewp.comm.EwpBankTestSPManager");
					}catch (ClassNotFoundException cnfe){
						throw(new NoClassDefFoundError(cnfe.getMessage()));
					}
					testSpManagerClass 	= clazz;
				}	
				String	programPath		= logBuffer.append(clazz.getName()).append(".findBranchByBank()").toString();
				String  message			= e.toString();
				
				EwpLogFile.writeLogECC(messageType, timeStamp, programPath, message);
                throw (new EwpCommException(programPath));
        } catch(EwpCommException ex){
					
                String	messageType		= "WARN";
                String  timeStamp		= EwpCurrentDateTime.getCurrentTimestampECC();
                logBuffer 				= new StringBuffer("ewpcomm.jar->");
                clazz 					= testSpManagerClass;
                
                if (clazz == null)
                {
                    try{
                        clazz	= Class.forName("ewp.comm.EwpBankTestSPManager");
                    }catch (ClassNotFoundException cnfe){
                        throw(new NoClassDefFoundError(cnfe.getMessage()));
                    }
                    testSpManagerClass 	= clazz;
                }	
                String	programPath		= logBuffer.append(clazz.getName()).append(".findBranchByBank()").toString();
                String  message			= ex.toString();
                
                EwpLogFile.writeLogECC(messageType, timeStamp, programPath, message);
                throw (new EwpCommException(programPath));
            } finally {
				try {
					if (rs != null) {
						rs.close();
						rs = null;
					}
					
					banksp.closeDB();
					
			} catch (SQLException e) {
				;
			}	

			logBuffer 				= new StringBuffer("ewpcomm.jar->");
			clazz 					= testSpManagerClass;
			
			if (clazz == null)
			{
				try{
					clazz	= Class.forName("ewp.comm.EwpBankTestSPManager");
				}catch (ClassNotFoundException cnfe){
					throw(new NoClassDefFoundError(cnfe.getMessage()));
				}
				testSpManagerClass 	= clazz;
			}	
			
			Utilities.log(2,"INFO",logBuffer.append(clazz.getName()).append(".findBranchByBank(String bank_code)").toString(),"End");
		}
		
		return units;
	}

}
