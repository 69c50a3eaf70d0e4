/*
 * Reads and writes rows of the PCOWNER.SESSIONDB table, appends login records to PCOWNER.LOGIN_LOG
 * and looks up a system's web site in UMS.SYS. Each static method opens a pooled JDBC connection,
 * runs one parameterised statement and closes everything before it returns. Methods whose names
 * end in _P take an extra requestPool argument that picks the portal pool for "MAIN" and the
 * common pool otherwise; the others always use the common pool. No state is shared between calls,
 * so the methods can be called in any order. Every SQLException is logged as a WARN entry and
 * rethrown as EwpCommException carrying the exception text.
 */
package ewp.comm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Holds only static methods and no fields; each call keeps its connection, statement and result
 * set in locals.
 */
public class EwpSession 
{
	/**
	 * Loads the session row for one user, session id and system code and wraps it in a Sessiondb,
	 * returning null when no row matches. If several rows match, the loop overwrites sessiondb
	 * each time, so the last row read is the one returned.
	 */
	public static Sessiondb getSessiondb(String user_id,String session_id,String sys_code) throws EwpCommException
	{
		
		
		PreparedStatement	pstmt			= null;
		ResultSet			rs				= null;
		String				SQLstr			= null;
		String				return_value	= null;
		Connection			commdbconn		= null;
		Sessiondb			sessiondb	=	null;	
		try
		{	
			  // Always uses the common pool; there is no requestPool variant of this lookup.
			  commdbconn = CommDbConnPools.getInstance().pub_ds_getConn();
			
			SQLstr = "select * from PCOWNER.SESSIONDB where USER_ID = ? and SESSION_ID = ? and SYS_CODE = ? ";
			pstmt = commdbconn.prepareStatement(SQLstr);
			pstmt.setString( 1 , user_id );
			pstmt.setString( 2 , session_id );
			pstmt.setString( 3 , sys_code );
		
			// All three keys are bound, so a null argument binds SQL NULL, and under SQL equality
			// that key matches no row, which leaves the result null.
			rs = pstmt.executeQuery();
			while( rs.next() )
			{
				// Under JDBC, getLong and getInt return 0 when TLAST_UPDATE or TIME_EXPIRE is SQL
				// NULL, so a zero in the Sessiondb can stand for a missing value.
				sessiondb = new Sessiondb(	rs.getString("USER_ID"),
											rs.getString("SESSION_ID"),
											rs.getString("SYS_CODE"	),
											rs.getString("REMARK")	,
											rs.getLong	("TLAST_UPDATE"	),
											rs.getInt("TIME_EXPIRE") ) ;
			}

			return sessiondb;
		}
		catch (SQLException e)
		{
			// The failure is logged with the method path before it is wrapped, so the log keeps
			// the exception text even if the caller discards the EwpCommException.
			String msgType = "WARN";
			String logtime = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.comm-> EwpSession.getSessiondb(String, String, String) catch ";
			String message = e.toString();
			EwpLogFile.writeLogECC(msgType, logtime, prgPath, message);
			// The message is the marker **EwpSession.getSessiondb()** followed directly by the
			// SQLException text, with no separator.
			throw new EwpCommException("**EwpSession.getSessiondb()**"+ e.toString());
		}
		finally
		{
			// Closes the result set, the statement and then the connection, the reverse of the
			// order they were opened. This runs after the return as well as after a failure. A
			// close failure is logged and rethrown as EwpCommException in place of the normal
			// result.
			try
			{
				if( rs != null )		rs.close();
				if( pstmt != null )	    pstmt.close();
				if( commdbconn != null )
				{
					commdbconn.close();
					commdbconn = null;
				}
			}
			catch( SQLException e )
			{
				String msgType = "WARN";
				String logtime = EwpCurrentDateTime.getCurrentTimestampECC();
				String prgPath = "EIP->ewp.comm-> EwpSession.getSessiondb(String, String, String) finally catch ";
				String message = e.toString();
				EwpLogFile.writeLogECC(msgType, logtime, prgPath, message);
				throw new EwpCommException("**EwpSession.getSessiondb()**"+ e.toString());
			}//exception
		}//finally
	}



	
	/**
	 * Lists the system codes and remarks a user holds in SESSIONDB as one comma-joined string.
	 * With a null sessionid every row for emp_num counts and sys_code is not used; otherwise all
	 * three columns must match.
	 */
	public static String chksession(String emp_num,String sessionid,String sys_code) throws EwpCommException
	{
		
		
		PreparedStatement	stmt			= null;
		ResultSet		rs				= null;
		String			SQLstr			= null;
		String			return_value	= null;
		Connection		commdbconn		= null;
		try
		{	
			commdbconn = CommDbConnPools.getInstance().pub_ds_getConn();  
			
			// The two statement texts have different numbers of placeholders, so the binding below
			// must follow the same null test or parameters 2 and 3 would be wrong for the chosen
			// text.
			if( sessionid == null )
			{	SQLstr = "select * from PCOWNER.SESSIONDB where" +
					 			" (( PCOWNER.SESSIONDB.USER_ID=? )"
					 			+ "  )"; 
			}
			else{
			SQLstr = "select * from PCOWNER.SESSIONDB where (( PCOWNER.SESSIONDB.USER_ID=?" 
						+ " ) and" 
							+ " (PCOWNER.SESSIONDB.SESSION_ID=?" 
							+ ") and"
							+ " (PCOWNER.SESSIONDB.SYS_CODE=?" 
							+ ") )"; 
			}
			stmt = commdbconn.prepareStatement( SQLstr );
			// Parameter 1 exists in both statement texts, so it is bound unconditionally.
			stmt.setString( 1 , emp_num );
			// session and system code are only part of the query when a session id is given
			if( sessionid != null )
			{
				stmt.setString( 2 , sessionid );
				stmt.setString( 3 , sys_code );
			}
			rs = stmt.executeQuery();
			// Each row adds two fields, so rows (A, r1) and (B, r2) give "A,r1,B,r2". A null
			// column appears as the text "null" through string concatenation. When there are no
			// rows, return_value stays null, which is how callers can tell that no session exists.
			while( rs.next() )
			{
				// A null return_value marks the first row, which gets no leading comma.
				if( return_value == null ){
					return_value = rs.getString("sys_code")+","+rs.getString("remark");
				}else{
					return_value = return_value + "," + rs.getString("sys_code")+","+rs.getString("remark");
				}
			}

			return return_value;
		}
		catch (SQLException e)
		{
			String msgType = "WARN";
			String logtime = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.comm-> EwpSession.chksession(String, String, String) catch ";
			String message = e.toString();
			EwpLogFile.writeLogECC(msgType, logtime, prgPath, message);
			throw new EwpCommException("**EwpSession.chksession()**"+ e.toString());
		}
		finally
		{
			// As in getSessiondb, a close failure replaces the returned string with an
			// EwpCommException.
			try
			{
				if( rs != null )		rs.close();
				if( stmt != null )	    stmt.close();
				if( commdbconn != null )
				{
					commdbconn.close();
					commdbconn = null;
				}
			}
			catch( SQLException e )
			{
				String msgType = "WARN";
				String logtime = EwpCurrentDateTime.getCurrentTimestampECC();
				String prgPath = "EIP->ewp.comm-> EwpSession.chksession(String, String, String) finally catch";
				String message = e.toString();
				EwpLogFile.writeLogECC(msgType, logtime, prgPath, message);
				throw new EwpCommException("**EwpSession.chksession()**"+ e.toString());
			}//exception
		}//finally
	}
	
	
	
	/******************************************************************************
	 * 类型：公共函式
	 * 功能：查詢session DB Compliant
	 *****************************************************************************/
	public static String chksession_P(String requestPool,String emp_num,String sessionid,String sys_code) throws EwpCommException
	{
		PreparedStatement	stmt			= null;
		ResultSet		rs				= null;
		String			SQLstr			= null;
		String			return_value	= null;
		Connection		commdbconn		= null;
		// methodname is put in front of the EwpCommException message in both catch blocks, so the
		// caller sees the jar and method name, while the log line uses the separate prgPath text.
		String methodname = "ewpcomm.jar > ewp.comm.EwpSession.chksession_P(String, String, String, String) ";
		try
		{	
			// The value is trimmed and then compared exactly and case-sensitively. So " MAIN "
			// uses the portal pool, while "main" or null fall back to the common pool.
			if(requestPool != null && requestPool.trim().equals("MAIN"))
			{
				commdbconn = PortalDbConnPools.getInstance().pub_ds_getConn();
			}
			else
			{
				commdbconn = CommDbConnPools.getInstance().pub_ds_getConn();	
			}
			  
			
			// Apart from the pool choice, the query, binding and result format are copies of
			// chksession, so the two give the same answers only while both are kept alike.
			if( sessionid == null )
			{	SQLstr = "select * from PCOWNER.SESSIONDB where" +
					 			" (( PCOWNER.SESSIONDB.USER_ID=? )"
					 			+ "  )"; 
			}
			else{
			SQLstr = "select * from PCOWNER.SESSIONDB where (( PCOWNER.SESSIONDB.USER_ID=?" 
						+ " ) and" 
							+ " (PCOWNER.SESSIONDB.SESSION_ID=?" 
							+ ") and"
							+ " (PCOWNER.SESSIONDB.SYS_CODE=?" 
							+ ") )"; 
			}
			stmt = commdbconn.prepareStatement( SQLstr );
			stmt.setString( 1 , emp_num );
			// session and system code are only part of the query when a session id is given
			if( sessionid != null )
			{
				stmt.setString( 2 , sessionid );
				stmt.setString( 3 , sys_code );
			}
			rs = stmt.executeQuery();
			// The rows are joined exactly as in chksession: sys_code and remark alternate,
			// separated by commas, with a null result when there are no rows.
			while( rs.next() )
			{
				if( return_value == null ){
					return_value = rs.getString("sys_code")+","+rs.getString("remark");
				}else{
					return_value = return_value + "," + rs.getString("sys_code")+","+rs.getString("remark");
				}
			}

			return return_value;
		}
		catch (SQLException e)
		{
			String msgType = "WARN";
			String logtime = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpSession.chksession_P(String, String,String, String) catch ";
			String message = e.toString();
			EwpLogFile.writeLogECC(msgType, logtime, prgPath, message);
			throw new EwpCommException(methodname + e.toString());
		}
		finally
		{
			try
			{
				if( rs != null )		rs.close();
				if( stmt != null )	    stmt.close();
				if( commdbconn != null )
				{
					commdbconn.close();
					commdbconn = null;
				}
			}
			catch( SQLException e )
			{
				String msgType = "WARN";
				String logtime = EwpCurrentDateTime.getCurrentTimestampECC();
				String prgPath = "EIP->ewp.com-> EwpSession.chksession_P(String, String, String, String) finally catch ";
				String message = e.toString();
				EwpLogFile.writeLogECC(msgType, logtime, prgPath, message);
				throw new EwpCommException(methodname + e.toString());
			}//exception
		}//finally
	}
	
	
	/**
	 * Inserts one SESSIONDB row built from the six arguments and returns true only when the driver
	 * reports exactly one row inserted.
	 */
	public static boolean addsession(String emp_num,String sessionid,String sys_code
										,String remark		,String last_update
										,String time_expire ) throws EwpCommException
	{
		
		
		PreparedStatement	stmt	= null;
		int					rowCount	= 0;
		String				SQLstr		= null;
		Connection			commdbconn	= null;		
		try
		{	
			// Always the common pool, unlike addsession_P.
			commdbconn = CommDbConnPools.getInstance().pub_ds_getConn();  
			
		    SQLstr = "insert into PCOWNER.SESSIONDB(USER_ID,SESSION_ID, SYS_CODE, REMARK, TLAST_UPDATE,TIME_EXPIRE) values " 
		        		+ "(? ,?,?,?,?,?)";
		
			stmt = commdbconn.prepareStatement( SQLstr );
			stmt.setString( 1 , emp_num );
			stmt.setString( 2 , sessionid );
			stmt.setString( 3 , sys_code );
			stmt.setString( 4 , remark );
			// last_update and time_expire are bound as strings. They must be text the database can
			// convert into the TLAST_UPDATE and TIME_EXPIRE columns, which getSessiondb reads back
			// as long and int.
			stmt.setString( 5 , last_update );
			stmt.setString( 6 , time_expire );
			rowCount = stmt.executeUpdate();

			// Any count other than 1 gives false. A rejected insert never reaches this test,
			// because it raises SQLException and becomes EwpCommException.
			if( rowCount == 1 )
				return true;
			else
				return false;

		}
		catch (SQLException e)
		{
			String msgType = "WARN";
			String logtime = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpSession.addsession(String, String, String, String, String, String) catch ";
			String message = e.toString();
			EwpLogFile.writeLogECC(msgType, logtime, prgPath, message);
			throw new EwpCommException("**EwpSession.addsession()**"+ e.toString());
		}
		finally
		{
			try
			{
				// There is no result set here, so only the statement and the connection are
				// closed.
				if( stmt != null )	    stmt.close();
				if( commdbconn != null )
				{
					commdbconn.close();
					commdbconn = null;
				}
			}
			catch( SQLException e )
			{
				String msgType = "WARN";
				String logtime = EwpCurrentDateTime.getCurrentTimestampECC();
				String prgPath = "EIP->ewp.com-> EwpSession.addsession(String, String, String, String, String, String) finally catch ";
				String message = e.toString();
				EwpLogFile.writeLogECC(msgType, logtime, prgPath, message);
				throw new EwpCommException("**EwpSession.addsession()**"+ e.toString());
			}//exception
		}//finally
	}
	
	
	/**
	 * Performs the same insert as addsession, with the connection taken from the pool that
	 * requestPool selects.
	 */
	public static boolean addsession_P(String requestPool,
										String emp_num,
										String sessionid,
										String sys_code,
										String remark,
										String last_update,
										
										String time_expire ) throws EwpCommException
	{
		PreparedStatement	stmt	= null;
		int					rowCount	= 0;
		String				SQLstr		= null;
		Connection			commdbconn	= null;		
		String methodname = "ewpcomm.jar > ewp.comm.EwpSession.addsession_P(String, String, String, String, String, String, String, String) ";
		try
		{	
			// Uses the same trimmed, case-sensitive "MAIN" test as chksession_P; any other value,
			// including null, uses the common pool.
			if(requestPool != null && requestPool.trim().equals("MAIN"))
			{
				commdbconn = PortalDbConnPools.getInstance().pub_ds_getConn();
			}
			else
			{
				commdbconn = CommDbConnPools.getInstance().pub_ds_getConn();	
			}
		      
			
		    SQLstr = "insert into PCOWNER.SESSIONDB(USER_ID,SESSION_ID, SYS_CODE, REMARK, TLAST_UPDATE,TIME_EXPIRE) values " 
		        		+ "(? ,?,?,?,?,?)";
		
			stmt = commdbconn.prepareStatement( SQLstr );
			stmt.setString( 1 , emp_num );
			stmt.setString( 2 , sessionid );
			stmt.setString( 3 , sys_code );
			stmt.setString( 4 , remark );
			stmt.setString( 5 , last_update );
			stmt.setString( 6 , time_expire );
			// The binding order matches the column list in the insert text, so reordering either
			// one alone would store values in the wrong columns.
			rowCount = stmt.executeUpdate();

			if( rowCount == 1 )
				return true;
			else
				return false;

		}
		catch (SQLException e)
		{
			String msgType = "WARN";
			String logtime = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpSession.addsession_P(String, String, String, String, String, String, String) catch ";
			String message = e.toString();
			EwpLogFile.writeLogECC(msgType, logtime, prgPath, message);
			throw new EwpCommException(methodname + e.toString());
		}
		finally
		{
			try
			{
				if( stmt != null )	    stmt.close();
				if( commdbconn != null )
				{
					commdbconn.close();
					commdbconn = null;
				}
			}
			catch( SQLException e )
			{
				String msgType = "WARN";
				String logtime = EwpCurrentDateTime.getCurrentTimestampECC();
				String prgPath = "EIP->ewp.com-> EwpSession.addsession_P(String, String, String, String, String, String, String) finally catch ";
				String message = e.toString();
				EwpLogFile.writeLogECC(msgType, logtime, prgPath, message);
				throw new EwpCommException(methodname + e.toString());
			}//exception
		}//finally
	}
	
	
	
	
	/**
	 * Deletes a user's sessions: for one system when sys_code is given, or for every system when
	 * sys_code is null.
	 */
	public static boolean delsession(String emp_num,String sys_code) throws EwpCommException
	{
		
		
		PreparedStatement	stmt	= null;
		int					rowCount	= 0;
		String				SQLstr		= null;
		Connection			commdbconn	= null;			
		try
		{	
			commdbconn = CommDbConnPools.getInstance().pub_ds_getConn();  
			
			if( sys_code == null )
			{	SQLstr = "delete from PCOWNER.SESSIONDB where" +
					 			" (( PCOWNER.SESSIONDB.USER_ID=? )"
					 			+ " )"; 
			}
			else{
			SQLstr = "delete from PCOWNER.SESSIONDB where (( PCOWNER.SESSIONDB.USER_ID=?" 
						+ " ) and" 
						+ " (PCOWNER.SESSIONDB.SYS_CODE=?" 
						+ ") )"; 
			}
			
			stmt = commdbconn.prepareStatement( SQLstr );
			stmt.setString( 1 , emp_num );
			// Parameter 2 exists only in the two-key statement, so this null test has to mirror
			// the one that chose the SQL text.
			if( sys_code != null )
				stmt.setString( 2 , sys_code );
			rowCount = stmt.executeUpdate();

			// The test is >= 1 because one delete can remove several rows, for example every
			// system's row for the user when sys_code is null. When nothing matches, the method
			// returns false rather than throwing.
			if( rowCount >= 1 )
				return true;
			else
				return false;

		}
		catch (SQLException e)
		{
			String msgType = "WARN";
			String logtime = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpSession.delsession(String, String) catch ";
			String message = e.toString();
			EwpLogFile.writeLogECC(msgType, logtime, prgPath, message);
			throw new EwpCommException("**EwpSession.delsession()**"+ e.toString());
		}
		finally
		{
			try
			{
				if( stmt != null )	    stmt.close();
				if( commdbconn != null )
				{
					commdbconn.close();
					commdbconn = null;
				}
			}
			catch( SQLException e )
			{
				String msgType = "WARN";
				String logtime = EwpCurrentDateTime.getCurrentTimestampECC();
				String prgPath = "EIP->ewp.com-> EwpSession.delsession(String, String, String) finally catch ";
				String message = e.toString();
				EwpLogFile.writeLogECC(msgType, logtime, prgPath, message);
				throw new EwpCommException("**EwpSession.delsession()**"+ e.toString());
			}//exception
		}//finally
	}
	
	
	
	
	/**
	 * Performs the same delete as delsession against the pool that requestPool selects, with the
	 * same null handling of sys_code.
	 */
	public static boolean delsession_P(String requestPool,String emp_num, String sys_code) throws EwpCommException
	{
		PreparedStatement	stmt	= null;
		int					rowCount	= 0;
		String				SQLstr		= null;
		Connection			commdbconn	= null;		
		String methodname = "ewpcomm.jar > ewp.comm.EwpSession.delsession_P(String. String, String) ";
		try
		{	
			if(requestPool != null && requestPool.trim().equals("MAIN"))
			{
				commdbconn = PortalDbConnPools.getInstance().pub_ds_getConn();
			}
			else
			{
				commdbconn = CommDbConnPools.getInstance().pub_ds_getConn();	
			}
			  
			
			if( sys_code == null )
			{	SQLstr = "delete from PCOWNER.SESSIONDB where" +
					 			" (( PCOWNER.SESSIONDB.USER_ID=? )"
					 			+ " )"; 
			}
			else{
			SQLstr = "delete from PCOWNER.SESSIONDB where (( PCOWNER.SESSIONDB.USER_ID=?" 
						+ " ) and" 
						+ " (PCOWNER.SESSIONDB.SYS_CODE=?" 
						+ ") )"; 
			}
			
			stmt = commdbconn.prepareStatement( SQLstr );
			stmt.setString( 1 , emp_num );
			if( sys_code != null )
				stmt.setString( 2 , sys_code );
			rowCount = stmt.executeUpdate();

			// Any positive count gives true; zero deleted rows gives false.
			if( rowCount >= 1 )
				return true;
			else
				return false;

		}
		catch (SQLException e)
		{
			String msgType = "WARN";
			String logtime = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpSession.delsession_P(String, String, String) catch ";
			String message = e.toString();
			EwpLogFile.writeLogECC(msgType, logtime, prgPath, message);
			throw new EwpCommException(methodname + e.toString());
		}
		finally
		{
			try
			{
				if( stmt != null )	    stmt.close();
				if( commdbconn != null )
				{
					commdbconn.close();
					commdbconn = null;
				}
			}
			catch( SQLException e )
			{
				String msgType = "WARN";
				String logtime = EwpCurrentDateTime.getCurrentTimestampECC();
				String prgPath = "EIP->ewp.com-> EwpSession.delsession_P(String, String, String) finally catch ";
				String message = e.toString();
				EwpLogFile.writeLogECC(msgType, logtime, prgPath, message);
				throw new EwpCommException(methodname + e.toString());
			}//exception
		}//finally
	}
	
	
	
	
	/**
	 * Appends one login record for emp_num with the given remark. The database fills LAST_UPDATE
	 * from its own current timestamp, so the caller passes no time and the stamp follows the
	 * database clock rather than this JVM's.
	 */
	public static boolean write_login(String emp_num,String remark) throws EwpCommException
	{
		
		
		PreparedStatement	stmt	= null;
		int					rowCount	= 0;
		String				SQLstr		= null;
		Connection			commdbconn	= null;		
		
		try
		{	
			commdbconn = CommDbConnPools.getInstance().pub_ds_getConn();  
			
		    SQLstr = "insert into PCOWNER.LOGIN_LOG(USER_ID,REMARK, LAST_UPDATE ) values " 
		        		+ "(? ,? , current timestamp )";

			stmt = commdbconn.prepareStatement( SQLstr );
			stmt.setString( 1 , emp_num );
			stmt.setString( 2 , remark );
			rowCount = stmt.executeUpdate();

			// True only when exactly one row was inserted; other counts give false, and insert
			// errors arrive as EwpCommException.
			if( rowCount == 1 )
				return true;
			else
				return false;

		}
		catch (SQLException e)
		{
			String msgType = "WARN";
			String logtime = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpSession.write_login(String, String) catch ";
			String message = e.toString();
			EwpLogFile.writeLogECC(msgType, logtime, prgPath, message);
			throw new EwpCommException("**EwpSession.write_login()**"+ e.toString());
		}
		finally
		{
			try
			{
				if( stmt != null )	    stmt.close();
				if( commdbconn != null )
				{
					commdbconn.close();
					commdbconn = null;
				}
			}
			catch( SQLException e )
			{
				String msgType = "WARN";
				String logtime = EwpCurrentDateTime.getCurrentTimestampECC();
				String prgPath = "EIP->ewp.com-> EwpSession.write_login(String, String) finally catch ";
				String message = e.toString();
				EwpLogFile.writeLogECC(msgType, logtime, prgPath, message);
				throw new EwpCommException("**EwpSession.write_login()**"+ e.toString());
			}//exception
		}//finally
	}
	
	
	
	
	
	/**
	 * Looks up the web_site column of the UMS.SYS row for sys_code. It returns null when no row
	 * matches or when the column itself is null.
	 */
	public static String getpreweb(String sys_code) throws EwpCommException
	{
		
		
		PreparedStatement	stmt			= null;
		ResultSet		rs				= null;
		String			SQLstr			= null;
		String			return_value	= null;
		Connection		commdbconn		= null;
		try
		{	
			commdbconn = CommDbConnPools.getInstance().pub_ds_getConn();  
			
			
			SQLstr = "select * from UMS.SYS where (( UMS.SYS.SYS_CODE=? )"
					 			+ "  )"; 
			
			stmt = commdbconn.prepareStatement( SQLstr );
			stmt.setString( 1 , sys_code );
			rs = stmt.executeQuery();
			// Only the first row is read. The query has no ORDER BY, so if several rows share the
			// code, the database decides which one comes first.
			if( rs.next() )
			{
				return_value = rs.getString("web_site");
			}

			return return_value;
		}
		catch (SQLException e)
		{
			String msgType = "WARN";
			String logtime = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpSession.getpreweb(String) catch";
			String message = e.toString();
			EwpLogFile.writeLogECC(msgType, logtime, prgPath, message);
			throw new EwpCommException("**EwpSession.getpreweb()**"+ e.toString());
		}
		finally
		{
			try
			{
				if( rs != null )		rs.close();
				if( stmt != null )	    stmt.close();
				if( commdbconn != null )
				{
					commdbconn.close();
					commdbconn = null;
				}
			}
			catch( SQLException e )
			{
				String msgType = "WARN";
				String logtime = EwpCurrentDateTime.getCurrentTimestampECC();
				String prgPath = "EIP->ewp.com-> EwpSession.getpreweb(String) finally catch ";
				String message = e.toString();
				EwpLogFile.writeLogECC(msgType, logtime, prgPath, message);
				throw new EwpCommException("**EwpSession.getpreweb()**"+ e.toString());
			}//exception
		}//finally
	}
	
	
	
	
	
	/**
	 * Performs the same lookup as getpreweb, using the portal pool for a trimmed "MAIN"
	 * requestPool and the common pool otherwise.
	 */
	public static String getpreweb_P(String requestPool, String sys_code) throws EwpCommException
	{
		PreparedStatement	stmt			= null;
		ResultSet		rs				= null;
		String			SQLstr			= null;
		String			return_value	= null;
		Connection		commdbconn		= null;
		String methodname = "ewpcomm.jar > ewp.comm.EwpSession.getpreweb_P(String, String) ";
		try
		{	
			if(requestPool != null && requestPool.trim().equals("MAIN"))
			{
				commdbconn = PortalDbConnPools.getInstance().pub_ds_getConn();
			}
			else
			{
				commdbconn = CommDbConnPools.getInstance().pub_ds_getConn();	
			}
			
			
			SQLstr = "select * from UMS.SYS where (( UMS.SYS.SYS_CODE=? )"
					 			+ "  )"; 
			
			stmt = commdbconn.prepareStatement( SQLstr );
			stmt.setString( 1 , sys_code );
			rs = stmt.executeQuery();
			// Takes only the first row, as in getpreweb, and leaves null when none is found.
			if( rs.next() )
			{
				return_value = rs.getString("web_site");
			}

			return return_value;
		}
		catch (SQLException e)
		{
			String msgType = "WARN";
			String logtime = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.com-> EwpSession.getpreweb_P(String, String) catch ";
			String message = e.toString();
			EwpLogFile.writeLogECC(msgType, logtime, prgPath, message);
			throw new EwpCommException(methodname + e.toString());
		}
		finally
		{
			try
			{
				// Closes the resources in the same order as the other methods. A close failure
				// overrides the looked-up value with an EwpCommException that carries methodname.
				if( rs != null )		rs.close();
				if( stmt != null )	    stmt.close();
				if( commdbconn != null )
				{
					commdbconn.close();
					commdbconn = null;
				}
			}
			catch( SQLException e )
			{
				String msgType = "WARN";
				String logtime = EwpCurrentDateTime.getCurrentTimestampECC();
				String prgPath = "EIP->ewp.com-> EwpSession.getpreweb_P(String, String) finally catch ";
				String message = e.toString();
				EwpLogFile.writeLogECC(msgType, logtime, prgPath, message);
				throw new EwpCommException(methodname + e.toString());
			}//exception
		}//finally
	}
	
	
	
}
