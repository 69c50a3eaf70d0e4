/*
 * Wraps stored-procedure lookups into static methods that return bank-hierarchy units, sections,
 * employees, user rights, calendar data and system settings. Most methods open a connection on a
 * fresh local EwpBankSP, though two system lookups take a pooled connection from CommDbConnPools
 * instead. Most methods follow one path: write a Start entry with Utilities.log, open the
 * connection, run one procedure, copy each row's columns into a result object, then in finally
 * close the ResultSet and the connection and write an End entry. An SQLException or
 * EwpCommException is usually written to EwpLogFile as a WARN entry with its text, then replaced
 * by a new EwpCommException that carries only the program path. Every method is static
 * synchronized, so all calls share the class lock and run one at a time. The class has no fields,
 * so each call's state lives only in its own locals.
 */
package ewp.comm;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

// Static lookup methods that fetch bank unit, division and department details through stored procedures.
public class EwpBankTestSPManager {

    /**
     * Looks up one bank by code through excSP_BANK and returns a single EwpBankUnit with only the
     * bank code and the English and Chinese bank names filled. The unit is created before the
     * query, so the caller always gets a non-null object. When no row matches, its fields keep
     * EwpBankUnit's defaults.
     */
    public static synchronized EwpBankUnit findBankInfo(String bank_code) throws EwpCommException {	
		ResultSet rs = null;
		EwpBankSP banksp = new EwpBankSP();
        EwpBankUnit aUnit = new EwpBankUnit();  
        // The log label is ewpcomm.jar-> plus the fully qualified class name plus the signature,
        // for example ewpcomm.jar->ewp.comm.EwpBankTestSPManager.findBankInfo(String bank_code).
        // The same text is rebuilt in finally for the End entry, so Start and End lines pair up in
        // the log.
        StringBuffer buffer = new StringBuffer("ewpcomm.jar->");  
        Class cls = EwpBankTestSPManager.class;
        buffer.append(cls.getName()).append(".findBankInfo(String bank_code)");
        Utilities.log(2,"INFO", buffer.toString(),"Start");         
		try{
            // openDB sits inside the try and runs before the procedure. A failure while opening is
            // therefore logged and rethrown like a query error, and finally still calls closeDB.
            banksp.openDB();
            rs = banksp.excSP_BANK(bank_code);
            // Rows are not collected: each pass writes over the same aUnit. If the procedure
            // returns several rows, only the last row's values are returned.
            while(rs.next()){                
                aUnit.setBankCode(rs.getString("BANK_CODE"));
                aUnit.setBankEngName(rs.getString("BANK_ENGNAME"));
                aUnit.setBankChiName(rs.getString("BANK_CHINAME"));
            }
		}catch(SQLException e){   
                    // The SQLException's text goes only into the WARN log entry. The
                    // EwpCommException thrown to the caller carries just the program path, so the
                    // database error has to be read from the log.
                    Class cls1 = EwpBankTestSPManager.class;                    
                    StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");                    
                    String prgPath =  buffer1.append(cls1.getName()).
                                      append(".findBankInfo()").toString();           			
		    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,e.toString());
                            
		    throw new EwpCommException(prgPath); 
		}catch(EwpCommException e){
                    // An EwpCommException from openDB or excSP_BANK is handled the same way: it is
                    // logged with its own text and replaced by a new exception. The caller never
                    // sees the original instance or its message.
                    Class cls1 = EwpBankTestSPManager.class;                    
                    StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");                    
                    String prgPath =  buffer1.append(cls1.getName()).
                                      append(".findBankInfo()").toString();
                    
                    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,e.toString());
			
                    throw new EwpCommException(prgPath);
        }finally{
            // Cleanup closes the ResultSet first and then the connection through closeDB. Any
            // SQLException from either step is swallowed, so it cannot replace an exception
            // already on its way out or the unit about to be returned.
            try{
                if(rs != null){
                    rs.close();
                    rs = null;
                }
            banksp.closeDB();
            }catch(SQLException e){}
			 // The End entry is written inside finally, so it follows both normal returns and
			 // failures and always pairs with the Start entry.
			 StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");
	         Class cls1 = EwpBankTestSPManager.class;
	         buffer1.append(cls1.getName()).append(".findBankInfo(String bank_code)");
	         Utilities.log(2,"INFO", buffer1.toString(),"End");       	        	                
        }
		// Reached only when nothing was thrown. The unit is the one filled in the loop, or an
		// untouched one when the result was empty.
		return aUnit;
	}
        
    /**
     * Returns every bank from excGET_BANK_ALL as a raw List of EwpBank objects, one per row in the
     * procedure's order. Each holds a bank code and the English and Chinese names. An empty result
     * gives an empty list, never null. Callers must cast the elements to EwpBank.
     */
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
            // This procedure's name columns are ENG_NAME and CHI_NAME, not the BANK_ENGNAME and
            // BANK_CHINAME read by findBankInfo. Renaming a column on either side breaks only the
            // matching method.
            rs = banksp.excGET_BANK_ALL();
            while(rs.next()){
            	// A new EwpBank per row is needed here. Reusing one object would fill the list
            	// with the same reference several times, all showing the last row.
            	EwpBank aUnit = new EwpBank();                
                aUnit.setBankCode(rs.getString("BANK_CODE"));
                aUnit.setBankEngName(rs.getString("ENG_NAME"));
                aUnit.setBankChiName(rs.getString("CHI_NAME"));
                units.add(aUnit);                
            }
		}catch(SQLException e){  
                    // Failure handling matches findBankInfo: the database text is logged as WARN,
                    // and the caller gets an EwpCommException that names only
                    // ewpcomm.jar->...findBank().
                    Class cls1 = EwpBankTestSPManager.class;                    
                    StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");                    
                    String prgPath =  buffer1.append(cls1.getName()).
                                      append(".findBank()").toString();                   			
		    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,e.toString());
                            
		    throw new EwpCommException(prgPath); 
		}catch(EwpCommException e){                    
                    Class cls1 = EwpBankTestSPManager.class;                    
                    StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");                    
                    String prgPath =  buffer1.append(cls1.getName()).
                                      append(".findBank()").toString();
                    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,e.toString());
                    
			
                    throw new EwpCommException(prgPath);
        }finally{
            // Runs whether the loop finished or threw, so the connection is released even when the
            // list is half built. In the failure case the partial list is dropped, because the
            // exception carries on to the caller.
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
		// units is returned after finally has closed the ResultSet. That works because every value
		// was already copied into the EwpBank objects.
		return units;
	}
        
        /**
         * Looks up a region by code through excSP_REGION and fills only the region code and the
         * two region names of a fresh EwpBankUnit. Zero rows give an unfilled unit; several rows
         * leave the last one.
         */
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
            // region_code goes to the procedure unchanged. No null or blank check is made here, so
            // what a null code returns is decided by excSP_REGION.
            rs = banksp.excSP_REGION(region_code);
            while(rs.next()){                
                aUnit.setRegionCode(rs.getString("REGION_CODE"));
                aUnit.setRegionEngName(rs.getString("REGION_ENGNAME"));
                aUnit.setRegionChiName(rs.getString("REGION_CHINAME"));
            }
		}catch(SQLException e){   
                    // The path logged on error ends in findRegionInfo() with no parameter list,
                    // while the Start and End entries carry the full signature. Log searches for
                    // this method should match on the method name alone.
                    Class cls1 = EwpBankTestSPManager.class;                    
                    StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");                    
                    String prgPath =  buffer1.append(cls1.getName()).
                                      append(".findRegionInfo()").toString();          
		    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,e.toString());
                            
		    throw new EwpCommException(prgPath); 
		}catch(EwpCommException e){
                    Class cls1 = EwpBankTestSPManager.class;                    
                    StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");                    
                    String prgPath =  buffer1.append(cls1.getName()).
                                      append(".findRegionInfo()").toString();
                    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,e.toString());
			
                    throw new EwpCommException(prgPath);
        }finally{
            try{
                // rs is still null if openDB or excSP_REGION failed, so the null check prevents a
                // close on nothing. closeDB is called in that case too.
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
		// Returned only on success, after the connection has been released and End logged.
		return aUnit;
	}
        
        /**
         * Fetches a district through excSP_DISTRICT and copies its code, names, address and
         * telephone number into one EwpBankUnit. The last row wins if several match.
         */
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
                // The district address columns are stored through setDeptEngAddr and
                // setDeptChiAddr. Callers of this method read the district address from the unit's
                // department address fields.
                aUnit.setDeptEngAddr(rs.getString("DISTRICT_ENGADDR"));
                aUnit.setDeptChiAddr(rs.getString("DISTRICT_CHIADDR"));
                // TEL_NUM is the only contact column read, so the fax number stays at
                // EwpBankUnit's default.
                aUnit.setTelNum(rs.getString("TEL_NUM"));
            }
		}catch(SQLException e){   
                    Class cls1 = EwpBankTestSPManager.class;                    
                    StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");                    
                    String prgPath =  buffer1.append(cls1.getName()).
                                      append(".findDistrictInfo()").toString();           			
		    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,e.toString());
                            
		    throw new EwpCommException(prgPath); 
		}catch(EwpCommException e){        
                    Class cls1 = EwpBankTestSPManager.class;                    
                    StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");                    
                    String prgPath =  buffer1.append(cls1.getName()).
                                      append(".findDistrictInfo()").toString();
                    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,e.toString());
			
                    throw new EwpCommException(prgPath);
        }finally{
            try{
                // The ResultSet is released before closeDB, following the usual JDBC order of
                // result first and connection last.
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
		// An empty result still returns a non-null unit, so callers test the district code rather
		// than the reference to see whether anything was found.
		return aUnit;
	}
        
        /**
         * Fetches one branch by bank code and branch code through excSP_BRANCH. It fills the
         * branch's own code, names, address, phone, fax, heads and close date, plus the code and
         * names of its bank, region, department, division and district. Zero rows give an unfilled
         * unit; several rows overwrite each other.
         */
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
            // The bank code is passed first and the branch code second. Swapping them would look
            // up a different branch or none.
            rs = banksp.excSP_BRANCH(bank_code,br_code);
            while(rs.next()){                 
                // UNIT_SEQ is boxed into an Integer. getInt returns 0 for a SQL NULL, so a missing
                // sequence arrives as Integer 0, not null.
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
                // HEAD1 and HEAD2 are trimmed only when non-null: a padded value loses its blanks,
                // while a NULL column leaves the head at its default instead of failing on trim().
                // Each column is read twice, once for the test and once for the value.
                if(rs.getString("HEAD1") != null){
                    aUnit.setHead1(rs.getString("HEAD1").trim());  
                }
                if(rs.getString("HEAD2") != null){
                    aUnit.setHead2(rs.getString("HEAD2").trim());
                }
                // CLOSE_DATE is passed through as a java.sql.Date, and is null when the column is
                // NULL.
                aUnit.setCloseDate(rs.getDate("CLOSE_DATE"));
            }
		}catch(SQLException e){   
                    Class cls1 = EwpBankTestSPManager.class;                    
                    StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");                    
                    String prgPath =  buffer1.append(cls1.getName()).
                                      append(".findBranchInfo()").toString();           			
		    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,e.toString());
                            
		    throw new EwpCommException(prgPath); 
		}catch(EwpCommException e){
                    Class cls1 = EwpBankTestSPManager.class;                    
                    StringBuffer buffer1 = new StringBuffer("ewpcomm.jar->");                    
                    String prgPath =  buffer1.append(cls1.getName()).
                                      append(".findBranchInfo()").toString();           
                    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),prgPath,e.toString());
			
                    throw new EwpCommException(prgPath);
        }finally{
            try{
                // The same close order as the other lookups applies: the ResultSet if one was
                // obtained, then the connection. Failures while closing are ignored.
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
		// The unit carries the whole chain of codes and names from bank down to district, so one
		// call gives a caller everything it needs to describe the branch.
		return aUnit;
	}


  /**
   * find a EwpBankUnit instance by bank code and division code
   @param bank_code BANK_CODE for target record
   @param div_code DIV_CODE for target record
   @return a EwpBankUnit instance with data found
   @exception EwpCommException
  **/      
  public static synchronized EwpBankUnit findDivInfo(String bank_code,String div_code) throws EwpCommException
  {
    // The four message strings start empty and are filled only in the catch blocks. tempMethodName
    // is built once and reused for both the Start and End entries.
    String tempMethodName = "";
    String prgPath = "";
    String msgType = "";
    String exceptionMsg = "";
    ResultSet rs = null;
    String currentTimeStamp = null;
    EwpBankSP banksp = new EwpBankSP();    
    EwpBankUnit aUnit = new EwpBankUnit();
    // This yields ewpcomm.jar->ewp.comm.EwpBankTestSPManager.findDivInfo(String bank_code,String
    // div_code), the exact text written at Start and End.
    tempMethodName = "ewpcomm.jar->"+EwpBankTestSPManager.class.getName()+".findDivInfo(String bank_code,String div_code)";
    Utilities.log(2,"INFO",tempMethodName,"Start");
    try
    {
      banksp.openDB();
      // excSP_DIV takes the bank code first and the division code second. In this result the
      // division's own name and address columns have the generic labels ENG_NAME, CHI_NAME,
      // ENG_ADDR and CHI_ADDR.
      rs = banksp.excSP_DIV(bank_code,div_code);
      while (rs.next())
      {
        // copy data from ResultSet to UnitData
        aUnit.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ")));
        aUnit.setBankCode(rs.getString("BANK_CODE"));        
        aUnit.setDivCode(rs.getString("DIV_CODE"));
        aUnit.setDivEngName(rs.getString("ENG_NAME"));
        aUnit.setDivChiName(rs.getString("CHI_NAME"));
        aUnit.setDivEngAddr(rs.getString("ENG_ADDR"));
        aUnit.setDivChiAddr(rs.getString("CHI_ADDR"));
        aUnit.setDeptCode(rs.getString("DEPT_CODE"));
        // Only the codes of the parent department and district are read, not their names, and
        // DISTRICT_NUM is kept as a string. A caller that needs those names must look them up
        // separately.
        aUnit.setDistrictCode(rs.getString("DISTRICT_CODE"));
        aUnit.setDistrictNum(rs.getString("DISTRICT_NUM"));
        aUnit.setTelNum(rs.getString("TEL_NUM"));
        aUnit.setFaxNum(rs.getString("FAX_NUM"));
        
        // Due to filler represent nothing if it has nothing filled, space represents nothing too, so is this action.
        if (rs.getString("HEAD1") != null) aUnit.setHead1(rs.getString("HEAD1").trim());
        if (rs.getString("HEAD2") != null) aUnit.setHead2(rs.getString("HEAD2").trim());
        // CLOSE_DATE is copied as it is, null when the column is NULL.
        aUnit.setCloseDate(rs.getDate("CLOSE_DATE"));
      }
    }
    catch (SQLException se)
    {
      // The log entry is assembled from named locals: message type, timestamp, path and exception
      // text. These are the same four values the older methods pass inline.
      msgType = "WARN";
      currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
      prgPath = "ewpcomm.jar->"+EwpBankTestSPManager.class.getName()+".findDivInfo()";
      exceptionMsg = se.toString();
      EwpLogFile.writeLogECC(msgType,currentTimeStamp,prgPath,exceptionMsg);
      throw new EwpCommException(prgPath);
    }
    catch (EwpCommException e)
    {
      msgType = "WARN";
      currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
      prgPath = "ewpcomm.jar->"+EwpBankTestSPManager.class.getName()+".findDivInfo()";
      exceptionMsg = e.toString();
      EwpLogFile.writeLogECC(msgType,currentTimeStamp,prgPath,exceptionMsg);
      throw new EwpCommException(prgPath);
    }    
    finally
    {
      try 
      {
        // Only a ResultSet that was actually obtained is closed. closeDB runs either way, and a
        // close failure is ignored so the End entry is still written.
        if (rs != null) {rs.close();rs=null;}
        banksp.closeDB();
      }
      catch (SQLException SE) {}
      Utilities.log(2,"INFO",tempMethodName,"End");
    }
    // Returned after finally has run, so the connection is already closed when the caller receives
    // the unit.
    return aUnit;
  }
  
  /**
   * find a EwpBankUnit instance by bank code and department code
   @param bank_code BANK_CODE for target record
   @param dept_code DEPT_CODE for target record
   @return a EwpBankUnit instance with data found
   @exception EwpCommException
  **/ 
  public static synchronized EwpBankUnit findDeptInfo(String bank_code, String dept_code) throws EwpCommException
  {
    // Follows findDivInfo step for step, but calls excSP_DEPT and fills the department's code,
    // names, address, telephone, fax, SBU number, heads and close date.
    String tempMethodName = "";
    String prgPath = "";
    String msgType = "";
    String exceptionMsg = "";
    ResultSet rs = null;
    String currentTimeStamp = null;
    EwpBankSP banksp = new EwpBankSP();    
    EwpBankUnit aUnit = new EwpBankUnit();
    tempMethodName = "ewpcomm.jar->"+EwpBankTestSPManager.class.getName()+".findDeptInfo(String bank_code,String dept_code)";
    Utilities.log(2,"INFO",tempMethodName,"Start");
    try
    {
      banksp.openDB();
      // The bank code is passed before the department code. As with divisions, this procedure
      // labels its name and address columns ENG_NAME, CHI_NAME, ENG_ADDR and CHI_ADDR.
      rs = banksp.excSP_DEPT(bank_code,dept_code);
      while (rs.next())
      {
        // copy data from ResultSet to UnitData
        aUnit.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ")));
        aUnit.setBankCode(rs.getString("BANK_CODE"));        
        aUnit.setDeptCode(rs.getString("DEPT_CODE"));
        aUnit.setDeptEngName(rs.getString("ENG_NAME"));
        aUnit.setDeptChiName(rs.getString("CHI_NAME"));
        aUnit.setDeptEngAddr(rs.getString("ENG_ADDR"));
        aUnit.setDeptChiAddr(rs.getString("CHI_ADDR"));
        aUnit.setTelNum(rs.getString("TEL_NUM"));
        aUnit.setFaxNum(rs.getString("FAX_NUM"));
        // SBU is read with getInt, so a NULL SBU becomes Integer 0 rather than null.
        aUnit.setSbuNum(new Integer(rs.getInt("SBU")));
        
        // Due to filler represent nothing if it has nothing filled, space represents nothing too, so is this action.
        if (rs.getString("HEAD1") != null) aUnit.setHead1(rs.getString("HEAD1").trim());
        if (rs.getString("HEAD2") != null) aUnit.setHead2(rs.getString("HEAD2").trim());
        // The close date is copied last, after the heads, and is null for a NULL column.
        aUnit.setCloseDate(rs.getDate("CLOSE_DATE"));
      }
    }
    catch (SQLException se)
    {
      msgType = "WARN";
      currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
      prgPath = "ewpcomm.jar->"+EwpBankTestSPManager.class.getName()+".findDeptInfo()";
      exceptionMsg = se.toString();
      EwpLogFile.writeLogECC(msgType,currentTimeStamp,prgPath,exceptionMsg);
      throw new EwpCommException(prgPath);
    }
    catch (EwpCommException e)
    {
      // An EwpCommException from openDB or excSP_DEPT is logged with its own text and replaced by
      // a new one that carries only the path.
      msgType = "WARN";
      currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
      prgPath = "ewpcomm.jar->"+EwpBankTestSPManager.class.getName()+".findDeptInfo()";
      exceptionMsg = e.toString();
      EwpLogFile.writeLogECC(msgType,currentTimeStamp,prgPath,exceptionMsg);
      throw new EwpCommException(prgPath);
    }    
    finally
    {
      try 
      {
        // Skips closing rs when the procedure never produced one, but always attempts closeDB.
        if (rs != null) {rs.close();rs=null;}
        banksp.closeDB();
      }
      catch (SQLException SE) {}
      Utilities.log(2,"INFO",tempMethodName,"End");
    }
    // An unmatched department returns a non-null unit whose department code is still EwpBankUnit's
    // default.
    return aUnit;
  }
  
  /**
   * find a EwpBankUnit instance by employee Number
   @param emp_num to find code list
   @return UNIT_SEQ,UNIT_NUM,BANK_CODE,REGION_CODE,DEPT_CODE,DIV_CODE,DISTRICT_CODE,BR_CODE,SEC_CODE in EwpBankUnit
   @exception EwpCommException
  **/ 
  public static synchronized EwpBankUnit findUnitByEmpNum(String emp_num) throws EwpCommException
  {
    // Same local layout as findDivInfo. The strings are placeholders, filled only when a failure
    // is logged.
    String tempMethodName = "";
    String prgPath = "";
    String msgType = "";
    String exceptionMsg = "";
    ResultSet rs = null;
    String currentTimeStamp = null;
    EwpBankSP banksp = new EwpBankSP();
    // initial EwpBankUnit for return
    EwpBankUnit aUnit = new EwpBankUnit();
    tempMethodName = "ewpcomm.jar->"+EwpBankTestSPManager.class.getName()+".findUnitByEmpNum(String emp_num)";
    Utilities.log(2,"INFO",tempMethodName,"Start");
    try
    {
      banksp.openDB();
      // excSP_UNIT is keyed by employee number alone and returns the codes of the employee's unit
      // at each level. No names are read, so callers that need names look them up with the
      // code-based methods above.
      rs = banksp.excSP_UNIT(emp_num);
      while (rs.next())
      {
        // UNIT_SEQ and UNIT_NUM both go through getInt, so a NULL in either becomes 0 inside the
        // Integer.
        aUnit.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ")));
        aUnit.setUnitNum(new Integer(rs.getInt("UNIT_NUM")));
        aUnit.setBankCode(rs.getString("BANK_CODE"));
        aUnit.setRegionCode(rs.getString("REGION_CODE"));
        aUnit.setDeptCode(rs.getString("DEPT_CODE"));
        aUnit.setDivCode(rs.getString("DIV_CODE"));
        aUnit.setDistrictCode(rs.getString("DISTRICT_CODE"));
        aUnit.setBranchCode(rs.getString("BR_CODE"));
        // SEC_CODE is the last code copied. With the codes above it, it gives nine values
        // describing the unit, matching the list in the method's doc comment.
        aUnit.setSecCode(rs.getString("SEC_CODE"));
      }
    }
    catch (SQLException se)
    {
      msgType = "WARN";
      currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
      prgPath = "ewpcomm.jar->"+EwpBankTestSPManager.class.getName()+".findUnitByEmpNum()";
      exceptionMsg = se.toString();
      EwpLogFile.writeLogECC(msgType,currentTimeStamp,prgPath,exceptionMsg);
      throw new EwpCommException(prgPath);
    }
    catch (EwpCommException e)
    {
      msgType = "WARN";
      currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
      prgPath = "ewpcomm.jar->"+EwpBankTestSPManager.class.getName()+".findUnitByEmpNum()";
      exceptionMsg = e.toString();
      EwpLogFile.writeLogECC(msgType,currentTimeStamp,prgPath,exceptionMsg);
      throw new EwpCommException(prgPath);
    }    
    finally
    {
      try 
      {
        if (rs != null) {rs.close();rs=null;}
        banksp.closeDB();
      }
      catch (SQLException SE) {}
      // End is logged in finally, so it follows the WARN entry when the lookup fails.
      Utilities.log(2,"INFO",tempMethodName,"End");
    }
    return aUnit;
  }
  
  /**
   * find an instance of EwpBankUnit by unit sequence
   @param unit_seq,  UNIT_SEQ
   @return an instance of EwpBankUnit
   @exception EwpCommException
  **/       
  public static synchronized EwpBankUnit findUnitByUnitSeq(String unit_seq) throws EwpCommException
  {
    // Same scaffolding as the lookups above. The result comes from excGET_PCUNIT, keyed by a
    // numeric unit sequence that arrives as a string.
    String tempMethodName = "";
    String prgPath = "";
    String msgType = "";
    String exceptionMsg = "";
    ResultSet rs = null;
    String currentTimeStamp = null;
    EwpBankSP banksp = new EwpBankSP();    
    EwpBankUnit aUnit = new EwpBankUnit();
    // The string is parsed before the try and before the Start log. A null or non-numeric unit_seq
    // therefore throws NumberFormatException straight to the caller, unlogged and not wrapped. For
    // example, "0042" parses to 42, while " 42" fails because parseInt does not trim.
    int i_unitseq = Integer.parseInt(unit_seq);
    tempMethodName = "ewpcomm.jar->"+EwpBankTestSPManager.class.getName()+".findUnitByUnitSeq(String unit_seq)";
    Utilities.log(2,"INFO",tempMethodName,"Start");
    try
    {
      banksp.openDB();
      // excGET_PCUNIT receives the parsed int. The int overload and both _P variants call the same
      // procedure and read the same columns, so a column change must be applied to all four.
      rs = banksp.excGET_PCUNIT(i_unitseq);
      while (rs.next())
      {
        aUnit.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ"))); 
        // Besides the codes, this lookup fills the unit's own names and close date, and the names
        // of its bank, region, department, division, district, branch and section.
        aUnit.setUnitEngName(rs.getString("UNIT_ENGNAME"));
        aUnit.setUnitChiName(rs.getString("UNIT_CHINAME"));
        aUnit.setUnitCloseDate(rs.getDate("UNIT_CLOSEDATE"));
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
        aUnit.setSecCode(rs.getString("SEC_CODE"));
        aUnit.setSecEngName(rs.getString("SEC_ENGNAME"));
        aUnit.setSecChiName(rs.getString("SEC_CHINAME"));
        // tree_lev_num, setid_dept and deptid use lower-case labels. JDBC matches column labels
        // without regard to case, so they resolve like the upper-case ones. tree_lev_num is read
        // as an int, so NULL gives 0.
        aUnit.setTreelevNum(rs.getInt("tree_lev_num"));
        aUnit.setSetidDept(rs.getString("setid_dept"));
        aUnit.setDeptid(rs.getString("deptid"));
      }
    }
    catch (SQLException se)
    {
      msgType = "WARN";
      currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
      // The path logged on error keeps the parameter type, findUnitByUnitSeq(String), which tells
      // this overload apart from the int version in the log.
      prgPath = "ewpcomm.jar->"+EwpBankTestSPManager.class.getName()+".findUnitByUnitSeq(String)";
      exceptionMsg = se.toString();
      EwpLogFile.writeLogECC(msgType,currentTimeStamp,prgPath,exceptionMsg);
      throw new EwpCommException(prgPath);
    }
    catch (EwpCommException e)
    {
      msgType = "WARN";
      currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
      prgPath = "ewpcomm.jar->"+EwpBankTestSPManager.class.getName()+".findUnitByUnitSeq(String)";
      exceptionMsg = e.toString();
      EwpLogFile.writeLogECC(msgType,currentTimeStamp,prgPath,exceptionMsg);
      throw new EwpCommException(prgPath);
    }    
    finally
    {
      try 
      {
        // The usual cleanup: close the ResultSet if one exists, close the connection, and ignore
        // close failures.
        if (rs != null) {rs.close();rs=null;}
        banksp.closeDB();
      }
      catch (SQLException SE) {}
      Utilities.log(2,"INFO",tempMethodName,"End");
    }
    // Returned only when no exception escaped. An unknown unit sequence still gives a non-null
    // unit with default fields.
    return aUnit;
  }



	/**
	 * Same lookup as findUnitByUnitSeq(String), but the caller chooses the connection source. A
	 * request pool of "MAIN" goes through openDB_P; anything else, null included, goes through
	 * openDB.
	 */
	public static synchronized EwpBankUnit findUnitByUnitSeq_P(String requestPool,String unit_seq) throws EwpCommException {

		ResultSet rs        		= null;
		EwpBankSP      banksp  	= new EwpBankSP();
		EwpBankUnit    aUnit		= new EwpBankUnit();
		
		// As in the non-pooled version, parsing happens before the try. Bad input throws
		// NumberFormatException before the Start entry is logged.
		int unitSeqInt 			= Integer.parseInt(unit_seq);
		
		// logBuffer is appended to for the Start entry and later replaced by a fresh buffer in
		// catch and finally. Appending to the old buffer again would stick a second path onto the
		// first.
		StringBuffer logBuffer 			= new StringBuffer("ewpcomm.jar->");
		Class clazz 					= EwpBankTestSPManager.class;
		
		Utilities.log(2,"INFO",logBuffer.append(clazz.getName()).append(".findUnitByUnitSeq_P(String requestPool, String unit_seq)").toString(),"Start");
		
		try {
		    
		    // The test trims and is case-sensitive. " MAIN " selects openDB_P, while "main" and
		    // null fall back to openDB. openDB_P receives the original, untrimmed string.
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
			
			// Returning from inside the try still runs finally first. The ResultSet and connection
			// are closed, and End is logged, before the caller receives aUnit.
			return aUnit;
				
		} catch(SQLException e){			
			// A database error is logged under findUnitByUnitSeq_P(String, String) and turned into
			// an EwpCommException carrying that path.
			String	messageType		= "WARN";
			String  timeStamp		= EwpCurrentDateTime.getCurrentTimestampECC();
			logBuffer 				= new StringBuffer("ewpcomm.jar->");
			String	programPath		= logBuffer.append(clazz.getName()).append(".findUnitByUnitSeq_P(String, String)").toString();
			String  message			= e.toString();
			
			EwpLogFile.writeLogECC(messageType, timeStamp, programPath, message);
            throw (new EwpCommException(programPath));
		} catch(EwpCommException ex){			
            String	messageType		= "WARN";
            String  timeStamp		= EwpCurrentDateTime.getCurrentTimestampECC();
            logBuffer 				= new StringBuffer("ewpcomm.jar->");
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
				
				// Whichever open path was taken, closeDB releases the connection, so the pooled
				// and default routes share one cleanup.
				banksp.closeDB();
				
			} catch (SQLException e) {
				;
			}
			logBuffer 				= new StringBuffer("ewpcomm.jar->");
			
			Utilities.log(2,"INFO",logBuffer.append(clazz.getName()).append(".findUnitByUnitSeq_P(String requestPool, String unit_seq)").toString(),"End");
		}	
	}	
	
	/**
	 * Int overload of the unit-sequence lookup. It returns an EwpPcUnit rather than an
	 * EwpBankUnit. There is no parsing step, so there is no NumberFormatException path, and the
	 * columns read match the String version.
	 */
	public static synchronized EwpPcUnit findUnitByUnitSeq(int unit_seq) 
										throws EwpCommException{
				
		
		ResultSet rs        = null;
		EwpBankSP      banksp  = new EwpBankSP();
		EwpPcUnit      aUnit	= new EwpPcUnit();
		
		StringBuffer logBuffer 	= new StringBuffer("ewpcomm.jar->");
		Class clazz 				= EwpBankTestSPManager.class;
		
		Utilities.log(2,"INFO",logBuffer.append(clazz.getName()).append(".findUnitByUnitSeq(int unit_seq)").toString(),"Start");
		
		
		try {
			
			banksp.openDB();
			rs  = banksp.excGET_PCUNIT(unit_seq);
			while (rs.next()) {
					// setUnitSeq takes the int directly, with none of the Integer boxing used in
					// the EwpBankUnit versions. A NULL still reads as 0.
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
			
			// Returned from inside the try, so finally closes the connection and logs End before
			// the caller gets the unit.
			return aUnit;
				
		}catch(SQLException e){
		
			String	messageType		= "WARN";
			String  timeStamp		= EwpCurrentDateTime.getCurrentTimestampECC();
			logBuffer 				= new StringBuffer("ewpcomm.jar->");
			// The path logged on error says findUnitByUnitSeq(int), which separates this overload
			// from the String one.
			String	programPath		= logBuffer.append(clazz.getName()).append(".findUnitByUnitSeq(int)").toString();
			String  message			= e.toString();
			
			EwpLogFile.writeLogECC(messageType, timeStamp, programPath, message);
            throw (new EwpCommException(programPath));
		}catch(EwpCommException ex){
		
            String	messageType		= "WARN";
            String  timeStamp		= EwpCurrentDateTime.getCurrentTimestampECC();
            logBuffer 				= new StringBuffer("ewpcomm.jar->");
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
			
			Utilities.log(2,"INFO",logBuffer.append(clazz.getName()).append(".findUnitByUnitSeq(int unit_seq)").toString(),"End");
		}	
	}
	
	/**
	 * Combines the int lookup that returns an EwpPcUnit with the request-pool choice of
	 * findUnitByUnitSeq_P(String, String).
	 */
	public static synchronized EwpPcUnit findUnitByUnitSeq_P(String requestPool,int unit_seq) 
										throws EwpCommException{
				
		
		ResultSet rs        	= null;
		EwpBankSP      banksp  	= new EwpBankSP();
		EwpPcUnit      aUnit	= new EwpPcUnit();
		
		StringBuffer logBuffer 	= new StringBuffer("ewpcomm.jar->");
		Class clazz 				= EwpBankTestSPManager.class;
		
		Utilities.log(2,"INFO",logBuffer.append(clazz.getName()).append(".findUnitByUnitSeq_P(String, int)").toString(),"Start");
		
		
		try {
			
		    // Same selection rule as the String variant: only a value that equals "MAIN" after
		    // trimming uses openDB_P, and it receives the caller's original string.
		    if(requestPool != null && requestPool.trim().equals("MAIN")){
	            banksp.openDB_P(requestPool);
	        }else{
	            banksp.openDB();
		    }
			// From here on, the query and row mapping are identical to findUnitByUnitSeq(int).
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
			
			// The unit is returned through finally, which releases whichever connection was
			// opened.
			return aUnit;
				
		}catch(SQLException e){
		
			String	messageType		= "WARN";
			String  timeStamp		= EwpCurrentDateTime.getCurrentTimestampECC();
			logBuffer 				= new StringBuffer("ewpcomm.jar->");
			String	programPath		= logBuffer.append(clazz.getName()).append(".findUnitByUnitSeq_P(String, int)").toString();
			String  message			= e.toString();
			
			EwpLogFile.writeLogECC(messageType, timeStamp, programPath, message);
            throw (new EwpCommException(programPath));
		}catch(EwpCommException ex){
		
            String	messageType		= "WARN";
            String  timeStamp		= EwpCurrentDateTime.getCurrentTimestampECC();
            logBuffer 				= new StringBuffer("ewpcomm.jar->");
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
			
			Utilities.log(2,"INFO",logBuffer.append(clazz.getName()).append(".findUnitByUnitSeq_P(String, int)").toString(),"End");
		}	
	}
	
	
	/**
	 * Lists every branch of a bank from excSP_BANK_getBR, one new EwpBankUnit per row. Each holds
	 * the branch code, names, address, telephone, fax, heads and close date. An empty result
	 * returns an empty list.
	 */
	public static synchronized List findBranchByBank(String bank_code) 
											 throws EwpCommException {
		ResultSet rs        = null;
		EwpBankSP      banksp  = new EwpBankSP();
		List          units = new ArrayList();
		
		StringBuffer logBuffer 	= new StringBuffer("ewpcomm.jar->");
		Class clazz 				= EwpBankTestSPManager.class;
		
		Utilities.log(2,"INFO",logBuffer.append(clazz.getName()).append(".findBranchByBank(String bank_code)").toString(),"Start");
		
		try {
			banksp.openDB();
			// bank_code is the only filter. The procedure decides which branches are included, and
			// in what order.
			rs  = banksp.excSP_BANK_getBR(bank_code);
			while (rs.next()) {
				// Created inside the loop, so each list entry is a distinct object.
				EwpBankUnit    aUnit = new EwpBankUnit();
				aUnit.setBankCode(rs.getString("BANK_CODE"));
				aUnit.setBranchCode(rs.getString("BR_CODE"));
				aUnit.setBranchEngName(rs.getString("ENG_NAME"));
				aUnit.setBranchChiName(rs.getString("CHI_NAME"));
				aUnit.setBranchEngAddr(rs.getString("ENG_ADDR"));
				aUnit.setBranchChiAddr(rs.getString("CHI_ADDR"));
				aUnit.setTelNum(rs.getString("TEL_NUM"));
				aUnit.setFaxNum(rs.getString("FAX_NUM"));
				// Heads are trimmed only when present, as in findBranchInfo, so a NULL head keeps
				// its default instead of failing.
				if(rs.getString("HEAD1") != null){
					aUnit.setHead1(rs.getString("HEAD1").trim());
				}
				if(rs.getString("HEAD2") != null){
					aUnit.setHead2(rs.getString("HEAD2").trim());
				}
				// Closed and open branches are not separated here: CLOSE_DATE is copied as it is,
				// and a caller can filter on it.
				aUnit.setCloseDate(rs.getDate("CLOSE_DATE"));
				units.add(aUnit);
			}
		} catch(SQLException e){
					
				String	messageType		= "WARN";
				String  timeStamp		= EwpCurrentDateTime.getCurrentTimestampECC();
				logBuffer 				= new StringBuffer("ewpcomm.jar->");
				String	programPath		= logBuffer.append(clazz.getName()).append(".findBranchByBank()").toString();
				String  message			= e.toString();
				
				EwpLogFile.writeLogECC(messageType, timeStamp, programPath, message);
                throw (new EwpCommException(programPath));
        } catch(EwpCommException ex){
					
                String	messageType		= "WARN";
                String  timeStamp		= EwpCurrentDateTime.getCurrentTimestampECC();
                logBuffer 				= new StringBuffer("ewpcomm.jar->");
                String	programPath		= logBuffer.append(clazz.getName()).append(".findBranchByBank()").toString();
                String  message			= ex.toString();
                
                EwpLogFile.writeLogECC(messageType, timeStamp, programPath, message);
                throw (new EwpCommException(programPath));
            } finally {
				// Runs on success and on failure, closing the ResultSet and the connection before
				// End is logged.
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
			
			Utilities.log(2,"INFO",logBuffer.append(clazz.getName()).append(".findBranchByBank(String bank_code)").toString(),"End");
		}
		
		// Returned after finally, and only if no exception was thrown.
		return units;
	}


    /**
     *  Interface method for retrieving Department information by bank_code
     *
     *  @param  bank_code String   bank code
     *  return  List  List containing EwpBankUnit object
     *  throws  EwpCommException
     */
    public static synchronized List findDeptByBank(String bank_code) throws EwpCommException {

        // units, bankunit and rs are declared ahead of the try. rs has to be visible in finally to
        // be closed there.
        List     units    = null;
        EwpBankUnit bankunit = null;
        ResultSet rs;
        rs = null;

        EwpBankSP spBean = new EwpBankSP();
        units = new ArrayList();

        Utilities.log(2, "INFO",
            "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findDeptByBank(String bank_code)", "Start");

        try {
            spBean.openDB();
            // Returns the departments of the given bank. In this result the department name
            // columns are labelled ENG_NAME and CHI_NAME.
            rs = spBean.excSP_BANK_getDEPT(bank_code);
            while (rs.next()) {
                // bankunit is given a new object on every row. The variable only points at the
                // latest entry, while the list keeps all of them.
                bankunit = new EwpBankUnit();
                bankunit.setBankCode(rs.getString("BANK_CODE"));
                bankunit.setDeptCode(rs.getString("DEPT_CODE"));
                bankunit.setDeptEngName(rs.getString("ENG_NAME"));
                bankunit.setDeptChiName(rs.getString("CHI_NAME"));
                // SBU is read with getInt, so a NULL gives Integer 0.
                bankunit.setSbuNum(new Integer(rs.getInt("SBU")));

                if ( rs.getString("HEAD1") != null ) {
                    bankunit.setHead1(rs.getString("HEAD1").trim());
                }
                if ( rs.getString("HEAD2") != null ) {
                    bankunit.setHead2(rs.getString("HEAD2").trim());
                }
                bankunit.setCloseDate(rs.getDate("CLOSE_DATE"));
                units.add(bankunit);
            } // while
            // Returning inside the try means finally closes rs and the connection and logs End
            // before the list reaches the caller.
            return units;
        } // try
        catch (SQLException sqle) {
          // On a database error, the partial list is discarded and the caller receives an
          // EwpCommException naming findDeptByBank().
          String msgTypeECC = "WARN";
          String currentTimeStampECC = EwpCurrentDateTime.getCurrentTimestampECC();
          String prgPathECC = "ewpcomm.jar->" + EwpBankTestSPManager.class.
              getName() + ".findDeptByBank()";
          String exceptionMsgECC = sqle.toString();
          EwpLogFile.writeLogECC(msgTypeECC, currentTimeStampECC, prgPathECC, exceptionMsgECC);

          throw new EwpCommException(prgPathECC);

        }
        catch (EwpCommException gpe) {
          String msgTypeECC = "WARN";
          String currentTimeStampECC = EwpCurrentDateTime.getCurrentTimestampECC();
          String prgPathECC = "ewpcomm.jar->" + EwpBankTestSPManager.class.
              getName() + ".findDeptByBank()";
          String exceptionMsgECC = gpe.toString();
          EwpLogFile.writeLogECC(msgTypeECC, currentTimeStampECC, prgPathECC, exceptionMsgECC);

          throw new EwpCommException(prgPathECC);

        }
        finally {
            // The same cleanup as the earlier lookups; a failure while closing is ignored so the
            // End entry still appears.
            try {
                if(rs!=null) {
                    rs.close();
                    rs=null;
                }
                spBean.closeDB();
            }
            catch(SQLException sqle){
            }
            Utilities.log(2, "INFO",
                "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findDeptByBank(String bank_code)", "End");
        }

    }

    /**
     *  Interface method for retrieving Division information by bank_code and  dept_code
     *
     *  @param  bank_code String   bank code
     *  @param  dept_code String   department code
     *  return  List  List containing EwpBankUnit object
     *  throws  EwpCommException
     */
    public static synchronized List findDivByDept(String bank_code, String dept_code) throws EwpCommException {

        // Same layout as findDeptByBank, one level down: the divisions under a bank and
        // department.
        List       units    = null;
        EwpBankUnit bankunit = null;
        ResultSet  rs;
        rs = null;

        EwpBankSP spBean = new EwpBankSP();
        units = new ArrayList();

        Utilities.log(2, "INFO",
                      "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() +
                      ".findDivByDept(String bank_code, String dept_code)", "Start");

        try {
            spBean.openDB();
            // Arguments are bank_code then dept_code. Division names come from DIV_ENGNAME and
            // DIV_CHINAME, while the address columns keep the generic labels ENG_ADDR and
            // CHI_ADDR.
            rs = spBean.excSP_BANK_getDIV(bank_code, dept_code);
            while (rs.next()) {
                bankunit = new EwpBankUnit();
                bankunit.setBankCode(rs.getString("BANK_CODE"));
                bankunit.setDeptCode(rs.getString("DEPT_CODE"));
                bankunit.setDivCode(rs.getString("DIV_CODE"));
                bankunit.setDivEngName(rs.getString("DIV_ENGNAME"));
                bankunit.setDivChiName(rs.getString("DIV_CHINAME"));
                bankunit.setDivEngAddr(rs.getString("ENG_ADDR"));
                bankunit.setDivChiAddr(rs.getString("CHI_ADDR"));
                // The telephone is read but the fax is not. DISTRICT_NUM stays a string.
                bankunit.setTelNum(rs.getString("TEL_NUM"));
                bankunit.setDistrictCode(rs.getString("DISTRICT_CODE"));
                bankunit.setDistrictNum(rs.getString("DISTRICT_NUM"));
                if ( rs.getString("HEAD1") != null ) {
                    bankunit.setHead1(rs.getString("HEAD1").trim());
                }
                if ( rs.getString("HEAD2") != null ) {
                    bankunit.setHead2(rs.getString("HEAD2").trim());
                }
                bankunit.setCloseDate(rs.getDate("CLOSE_DATE"));
                units.add(bankunit);
            } // while
            // An empty result gives an empty list. Each division in the list has its heads trimmed
            // when present.
            return units;
        } // try
        catch (SQLException sqle) {
          String msgTypeECC = "WARN";
          String currentTimeStampECC = EwpCurrentDateTime.getCurrentTimestampECC();
          String prgPathECC = "ewpcomm.jar->" + EwpBankTestSPManager.class.
              getName() + ".findDivByDept()";
          String exceptionMsgECC = sqle.toString();
          EwpLogFile.writeLogECC(msgTypeECC, currentTimeStampECC, prgPathECC, exceptionMsgECC);

          throw new EwpCommException(prgPathECC);

        }
        catch (EwpCommException gpe) {
          String msgTypeECC = "WARN";
          String currentTimeStampECC = EwpCurrentDateTime.getCurrentTimestampECC();
          String prgPathECC = "ewpcomm.jar->" + EwpBankTestSPManager.class.
              getName() + ".findDivByDept()";
          String exceptionMsgECC = gpe.toString();
          EwpLogFile.writeLogECC(msgTypeECC, currentTimeStampECC, prgPathECC, exceptionMsgECC);

          throw new EwpCommException(prgPathECC);

        }
        finally {
            try {
                if(rs!=null) {
                    rs.close();
                    rs=null;
                }
                spBean.closeDB();
            }
            catch(SQLException sqle){
            }

            // End is written from finally, so a failed query still closes its Start entry in the
            // log.
            Utilities.log(2, "INFO",
                          "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() +
                          ".findDivByDept(String bank_code, String dept_code)", "End");
        }

    }

    /**
     *  Interface method for retrieving Branch information by bank_code and  div_code
     *
     *  @param  bank_code String   bank code
     *  @param  div_code  String   division code
     *  return  List  List containing EwpBankUnit object
     *  throws  EwpCommException
     */
    public static synchronized List findBrByDiv(String bank_code, String div_code) throws EwpCommException {

        // Lists the branches under a bank and division through excSP_DIV_getBR. Each entry repeats
        // the division's code and names next to the branch's own details.
        List       units    = null;
        EwpBankUnit bankunit = null;
        ResultSet  rs;
        rs = null;

        EwpBankSP spBean = new EwpBankSP();
        units = new ArrayList();

        Utilities.log(2, "INFO",
                      "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() +
                      ".findBrByDiv(String bank_code, String div_code)", "Start");

        try {
            spBean.openDB();
            // bank_code comes first and div_code second; the order must match excSP_DIV_getBR.
            rs = spBean.excSP_DIV_getBR(bank_code, div_code);
            while (rs.next()) {
                bankunit = new EwpBankUnit();
                bankunit.setBankCode(rs.getString("BANK_CODE"));
                bankunit.setDivCode(rs.getString("DIV_CODE"));
                bankunit.setDivEngName(rs.getString("DIV_ENGNAME"));
                bankunit.setDivChiName(rs.getString("DIV_CHINAME"));
                bankunit.setBranchCode(rs.getString("BR_CODE"));
                bankunit.setBranchEngName(rs.getString("BR_ENGNAME"));
                bankunit.setBranchChiName(rs.getString("BR_CHINAME"));
                bankunit.setBranchEngAddr(rs.getString("BR_ENGADDR"));
                bankunit.setBranchChiAddr(rs.getString("BR_CHIADDR"));
                // This listing reads no phone, fax or head columns: only codes, names, addresses
                // and the close date.
                bankunit.setCloseDate(rs.getDate("CLOSE_DATE"));
                units.add(bankunit);
            } // while
            // The list is returned through finally, with one entry per branch row.
            return units;
        } // try
        catch (SQLException sqle) {
          String msgTypeECC = "WARN";
          String currentTimeStampECC = EwpCurrentDateTime.getCurrentTimestampECC();
          String prgPathECC = "ewpcomm.jar->" + EwpBankTestSPManager.class.
              getName() + ".findBrByDiv()";
          String exceptionMsgECC = sqle.toString();
          EwpLogFile.writeLogECC(msgTypeECC, currentTimeStampECC, prgPathECC, exceptionMsgECC);

          throw new EwpCommException(prgPathECC);

        }
        catch (EwpCommException gpe) {
          String msgTypeECC = "WARN";
          String currentTimeStampECC = EwpCurrentDateTime.getCurrentTimestampECC();
          String prgPathECC = "ewpcomm.jar->" + EwpBankTestSPManager.class.
              getName() + ".findBrByDiv()";
          String exceptionMsgECC = gpe.toString();
          EwpLogFile.writeLogECC(msgTypeECC, currentTimeStampECC, prgPathECC, exceptionMsgECC);

          throw new EwpCommException(prgPathECC);

        }
        finally {
            try {
                if(rs!=null) {
                    rs.close();
                    rs=null;
                }
                spBean.closeDB();
            }
            catch(SQLException sqle){
            }
            Utilities.log(2, "INFO",
                          "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() +
                          ".findBrByDiv(String bank_code, String div_code)", "End");
        }

    }


    /**
     *  Interface method for retrieving Section information by bank_code and  div_code
     *
     *  @param  bank_code String   bank code
     *  @param  div_code  String   division code
     *  return  List  List containing EwpSec object
     *  throws  EwpCommException
     */
    public static synchronized List findSecByDiv(String bank_code, String div_code) throws EwpCommException {

        // Builds EwpSec objects rather than EwpBankUnit, one for each section under the given bank
        // and division.
        List   units    = null;
        EwpSec secunit  = null;
        ResultSet  rs;
        rs = null;

        EwpBankSP spBean = new EwpBankSP();
        units = new ArrayList();

        Utilities.log(2, "INFO",
                      "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() +
                      ".findSecByDiv(String bank_code, String div_code)", "Start");

        try {
            spBean.openDB();
            // Called as excGET_SEC_BY_DIV(bank_code, div_code). Every section row also carries its
            // division's code and names.
            rs = spBean.excGET_SEC_BY_DIV(bank_code, div_code);
            while (rs.next()) {
                secunit = new EwpSec();
                secunit.setBankCode(rs.getString("BANK_CODE"));
                secunit.setDivCode(rs.getString("DIV_CODE"));
                secunit.setDivEngName(rs.getString("DIV_ENGNAME"));
                secunit.setDivChiName(rs.getString("DIV_CHINAME"));
                secunit.setSecCode(rs.getString("SEC_CODE"));
                secunit.setSecEngName(rs.getString("SEC_ENGNAME"));
                secunit.setSecChiName(rs.getString("SEC_CHINAME"));
                secunit.setSecEngAddr(rs.getString("SEC_ENGADDR"));
                secunit.setSecChiAddr(rs.getString("SEC_CHIADDR"));
                secunit.setSecCloseDate(rs.getDate("SEC_CLOSEDATE"));
                secunit.setSecTelNum(rs.getString("SEC_TELNUM"));
                secunit.setSecFaxNum(rs.getString("SEC_FAXNUM"));
                // SEC_HEAD1 and SEC_HEAD2 are stored untrimmed and may be null, unlike the HEAD
                // columns of the unit lookups, which are trimmed when present.
                secunit.setSecHead1(rs.getString("SEC_HEAD1"));
                secunit.setSecHead2(rs.getString("SEC_HEAD2"));
                units.add(secunit);
            } // while
            // An empty result gives an empty list. The caller casts each element to EwpSec.
            return units;
        } // try
        catch (SQLException sqle) {
          String msgTypeECC = "WARN";
          String currentTimeStampECC = EwpCurrentDateTime.
              getCurrentTimestampECC();
          String prgPathECC = "ewpcomm.jar->" + EwpBankTestSPManager.class.
              getName() + ".findSecByDiv()";
          String exceptionMsgECC = sqle.toString();
          EwpLogFile.writeLogECC(msgTypeECC, currentTimeStampECC, prgPathECC,
                                 exceptionMsgECC);

          throw new EwpCommException(prgPathECC);

        }
        catch (EwpCommException gpe) {
          String msgTypeECC = "WARN";
          String currentTimeStampECC = EwpCurrentDateTime.
              getCurrentTimestampECC();
          String prgPathECC = "ewpcomm.jar->" + EwpBankTestSPManager.class.
              getName() + ".findSecByDiv()";
          String exceptionMsgECC = gpe.toString();
          EwpLogFile.writeLogECC(msgTypeECC, currentTimeStampECC, prgPathECC,
                                 exceptionMsgECC);

          throw new EwpCommException(prgPathECC);

        }
        finally {
            try {
                if(rs!=null) {
                    rs.close();
                    rs=null;
                }
                spBean.closeDB();
            }
            catch(SQLException sqle){
            }

            Utilities.log(2, "INFO",
                          "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() +
                          ".findSecByDiv(String bank_code, String div_code)", "End");
        }

      }

      /**
     *  Interface method for retrieving Section information by bank_code and  sec_code
     *
     *  @param  bank_code String   bank code
     *  @param  sec_code  String   section code
     *  return  EwpSec  Section information
     *  throws  EwpCommException
     */
    public static synchronized EwpSec findSecInfo(String bank_code, String sec_code) throws EwpCommException {

        // A single-section lookup: one EwpSec filled from excGET_SEC. It stays empty if nothing
        // matches and holds the last row if several do.
        ResultSet  rs;
        rs = null;
        EwpBankSP spBean = new EwpBankSP();
        EwpSec secunit  = new EwpSec();

        Utilities.log(2, "INFO",
                      "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() +
                      ".findSecInfo(String bank_code, String sec_code)", "Start");

        try {
            spBean.openDB();
            // The bank code and section code identify the section. The division code comes back in
            // the row rather than being supplied.
            rs = spBean.excGET_SEC(bank_code, sec_code);
            while (rs.next()) {
                // UNIT_SEQ is set as a plain int, so a NULL reads as 0.
                secunit.setUnitSeq(rs.getInt("UNIT_SEQ"));
                secunit.setBankCode(rs.getString("BANK_CODE"));
                secunit.setDivCode(rs.getString("DIV_CODE"));
                secunit.setSecCode(rs.getString("SEC_CODE"));
                secunit.setSecEngName(rs.getString("SEC_ENGNAME"));
                secunit.setSecChiName(rs.getString("SEC_CHINAME"));
                secunit.setSecEngAddr(rs.getString("SEC_ENGADDR"));
                secunit.setSecChiAddr(rs.getString("SEC_CHIADDR"));
                secunit.setSecCloseDate(rs.getDate("SEC_CLOSEDATE"));
                secunit.setSecTelNum(rs.getString("SEC_TELNUM"));
                secunit.setSecFaxNum(rs.getString("SEC_FAXNUM"));
                secunit.setSecHead1(rs.getString("SEC_HEAD1"));
                secunit.setSecHead2(rs.getString("SEC_HEAD2"));
            } // while
        } // try
        catch (SQLException sqle) {
          String msgTypeECC = "WARN";
          String currentTimeStampECC = EwpCurrentDateTime.getCurrentTimestampECC();
          String prgPathECC = "ewpcomm.jar->" + EwpBankTestSPManager.class.
              getName() + ".findSecInfo()";
          String exceptionMsgECC = sqle.toString();
          EwpLogFile.writeLogECC(msgTypeECC, currentTimeStampECC, prgPathECC,
                                 exceptionMsgECC);

          throw new EwpCommException(prgPathECC);

        }
        catch (EwpCommException gpe) {
          String msgTypeECC = "WARN";
          String currentTimeStampECC = EwpCurrentDateTime.getCurrentTimestampECC();
          String prgPathECC = "ewpcomm.jar->" + EwpBankTestSPManager.class.
              getName() + ".findSecInfo()";
          String exceptionMsgECC = gpe.toString();
          EwpLogFile.writeLogECC(msgTypeECC, currentTimeStampECC, prgPathECC,
                                 exceptionMsgECC);

          throw new EwpCommException(prgPathECC);

        }
        finally {
            try {
                if(rs!=null) {
                    rs.close();
                    rs=null;
                }
                spBean.closeDB();
            }
            catch(SQLException sqle){
            }

            Utilities.log(2, "INFO",
                          "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() +
                          ".findSecInfo(String bank_code, String sec_code)", "End");
        }

        // Returned after finally, only on success. An unknown section gives a non-null EwpSec with
        // default fields.
        return secunit;

      }


	/**
	*		return true if this day is a holiday for the given dollar type
	*/		
	public static synchronized boolean isHoliday(String indate,String dollartype)throws EwpCommException {
		// No ResultSet is ever assigned here; rs is only declared.
		ResultSet rs = null;
		EwpBankSP banksp = new EwpBankSP();
		// Defaults to false and changes only through a successful excIsHoliday call. Any failure
		// throws instead of returning this default.
		boolean isholiday = false;
		Utilities.log(
			2,
			"INFO",
			new StringBuffer("ewpcomm.jar")
				.append("->")
				.append(EwpBankTestSPManager.class.getName())
				.append(".isHoliday(")
				.append("String indate")
				.append(", ")
				.append("String dollartype")
				.append(")").toString(),
			"Start");
		try {			
			banksp.openDB();
			// The holiday test is done entirely by excIsHoliday, which returns a boolean directly.
			// indate and dollartype are passed as given, with no format check in this method.
			isholiday = banksp.excIsHoliday(indate,dollartype);
			
		}catch(EwpCommException ex) {
			// Only EwpCommException is caught. Neither openDB nor excIsHoliday throws a checked
			// SQLException here, so anything else that escapes is unchecked and passes through
			// unlogged.
			EwpLogFile.writeLogECC(
				"WARN",
				EwpCurrentDateTime.getCurrentTimestampECC(),
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".")
					.append("isHoliday")
					.append("()").toString(),
				ex.toString());
			throw new EwpCommException(
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".")
					.append("isHoliday")
					.append("()").toString());
		}finally {
			// closeDB is the only cleanup needed because this method holds no ResultSet. Its
			// SQLException is ignored.
			try{
				banksp.closeDB();	
			
			}catch(SQLException sqle) {}

			Utilities.log(
				2,
				"INFO",
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".isHoliday(")
					.append("String indate")
					.append(", ")
					.append("String dollartype")
					.append(")").toString(),
				"End");
		}
		// Returned only when excIsHoliday completed, so the value always comes from the procedure.
		return isholiday;
	}
	/**
	*	Find the number of account days between initdate and enddate.
	*/
	public static synchronized int findNoOfAccDay(String initdate, String enddate) throws EwpCommException {
		// Counts accounting days through a single call on EwpBankSP; no rows are read.
		EwpBankSP banksp = new EwpBankSP();
		// Starts at 0. The count is whatever excNoOfAccDay returns for the two date strings;
		// whether the endpoints are included is decided there, not here.
		int noOfday =0;
		Utilities.log(
			2,
			"INFO",
			new StringBuffer("ewpcomm.jar")
				.append("->")
				.append(EwpBankTestSPManager.class.getName())
				.append(".findNoOfAccDay(")
				.append("String initdate, String enddate")
				.append(")").toString(),
			"Start");
		try {
			banksp.openDB();
			// initdate and enddate go to the procedure untouched, in that order. Swapping them
			// changes the range asked for.
			noOfday = banksp.excNoOfAccDay(initdate,enddate);
		}catch(EwpCommException ex) {
			// A failure is logged under findNoOfAccDay() and rethrown with only that path, so 0 is
			// never returned for an error.
			EwpLogFile.writeLogECC(
				"WARN",
				EwpCurrentDateTime.getCurrentTimestampECC(),
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".")
					.append("findNoOfAccDay")
					.append("()").toString(),
				ex.toString());
			throw new EwpCommException(
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".")
					.append("findNoOfAccDay")
					.append("()").toString());
		}finally {
			try{
				banksp.closeDB();	
			
			}catch(SQLException sqle) {}

			Utilities.log(
				2,
				"INFO",
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".findNoOfAccDay(")
					.append("String initdate, String enddate")
					.append(")").toString(),
				"End");
		}
		// Returned after the connection has been closed and End logged.
		return noOfday;
	}
	/**
	*	<p>Returns an EwpBankUnit whose rank fields are all empty.</p>
	*
	*	@param rank_code The rank code you want.
	*	@return an EwpBankUnit with empty rank code and names
	*   @see EwpBankUnit
	*/
	public static synchronized EwpBankUnit findRankDetails(String rank_code) throws EwpCommException {
		// No database is touched. rank_code is ignored, and the method returns a new unit whose
		// rank code and both rank names are empty strings.
		Utilities.log(
			2,
			"INFO",
			new StringBuffer("ewpcomm.jar")
				.append("->")
				.append("ewp.comm.EwpBankUnitManager")
				.append(".findRankDetails(")
				.append("String rank_code")
				.append(")").toString(),
			"Start");
		try {
			// The unit is built and End is logged inside the try, so there is no finally. End is
			// skipped only if building the unit throws.
			EwpBankUnit aUnit = new EwpBankUnit();
			aUnit.setRankCode("");
			aUnit.setRankEngName("");
			aUnit.setRankChiName("");
			Utilities.log(
				2,
				"INFO",
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append("ewp.comm.EwpBankUnitManager")
					.append(".findRankDetails(")
					.append("String rank_code")
					.append(")").toString(),
				"End");
			return aUnit;

		}catch(Exception ex) {
			// catch (Exception) covers any runtime failure from building or filling the unit; it
			// is logged as WARN and replaced by EwpCommException.
			EwpLogFile.writeLogECC(
				"WARN",
				EwpCurrentDateTime.getCurrentTimestampECC(),
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append("ewp.comm.EwpBankUnitManager")
					.append(".")
					.append("findRankDetails")
					.append("()").toString(),
				ex.toString());
			throw new EwpCommException(
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append("ewp.comm.EwpBankUnitManager")
					.append(".")
					.append("findRankDetails")
					.append("()").toString());
		}
	}/**
	*	<p>Find the CM2 branches of the given new branch.</p>
	*
	*	@param bank_code The bank code you want to find
	*/
	public static synchronized List findCM2BrByNewBr(String bank_code, String br_code) throws EwpCommException {
		// Returns the bank and branch code pairs that excCM2 links to the given branch. Each pair
		// is its own EwpBankUnit with every other field left at its default.
		ResultSet rs = null;
		EwpBankSP banksp = new EwpBankSP();
		List lst = new ArrayList();

		Utilities.log(
			2,
			"INFO",
			new StringBuffer("ewpcomm.jar")
				.append("->")
				.append(EwpBankTestSPManager.class.getName())
				.append(".findCM2BrByNewBr(")
				.append("String bank_code, String br_code")
				.append(")").toString(),
			"Start");
		try {
			banksp.openDB();

			// The four branch-mapping methods below share this row mapping and differ in the
			// selector passed as the third argument of excCM2. This one passes 1; the others pass
			// 2, 3 and 4.
			rs = banksp.excCM2(bank_code,br_code,1);

			while (rs.next()) {
					
				// Only BANK_CODE and BR_CODE are read, so each list entry is a bare pair of codes.
				EwpBankUnit unit = new EwpBankUnit();
				unit.setBankCode(rs.getString( "BANK_CODE" ));
				unit.setBranchCode(rs.getString( "BR_CODE" ));				
				lst.add(unit);		
			}
			// Returned from inside the try, so finally closes rs and the connection and logs End
			// first.
			return lst;

		}catch(EwpCommException ex) {
			EwpLogFile.writeLogECC(
				"WARN",
				EwpCurrentDateTime.getCurrentTimestampECC(),
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".")
					.append("findCM2BrByNewBr")
					.append("()").toString(),
				ex.toString());
			throw new EwpCommException(
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".")
					.append("findCM2BrByNewBr")
					.append("()").toString());

		}catch(Exception e) {
			// catch (Exception) follows the EwpCommException clause. An SQLException from
			// rs.next() or getString, and any runtime exception, land here. The more specific
			// clause must stay first or the code will not compile.
			EwpLogFile.writeLogECC(
				"WARN",
				EwpCurrentDateTime.getCurrentTimestampECC(),
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".")
					.append("findCM2BrByNewBr")
					.append("()").toString(),
				e.toString());
			throw new EwpCommException(
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".")
					.append("findCM2BrByNewBr")
					.append("()").toString());

		}finally {
			// Shared cleanup for every outcome: close the ResultSet if present, then the
			// connection, ignoring close errors.
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				banksp.closeDB();					
			}catch (SQLException ex) {
			}
			Utilities.log(
				2,
				"INFO",
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".findCM2BrByNewBr(")
					.append("String bank_code, String br_code")
					.append(")").toString(),
				"End");
		}
	}
	/**
	*	<p>Find the closed branches of the given new branch.</p>
	*
	*	@param bank_code The bank code you want to find
	*/
	public static synchronized List findCloseBrByNewBr(String bank_code, String br_code) throws EwpCommException {
		// Same shape as findCM2BrByNewBr, returning the branch pairs excCM2 yields for selector 3.
		ResultSet rs = null;
		EwpBankSP banksp = new EwpBankSP();
		List lst = new ArrayList();

		Utilities.log(
			2,
			"INFO",
			new StringBuffer("ewpcomm.jar")
				.append("->")
				.append(EwpBankTestSPManager.class.getName())
				.append(".findCloseBrByNewBr(")
				.append("String bank_code, String br_code")
				.append(")").toString(),
			"Start");
		try {
			banksp.openDB();

			// Selector 3 is the only difference in the query. The mapping and the two catch
			// clauses match findCM2BrByNewBr.
			rs = banksp.excCM2(bank_code,br_code,3);

			while (rs.next()) {
					
				EwpBankUnit unit = new EwpBankUnit();
				unit.setBankCode(rs.getString( "BANK_CODE" ));
				unit.setBranchCode(rs.getString( "BR_CODE" ));				
				lst.add(unit);		
			}
			return lst;

		}catch(EwpCommException ex) {
			EwpLogFile.writeLogECC(
				"WARN",
				EwpCurrentDateTime.getCurrentTimestampECC(),
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".")
					.append("findCloseBrByNewBr")
					.append("()").toString(),
				ex.toString());
			throw new EwpCommException(
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".")
					.append("findCloseBrByNewBr")
					.append("()").toString());

		}catch(Exception e) {
			// Like findCM2BrByNewBr, this broad clause also turns runtime failures into a logged
			// EwpCommException.
			EwpLogFile.writeLogECC(
				"WARN",
				EwpCurrentDateTime.getCurrentTimestampECC(),
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".")
					.append("findCloseBrByNewBr")
					.append("()").toString(),
				e.toString());
			throw new EwpCommException(
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".")
					.append("findCloseBrByNewBr")
					.append("()").toString());

		}finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				banksp.closeDB();					
			}catch (SQLException ex) {
			}
			Utilities.log(
				2,
				"INFO",
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".findCloseBrByNewBr(")
					.append("String bank_code, String br_code")
					.append(")").toString(),
				"End");
		}
	}
	/**
	*	<p>Find the new branches of the given closed branch.</p>
	*
	*	@param bank_code The bank code you want to find
	*/
	public static synchronized List findNewBrByCloseBr(String bank_code, String br_code) throws EwpCommException {
		// Same shape again, with selector 4 and a different pair of catch clauses.
		ResultSet rs = null;
		EwpBankSP banksp = new EwpBankSP();
		List lst = new ArrayList();

		Utilities.log(
			2,
			"INFO",
			new StringBuffer("ewpcomm.jar")
				.append("->")
				.append(EwpBankTestSPManager.class.getName())
				.append(".findNewBrByCloseBr(")
				.append("String bank_code, String br_code")
				.append(")").toString(),
			"Start");
		try {
			banksp.openDB();

			// Selector 4. Here SQLException and EwpCommException are caught separately, so a
			// runtime exception from the loop is not logged; it passes through finally straight to
			// the caller.
			rs = banksp.excCM2(bank_code,br_code,4);

			while (rs.next()) {
					
				EwpBankUnit unit = new EwpBankUnit();
				unit.setBankCode(rs.getString( "BANK_CODE" ));
				unit.setBranchCode(rs.getString( "BR_CODE" ));				
				lst.add(unit);		
			}
			return lst;

		}catch(SQLException ex) {
			// A database error from reading rows is logged and rethrown as EwpCommException.
			EwpLogFile.writeLogECC(
				"WARN",
				EwpCurrentDateTime.getCurrentTimestampECC(),
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".")
					.append("findNewBrByCloseBr")
					.append("()").toString(),
				ex.toString());
			throw new EwpCommException(
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".")
					.append("findNewBrByCloseBr")
					.append("()").toString());

		}catch(EwpCommException ex) {
			EwpLogFile.writeLogECC(
				"WARN",
				EwpCurrentDateTime.getCurrentTimestampECC(),
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".")
					.append("findNewBrByCloseBr")
					.append("()").toString(),
				ex.toString());
			throw new EwpCommException(
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".")
					.append("findNewBrByCloseBr")
					.append("()").toString());

		}finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				banksp.closeDB();					
			}catch (SQLException ex) {
			}
			Utilities.log(
				2,
				"INFO",
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".findNewBrByCloseBr(")
					.append("String bank_code, String br_code")
					.append(")").toString(),
				"End");
		}
	}

/**
	*	<p>Find the new branches of the given CM2 branch.</p>
	*
	*	@param bank_code The bank code you want to find
	*/
	public static synchronized List findNewBrByCM2Br(String bank_code, String br_code) throws EwpCommException {
		// Same mapping as the three methods above, using selector 2.
		ResultSet rs = null;
		EwpBankSP banksp = new EwpBankSP();
		List lst = new ArrayList();

		Utilities.log(
			2,
			"INFO",
			new StringBuffer("ewpcomm.jar")
				.append("->")
				.append(EwpBankTestSPManager.class.getName())
				.append(".findNewBrByCM2Br(")
				.append("String bank_code, String br_code")
				.append(")").toString(),
			"Start");
		try {
			banksp.openDB();

			// Selector 2, with the same two catch clauses as findNewBrByCloseBr.
			rs = banksp.excCM2(bank_code,br_code,2);

			while (rs.next()) {
					
				EwpBankUnit unit = new EwpBankUnit();
				unit.setBankCode(rs.getString( "BANK_CODE" ));
				unit.setBranchCode(rs.getString( "BR_CODE" ));				
				lst.add(unit);		
			}
			return lst;

		}catch(SQLException ex) {
			// SQLException is handled first; an EwpCommException from openDB or excCM2 goes to the
			// next clause. Both end in the same logged, path-only exception.
			EwpLogFile.writeLogECC(
				"WARN",
				EwpCurrentDateTime.getCurrentTimestampECC(),
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".")
					.append("findNewBrByCM2Br")
					.append("()").toString(),
				ex.toString());
			throw new EwpCommException(
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".")
					.append("findNewBrByCM2Br")
					.append("()").toString());

		}catch(EwpCommException ex) {
			EwpLogFile.writeLogECC(
				"WARN",
				EwpCurrentDateTime.getCurrentTimestampECC(),
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".")
					.append("findNewBrByCM2Br")
					.append("()").toString(),
				ex.toString());
			throw new EwpCommException(
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".")
					.append("findNewBrByCM2Br")
					.append("()").toString());

		}finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				banksp.closeDB();					
			}catch (SQLException ex) {
			}
			Utilities.log(
				2,
				"INFO",
				new StringBuffer("ewpcomm.jar")
					.append("->")
					.append(EwpBankTestSPManager.class.getName())
					.append(".findNewBrByCM2Br(")
					.append("String bank_code, String br_code")
					.append(")").toString(),
				"End");
		}
	}

	/**
	 * Purpose: To find the new CIN respective to the old CIN.
	 *
	 * @param oldCin old CIN
	 * @return unit holding the old and the new CIN
	 */
	public synchronized static EwpBankUnit findNewCinByOldCin(String oldCin) throws EwpCommException {
		// Maps an old CIN to its new value through excCIN, returning both in an EwpBankUnit.
		ResultSet results = null;
		EwpBankSP banksp = new EwpBankSP();
		EwpBankUnit aUnit = new EwpBankUnit();
		Utilities.log(2, "INFO",(new StringBuffer())
				.append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".")
				.append("findNewCinByOldCin(String oldCin)").toString(), "Start");
		try {
			banksp.openDB();
			// excCIN looks up by the old CIN. The returned unit carries only the old and new CIN
			// values.
			results = banksp.excCIN(oldCin);
			while (results.next()) {
				// Both columns are trimmed without a null check. A NULL OLDCIN or NEWCIN raises
				// NullPointerException, which neither catch clause handles; finally still closes
				// the connection.
				aUnit.setOldCin(results.getString("OLDCIN").trim());
				aUnit.setNewCin(results.getString("NEWCIN").trim());
			}
			// No row leaves both CIN fields at EwpBankUnit's defaults; several rows keep the last
			// pair.
			return aUnit;
		} catch (SQLException e) {
			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = (new StringBuffer()).append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName())
							.append(".")
							.append("findNewCinByOldCin()").toString();
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		} catch (EwpCommException e) {
			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = (new StringBuffer()).append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName())
							.append(".")
							.append("findNewCinByOldCin()").toString();
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		} finally {
			try {
				if (results != null)
					{
					results.close();
					results = null;
				}
				banksp.closeDB();
			} catch (SQLException e) {

			}
			Utilities.log(2, "INFO",(new StringBuffer())
					.append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".")
					.append("findNewCinByOldCin(String oldCin)").toString(), "End");
		}
	}

	/**
	* Purpose: To find the setid_jobcode, jobcode, descr1 and descr2 of a jobcode
	*
	* @param setidJobCode
	* @param jobCode
	* @return
	*/
	public synchronized static EwpBankUnit findJobcodeDetails(String setidJobCode, String jobCode) throws EwpCommException {
		// Fetches a job code's set id, code and two descriptions through excGET_JOBCODEDETAILS.
		ResultSet results = null;
		EwpBankSP banksp = new EwpBankSP();
		EwpBankUnit aUnit = new EwpBankUnit();
		Utilities.log(2, "INFO",(new StringBuffer())
				.append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".")
				.append("findJobcodeDetails(String setidJobCode, String jobCode)").toString(), "Start");
		try {
			banksp.openDB();
			// setidJobCode comes first and jobCode second. The four columns are copied untrimmed
			// into the job-code fields of a fresh unit.
			results = banksp.excGET_JOBCODEDETAILS(setidJobCode, jobCode);
			while (results.next()) {
				aUnit.setSetidJobCode(results.getString("SETID_JOBCODE"));
				aUnit.setJobCode(results.getString("JOBCODE"));
				aUnit.setJobCodeDesc1(results.getString("DESCR1"));
				aUnit.setJobCodeDesc2(results.getString("DESCR2"));
			}
			// No match returns a unit whose job-code fields keep their defaults.
			return aUnit;
		} catch (SQLException e) {
			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = (new StringBuffer()).append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".")
				.append("findJobcodeDetails(String setidJobCode, String jobCode)").toString();
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		} catch (EwpCommException e) {
			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = (new StringBuffer()).append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".")
					.append("findJobcodeDetails(String setidJobCode, String jobCode)").toString();
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		} finally {
			try {
				if (results != null)
				{
					results.close();
					results = null;
				}
				banksp.closeDB();
			} catch (SQLException e) {

			}
			Utilities.log(2, "INFO",(new StringBuffer())
					.append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".")
					.append("findJobcodeDetails(String setidJobCode, String jobCode)").toString(), "End");
		}
	}

	/**
	* Purpose: To find the SetidDept, Deptid, descr1, descr2, Company, TreeLevel Num and Eff Status of a department
	*
	* @param setidDept
	* @param deptid
	* @return
	*/
	public synchronized static EwpPcUnit findHrDept(String setidDept, String deptid) throws EwpCommException {
		// Fetches an HR department's set id, id, descriptions, company, tree level and effective
		// status through excGET_HRMDEPT.
		ResultSet results = null;
		EwpBankSP banksp = new EwpBankSP();
		// Results go into an EwpPcUnit rather than an EwpBankUnit, and only the HR department
		// fields are set.
		EwpPcUnit epu = new EwpPcUnit();
		Utilities.log(2, "INFO",(new StringBuffer())
				.append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".")
				.append("findHrDept(String setidDept, String deptid)").toString(), "Start");
		try {
			banksp.openDB();
			results = banksp.excGET_HRMDEPT(setidDept, deptid);
			while (results.next()) {
				epu.setSetidDept(results.getString("SETID_DEPT"));
				epu.setDeptid(results.getString("DEPTID"));
				epu.setDescr1(results.getString("DESCR1"));
				epu.setDescr2(results.getString("DESCR2"));
				epu.setCompany(results.getString("COMPANY"));
				// TREE_LEVEL_NUM is read as an int, so NULL gives 0. The column here is
				// TREE_LEVEL_NUM, while the unit-sequence lookups read tree_lev_num.
				epu.setTreelevNum(results.getInt("TREE_LEVEL_NUM"));
				epu.setEffStatus(results.getString("EFF_STATUS"));

			}
			// Returned through finally; an unknown department still gives a non-null object.
			return epu;
		} catch (SQLException e) {
			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = (new StringBuffer()).append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName())
					.append(".")
					.append("findHrDept(String setidDept, String deptid)").toString();
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		} catch (EwpCommException e) {
			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = (new StringBuffer()).append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName())
					.append(".")
					.append("findHrDept(String setidDept, String deptid)").toString();
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		} finally {
			try {
				if (results != null)
					{
					results.close();
					results = null;
				}
				banksp.closeDB();
			} catch (SQLException e) {

			}
			Utilities.log(2, "INFO",(new StringBuffer())
					.append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".")
					.append("findHrDept(String setidDept, String deptid)").toString(), "End");
		}
	}

	/**
	* Purpose: To get the SR_COMP_NAME, SR_IP, SR_TERM_NO, SR_BANK, SR_BRANCH, SR_REGION, SR_DEPT,
	*	SR_DIVISION, SR_SECTION, SR_TEAM, SR_RANK_CLASS, SR_SWITCH of a machine
	*
	* @param machineName
	* @return
	* @throws EwpCommException
	*/
	public synchronized static MachineDetail findMachineDetail(String machineName) throws EwpCommException {
		// Looks up the settings recorded for one machine name through excGET_MACHINEDETAIL.
		ResultSet results = null;
		EwpBankSP banksp = new EwpBankSP();
		// Initialised to a default MachineDetail, so a machine name with no row still returns a
		// non-null object.
		MachineDetail machineDetail = new MachineDetail();
		Utilities.log(2, "INFO",(new StringBuffer())
				.append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".")
				.append("findMachineDetail(String machineName)").toString(), "Start");
		try {
			banksp.openDB();
			results = banksp.excGET_MACHINEDETAIL(machineName);
			while (results.next()) {
				// Each row replaces machineDetail with a new object built from twelve SR_ columns
				// in constructor order. All twelve are strings, so swapping two arguments would
				// still compile while storing values in the wrong fields.
				machineDetail = new MachineDetail(results.getString("SR_COMP_NAME"),
													results.getString("SR_IP"),
													results.getString("SR_TERM_NO"),
													results.getString("SR_BANK"),
													results.getString("SR_BRANCH"),
													results.getString("SR_REGION"),
													results.getString("SR_DEPT"),
													results.getString("SR_DIVISION"),
													results.getString("SR_SECTION"),
													results.getString("SR_TEAM"),
													results.getString("SR_RANK_CLASS"),
													results.getString("SR_SWITCH"));
			}
			// Returned from inside the try, after finally has released the connection.
			return machineDetail;
		} catch (SQLException e) {
			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = (new StringBuffer()).append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".")
							.append("findMachineDetail(String machineName)").toString();
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		} catch (EwpCommException e) {
			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = (new StringBuffer()).append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".")
				.append("findMachineDetail(String machineName)").toString();
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		} finally {
			try {
				if (results != null)
					{
					results.close();
					results = null;
				}
				banksp.closeDB();
			} catch (SQLException e) {

			}
			Utilities.log(2, "INFO",(new StringBuffer())
					.append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".")
					.append("findMachineDetail(String machineName)").toString(), "End");
		}
	}

	/**
	* Purpose: To get the accounting details of a certain date
	*
	* @param date
	* @return
	* @throws EwpCommException
	*/
	public synchronized static AcctDate findAcctDate(Date date) throws EwpCommException {
		// Fetches accounting-calendar facts for one date through excGET_ACCTDATE.
		ResultSet results = null;
		EwpBankSP banksp = new EwpBankSP();
		// Starts null, but both branches of the row check assign it, so a successful call never
		// returns null.
		AcctDate acctDate = null;
		Utilities.log(2, "INFO",(new StringBuffer())
				.append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".")
				.append("findAcctDate(Date date)").toString(), "Start");
		try {
			banksp.openDB();
			// date is a java.sql.Date, passed straight to excGET_ACCTDATE.
			results = banksp.excGET_ACCTDATE(date);
			// only the first row is used
			if(results.next()){
				// Twenty-five columns feed AcctDate's constructor by position: dates through
				// getDate, the three day differences through getInt (NULL becomes 0), and the
				// weekday names and IS_ flags as strings. Swapping two neighbours of the same type
				// would compile and store values in the wrong fields.
				acctDate = new AcctDate(results.getDate("ACDATE"),
													results.getString("CUR_WEEKDAY"),
													results.getDate("LAST_WRK_DATE"),
													results.getDate("NEXT_WRK_DATE"),
													results.getDate("NEXT_WRK_DATE_2"),
													results.getDate("NEXT_WRK_DATE_3"),
													results.getDate("NEXT_WRK_DATE_4"),
													results.getString("NEXT_WRK_WEEKDAY"),
													results.getInt("NEXT_WRK_DIFF"),
													results.getDate("MON_END_DATE"),
													results.getInt("MON_END_DAY_DIFF"),
													results.getInt("MON_END_DIFF"),
													results.getString("IS_WED_NEXT_WRK"),
													results.getString("IS_SAT_NEXT_WRK"),
													results.getString("IS_MON_BEG"),
													results.getString("IS_QUART_BEG"),
													results.getString("IS_HALFYR_BEG"),
													results.getString("IS_YR_BEG"),
													results.getString("IS_WED"),
													results.getString("IS_SAT"),
													results.getString("IS_MON_END"),
													results.getString("IS_QUART_END"),
													results.getString("IS_HALFYR_END"),
													results.getString("IS_YR_END"),
													results.getString("IS_10D"));
				} else {
					// No row for the date gives an AcctDate from its no-argument constructor
					// rather than null.
					acctDate = new AcctDate();
				}
		} catch (SQLException e) {
			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = (new StringBuffer()).append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".")
				.append("findAcctDate(Date date)").toString();
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		} catch (EwpCommException e) {
			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = (new StringBuffer()).append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".")
				.append("findAcctDate(Date date)").toString();
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		} finally {
			try {
				if (results != null)
					{
					results.close();
					results = null;
				}
				banksp.closeDB();
			} catch (SQLException e) {

			}
			Utilities.log(2, "INFO",(new StringBuffer())
					.append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".")
					.append("findAcctDate(Date date)").toString(), "End");
		}
		// Returned after finally, so the ResultSet and connection are closed before the caller
		// sees the result.
		return acctDate;
	}

	
	public synchronized static EwpBankUser findEmpInfo(String emp_num) throws EwpCommException {

		// Fetches one employee's unit, organisation codes, HR codes and status through excSP_EMP
		// into an EwpBankUser.
		EwpBankSP banksp = new EwpBankSP();
		ResultSet rs = null;
		EwpBankUser aUser = new EwpBankUser();
		
		Utilities.log(2,"INFO",new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findEmpInfo(String emp_num)").toString(),"Start");
		
		try {
			banksp.openDB();
			// The procedure is keyed by employee number. Every listed column of the row is copied
			// into one EwpBankUser, and the last row wins.
			rs=banksp.excSP_EMP(emp_num);
			while (rs.next()) {
		         
				// UNIT_SEQ and SBU are read through getInt, so a NULL in either gives Integer 0.
				aUser.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ")));
				aUser.setSbuNum(new Integer(rs.getInt("SBU")));
				// EMP_NUM is trimmed only when present. A NULL leaves the user's employee number
				// at its default.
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
		        // Rank and post codes are not read from the result; they are set to empty strings
		        // on every row.
		        aUser.setRankCode("");
		        aUser.setPostCode("");
		        aUser.setSetidJobCode(rs.getString("SETID_JOBCODE"));
		        aUser.setJobCode(rs.getString("JOBCODE"));
		        aUser.setSetidDept(rs.getString("SETID_DEPT"));
		        aUser.setDeptid(rs.getString("DEPTID"));
		        aUser.setEmpStatus(rs.getString("STATUS"));
		        // JOB_GRADE is read as an int, so NULL becomes 0.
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
		// Returned after finally. findAllUnitsByEmpNum also calls this method to get an employee's
		// primary unit.
		return aUser;
	}
	
	
	/*
	 * Same as findEmpInfo, but opens the connection through the given
	 * request pool when it is "MAIN"; otherwise the default connection is used.
	 */	
	public synchronized static EwpBankUser findEmpInfo_P(String requestPool, String emp_num) throws EwpCommException {

		// Same row mapping as findEmpInfo, with the connection source chosen by requestPool.
		EwpBankSP banksp = new EwpBankSP();
		ResultSet rs = null;
		EwpBankUser aUser = new EwpBankUser();
		
		// One fixed string labels the Start, End and WARN entries and is also the message of the
		// thrown EwpCommException.
		String method = "ewpcomm.jar->ewp.com-> EwpBankUserManager.findEmpInfo_P(String, String)";
		Utilities.log(2,"INFO",method,"Start");
		
		try {
			// The match is trimmed and case-sensitive. Only "MAIN" after trimming goes through
			// openDB_P, with the caller's original string; null or any other value uses openDB.
			if( requestPool != null && requestPool.trim().equals("MAIN") ) {
				banksp.openDB_P(requestPool);
			}
			else {
				banksp.openDB();
			}
			// From here on, the mapping is identical to findEmpInfo. If excSP_EMP's columns
			// change, both methods must change together.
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
			// type, timeStamp and programPath are declared in one statement here; the effect is
			// the same as the separate declarations in the next catch.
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

		// Returns an employee's level for a system as a trimmed string, using excSP_EMPLEV with no
		// group or function.
		EwpBankSP banksp = new EwpBankSP();
		ResultSet rs = null;
		// Defaults to "0", which is what the caller gets when the procedure returns no rows.
		String user_lev="0";
		String sysCode = null;
		
		Utilities.log(2,"INFO",new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findEmpLev(String emp_num, String sys_code)").toString(),"Start");
			
		try {
			banksp.openDB();
			// The two trailing nulls leave group and function unset; the four-argument overload
			// passes them through.
			rs=banksp.excSP_EMPLEV(emp_num,sys_code,null,null);
			// Only the last row's SYS_CODE and LEV survive the loop.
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
		// Examples: no rows gives "0"; a row with SYS_CODE set and LEV NULL gives "1"; a LEV of "
		// 2 " gives "2" after trimming.
		return user_lev;
	}
			
	
		
	public synchronized static String findEmpLev(String emp_num,String sys_code,String group,String function) throws EwpCommException {

		// Four-argument form of findEmpLev that also narrows the level by group and function.
		EwpBankSP banksp = new EwpBankSP();
		String user_lev="0";
		ResultSet rs = null;
		String sysCode = null;
		
		Utilities.log(2,"INFO",new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findEmpLev(String emp_num, String sys_code, String group, String function)").toString(),"Start");
			
		try {
			banksp.openDB();
			// group and function are passed to excSP_EMPLEV as given, null allowed. Everything
			// after this call matches the two-argument overload, including the "0" default and the
			// "1" rule for a system row without a level.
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

		// Collects every level entry an employee has for a system, one EwpBankUser per row.
		EwpBankSP banksp = new EwpBankSP();
		ResultSet rs = null;
		List users = new ArrayList();

		Utilities.log(2,"INFO",new StringBuffer("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".findLevByEmpnumSyscode(String str_passin_empnum,String str_passin_syscode)").toString(),"Start");
			
		try {
			banksp.openDB();
			// Each row holds the system code, approval method, group, function and level for the
			// given employee.
			rs=banksp.excSP_EMPSYS_getLEV(str_passin_empnum,str_passin_syscode);
			while (rs.next()) {
		         
				EwpBankUser aUser = new EwpBankUser();
				// EMP_NUM and LEV are trimmed only when non-null; the other columns are stored as
				// read.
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

				// Each row adds its own new EwpBankUser, so the list size equals the number of
				// rows.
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

	public static synchronized List findHeadUnitByEmpNum(String str_passin_emp_num) throws EwpCommException {
		// Lists the units tied to an employee by excSP_EMP_getHEADUNIT as EwpBankUser entries.
		ResultSet rs = null;
		EwpBankSP banksp = new EwpBankSP();
		List users = new ArrayList();

		Utilities.log(2, "INFO", "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findHeadUnitByEmpNum(String str_passin_emp_num)", "Start");
		try {
			banksp.openDB();
			// Each row becomes an EwpBankUser holding only the unit sequence, an empty post code
			// and the HEAD1 column as its employee number.
			rs = banksp.excSP_EMP_getHEADUNIT(str_passin_emp_num);

			while (rs.next()) {
				EwpBankUser aUser = new EwpBankUser();
				aUser.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ")));
				aUser.setPostCode("");
				// HEAD1 is stored untrimmed here, unlike the trimmed head fields in the unit
				// lookups.
				aUser.setEmpNum(rs.getString("HEAD1"));

				users.add(aUser);
			}

			// Returned from inside the try; an employee with no rows gives an empty list.
			return users;

		} catch (SQLException e) {
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findHeadUnitByEmpNum()", e.toString());
			throw new EwpCommException("ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findHeadUnitByEmpNum()");

		} catch (EwpCommException ex) {
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findHeadUnitByEmpNum()", ex.toString());
			throw new EwpCommException("ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findHeadUnitByEmpNum()");

		} finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				banksp.closeDB();
			} catch (SQLException e) {
			}

			Utilities.log(2, "INFO", "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findHeadUnitByEmpNum(String str_passin_emp_num)", "End");
		}
	}

	public static synchronized EwpBankUser passwordAppr(String emp_num, String password, String decry_type) throws EwpCommException {
		// Passes an employee number and password to excSP_USER and returns the status, message and
		// names the procedure reports.
		ResultSet rs = null;
		EwpBankSP banksp = new EwpBankSP();
		EwpBankUser aUser = new EwpBankUser();

		// pass starts as the password as given and is replaced only when decry_type is "1".
		String pass = password;
		Utilities.log(2, "INFO", "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".passowrdAppr(String emp_num, String password, String decry_type)", "Start");
		try {
			// openDB runs before any password handling, so a failure while decrypting or encoding
			// still reaches finally, which closes the connection.
			banksp.openDB();
			// decry_type must not be null. equals is called on it, and the resulting
			// NullPointerException is not one of the caught types.
			if (decry_type.equals("1")) { // 如果 decry_type = 1 , 即password 是有加密的
				pass = EwpEncrypt.Decrypt(password);
			}
			// The resolved password goes through Qasmeta.encryptword before reaching excSP_USER,
			// so the procedure receives the encoded form, not the argument.
			String ePass = Qasmeta.encryptword(pass);
			rs = banksp.excSP_USER(emp_num, ePass);

			while (rs.next()) {
				// The status, message and names are copied as the procedure returns them. The
				// caller decides from USER_STATUS and MESSAGE whether the check passed.
				aUser.setUserStatus(rs.getString("USER_STATUS"));
				if (rs.getString("EMP_NUM") != null) {
					aUser.setEmpNum(rs.getString("EMP_NUM").trim());
				}
				aUser.setUserMsg(rs.getString("MESSAGE"));
				aUser.setEmpEngName(rs.getString("ENG_NAME"));
				aUser.setEmpChiName(rs.getString("CHI_NAME"));
			}

			// No row leaves aUser with its defaults, and it is still returned rather than null.
			return aUser;

		} catch (SQLException e) {
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".passowrdAppr()", e.toString());
			throw new EwpCommException("ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".passowrdAppr()");

		} catch (EwpCommException ex) {
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".passowrdAppr()", ex.toString());
			throw new EwpCommException("ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".passowrdAppr()");

		} finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				banksp.closeDB();
			} catch (SQLException e) {
			}

			Utilities.log(2, "INFO", "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".passowrdAppr(String emp_num, String password, String decry_type)", "End");
		}
	}

	public static synchronized EwpBankUser userAppr(String emp_num, String password, String unit_seq, String sys_code, String lev) throws EwpCommException {
		// Sends an employee, password, unit, system and level to excSP_APPR and returns the
		// procedure's verdict with the unit's codes.
		ResultSet rs = null;
		EwpBankSP banksp = new EwpBankSP();
		EwpBankUser aUser = new EwpBankUser();

		Utilities.log(2, "INFO", "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".userAppr(String emp_num, String password, String unit_seq, String sys_code, String lev)", "Start");
		try {
			banksp.openDB();
			// Unlike passwordAppr, there is no decryption step: the password argument goes
			// straight to Qasmeta.encryptword.
			String ePass = Qasmeta.encryptword(password);
			// All five values reach excSP_APPR in the order emp_num, encoded password, unit_seq,
			// sys_code, lev; unit_seq and lev are strings.
			rs = banksp.excSP_APPR(emp_num, ePass, unit_seq, sys_code, lev);

			while (rs.next()) {
				aUser.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ")));
				if (rs.getString("EMP_NUM") != null) {
					aUser.setEmpNum(rs.getString("EMP_NUM").trim());
				}
				// STATUS and MESSAGE carry the procedure's verdict. LEV is trimmed when present.
				aUser.setUserStatus(rs.getString("STATUS"));
				aUser.setUserMsg(rs.getString("MESSAGE"));
				if (rs.getString("LEV") != null) {
					aUser.setUserLev(rs.getString("LEV").trim());
				}
				aUser.setBankCode(rs.getString("BANK_CODE"));
				aUser.setRegionCode(rs.getString("REGION_CODE"));
				aUser.setDeptCode(rs.getString("DEPT_CODE"));
				aUser.setDivCode(rs.getString("DIV_CODE"));
				aUser.setDistrictCode(rs.getString("DISTRICT_CODE"));
				aUser.setBranchCode(rs.getString("BR_CODE"));
				aUser.setSecCode(rs.getString("SEC_CODE"));
			}

			// A non-null user is returned even when the procedure gives no row.
			return aUser;

		} catch (SQLException e) {
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".userAppr()", e.toString());
			throw new EwpCommException("ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".userAppr()");

		} catch (EwpCommException ex) {
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".userAppr()", ex.toString());
			throw new EwpCommException("ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".userAppr()");

		} finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				banksp.closeDB();
			} catch (SQLException e) {
			}

			Utilities.log(2, "INFO", "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".userAppr(String emp_num, String password, String unit_seq, String sys_code, String lev)", "End");
		}
	}

	public static synchronized EwpUserRightAppr findUserRightAppr(String emp_num, String password, int unit_seq, String sys_code, String sys_right) throws EwpCommException {
		// Checks a user's right through excGET_APPR and returns the verdict in an
		// EwpUserRightAppr.
		ResultSet rs = null;
		EwpBankSP banksp = new EwpBankSP();
		EwpUserRightAppr aUser = new EwpUserRightAppr();

		Utilities.log(2, "INFO", "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findUserRightAppr(String emp_num, String password, int unit_seq, String sys_code, String sys_right)", "Start");
		try {
			banksp.openDB();
			String ePass = Qasmeta.encryptword(password);
			// Here unit_seq is an int and sys_right a string. The row is copied into an
			// EwpUserRightAppr without trimming.
			rs = banksp.excGET_APPR(emp_num, ePass, unit_seq, sys_code, sys_right);

			while (rs.next()) {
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

			// Returned through finally; the last row's values win if several come back.
			return aUser;

		} catch (SQLException e) {
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findUserRightAppr()", e.toString());
			throw new EwpCommException("ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findUserRightAppr()");

		} catch (EwpCommException ex) {
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findUserRightAppr()", ex.toString());
			throw new EwpCommException("ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findUserRightAppr()");

		} finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				banksp.closeDB();
			} catch (SQLException e) {
			}

			Utilities.log(2, "INFO", "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findUserRightAppr(String emp_num, String password, int unit_seq, String sys_code, String sys_right)", "End");
		}
	}

	public static synchronized List findUserRight(String str_passin_empnum, String str_passin_syscode) throws EwpCommException {
		// Lists an employee's rights for a system through excGET_USERRIGHT, one EwpUserRight per
		// row.
		ResultSet rs = null;
		EwpBankSP banksp = new EwpBankSP();
		List users = new ArrayList();

		Utilities.log(2, "INFO", "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findUserRight(String str_passin_empnum,String str_passin_syscode)", "Start");
		try {
			banksp.openDB();
			// One EwpUserRight per row, and only EMP_NUM is trimmed.
			rs = banksp.excGET_USERRIGHT(str_passin_empnum, str_passin_syscode);
			while (rs.next()) {
				EwpUserRight aUser = new EwpUserRight();

				if (rs.getString("EMP_NUM") != null) {
					aUser.setEmpNum(rs.getString("EMP_NUM").trim());
				}
				// SYS_UNITSEQ and GROUP_NUM are read through getInt, so NULL gives 0.
				aUser.setSysUnitSeq(rs.getInt("SYS_UNITSEQ"));
				aUser.setSysCode(rs.getString("SYS_CODE"));
				aUser.setSysRight(rs.getString("SYS_RIGHT"));
				aUser.setGroupNum(rs.getInt("GROUP_NUM"));

				users.add(aUser);
			}

		} catch (SQLException e) {
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findUserRight()", e.toString());
			throw new EwpCommException("ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findUserRight()");

		} catch (EwpCommException ex) {
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findUserRight()", ex.toString());
			throw new EwpCommException("ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findUserRight()");

		} finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				banksp.closeDB();
			} catch (SQLException e) {
			}

		}

		// The End entry sits after the finally block, so it is written only when the query
		// succeeded. A failure leaves the Start entry followed by the WARN entry alone.
		Utilities.log(2, "INFO", "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findUserRight(String str_passin_empnum,String str_passin_syscode)", "End");
		return users;
	}

	
    
   /**
    *
    * This SP is to find the user rights of a system.
    * procedure : excGET_USERRIGHT_BY_SYSCODE
    * @param str_passin_syscode
    * @param str_passin_appid
    * @return user rights in ArrayList of the system
    */
   public synchronized static List findUserRightBySysCode(String str_passin_syscode,String str_passin_appid ) throws EwpCommException {
   // Lists the rights of every user of a system, keyed by system code and application id.
   List users = null;
   ResultSet rs=null;
   EwpBankSP banksp=null;
   banksp = new EwpBankSP();
   users = new ArrayList();
   Utilities.log(2, "INFO", "ewpcomm.jar->"+ EwpBankTestSPManager.class.getName() + ".findUserRightBySysCode(String str_passin_syscode,String str_passin_appid)", "Start");
    try {
    	banksp.openDB();
    	// Each row also carries the employee's Chinese name, which findUserRight does not read.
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
    	// Here End is logged inside finally, so it also appears after a failure.
    	Utilities.log(2, "INFO", "ewpcomm.jar->"+ EwpBankTestSPManager.class.getName() + ".findUserRightBySysCode(String str_passin_syscode,String str_passin_appid)", "End");
   }

    // Returned after finally; an unknown system gives an empty list.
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
   // Lists the branches tied to an employee by excGET_BRHEAD_BY_EMPNUM.
   List list = null;
   ResultSet rs=null;
   EwpBankSP banksp=null;
   banksp = new EwpBankSP();
   list = new ArrayList();
	   Utilities.log(2, "INFO", "ewpcomm.jar->"+ EwpBankTestSPManager.class.getName() + ".findBrHeadByEmpNum(String str_passin_emp_num)", "Start");
	    try {
	    	banksp.openDB();
	    	// Each row gives an EwpBankUser with just the bank code, branch code and close date.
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
	    // Written after finally, so it appears only on success.
	    Utilities.log(2, "INFO", "ewpcomm.jar->"+ EwpBankTestSPManager.class.getName() + ".findBrHeadByEmpNum(String str_passin_emp_num)", "End");
	    return list;
   }
   
   
   /**
    *
    * This SP is to find all units of the employee.
    * procedure : excGET_ALL_UNITS_BY_EMPNUM
    * @param str_passin_emp_num
    * @return primary unit followed by the secondary units; empty when the employee has no primary unit
    */
   public synchronized static int[] findAllUnitsByEmpNum(String str_passin_emp_num) throws EwpCommException {
   // Builds an int array of the employee's unit sequences, with the primary unit from findEmpInfo
   // first and the units from excGET_ALL_UNITS_BY_EMPNUM after it.
   List list = null;
   // Starts as a zero-length array. That is what is returned when the employee has no primary unit
   // sequence, even if secondary units were found.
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
	        // findEmpInfo runs while this method's own connection and ResultSet are still open, so
	        // two connections are held at once. It takes the same class lock, which the current
	        // thread may re-enter. findEmpInfo always returns a new object, so the null test
	        // passes; the unit-sequence test decides. If findEmpInfo fails, it logs its own WARN
	        // entry and this method's catch logs a second one.
	        if (l_user != null) {
	           	if (l_user.getUnitSeq() != null) {
	        		// The length is one more than the number of secondary units, leaving slot 0
	        		// for the primary unit.
	        		intarr = new int[(list.size()+1)];
	        		intarr[0] = l_user.getUnitSeq().intValue();
	           	}
	        }
	                		        
	        // Copies secondary entry row into slot row+1. For example, primary 7 with secondaries
	        // 12 and 15 gives [7, 12, 15]. If intarr is still empty, length-1 is -1, the loop does
	        // not run and the secondaries are not returned.
	        for(int row=0;row<intarr.length-1;row++) {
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
	    // Returned after the connection is closed and End logged. The array is either empty or
	    // starts with the primary unit.
	    return intarr;
   }
   
   
	/**
	*  get the database profile of a system
	*@param sysCode system code
	*@param appId application id
	*@return database profile with decrypted JNDI name, user and password
	*/
	public synchronized static EwpSysDb getSysDb(String sysCode, String appId) throws EwpCommException {
			
			// Uses its own pooled connection from CommDbConnPools instead of EwpBankSP, so it
			// manages the statement, result set and connection itself.
			Utilities.log(2, "INFO", "ewpcomm.jar->"+ EwpBankTestSPManager.class.getName() + ".getSysDb(String sysCode, String appId)", "Start");
			// Created first so it is returned even when the inputs are rejected or no row is
			// found. Its status is set only when a row exists.
			EwpSysDb aSysDb = new EwpSysDb();
			ResultSet rs = null;
			CallableStatement callstmt = null;
			Connection commdbconn = null;
			String dbName = "";

			try {
				// A null or empty sysCode or appId skips the database entirely and returns the
				// untouched EwpSysDb.
				if ( (sysCode!=null) && (!sysCode.equals("")) && (appId!=null) && (!appId.equals("")) ){
					
					commdbconn = (CommDbConnPools.getInstance()).pub_ds_getConn();
    				// ewpcomm.get_sysdb takes the system code, then the application id.
    				callstmt = commdbconn.prepareCall("call ewpcomm.get_sysdb(?,?)");
    				callstmt.setString(1,sysCode);
					callstmt.setString(2,appId);
					rs = callstmt.executeQuery();
					// Only the first row is read, and status 0 is set as soon as one exists.
					if (rs.next()){
						aSysDb.setStatus(0);
						// Each credential column is decrypted with Qasmeta.decryptword only when
						// non-null and non-empty. A blank column leaves that field at its default
						// instead of being decrypted.
						if ( (rs.getString("JNDINAME")!=null) && (!rs.getString("JNDINAME").equals("")) ) {
							dbName= Qasmeta.decryptword(rs.getString("JNDINAME"));
							// The decrypted name is stored twice: as it is in dbName, and with a
							// jdbc/ prefix as the JNDI name. For example, a decrypted value X
							// becomes jdbc/X.
							aSysDb.setJndiName(new StringBuffer("jdbc/").append(dbName).toString());
							aSysDb.setDbName(dbName);
						}
						if ( (rs.getString("DBUSER")!=null) && (!rs.getString("DBUSER").equals("")) ){
							aSysDb.setDbUser(Qasmeta.decryptword(rs.getString("DBUSER")));
						}
						if ( (rs.getString("DBPASSWORD")!=null) && (!rs.getString("DBPASSWORD").equals("")) ) {
							aSysDb.setDbPassword(Qasmeta.decryptword(rs.getString("DBPASSWORD")));
						}
						if ( (rs.getString("DBSCHEMA")!=null) && (!rs.getString("DBSCHEMA").equals("")) ) {
							// DBSCHEMA is stored as read, without decryption.
							aSysDb.setSchemaName(rs.getString("DBSCHEMA"));
						}
					}
				}
			}catch (SQLException ex) {
				// Only SQLException is caught. The logged path is prefixed EIP-> and the message
				// gets a leading space, and the stack trace is also printed to standard error.
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), 
						new StringBuffer("EIP->").append(EwpBankTestSPManager.class.getName()).append(".getSysDb()").toString(),new StringBuffer(" ").append(ex.toString()).toString());
				ex.printStackTrace();
				throw new EwpCommException(new StringBuffer("EIP->").append(EwpBankTestSPManager.class.getName()).append(".getSysDb()").toString());
			}
	    	finally {
    	    	try{
		        	// Resources close as result set, statement, connection. When rs exists, both
		        	// rs and callstmt are closed and nulled; the next check closes callstmt alone
		        	// when the call failed before a result set came back.
		        	if(rs!=null){
		            	rs.close();
		            	callstmt.close();
				        rs = null;
				        callstmt =null;
		        	}
		        	if (callstmt!=null) { callstmt.close(); callstmt=null; }
    		        // The connection lives only in this local, so each call gets and releases its
    		        // own.
    		        if (commdbconn!=null) { commdbconn.close(); commdbconn=null; }
        		}
        	catch (SQLException sex){}
	    	}

    		Utilities.log(2, "INFO", "ewpcomm.jar->"+ EwpBankTestSPManager.class.getName() + ".getSysDb(String sysCode, String appId)", "End");
			// Returned after cleanup. Rejected inputs and unmatched systems both yield an EwpSysDb
			// whose status was never set.
			return aSysDb;
		}

	/**
	*  check whether a system is available
	*@param sys_code system code
	*@return "1" available, "0" not available, "2" other result
	*/
	public synchronized static String getSysAvailable(String sys_code) throws EwpCommException {
			
			// Asks ewpcomm.sysavailable whether a system is available and turns its two integer
			// codes into a status string.
			Utilities.log(2, "INFO", "ewpcomm.jar->"+ EwpBankTestSPManager.class.getName() + ".getSysAvailable(String sysCode)", "Start");
			ResultSet rs = null;
			CallableStatement callstmt = null;
			Connection commdbconn = null;
			int returnCode = -1;
			int messageCode= -1;
			// Defaults to "0", which is also what a null or empty sys_code returns, without
			// touching the database.
			String str_status = "0";

				try {
					if ( (sys_code!=null) && (!sys_code.equals(""))) {
					
					commdbconn = (CommDbConnPools.getInstance()).pub_ds_getConn();
    					// Parameter 1 is the input system code. Parameters 2 and 3 are integer OUT
    					// parameters read after execute.
    					callstmt = commdbconn.prepareCall("call ewpcomm.sysavailable(?, ?, ?)");
    					callstmt.setString(1,sys_code);
    					callstmt.registerOutParameter(2,java.sql.Types.INTEGER);
    					callstmt.registerOutParameter(3,java.sql.Types.INTEGER);
    					callstmt.execute();
    					returnCode = callstmt.getInt(2);
    					messageCode = callstmt.getInt(3);

    					// Return code 0 gives "1". Return code 1 gives "0" when the message code
    					// is 0 and "2" otherwise. Any other return code gives "2". For example,
    					// (1, 0) gives "0", (1, 4) gives "2" and (2, 0) gives "2".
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
					// An SQLException is logged and rethrown as EwpCommException, so a database
					// failure never produces a status string.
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
			        	// The statement and then the connection are closed if they were opened,
			        	// and close failures are ignored.
			        	if (callstmt!=null) { callstmt.close(); callstmt=null; }
    			        if (commdbconn!=null) { commdbconn.close(); commdbconn=null; }
        			}
        		catch (SQLException sex){}
	    		}

    			Utilities.log(2, "INFO", "ewpcomm.jar->"+ EwpBankTestSPManager.class.getName() + ".getSysAvailable(String sys_code)", "End");
			// Returned after cleanup and the End entry.
			return str_status;
		   }
}
