/*
 * Holds one system entry for an employee: class code, system code, web site, employee number,
 * Chinese system name, abbreviation and an int sequence, each read and written through a plain
 * accessor.
 */
package ewp.comm;

/**
 * String fields start as empty strings while fSeq starts at 0; every setter stores its argument
 * unchanged, including null.
 */
public class EwpSysClass
{
	  private String classCode = "";  //CLASS_CODE
	  private String sysCode = "";    // SYS_CODE
	  private String webSite = "";    // WEB_SITE
	  private String empNum = "" ;        /*EMPLOYEE NUMBER*/
	  private String sysChiName = "";	 //SYS_CHI_NAME
	  private String sysAbbr = "";		 //SYS_ABBR
	  private int    fSeq ;

	  /*property methods*/
	  public void  setClassCode(String as_classCode) { this.classCode = as_classCode ;}
	  public  String getClassCode() { return  this.classCode ;}
	  public void setSysCode(String as_sysCode) { this.sysCode = as_sysCode ;}
	  public String getSysCode() { return  this.sysCode ;}
	  public void setWebSite(String as_webSite) { this.webSite = as_webSite ;}
	  public String getWebSite() { return  this.webSite ;}
	  public void setEmpNum(String as_empNum) { this.empNum = as_empNum ;}
	  public String getEmpNum() { return  this.empNum ;}
	  public void setSysChiName(String as_sysChiName) { this.sysChiName = as_sysChiName ;}
	  public String getSysChiName() { return  this.sysChiName ;}
	  public void setSysAbbr(String as_sysAbbr) { this.sysAbbr = as_sysAbbr ;}
	  public String getSysAbbr() { return  this.sysAbbr ;}
	  /**
	   * The accessor pair is named FSeq, so JavaBeans introspection reports the property as FSeq
	   * rather than fSeq.
	   */
	  public void setFSeq(int a_fseq) { this.fSeq = a_fseq ;}
	  public int getFSeq() { return  this.fSeq ;}
}
