package ewp.comm;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EwpBankTestSPManager {

    /**
     *  Interface method for retrieving Department information by bank_code
     *
     *  @param  bank_code String   bank code
     *  return  List  List containing EwpBankUnit object
     *  throws  EwpCommException
     */
    public static synchronized List findDeptByBank(String bank_code) throws EwpCommException {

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
            rs = spBean.excSP_BANK_getDEPT(bank_code);
            while (rs.next()) {
                bankunit = new EwpBankUnit();
                bankunit.setBankCode(rs.getString("BANK_CODE"));
                bankunit.setDeptCode(rs.getString("DEPT_CODE"));
                bankunit.setDeptEngName(rs.getString("ENG_NAME"));
                bankunit.setDeptChiName(rs.getString("CHI_NAME"));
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
            return units;
        } // try
        catch (SQLException sqle) {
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
                bankunit.setCloseDate(rs.getDate("CLOSE_DATE"));
                units.add(bankunit);
            } // while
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
                secunit.setSecHead1(rs.getString("SEC_HEAD1"));
                secunit.setSecHead2(rs.getString("SEC_HEAD2"));
                units.add(secunit);
            } // while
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

        ResultSet  rs;
        rs = null;
        EwpBankSP spBean = new EwpBankSP();
        EwpSec secunit  = new EwpSec();

        Utilities.log(2, "INFO",
                      "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() +
                      ".findSecInfo(String bank_code, String sec_code)", "Start");

        try {
            spBean.openDB();
            rs = spBean.excGET_SEC(bank_code, sec_code);
            while (rs.next()) {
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

        return secunit;

      }



}
