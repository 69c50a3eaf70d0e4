package ewp.comm;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

public class EwpBankTestSPManager
{
	/**
	 * Purpose: To find the new CIN respective to the old CIN.
	 *
	 * @param oldCin old CIN
	 * @return unit holding the old and the new CIN
	 */
	public synchronized static EwpBankUnit findNewCinByOldCin(String oldCin) throws EwpCommException {
		ResultSet results = null;
		EwpBankSP banksp = new EwpBankSP();
		EwpBankUnit aUnit = new EwpBankUnit();
		boolean search = true;
		Utilities.log(2, "INFO",(new StringBuffer())
				.append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".")
				.append("findNewCinByOldCin(String oldCin)").toString(), "Start");
		try {
			banksp.openDB();
			results = banksp.excCIN(oldCin);
			while (results.next()) {
				aUnit.setOldCin(results.getString("OLDCIN").trim());
				aUnit.setNewCin(results.getString("NEWCIN").trim());
			}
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
		ResultSet results = null;
		EwpBankSP banksp = new EwpBankSP();
		EwpBankUnit aUnit = new EwpBankUnit();
		Utilities.log(2, "INFO",(new StringBuffer())
				.append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".")
				.append("findJobcodeDetails(String setidJobCode, String jobCode)").toString(), "Start");
		try {
			banksp.openDB();
			results = banksp.excGET_JOBCODEDETAILS(setidJobCode, jobCode);
			while (results.next()) {
				aUnit.setSetidJobCode(results.getString("SETID_JOBCODE"));
				aUnit.setJobCode(results.getString("JOBCODE"));
				aUnit.setJobCodeDesc1(results.getString("DESCR1"));
				aUnit.setJobCodeDesc2(results.getString("DESCR2"));
			}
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
		ResultSet results = null;
		EwpBankSP banksp = new EwpBankSP();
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
				epu.setTreelevNum(results.getInt("TREE_LEVEL_NUM"));
				epu.setEffStatus(results.getString("EFF_STATUS"));

			}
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
		ResultSet results = null;
		EwpBankSP banksp = new EwpBankSP();
		MachineDetail machineDetail = new MachineDetail();
		Utilities.log(2, "INFO",(new StringBuffer())
				.append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".")
				.append("findMachineDetail(String machineName)").toString(), "Start");
		try {
			banksp.openDB();
			results = banksp.excGET_MACHINEDETAIL(machineName);
			while (results.next()) {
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
		ResultSet results = null;
		EwpBankSP banksp = new EwpBankSP();
		AcctDate acctDate = null;
		Utilities.log(2, "INFO",(new StringBuffer())
				.append("ewpcomm.jar->").append(EwpBankTestSPManager.class.getName()).append(".")
				.append("findAcctDate(Date date)").toString(), "Start");
		try {
			banksp.openDB();
			results = banksp.excGET_ACCTDATE(date);
			// only the first row is used
			if(results.next()){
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
		return acctDate;
	}

}
