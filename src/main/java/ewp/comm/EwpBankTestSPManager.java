package ewp.comm;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EwpBankTestSPManager {

    public static synchronized EwpBankUnit findBankInfo(String bank_code) throws EwpCommException {	
		ResultSet rs = null;
		EwpBankSP banksp = new EwpBankSP();
        EwpBankUnit aUnit = new EwpBankUnit();  
        StringBuffer buffer = new StringBuffer("ewpcomm.jar->");  
        Class cls = EwpBankTestSPManager.class;
        buffer.append(cls.getName()).append(".findBankInfo(String bank_code)");
        Utilities.log(2,"INFO", buffer.toString(),"Start");         
		try{
            banksp.openDB();
            rs = banksp.excSP_BANK(bank_code);
            while(rs.next()){                
                aUnit.setBankCode(rs.getString("BANK_CODE"));
                aUnit.setBankEngName(rs.getString("BANK_ENGNAME"));
                aUnit.setBankChiName(rs.getString("BANK_CHINAME"));
            }
		}catch(SQLException e){   
                    Class prgPath1 = EwpBankTestSPManager.class;                    
                    StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");                    
                    String prgPath =  buffer1.append(prgPath1.getName()).
                                      append(".findBankInfo()").toString();           			
		    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,e.toString());
                            
		    throw new EwpCommException(prgPath); 
		}catch(EwpCommException e){
                    Class prgPath1 = EwpBankTestSPManager.class;                    
                    StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");                    
                    String prgPath =  buffer1.append(prgPath1.getName()).
                                      append(".findBankInfo()").toString();
                    
                    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,e.toString());
			
                    throw new EwpCommException(prgPath);
        }finally{
            try{
                if(rs != null){
                    rs.close();
                    rs = null;
                }
            banksp.closeDB();
            }catch(SQLException e){}
			 StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");
	         Class cls1 = EwpBankTestSPManager.class;
	         buffer1.append(cls1.getName()).append(".findBankInfo(String bank_code)");
	         Utilities.log(2,"INFO", buffer1.toString(),"End");       	        	                
        }
		return aUnit;
	}
        
    public static synchronized List findBank() throws EwpCommException {	
		ResultSet rs = null;
		EwpBankSP banksp = new EwpBankSP();
		List units = new ArrayList();
        StringBuffer buffer = new StringBuffer("ewpcomm.jar->");  
        Class cls = EwpBankTestSPManager.class;
        buffer.append(cls.getName()).append(".findBank()");
        Utilities.log(2,"INFO", buffer.toString(),"Start");                   
		try{
            banksp.openDB();
            rs = banksp.excGET_BANK_ALL();
            while(rs.next()){
            	EwpBank aUnit = new EwpBank();                
                aUnit.setBankCode(rs.getString("BANK_CODE"));
                aUnit.setBankEngName(rs.getString("ENG_NAME"));
                aUnit.setBankChiName(rs.getString("CHI_NAME"));
                units.add(aUnit);                
            }
		}catch(SQLException e){  
                    Class prgPath1 = EwpBankTestSPManager.class;                    
                    StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");                    
                    String prgPath =  buffer1.append(prgPath1.getName()).
                                      append(".findBank()").toString();                   			
		    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,e.toString());
                            
		    throw new EwpCommException(prgPath); 
		}catch(EwpCommException e){                    
                    Class prgPath1 = EwpBankTestSPManager.class;                    
                    StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");                    
                    String prgPath =  buffer1.append(prgPath1.getName()).
                                      append(".findBank()").toString();
                    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,e.toString());
                    
			
                    throw new EwpCommException(prgPath);
        }finally{
            try{
                if(rs != null){
                    rs.close();
                    rs = null;
                }
            banksp.closeDB();
            }catch(SQLException e){}
			 StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");
	         Class cls1 = EwpBankTestSPManager.class;
	         buffer1.append(cls1.getName()).append(".findBank()");
	         Utilities.log(2,"INFO", buffer1.toString(),"End");       	        	                
        }
		return units;
	}
        
        public static synchronized EwpBankUnit findRegionInfo(String region_code) throws EwpCommException {	
		ResultSet rs = null;
		EwpBankSP banksp = new EwpBankSP();
        EwpBankUnit aUnit = new EwpBankUnit();         
        StringBuffer buffer = new StringBuffer("ewpcomm.jar->");  
        Class cls = EwpBankTestSPManager.class;
        buffer.append(cls.getName()).append(".findRegionInfo(String region_code)");
        Utilities.log(2,"INFO", buffer.toString(),"Start");           
		try{
            banksp.openDB();
            rs = banksp.excSP_REGION(region_code);
            while(rs.next()){                
                aUnit.setRegionCode(rs.getString("REGION_CODE"));
                aUnit.setRegionEngName(rs.getString("REGION_ENGNAME"));
                aUnit.setRegionChiName(rs.getString("REGION_CHINAME"));
            }
		}catch(SQLException e){   
                    Class prgPath1 = EwpBankTestSPManager.class;                    
                    StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");                    
                    String prgPath =  buffer1.append(prgPath1.getName()).
                                      append(".findRegionInfo()").toString();          
		    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,e.toString());
                            
		    throw new EwpCommException(prgPath); 
		}catch(EwpCommException e){
                    Class prgPath1 = EwpBankTestSPManager.class;                    
                    StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");                    
                    String prgPath =  buffer1.append(prgPath1.getName()).
                                      append(".findRegionInfo()").toString();
                    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,e.toString());
			
                    throw new EwpCommException(prgPath);
        }finally{
            try{
                if(rs != null){
                    rs.close();
                    rs = null;
                }
            banksp.closeDB();
            }catch(SQLException e){}
			 StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");
	         Class cls1 = EwpBankTestSPManager.class;
	         buffer1.append(cls1.getName()).append(".findRegionInfo(String region_code)");
	         Utilities.log(2,"INFO", buffer1.toString(),"End");       	               
        }
		return aUnit;
	}
        
        public static synchronized EwpBankUnit findDistrictInfo(String district_code) throws EwpCommException {	
		ResultSet rs = null;
		EwpBankSP banksp = new EwpBankSP();
        EwpBankUnit aUnit = new EwpBankUnit();        
        StringBuffer buffer = new StringBuffer("ewpcomm.jar->");  
        Class cls = EwpBankTestSPManager.class;
        buffer.append(cls.getName()).append(".findDistrictInfo(String district_code)");
        Utilities.log(2,"INFO", buffer.toString(),"Start");          
		try{
            banksp.openDB();
            rs = banksp.excSP_DISTRICT(district_code);
            while(rs.next()){                
                aUnit.setDistrictCode(rs.getString("DISTRICT_CODE"));
                aUnit.setDistrictEngName(rs.getString("DISTRICT_ENGNAME"));
                aUnit.setDistrictChiName(rs.getString("DISTRICT_CHINAME"));
                aUnit.setDeptEngAddr(rs.getString("DISTRICT_ENGADDR"));
                aUnit.setDeptChiAddr(rs.getString("DISTRICT_CHIADDR"));
                aUnit.setTelNum(rs.getString("TEL_NUM"));
            }
		}catch(SQLException e){   
                    Class prgPath1 = EwpBankTestSPManager.class;                    
                    StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");                    
                    String prgPath =  buffer1.append(prgPath1.getName()).
                                      append(".findDistrictInfo()").toString();           			
		    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,e.toString());
                            
		    throw new EwpCommException(prgPath); 
		}catch(EwpCommException e){        
                    Class prgPath1 = EwpBankTestSPManager.class;                    
                    StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");                    
                    String prgPath =  buffer1.append(prgPath1.getName()).
                                      append(".findDistrictInfo()").toString();
                    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,e.toString());
			
                    throw new EwpCommException(prgPath);
        }finally{
            try{
                if(rs != null){
                    rs.close();
                    rs = null;
                }
            banksp.closeDB();
            }catch(SQLException e){}
			 StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");
	         Class cls1 = EwpBankTestSPManager.class;
	         buffer1.append(cls1.getName()).append(".findDistrictInfo(String district_code)");
	         Utilities.log(2,"INFO", buffer1.toString(),"End");           	                
        }
		return aUnit;
	}
        
        public static synchronized EwpBankUnit findBranchInfo(String bank_code,String br_code) throws EwpCommException {	
		ResultSet rs = null;
		EwpBankSP banksp = new EwpBankSP();
        EwpBankUnit aUnit = new EwpBankUnit();                 
        StringBuffer buffer = new StringBuffer("ewpcomm.jar->");  
        Class cls = EwpBankTestSPManager.class;
        buffer.append(cls.getName()).append(".findBranchInfo(String bank_code,String br_code)");
        Utilities.log(2,"INFO", buffer.toString(),"Start");                
		try{
            banksp.openDB();
            rs = banksp.excSP_BRANCH(bank_code,br_code);
            while(rs.next()){                 
                aUnit.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ")));
                aUnit.setBankCode(rs.getString("BANK_CODE"));
                aUnit.setBankEngName(rs.getString("BANK_ENGNAME"));
                aUnit.setBankChiName(rs.getString("BANK_CHINAME"));
                aUnit.setRegionCode(rs.getString("REGION_CODE"));
                aUnit.setRegionEngName(rs.getString("REGION_ENGNAME"));
                aUnit.setRegionChiName(rs.getString("REGION_CHINAME"));
                aUnit.setDeptCode(rs.getString("DEPT_CODE"));
                aUnit.setDeptEngName(rs.getString("DEPT_ENGNAME"));
                aUnit.setDeptChiName(rs.getString("DEPT_CHINAME"));
                aUnit.setDivCode(rs.getString("DIV_CODE"));
                aUnit.setDivEngName(rs.getString("DIV_ENGNAME"));
                aUnit.setDivChiName(rs.getString("DIV_CHINAME"));
                aUnit.setDistrictCode(rs.getString("DISTRICT_CODE"));
                aUnit.setDistrictEngName(rs.getString("DISTRICT_ENGNAME"));
                aUnit.setDistrictChiName(rs.getString("DISTRICT_CHINAME"));
                aUnit.setBranchCode(rs.getString("BR_CODE"));
                aUnit.setBranchEngName(rs.getString("BR_ENGNAME"));
                aUnit.setBranchChiName(rs.getString("BR_CHINAME"));
                aUnit.setBranchEngAddr(rs.getString("BR_ENGADDR"));
                aUnit.setBranchChiAddr(rs.getString("BR_CHIADDR"));
                aUnit.setTelNum(rs.getString("TEL_NUM"));
                aUnit.setFaxNum(rs.getString("FAX_NUM"));
                if(rs.getString("HEAD1") != null){
                    aUnit.setHead1(rs.getString("HEAD1").trim());  
                }
                if(rs.getString("HEAD2") != null){
                    aUnit.setHead2(rs.getString("HEAD2").trim());
                }
                aUnit.setCloseDate(rs.getDate("CLOSE_DATE"));
            }
		}catch(SQLException e){   
                    Class prgPath1 = EwpBankTestSPManager.class;                    
                    StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");                    
                    String prgPath =  buffer1.append(prgPath1.getName()).
                                      append(".findBranchInfo()").toString();           			
		    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,e.toString());
                            
		    throw new EwpCommException(prgPath); 
		}catch(EwpCommException e){
                    Class prgPath1 = EwpBankTestSPManager.class;                    
                    StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");                    
                    String prgPath =  buffer1.append(prgPath1.getName()).
                                      append(".findBranchInfo()").toString();           
                    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,e.toString());
			
                    throw new EwpCommException(prgPath);
        }finally{
            try{
                if(rs != null){
                    rs.close();
                    rs = null;
                }
            banksp.closeDB();
            }catch(SQLException e){}
			 StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");
	         Class cls1 = EwpBankTestSPManager.class;
	         buffer1.append(cls1.getName()).append(".findBranchInfo(String bank_code,String br_code)");
	         Utilities.log(2,"INFO", buffer1.toString(),"End");                 
		}			
		return aUnit;
	}
	
}
