/*
 * Wraps one JDBC connection and runs named stored procedures over it for bank, branch, department,
 * division, employee, user-right and calendar lookups. A caller opens the connection with openDB
 * or openDB_P. These take a pooled data-source connection and fall back to a directly built driver
 * connection if the pool call throws. Each exc method prepares a call on that connection, stores
 * the statement and result in the shared stmt and rs fields, and returns either that result set or
 * a value read from output parameters. clearResult releases the current statement and result,
 * closeDB does that and then closes the connection, and each SQL failure is logged and rethrown as
 * EwpCommException.
 */
package ewp.comm;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

class EwpBankSP
{
	/**
	 * The one connection that every exc method calls through. Only openDB and openDB_P set it, and
	 * closeDB clears it. An exc method called while it is null fails with a NullPointerException
	 * from prepareCall, which none of the SQLException handlers here catches.
	 */
	private Connection commdbconn=null;
	/**
	 * Result of the latest query call. The same object is handed to the caller, so clearResult or
	 * closeDB closes the caller's result set as well.
	 */
	private ResultSet rs=null;
	/**
	 * Statement of the latest call. Each exc method overwrites it without closing the earlier one,
	 * so clearResult only releases the most recent statement.
	 */
	private CallableStatement stmt=null;
	/**
	 * Closes the result before its statement and nulls each field, so calling it twice in a row
	 * does nothing the second time. If rs.close throws, the method stops there, stmt stays open
	 * and the SQLException goes to the caller.
	 */
	void clearResult() throws SQLException
	{
		if (rs!=null)
		{
		   rs.close();
		   rs=null;
		}
		if (stmt!=null)
		{
		   stmt.close();
		   stmt=null;
		}
	}
	/**
	 * Logs, releases the current statement and result, then closes the connection and nulls the
	 * field. A second closeDB in a row finds the field null, writes an INFO log entry and throws
	 * SQLException, so callers that may already have closed must expect that exception.
	 */
	void closeDB() throws SQLException
	{
		Utilities.log(2, "INFO", "ewpcomm.jar->ewp.comm.EwpBankSP.closeDB()", "close connection");
		// Runs before the connection check, so stmt and rs are released even when the
		// null-connection branch below then throws.
		this.clearResult();
		if (commdbconn!=null)
		{
		   commdbconn.close();
		   commdbconn=null;
		}
		else if (commdbconn==null)
		{
			// This branch is reached when no connection is held, for example on a repeated
			// closeDB. The log entry is written before the throw, so the event is recorded even if
			// the caller ignores the exception.
			String msgType = "INFO";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.closeDB()";
			String exceptionMsg = "This connection is null.";
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new SQLException("This connection is null.");
		}
		else if (commdbconn.isClosed())
		{
			String msgType = "INFO";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.closeDB()";
			String exceptionMsg = "This connection has been closed.";
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new SQLException("This connection has been closed.");
		}
		else
		{
			commdbconn.close();
		}
		commdbconn=null;
	 }

	/**
	 * Refuses to replace a live connection, clears any leftover statement and result, then asks
	 * the common pool for a connection. If the pool call throws anything, it logs the cause and
	 * builds a driver connection through EwpCommDbConn, and it throws only when that also fails. A
	 * SQLException along the way, for example from isClosed or from closing the old connection, is
	 * logged as ERRO and rethrown with only the location text.
	 */
	void openDB() throws EwpCommException
	 {
		try 
		 {
			 // A held connection that is already closed passes this check and is simply replaced.
			 // Only an open one leads to the exception below.
			 if (commdbconn!=null && !commdbconn.isClosed())
			 {
				String msgType = "INFO";
				String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
				String prgPath = "EIP->ewp.com-> EwpBankSp.openDB()";
				String exceptionMsg = "The connection has been established already";
				EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);

				throw new EwpCommException("The connection has been established already.");
			 }
			 // Releases the statement and result from earlier calls before the connection field is
			 // reassigned.
			 this.clearResult();
			 try 
			 {
				Utilities.log(2, "INFO", "ewpcomm.jar->ewp.comm.EwpBankSP.openDB()", "open connection (Datasource)");
			   // The handler below catches Exception rather than only SQLException, so any failure
			   // in the pool lookup, runtime errors included, leads to the driver fallback.
			   commdbconn = CommDbConnPools.getInstance().pub_ds_getConn();
			 } 
		     catch (Exception ex) 
			 {
				 // data source unavailable, fall back to a direct JDBC driver connection
				 String msgType = "INFO";
				 String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
				 String prgPath = "EIP->ewp.com-> EwpBankSp.openDB()";
				 String exceptionMsg = new StringBuffer("*******connection running at JDBC DRIVER*******").append(ex.toString()).toString();
				 EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
				// A pool lookup that throws never assigns the field, so a non-null value here is
				// the connection held before this call, and it is closed before being replaced. A
				// SQLException from this close goes to the outer handler, which ends the open
				// without trying the driver.
				if (commdbconn!=null) commdbconn.close();
				try 
				{
					Utilities.log(2, "INFO", "ewpcomm.jar->ewp.comm.EwpBankSP.openDB()", "open connection (Driver)");
					// The new connection is assigned only after init and getConn both return. If
					// either throws, commdbconn still refers to the connection closed above rather
					// than becoming null.
					EwpCommDbConn ewpconn = new EwpCommDbConn();
					ewpconn.init();
					commdbconn = ewpconn.getConn(); 
				}
				catch (Exception e)
				{
		 		    msgType = "ERRO";
					currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
					prgPath = "EIP->ewp.com-> EwpBankSp.openDB()";
					exceptionMsg = new StringBuffer("*connection FAIL at JDBC driver*").append(e.toString()).toString();
					EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
					// The thrown exception carries only the location string. The underlying
					// message exists only in the ERRO log line written just above.
					throw new EwpCommException(prgPath);
				}
			 }
		} 
		catch (SQLException ex) 
		{
	
			String msgType = "ERRO";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.openDB()";
			String exceptionMsg = ex.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			// Same reporting as the driver failure: the SQLException text goes to the log and the
			// caller gets only the method location.
			throw new EwpCommException(prgPath);
		}
	}

	  /**
	   * Follows the same open sequence as openDB but chooses the pool from requestPool. The driver
	   * fallback is the same whichever pool was asked, so a failing portal pool also ends on an
	   * EwpCommDbConn connection.
	   */
	  void openDB_P(String requestPool) throws EwpCommException
     {
     	try
     	{
     	   if (commdbconn!=null&&!commdbconn.isClosed())
     	   {
     	   	   String msgType = "INFO";
     	   	   String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
     	   	   String prgPath = "EIP->ewp.com-> EwpBankSp.openDB_P()";
     	   	   String exceptionMsg = "The connection has been established already.";
     	   	   EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
     	   	   throw new EwpCommException("The connection has been established already.");
     	   }
           this.clearResult();
     	   try
     	   {
     		   Utilities.log(2, "INFO", "ewpcomm.jar->ewp.comm.EwpBankSP.openDB_P()", "open connection (Datasource)");
			   // "MAIN" selects the portal pool, anything else the common pool
			   if (requestPool != null
				   && requestPool.trim().equals("MAIN"))
			   {
			   	    commdbconn = PortalDbConnPools.getInstance().pub_ds_getConn();
			   }
			   else
			   {
			   	   commdbconn = CommDbConnPools.getInstance().pub_ds_getConn();
			   }
     	   }
     	   catch (Exception ex)
     	   {
     	   	   String msgType = "INFO";
     	   	   String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
     	   	   String prgPath = "EIP->ewp.com-> EwpBankSp.openDB_P()";
     	   	   String exceptionMsg = new StringBuffer("*******connection running at JDBC DRIVER*******").append(ex.toString()).toString();
     	   	   EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			   // As in openDB, this is the connection held before the call, because a throwing
			   // pool lookup leaves the field unassigned.
			   if (commdbconn!=null)
			   {
			   	   commdbconn.close();
			   }
     	   	   try
     	   	   {
				   Utilities.log(2, "INFO", "ewpcomm.jar->ewp.comm.EwpBankSP.openDB_P()", "open connection (Driver)");
            	   EwpCommDbConn ewpconn = new EwpCommDbConn();
				   ewpconn.init();
				   commdbconn = ewpconn.getConn();
     	   	   }
     	   	   catch (Exception e)
     	   	   {
     	   	   	   msgType = "ERRO";
     	   	   	   currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
     	   	   	   prgPath = "EIP->ewp.com-> EwpBankSp.openDB_P()";
     	   	   	   exceptionMsg = new StringBuffer("*connection FAIL at JDBC driver*").append(e.toString()).toString();
     	   	   	   EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
     	   	   	   // Only the location string reaches the caller; the driver error text is in the
     	   	   	   // log line above.
     	   	   	   throw new EwpCommException(prgPath);
     	   	   }
     	   }
     	}
     	catch (SQLException ex)
     	{

     		String msgType = "ERRO";
     		String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
     		String prgPath = "EIP->ewp.com-> EwpBankSp.openDB_P()";
     		String exceptionMsg = ex.toString();
     		EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
     		throw new EwpCommException(prgPath);
     	}
     }

	/**
	 * Runs get_sec_by_div with a bank code and a division code and returns the live result set
	 * kept in rs. The caller must read it before clearResult or closeDB, because both close it.
	 */
	ResultSet excGET_SEC_BY_DIV(String bank_code, String div_code) throws EwpCommException
	{
		try
		{
			// Parameters are bound by position. If the prepare or execute fails, the driver
			// message is logged as WARN and the caller receives only the method's location text.
			stmt = commdbconn.prepareCall("call ewpcomm.get_sec_by_div(?,?)");
			stmt.setString(1,bank_code);
			stmt.setString(2,div_code);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excGET_SEC_BY_DIV()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

	ResultSet excGET_SEC(String bank_code, String sec_code) throws EwpCommException
	{
		try
		{
			// Same shape as the division lookup, but the second position carries a section code,
			// and the order of bank then section must match the procedure's parameter list.
			stmt = commdbconn.prepareCall("call ewpcomm.get_sec(?,?)");
			stmt.setString(1,bank_code);
			stmt.setString(2,sec_code);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excGET_SEC()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

	ResultSet excGET_PCUNIT(int unit_seq) throws EwpCommException
	{
		try
		{
			// unit_seq is bound as an int, so every call sends a concrete number and never a SQL
			// NULL.
			stmt = commdbconn.prepareCall("call ewpcomm.get_pcunit(?)");
			stmt.setInt(1,unit_seq);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excGET_PCUNIT()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

	// GET_BANK_ALL
	ResultSet excGET_BANK_ALL() throws EwpCommException
	{
		// Takes no arguments and still stores its statement in stmt, so a statement left there by
		// an earlier call is dropped without being closed.
		try
		{
			stmt = commdbconn.prepareCall("call ewpcomm.get_bank_all()");
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excGET_BANK_ALL()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

	// CM2
	ResultSet excCM2(String bank_code, String br_code, int ask_type) throws EwpCommException
	{
		try
		{
			// ask_type is bound in the third, integer position after the two string codes.
			// Whatever rows the procedure produces come back through rs unchanged.
			stmt = commdbconn.prepareCall("call ewpcomm.cm2( ?,?,? )");
			stmt.setString(1,bank_code);
			stmt.setString(2,br_code);
			stmt.setInt(3,ask_type);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excCM2()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

	// GET_CIN
	ResultSet excCIN(String oldcin) throws EwpCommException
	{
		try
		{
			// oldcin is the only input, and the procedure's rows are returned as they are.
			stmt = commdbconn.prepareCall("call ewpcomm.cin( ? )");
			stmt.setString(1,oldcin);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excCIN()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

	// NoOfAccDay
	int excNoOfAccDay(String fromDate, String toDate) throws EwpCommException
	{
		try
		{
		//the last parameter iYear is not return to portal
		int ret, returnCode, iYear;
			// Uses execute with three INTEGER output parameters instead of a result set. Position
			// 3 holds the count and position 4 a return code. For example, outputs 12 and 0 return
			// 12, while 12 and 1 return -1.
			stmt = commdbconn.prepareCall("call ewpcomm.noofaccday( ?,?,?,?,? )");
			stmt.setString(1,fromDate);
			stmt.setString(2,toDate);
			// The output positions are registered before execute so their values can be read back
			// by index afterward.
			stmt.registerOutParameter(3, Types.INTEGER);
			stmt.registerOutParameter(4, Types.INTEGER);
			stmt.registerOutParameter(5, Types.INTEGER);
            stmt.execute();
			ret = stmt.getInt(3);
			returnCode = stmt.getInt(4);
			iYear = stmt.getInt(5);
			// Only the value 1 maps to -1. Any other code, such as 2, lets the count through
			// unchanged.
			if (returnCode==1){
				ret = -1;
			}
			return ret;
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excNoOfAccDay()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
	}

	// IsHoliday
	boolean excIsHoliday(String inDate, String inType) throws EwpCommException
	{
		try
		{
			boolean ret;
			int returnCode, iYear;
			// Returns true only when output position 3 is 0. A code of 1, or any other value,
			// gives false, and position 4 is read but has no effect on the result.
			stmt = commdbconn.prepareCall("call ewpcomm.isholiday( ?,?,?,? )");
			stmt.setString(1,inDate);
			stmt.setString(2,inType);
			stmt.registerOutParameter(3, Types.INTEGER);
			stmt.registerOutParameter(4, Types.INTEGER);
            stmt.execute();
			returnCode = stmt.getInt(3);
			iYear = stmt.getInt(4);
			if (returnCode==0){
				ret = true;
			}
			else {
				ret = false;
			}
			return ret;
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excIsHoliday()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
	}

	// RankDetails
	ResultSet excRankDetails(String rank_code) throws EwpCommException
	{
		try
		{
			// Looks up one rank code through ewpcomm.rankdetails and returns its rows in rs.
			stmt = commdbconn.prepareCall("call ewpcomm.rankdetails( ? )");
			stmt.setString(1,rank_code);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excRankDetails()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

	// GET_USERRIGHT
	ResultSet excGET_USERRIGHT(String emp_num, String sys_code) throws EwpCommException
	{
		try
		{
			// Both arguments are strings bound in the order employee number, then system code.
			// Passing them swapped would still bind without error but would query the wrong pair.
			stmt = commdbconn.prepareCall("call ewpcomm.get_userright(?,?)");
			stmt.setString(1,emp_num);
			stmt.setString(2,sys_code);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excGET_USERRIGHT()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

	// GET_USERRIGHT_BY_SYSCODE
	ResultSet excGET_USERRIGHT_BY_SYSCODE(String sys_code, String app_id) throws EwpCommException
	{
		try
		{
			// Here the system code comes first and app_id second, unlike excGET_USERRIGHT where
			// the employee number comes first.
			stmt = commdbconn.prepareCall("call ewpcomm.get_userright_by_syscode(?,?)");
			stmt.setString(1,sys_code);
			stmt.setString(2,app_id);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excGET_USERRIGHT_BY_SYSCODE()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

    // SP_BANK
	ResultSet excSP_BANK(String bank_code) throws EwpCommException
	{
		try
		{
			// Unlike the other lookups, the thrown EwpCommException also carries the driver
			// message. It is appended after a single space to the location text.
			stmt = commdbconn.prepareCall("call EWPUSR.SP_BANK(?)");
			stmt.setString(1,bank_code);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com -> EwpBankSp.excSP_BANK()" ;
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(exceptionMsg).toString());
		}
		return rs;
	}

    // SP_BRANCH
	ResultSet excSP_BRANCH(String bank_code, String br_code) throws EwpCommException
	{
		try
		{
			// Calls EWPUSR.SP_BRANCH with bank and branch codes. On failure, only the location
			// text reaches the caller.
			stmt = commdbconn.prepareCall("call EWPUSR.SP_BRANCH(?,?)");
			stmt.setString(1,bank_code);
			stmt.setString(2,br_code);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excSP_BRANCH()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

    // SP_BANK_getBR
	ResultSet excSP_BANK_getBR(String bank_code) throws EwpCommException
	{
		try
		{
			// Takes only a bank code and returns the rows from EWPUSR.SP_BANK_getBR.
			stmt = commdbconn.prepareCall("call EWPUSR.SP_BANK_getBR(?)");
			stmt.setString(1,bank_code);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excSP_BANK_getBR()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

    // SP_BANK_getDEPT
	ResultSet excSP_BANK_getDEPT(String bank_code) throws EwpCommException
	{
		try
		{
			// Same single bank-code shape, calling EWPUSR.SP_BANK_getDEPT.
			stmt = commdbconn.prepareCall("call EWPUSR.SP_BANK_getDEPT(?)");
			stmt.setString(1,bank_code);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excSP_BANK_getDEPT()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

    // SP_BANK_getDIV
	ResultSet excSP_BANK_getDIV(String bank_code, String dept_code) throws EwpCommException
	{
		try
		{
			// The department code is bound second, after the bank code, for EWPUSR.SP_BANK_getDIV.
			stmt = commdbconn.prepareCall("call EWPUSR.SP_BANK_getDIV(?,?)");
			stmt.setString(1,bank_code);
			stmt.setString(2,dept_code);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excSP_BANK_getDIV()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

    // SP_DISTRICT
	ResultSet excSP_DISTRICT(String district_code) throws EwpCommException
	{
		try
		{
			// The district code is the only input to EWPUSR.SP_DISTRICT.
			stmt = commdbconn.prepareCall("call EWPUSR.SP_DISTRICT(?)");
			stmt.setString(1,district_code);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excSP_DISTRICT()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

    // SP_DIV
	ResultSet excSP_DIV(String bank_code, String div_code) throws EwpCommException
	{
		try
		{
			// Despite the SP_DIV label, this calls ewpcomm.get_div in the ewpcomm schema and not
			// an EWPUSR procedure. It takes bank and division codes.
			stmt = commdbconn.prepareCall("call ewpcomm.get_div(?,?)");
			stmt.setString(1,bank_code);
			stmt.setString(2,div_code);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excSP_DIV()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}
    // SP_DEPT
	ResultSet excSP_DEPT(String bank_code, String dept_code) throws EwpCommException
	{
		try
		{
			// Calls EWPUSR.SP_DEPT with a bank code, then a department code.
			stmt = commdbconn.prepareCall("call EWPUSR.SP_DEPT(?,?)");
			stmt.setString(1,bank_code);
			stmt.setString(2,dept_code);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excSP_DEPT()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

    // SP_DIV_getBR
	ResultSet excSP_DIV_getBR(String bank_code, String div_code) throws EwpCommException
	{
		try
		{
			// Calls EWPUSR.SP_DIV_getBR with the bank code first and the division code second.
			stmt = commdbconn.prepareCall("call EWPUSR.SP_DIV_getBR(?,?)");
			stmt.setString(1,bank_code);
			stmt.setString(2,div_code);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excSP_DIV_getBR()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

    // SP_REGION
	ResultSet excSP_REGION(String region_code) throws EwpCommException
	{
		try
		{
			// The region code is the only input; the rows come back through the shared rs.
			stmt = commdbconn.prepareCall("call EWPUSR.SP_REGION(?)");
			stmt.setString(1,region_code);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excSP_REGION()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

    // SP_UNIT
	ResultSet excSP_UNIT(String emp_num) throws EwpCommException
	{
		try
		{
			// Looks up by employee number alone through EWPUSR.SP_UNIT.
			stmt = commdbconn.prepareCall("call EWPUSR.SP_UNIT(?)");
			stmt.setString(1,emp_num);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excSP_UNIT()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

    // SP_APPR
	ResultSet excSP_APPR(String emp_num, String password, String unit_seq,
								String sys_code, String lev) throws EwpCommException
	{
		try
		{
			stmt = commdbconn.prepareCall("call ewpcomm.SQL_APPR(?,?,?,?,?)");
			stmt.setString(1,emp_num);
			stmt.setString(2,password);
			// unit_seq arrives as a String and is parsed just before binding, so "12" binds as 12.
			// Text such as "12a" or a null value makes Integer.parseInt throw
			// NumberFormatException, which the SQLException handler does not catch, so it reaches
			// the caller without a log entry. By then stmt already holds the prepared call.
			stmt.setInt(3,Integer.parseInt(unit_seq));
			stmt.setString(4,sys_code);
			stmt.setString(5,lev);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excSP_APPR()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

//GET_APPR
	ResultSet excGET_APPR(String emp_num, String password, int unit_seq,
								String sys_code, String sys_right) throws EwpCommException
	{
		try
		{
			// Same five-argument shape as excSP_APPR, but unit_seq is already an int, so no
			// parsing happens. The fifth argument is sys_right rather than a level.
			stmt = commdbconn.prepareCall("call ewpcomm.GET_APPR(?,?,?,?,?)");
			stmt.setString(1,emp_num);
			stmt.setString(2,password);
			stmt.setInt(3,unit_seq);
			stmt.setString(4,sys_code);
			stmt.setString(5,sys_right);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excGET_APPR()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}


    // SP_EMP
	ResultSet excSP_EMP(String emp_num) throws EwpCommException
	{
		try
		{
			// Employee lookup by number through EWPUSR.SP_EMP.
			stmt = commdbconn.prepareCall("call EWPUSR.SP_EMP(?)");
			stmt.setString(1,emp_num);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excSP_EMP()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

    // SP_EMPLEV
	ResultSet excSP_EMPLEV(String emp_num,
								String sys_code, String group, String function)
								throws EwpCommException
	{
		try
		{
			// Binds four strings in the order employee, system, group, function for
			// ewpcomm.SQL_EMPLEV.
			stmt = commdbconn.prepareCall("call ewpcomm.SQL_EMPLEV(?,?,?,?)");
			stmt.setString(1,emp_num);
			stmt.setString(2,sys_code);
			stmt.setString(3,group);
			stmt.setString(4,function);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excSP_EMPLEV()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

    // SP_EMPSYS_getLEV
	ResultSet excSP_EMPSYS_getLEV(String emp_num, String sys_code) throws EwpCommException
	{
		try
		{
			// The logged location for this method has no trailing parentheses, unlike the other
			// methods, so a log search by method name should use the bare name.
			stmt = commdbconn.prepareCall("call ewpcomm.SQL_EMPSYS_GETLEV(?,?)");
			stmt.setString(1,emp_num);
			stmt.setString(2,sys_code);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excSP_EMPSYS_getLEV";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

    // SP_EMP_getHEADUNIT
	ResultSet excSP_EMP_getHEADUNIT(String passin_empnum) throws EwpCommException
	{
		try
		{
			// The employee number is passed under the name passin_empnum to
			// EWPUSR.SP_EMP_getHEADUNIT.
			stmt = commdbconn.prepareCall("call EWPUSR.SP_EMP_getHEADUNIT(?)");
			stmt.setString(1,passin_empnum);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excSP_EMP_getHEADUNIT()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

	// SP_USER
	ResultSet excSP_USER(String emp_num,String password) throws EwpCommException
	{
		try
		{
			// Sends emp_num and password as bound parameters and returns whatever rows the
			// procedure yields. The result is not checked here.
			stmt = commdbconn.prepareCall("call EWPUSR.SP_USER(?,?)");
			stmt.setString(1,emp_num);
			stmt.setString(2,password);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excSP_USER()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

//   this store procedure put into comm db
   // get_jobcodedetails
	ResultSet excGET_JOBCODEDETAILS(String setidJobCode, String jobCode)
	  throws EwpCommException
	{
		try
		{
			// A setid and a job code are bound in that order, and the rows are returned through
			// rs.
			stmt = commdbconn.prepareCall("call ewpcomm.get_jobcodedetails( ?, ? )");
			stmt.setString(1,setidJobCode);
			stmt.setString(2,jobCode);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excGET_JOBCODEDETAILS()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

//   this store procedure put into comm db
   // get_empnumbybankdept
	ResultSet excGET_EMPNUMBYBANKDEPT(String bankCode, String deptCode)
	  throws EwpCommException
	{
		try
		{
			// Bank code, then department code. The procedure's rows are returned as they are.
			stmt = commdbconn.prepareCall("call ewpcomm.get_empnumbybankdept( ?, ? )");
			stmt.setString(1,bankCode);
			stmt.setString(2,deptCode);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excGET_EMPNUMBYBANKDEPT()";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

//    this store procedure put into comm db
	 // get_hrmdept
	ResultSet excGET_HRMDEPT(String setid_dept, String deptid)
	  throws EwpCommException
	{
		try
		{
			// A setid and a department id are bound in that order. The logged location includes
			// the parameter names.
			stmt = commdbconn.prepareCall("call ewpcomm.get_hrmdept( ?, ?)");
			stmt.setString(1,setid_dept);
			stmt.setString(2,deptid);
			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excGET_HRMDEPT(String setid_dept, deptid)";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

// get_machine_detail
	ResultSet excGET_MACHINEDETAIL(String machineName)
	  throws EwpCommException
	{
		try
		{
			// The machine name is the only input.
			stmt = commdbconn.prepareCall("call ewpcomm.get_machine_detail(?)");
			stmt.setString(1, machineName);

			rs = stmt.executeQuery();
		}
		catch (SQLException e)
		{

			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpBankSp.excGET_MACHINEDETAIL(String machineName)";
			String exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return rs;
	}

// get_brhead_by_empnum
  ResultSet excGET_BRHEAD_BY_EMPNUM(String empNum)
    throws EwpCommException
  {
	  try
	  {
		  // Looks up by employee number through ewpcomm.get_brhead_by_empnum and returns the rows
		  // in rs.
		  stmt = commdbconn.prepareCall("call ewpcomm.get_brhead_by_empnum(?)");
		  stmt.setString(1, empNum);

		  rs = stmt.executeQuery();
	  }
	  catch (SQLException e)
	  {

		  String msgType = "WARN";
		  String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
		  String prgPath = "EIP->ewp.com-> EwpBankSp.excGET_BRHEAD_BY_EMPNUM(String empNum)";
		  String exceptionMsg = e.toString();
		  EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
		  throw new EwpCommException(prgPath);
	  }
	  return rs;
  }

 // get_acctdate
  ResultSet excGET_ACCTDATE(Date date)
    throws EwpCommException
  {
	  try
	  {
		  // Bound with setDate, so only the java.sql.Date value is sent as a SQL DATE parameter,
		  // with no separate time field.
		  stmt = commdbconn.prepareCall("call ewpcomm.get_acctdate(?)");
		  stmt.setDate(1, date);
		  rs = stmt.executeQuery();
	  }
	  catch (SQLException e)
	  {

		  String msgType = "WARN";
		  String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
		  String prgPath = "EIP->ewp.com-> EwpBankSp.excGET_ACCTDATE(Date date)";
		  String exceptionMsg = e.toString();
		  EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
		  throw new EwpCommException(prgPath);
	  }
	  return rs;
  }

// get_all_units_by_empnum
  ResultSet excGET_ALL_UNITS_BY_EMPNUM(String empNum)
    throws EwpCommException
  {
	  try
	  {
		  // Takes one employee number and returns the rows from ewpcomm.get_all_units_by_empnum in
		  // the shared rs. Like the other lookups, its statement stays in stmt until clearResult
		  // or closeDB.
		  stmt = commdbconn.prepareCall("call ewpcomm.get_all_units_by_empnum(?)");
		  stmt.setString(1, empNum);

		  rs = stmt.executeQuery();
	  }
	  catch (SQLException e)
	  {

		  String msgType = "WARN";
		  String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
		  String prgPath = "EIP->ewp.com-> EwpBankSp.excGET_ALL_UNITS_BY_EMPNUM(String empNum)";
		  String exceptionMsg = e.toString();
		  EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
		  throw new EwpCommException(prgPath);
	  }
	  return rs;
  }
}
