package ewp.comm;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EwpBankTestSPManager {

	/**
	*		return true if this day is a holiday for the given dollar type
	*/		
	public static synchronized boolean isHoliday(String indate,String dollartype)throws EwpCommException {
		ResultSet rs = null;
		EwpBankSP banksp = new EwpBankSP();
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
			isholiday = banksp.excIsHoliday(indate,dollartype);
			
		}catch(EwpCommException ex) {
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
		return isholiday;
	}
	/**
	*	Find the number of account days between initdate and enddate.
	*/
	public static synchronized int findNoOfAccDay(String initdate, String enddate) throws EwpCommException {
		EwpBankSP banksp = new EwpBankSP();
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
			noOfday = banksp.excNoOfAccDay(initdate,enddate);
		}catch(EwpCommException ex) {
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

			rs = banksp.excCM2(bank_code,br_code,1);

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

			rs = banksp.excCM2(bank_code,br_code,4);

			while (rs.next()) {
					
				EwpBankUnit unit = new EwpBankUnit();
				unit.setBankCode(rs.getString( "BANK_CODE" ));
				unit.setBranchCode(rs.getString( "BR_CODE" ));				
				lst.add(unit);		
			}
			return lst;

		}catch(SQLException ex) {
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

			rs = banksp.excCM2(bank_code,br_code,2);

			while (rs.next()) {
					
				EwpBankUnit unit = new EwpBankUnit();
				unit.setBankCode(rs.getString( "BANK_CODE" ));
				unit.setBranchCode(rs.getString( "BR_CODE" ));				
				lst.add(unit);		
			}
			return lst;

		}catch(SQLException ex) {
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

}
