/*
 * Holds one organisational unit record as a mutable bean. It carries a sequence number, a close
 * date, and code with English and Chinese name values for region, bank, branch, district,
 * department, division and section, plus a tree level number and six further string fields.
 * Callers create it with the empty constructor and fill it through setters. Nothing is validated,
 * trimmed or derived, and no field depends on another, so the order of setter calls does not
 * matter.
 */
package ewp.comm;

import java.sql.Date;

/**
 * Every String field starts as null and both int fields start at 0 until set, so a reader cannot
 * tell an unset number from a stored zero. equals and hashCode are not overridden, so two
 * instances holding the same values still compare by identity.
 */
public class EwpPcUnit
{
 private int    unitSeq;  //Unit_Seq
 /**
  * java.sql.Date is mutable, and setUnitCloseDate and getUnitCloseDate pass the same object
  * through without copying it. A caller that changes the returned date therefore also changes the
  * value held here.
  */
 private Date   unitCloseDate;	//Unit_Close_date
 private String unitEngName;  //Unit_Eng_Name_F
 private String unitChiName;  //Unit_Chi_Name_F
 private String regionCode;  //Region_Cd_F
 private String regionEngName;   //Region_Eng_Name_F
 private String regionChiName;   //Region_Chi_Name_F
 private String bankCode;  //Bank_Cd_F
 private String bankEngName;   //Bank_Eng_Name_f
 private String bankChiName;   //Bank_Chi_Name_F
 private String branchCode;  //Branch_Cd_F
 private String branchChiName;  //Branch_Chi_Name_F
 /**
  * Unlike its neighbours, this field has no column comment; it is read and written only through
  * getBranchEngName and setBranchEngName.
  */
 private String branchEngName;
 private String districtCode;  //District_Cd_F
 private String districtChiName;   //District_Chi_Name_F
 private String districtEngName;   //District_Eng_Name_F
 private String deptCode;   //Dept_Cd_F
 private String deptEngName;   //Dept_Eng_Name_F
 private String deptChiName;   //Dept_Chi_Name_F
 private String divCode;    //Div_Cd_F
 private String divEngName; //Div_Eng_Name_F
 private String divChiName; //Div_Chi_Name_F
 private String secCode;    //Sec_Cd_F
 private String secEngName;    //Sec_Eng_Name_F
 private String secChiName; //Sec_Chi_Name_F
 /**
  * Set and read only through setTreelevNum and getTreelevNum; no method here derives it from the
  * unit codes above.
  */
 private int   treelevNum;
 /**
  * This field and the five after it carry no column comment and are stored exactly as passed,
  * including null or untrimmed text.
  */
 private String setidDept;
 private String deptid;
 private String descr1;
 private String descr2;
 private String company;
 private String effStatus;
 /**
  * Leaves every field at its Java default; values arrive only through the setters.
  */
 public EwpPcUnit()
 {
 }
 public int getTreelevNum()
 {
   return this.treelevNum;
 }
 public void setTreelevNum(int ai_treelevNum)
 {
   this.treelevNum = ai_treelevNum;
 }
 public Date getUnitCloseDate()
 {
   return this.unitCloseDate;
 }
 public void setUnitCloseDate(Date a_unitCloseDate)
 {
   this.unitCloseDate = a_unitCloseDate;
 }
 public String getUnitEngName()
 {
   return this.unitEngName;
 }
 public void setUnitEngName(String as_unitEngName)
 {
   this.unitEngName = as_unitEngName;
 }
 public String getUnitChiName()
 {
   return this.unitChiName;
 }
 public void setUnitChiName(String as_unitChiName)
 {
   this.unitChiName = as_unitChiName;
 }
 public String getRegionEngName()
 {
   return this.regionEngName;
 }
 public void setRegionEngName(String as_regionEngName)
 {
   this.regionEngName = as_regionEngName;
 }
 public String getRegionChiName()
 {
   return this.regionChiName;
 }
 public void  setRegionChiName(String as_regionChiName)
 {
  this.regionChiName = as_regionChiName ;
 }
 public String  getBankEngName()
 {
  return this.bankEngName;
 }
 public void  setBankEngName(String as_bankEngName)
 {
   this.bankEngName = as_bankEngName ;
 }
 public String  getBankChiName()
 {
  return this.bankChiName;
 }
 public void  setBankChiName(String as_bankChiName)
 {
   this.bankChiName = as_bankChiName ;
 }
 public String getBranchCode()
 {
   return branchCode;
 }
 public void setBranchCode(String as_branchCode)
 {
  this.branchCode = as_branchCode ;
 }
  public String getBranchChiName()
  {
   return branchChiName;
  }
  public void setBranchChiName(String as_branchChiName)
  {
   this.branchChiName = as_branchChiName ;
  }
   public String getBranchEngName()
   {
    return branchEngName;
   }
   public void setBranchEngName(String as_branchEngName)
   {
    this.branchEngName = as_branchEngName ;
   }
 public String  getDistrictCode()
 {
  return this.districtCode ;
 }
 public void setDistrictCode(String as_districtCode)
 {
   this.districtCode = as_districtCode ;
 }
 public String getDistrictChiName()
 {
  return this.districtChiName;
 }
 public void setDistrictChiName(String as_districtChiName)
 {
  this.districtChiName = as_districtChiName;
 }
 public String getDistrictEngName()
 {
  return this.districtEngName;
 }
 public void setDistrictEngName(String as_districtEngName)
 {
   this.districtEngName = as_districtEngName;
 }
 public String getDeptCode()
 {
   return this.deptCode;
 }

 public void setDeptCode(String as_deptCode)
 {
  this.deptCode = as_deptCode;
 }
 public String getDeptEngName()
 {
   return this.deptEngName;
 }

 public void setDeptEngName(String as_deptEngName)
 {
  this.deptEngName = as_deptEngName;
 }
 public String getDeptChiName()
 {
   return this.deptChiName;
 }

 public void setDeptChiName(String as_deptChiName)
 {
   this.deptChiName = as_deptChiName;
 }
 public String getDivCode()
 {
   return this.divCode;
 }
 /**
  * Assigns divCode only; divEngName and divChiName are left unchanged.
  */
 public void setDivCode(String as_pc_unit_div_f)
 {
  this.divCode = as_pc_unit_div_f;
 }
 public String getDivEngName()
 {
  return this.divEngName;
 }
 public void setDivEngName(String as_divEngName)
 {
  this.divEngName = as_divEngName;
 }
 public String getDivChiName()
 {
  return this.divChiName;
 }
 public void setDivChiName(String as_divChiName)
 {
    this.divChiName = as_divChiName;
 }
 public String getSecCode()
 {
    return this.secCode;
 }
 public void setSecCode(String as_secCode)
 {
    this.secCode = as_secCode;
 }
 public String getSecEngName()
 {
     return this.secEngName;
 }
 public void setSecEngName(String as_secEngName)
 {
    this.secEngName = as_secEngName;
 }
 public String getSecChiName()
 {
     return this.secChiName;
 }
 public void setSecChiName(String as_secChiName)
 {
    this.secChiName = as_secChiName;
 }
 public String getBankCode()
 {
   return this.bankCode;
 }
 public void setBankCode(String as_bankCd)
 {
   this.bankCode = as_bankCd;
 }
  public String getRegionCode()
  {
    return this.regionCode;
  }
  public void setRegionCode(String as_regionCode)
  {
    this.regionCode = as_regionCode;
  }
  public int getUnitSeq()
  {
    return unitSeq;
  }
  /**
   * Accepts any int, including 0 or a negative value; nothing here ties unitSeq to the other
   * codes.
   */
  public void setUnitSeq(int ai_unitSeq)
  {
    this.unitSeq = ai_unitSeq;
  }
  public String getSetidDept()
  {
   return this.setidDept;
  }
  public void setSetidDept(String as_setidDept)
  {
   this.setidDept = as_setidDept;
  }
  public String getDeptid()
  {
    return this.deptid;
  }
  public void setDeptid(String as_deptid)
  {
    this.deptid = as_deptid;
  }
  public String getDescr1()
  {
     return this.descr1;
  }
  public void setDescr1(String as_descr1)
  {
     this.descr1 = as_descr1;
  }
  public String getDescr2()
  {
     return this.descr2;
  }
  public void setDescr2(String as_descr2)
  {
     this.descr2 = as_descr2;
  }
  public String getCompany()
  {
      return this.company;
  }
  public void setCompany(String as_company)
  {
      this.company = as_company;
  }
  public String getEffStatus()
  {
      return this.effStatus;
  }
  /**
   * Accepts any string; no check limits effStatus to a fixed set of values.
   */
  public void setEffStatus(String as_effStatus)
  {
     this.effStatus = as_effStatus;
  }
}
