package ewp.comm;
import java.sql.ResultSet;
import java.sql.SQLException;

// Static lookup methods that fetch bank unit, division and department details through stored procedures.
public class EwpBankTestSPManager 
{

  /**
   * find a EwpBankUnit instance by bank code and division code
   @param bank_code BANK_CODE for target record
   @param div_code DIV_CODE for target record
   @return a EwpBankUnit instance with data found
   @exception EwpCommException
  **/      
  public static synchronized EwpBankUnit findDivInfo(String bank_code,String div_code) throws EwpCommException
  {
    String tempMethodName = "";
    String prgPath = "";
    String msgType = "";
    String exceptionMsg = "";
    ResultSet rs = null;
    String currentTimeStamp = null;
    EwpBankSP banksp = new EwpBankSP();    
    EwpBankUnit aUnit = new EwpBankUnit();
    tempMethodName = "ewpcomm.jar->"+EwpBankTestSPManager.class.getName()+".findDivInfo(String bank_code,String div_code)";
    Utilities.log(2,"INFO",tempMethodName,"Start");
    try
    {
      banksp.openDB();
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
        aUnit.setDistrictCode(rs.getString("DISTRICT_CODE"));
        aUnit.setDistrictNum(rs.getString("DISTRICT_NUM"));
        aUnit.setTelNum(rs.getString("TEL_NUM"));
        aUnit.setFaxNum(rs.getString("FAX_NUM"));
        
        // Due to filler represent nothing if it has nothing filled, space represents nothing too, so is this action.
        if (rs.getString("HEAD1") != null) aUnit.setHead1(rs.getString("HEAD1").trim());
        if (rs.getString("HEAD2") != null) aUnit.setHead2(rs.getString("HEAD2").trim());
        aUnit.setCloseDate(rs.getDate("CLOSE_DATE"));
      }
    }
    catch (SQLException se)
    {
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
        if (rs != null) {rs.close();rs=null;}
        banksp.closeDB();
      }
      catch (SQLException SE) {}
      Utilities.log(2,"INFO",tempMethodName,"End");
    }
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
        aUnit.setSbuNum(new Integer(rs.getInt("SBU")));
        
        // Due to filler represent nothing if it has nothing filled, space represents nothing too, so is this action.
        if (rs.getString("HEAD1") != null) aUnit.setHead1(rs.getString("HEAD1").trim());
        if (rs.getString("HEAD2") != null) aUnit.setHead2(rs.getString("HEAD2").trim());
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
        if (rs != null) {rs.close();rs=null;}
        banksp.closeDB();
      }
      catch (SQLException SE) {}
      Utilities.log(2,"INFO",tempMethodName,"End");
    }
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
      rs = banksp.excSP_UNIT(emp_num);
      while (rs.next())
      {
        aUnit.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ")));
        aUnit.setUnitNum(new Integer(rs.getInt("UNIT_NUM")));
        aUnit.setBankCode(rs.getString("BANK_CODE"));
        aUnit.setRegionCode(rs.getString("REGION_CODE"));
        aUnit.setDeptCode(rs.getString("DEPT_CODE"));
        aUnit.setDivCode(rs.getString("DIV_CODE"));
        aUnit.setDistrictCode(rs.getString("DISTRICT_CODE"));
        aUnit.setBranchCode(rs.getString("BR_CODE"));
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
    String tempMethodName = "";
    String prgPath = "";
    String msgType = "";
    String exceptionMsg = "";
    ResultSet rs = null;
    String currentTimeStamp = null;
    EwpBankSP banksp = new EwpBankSP();    
    EwpBankUnit aUnit = new EwpBankUnit();
    int i_unitseq = Integer.parseInt(unit_seq);
    tempMethodName = "ewpcomm.jar->"+EwpBankTestSPManager.class.getName()+".findUnitByUnitSeq(String unit_seq)";
    Utilities.log(2,"INFO",tempMethodName,"Start");
    try
    {
      banksp.openDB();
      rs = banksp.excGET_PCUNIT(i_unitseq);
      while (rs.next())
      {
        aUnit.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ"))); 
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
        aUnit.setTreelevNum(rs.getInt("tree_lev_num"));
        aUnit.setSetidDept(rs.getString("setid_dept"));
        aUnit.setDeptid(rs.getString("deptid"));
      }
    }
    catch (SQLException se)
    {
      msgType = "WARN";
      currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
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
        if (rs != null) {rs.close();rs=null;}
        banksp.closeDB();
      }
      catch (SQLException SE) {}
      Utilities.log(2,"INFO",tempMethodName,"End");
    }
    return aUnit;
  }
}
