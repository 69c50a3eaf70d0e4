package ewp.comm;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EwpBankTestSPManager {
	public static synchronized List findHeadUnitByEmpNum(String str_passin_emp_num) throws EwpCommException {
		ResultSet rs = null;
		EwpBankSP banksp = new EwpBankSP();
		List users = new ArrayList();

		Utilities.log(2, "INFO", "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findHeadUnitByEmpNum(String str_passin_emp_num)", "Start");
		try {
			banksp.openDB();
			rs = banksp.excSP_EMP_getHEADUNIT(str_passin_emp_num);

			while (rs.next()) {
				EwpBankUser aUser = new EwpBankUser();
				aUser.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ")));
				aUser.setPostCode("");
				aUser.setEmpNum(rs.getString("HEAD1"));

				users.add(aUser);
			}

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
		ResultSet rs = null;
		EwpBankSP banksp = new EwpBankSP();
		EwpBankUser aUser = new EwpBankUser();

		String pass = password;
		Utilities.log(2, "INFO", "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".passowrdAppr(String emp_num, String password, String decry_type)", "Start");
		try {
			banksp.openDB();
			if (decry_type.equals("1")) { // 如果 decry_type = 1 , 即password 是有加密的
				pass = EwpEncrypt.Decrypt(password);
			}
			String ePass = Qasmeta.encryptword(pass);
			rs = banksp.excSP_USER(emp_num, ePass);

			while (rs.next()) {
				aUser.setUserStatus(rs.getString("USER_STATUS"));
				if (rs.getString("EMP_NUM") != null) {
					aUser.setEmpNum(rs.getString("EMP_NUM").trim());
				}
				aUser.setUserMsg(rs.getString("MESSAGE"));
				aUser.setEmpEngName(rs.getString("ENG_NAME"));
				aUser.setEmpChiName(rs.getString("CHI_NAME"));
			}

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
		ResultSet rs = null;
		EwpBankSP banksp = new EwpBankSP();
		EwpBankUser aUser = new EwpBankUser();

		Utilities.log(2, "INFO", "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".userAppr(String emp_num, String password, String unit_seq, String sys_code, String lev)", "Start");
		try {
			banksp.openDB();
			String ePass = Qasmeta.encryptword(password);
			rs = banksp.excSP_APPR(emp_num, ePass, unit_seq, sys_code, lev);

			while (rs.next()) {
				aUser.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ")));
				if (rs.getString("EMP_NUM") != null) {
					aUser.setEmpNum(rs.getString("EMP_NUM").trim());
				}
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
		ResultSet rs = null;
		EwpBankSP banksp = new EwpBankSP();
		EwpUserRightAppr aUser = new EwpUserRightAppr();

		Utilities.log(2, "INFO", "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findUserRightAppr(String emp_num, String password, int unit_seq, String sys_code, String sys_right)", "Start");
		try {
			banksp.openDB();
			String ePass = Qasmeta.encryptword(password);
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
		ResultSet rs = null;
		EwpBankSP banksp = new EwpBankSP();
		List users = new ArrayList();

		Utilities.log(2, "INFO", "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findUserRight(String str_passin_empnum,String str_passin_syscode)", "Start");
		try {
			banksp.openDB();
			rs = banksp.excGET_USERRIGHT(str_passin_empnum, str_passin_syscode);
			while (rs.next()) {
				EwpUserRight aUser = new EwpUserRight();

				if (rs.getString("EMP_NUM") != null) {
					aUser.setEmpNum(rs.getString("EMP_NUM").trim());
				}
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

		Utilities.log(2, "INFO", "ewpcomm.jar->" + EwpBankTestSPManager.class.getName() + ".findUserRight(String str_passin_empnum,String str_passin_syscode)", "End");
		return users;
	}
}
