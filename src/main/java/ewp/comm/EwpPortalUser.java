/*
 * Carries a user's status, a returned message, an employee number, English and Chinese names, a
 * new-user indicator and a status code as plain string properties.
 */
package ewp.comm;

/**
 * Every field starts as the empty string, so a getter returns "" rather than null until its setter
 * runs; a setter given null still stores null.
 */
public class EwpPortalUser 
{ 
 private String userStatus = "" ;   /*STATUS VALUE*/
 private String message = "" ;           /*RETURN MESSAGE*/  
 private String empNum = "" ;        /*EMPLOYEE NUMBER*/
 private String engName = "" ;         /*ENGLISH NAME*/
 private String chiName = "" ;         /*CHINESE NAME*/
 private String newUInd = "" ;         /*NEW USER INDICATOR*/
 /**
  * Held apart from userStatus; the two are set and read independently and nothing keeps them in
  * step.
  */
 private String statusCode = "" ;
  
  
  /*property methods*/
  public void setUserStatus(String as_userStatus) { this.userStatus = as_userStatus ;} 
  public String getUserStatus() { return  this.userStatus ;}
  public void setMessage(String as_message){ this.message = as_message ;} 
  public String getMessage() { return  this.message ;}
  public void setEmpNum(String as_empNum) 
  {
   this.empNum = as_empNum ;
  } 
  public String getEmpNum()
  {
   return  this.empNum ;
  }
  public void setEngName(String as_engName)
  {
   this.engName = as_engName ;
  }
  
  public String getEngName()
  {
   return  this.engName ;
  }
  
  public void setChiName(String as_chiName) { this.chiName = as_chiName ;} 
  public String getChiName() { return  this.chiName ;}
  public void setNewUInd(String as_newUInd) { this.newUInd = as_newUInd ;}
  public String getNewUInd() { return  this.newUInd ;}
  public void setStatusCode(String as_statusCode) { this.statusCode = as_statusCode ;} 
  public String getStatusCode() { return  this.statusCode ;}

}
