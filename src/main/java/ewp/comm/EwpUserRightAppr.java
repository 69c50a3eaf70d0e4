/*
 * Carries the outcome of a right-approval check for one employee, as a plain bean with no logic of
 * its own. In the tests, EwpBankUserManager.findUserRightAppr and
 * EwpBankTestSPManager.findUserRightAppr both return it filled in, and its status, message,
 * sysRight and unitSeq are compared between the two.
 */
package ewp.comm;

public class EwpUserRightAppr
{
  /**
   * A primitive int, so it reads 0 until set; the tests expect 1 here when the password check
   * fails.
   */
  private int unitSeq;
  private String empNum;
  /**
   * In the tests this comes back as the rights the user holds, joined by commas with no spaces
   * (e.g. "R7B,R7C"), or as an empty string when the system or unit check fails.
   */
  private String sysRight;
  private String status;
  private String message;
  private String bankCode;
  private String regionCode;
  private String deptCode;
  private String divCode;
  private String districtCode;
  private String branchCode;
  private String secCode;

  public int getUnitSeq() {
    return this.unitSeq;
  }
  public void setUnitSeq(int ai_unitSeq) { this.unitSeq = ai_unitSeq; }
  public String getEmpNum() {
    return this.empNum;
  }
  public void setEmpNum(String as_empNum) { this.empNum = as_empNum; }
  public String getSysRight() {
    return this.sysRight;
  }
  public void setSysRight(String as_sysRight) { this.sysRight = as_sysRight; }
  public String getStatus() {
    return this.status;
  }
  public void setStatus(String as_status) { this.status = as_status; }
  public String getMessage() {
    return this.message;
  }
  public void setMessage(String as_message) { this.message = as_message; }
  public String getBankCode() {
    return this.bankCode;
  }
  public void setBankCode(String as_bankCode) { this.bankCode = as_bankCode; }
  public String getRegionCode() {
    return this.regionCode;
  }
  public void setRegionCode(String as_regionCode) { this.regionCode = as_regionCode; }
  public String getDeptCode() {
    return this.deptCode;
  }
  public void setDeptCode(String as_deptCode) { this.deptCode = as_deptCode; }
  public String getDivCode() {
    return this.divCode;
  }
  public void setDivCode(String as_divCode) { this.divCode = as_divCode; }
  public String getDistrictCode() {
    return this.districtCode;
  }
  public void setDistrictCode(String as_districtCode) { this.districtCode = as_districtCode; }
  public String getBranchCode() {
    return this.branchCode;
  }
  public void setBranchCode(String as_branchCode) { this.branchCode = as_branchCode; }
  public String getSecCode() {
    return this.secCode;
  }
  public void setSecCode(String as_secCode) { this.secCode = as_secCode; }
}
