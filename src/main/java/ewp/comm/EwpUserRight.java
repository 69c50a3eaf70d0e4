/*
 * Holds one employee's right for a system: employee number and Chinese name, system unit sequence,
 * system code, right string and group number, each read and written through a plain accessor.
 */
package ewp.comm;

/**
 * Strings are null and both ints are 0 until set, and setters store their arguments without any
 * check.
 */
public class EwpUserRight
{
  private String empNum;
  private int sysUnitSeq;
  private String sysCode;
  private String sysRight;
  private int groupNum;
  private String empChiName;

  public String getEmpChiName() {
    return this.empChiName;
  }
  public void setEmpChiName(String as_empChiName) { this.empChiName = as_empChiName; }

  public int getSysUnitSeq() {
    return this.sysUnitSeq;
  }
  public void setSysUnitSeq(int ai_sysUnitSeq) { this.sysUnitSeq = ai_sysUnitSeq; } 
  public String getEmpNum() {
    return this.empNum;
  }
  public void setEmpNum(String as_empNum) { this.empNum = as_empNum; } 
  public String getSysCode() {
    return this.sysCode;
  }
  public void setSysCode(String as_sysCode) { this.sysCode = as_sysCode; } 
  public String getSysRight() {
    return this.sysRight;
  }
  public void setSysRight(String as_sysRight) { this.sysRight = as_sysRight; } 
  public int getGroupNum() {
    return this.groupNum;
  }
  public void setGroupNum(int ai_groupNum) { this.groupNum = ai_groupNum; }
}
