/*
 * Runs three database lookups, each through its own ewp.comm.db query object, and returns the
 * integer in the first column of the last row read, or 0 when no row comes back. Each method first
 * rejects a system code longer than 5 characters after trimming and, in the CP and IP variants, a
 * second argument longer than 15; it logs a WARN entry and throws EwpCommException. The query
 * object, once created, is closed in finally together with its ResultSet. All three methods are
 * static synchronized, so calls to any of them run one at a time across the class.
 */
package ewp.comm;

import ewp.comm.db.GetTms;
import ewp.comm.db.GetValidByCP;
import ewp.comm.db.GetValidByIp;

import java.sql.ResultSet;
import java.sql.SQLException;

public class EwpTmsManager
{
	 public static synchronized int getTms(String str_passin_sysCode)
	      throws EwpCommException
	  {
	    GetTms gt = null;
	    int result = 0;
	    String prgPath = "ewpcomm.jar->ewp.comm.EwpTmsManager.getTms(String str_passin_sysCode)";
	    Utilities.log(2, "INFO", prgPath, "Start");
	    ResultSet rs = null;
	    try
	    {
	      // A null code skips this check and goes on to the query; "AB123" (5 characters) passes,
	      // while "AB1234" (6) is rejected.
	      if ((str_passin_sysCode != null) && (str_passin_sysCode.trim().length() > 5)) {
	        String msg = new StringBuffer("Invalid input parameter SYS_CODE <").append(str_passin_sysCode.trim()).append(">").toString();
	        EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, msg);

	        // This throw is caught by the EwpCommException handler below, which logs it a second
	        // time and rethrows a new exception holding just prgPath, so the parameter text
	        // reaches only the log.
	        throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
	      }
	      gt = new GetTms();
	      rs = gt.exec(Utilities.trim(str_passin_sysCode));
	      // Each row overwrites result, so with several rows the last row's first column is
	      // returned; with none the method returns 0.
	      while (rs.next()) {
	        result = rs.getInt(1);
	      }
	      return result;
	    }
	    catch (SQLException e)
	    {
	      EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, e.toString());

	      // The SQLException detail goes only to the log; the caller receives an exception whose
	      // message is prgPath alone.
	      throw new EwpCommException(prgPath);
	    }
	    catch (EwpCommException ex) {
	      EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, ex.toString());

	      throw new EwpCommException(prgPath);
	    } finally {
	      // Errors while closing are swallowed so they cannot replace the result or an exception
	      // already leaving the method; the ResultSet is closed before closeDB is called.
	      try {
	        if (rs != null) {
	          rs.close();
	          rs = null;
	        }
	        if (gt != null) gt.closeDB();
	      } catch (SQLException e) {
	      }
	      // End is logged on every exit, including after a throw.
	      Utilities.log(2, "INFO", prgPath, "End");
	    }
	  }

	  public static synchronized int getValidByCP(String str_passin_sysCode, String str_passin_cp)
	    throws EwpCommException
	  {
	    GetValidByCP gvcp = null;
	    int result = 0;
	    String prgPath = "ewpcomm.jar->ewp.comm.EwpTmsManager.getValidByCP(String str_passin_sysCode, String str_passin_cp)";
	    Utilities.log(2, "INFO", prgPath, "Start");

	    ResultSet rs = null;
	    try
	    {
	      if ((str_passin_sysCode != null) && (str_passin_sysCode.trim().length() > 5)) {
	        String msg = new StringBuffer("Invalid input parameter SYS_CODE <").append(str_passin_sysCode.trim()).append(">").toString();
	        EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, msg);

	        throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
	      }
	      // As with the system code, a null computer name skips this check; a name of 15
	      // characters after trimming passes, and 16 is rejected.
	      if ((str_passin_cp != null) && (str_passin_cp.trim().length() > 15)) {
	        String msg = new StringBuffer("Invalid input parameter COMPUTER_NAME <").append(str_passin_cp.trim()).append(">").toString();
	        EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, msg);

	        throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
	      }
	      gvcp = new GetValidByCP();
	      rs = gvcp.exec(Utilities.trim(str_passin_sysCode), Utilities.trim(str_passin_cp));
	      while (rs.next()) {
	        result = rs.getInt(1);
	      }
	      return result;
	    }
	    catch (SQLException e)
	    {
	      EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, e.toString());

	      throw new EwpCommException(prgPath);
	    }
	    catch (EwpCommException ex) {
	      EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, ex.toString());

	      throw new EwpCommException(prgPath);
	    } finally {
	      try {
	        if (rs != null) {
	          rs.close();
	          rs = null;
	        }
	        if (gvcp != null) gvcp.closeDB();
	      } catch (SQLException e) {
	      }
	      Utilities.log(2, "INFO", prgPath, "End");
	    }
	  }

	  public static synchronized int getValidByIP(String str_passin_sysCode, String str_passin_ip)
	    throws EwpCommException
	  {
	    GetValidByIp gvip = null;
	    int result = 0;
	    String prgPath = "ewpcomm.jar->ewp.comm.EwpTmsManager.getValidByIP(String str_passin_sysCode, String str_passin_ip)";
	    Utilities.log(2, "INFO", prgPath, "Start");

	    ResultSet rs = null;
	    try
	    {
	      if ((str_passin_sysCode != null) && (str_passin_sysCode.trim().length() > 5)) {
	        String msg = new StringBuffer("Invalid input parameter SYS_CODE <").append(str_passin_sysCode.trim()).append(">").toString();
	        EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, msg);

	        throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
	      }
	      // A null IP is passed on unchecked; up to 15 characters after trimming is accepted.
	      if ((str_passin_ip != null) && (str_passin_ip.trim().length() > 15)) {
	        String msg = new StringBuffer("Invalid input parameter IP <").append(str_passin_ip.trim()).append(">").toString();
	        EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, msg);

	        throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
	      }
	      gvip = new GetValidByIp();
	      rs = gvip.exec(Utilities.trim(str_passin_sysCode), Utilities.trim(str_passin_ip));
	      while (rs.next()) {
	        result = rs.getInt(1);
	      }
	      return result;
	    }
	    catch (SQLException e)
	    {
	      EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, e.toString());

	      throw new EwpCommException(prgPath);
	    }
	    catch (EwpCommException ex) {
	      EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, ex.toString());

	      throw new EwpCommException(prgPath);
	    } finally {
	      try {
	        if (rs != null) {
	          rs.close();
	          rs = null;
	        }
	        if (gvip != null) gvip.closeDB(); 
	      } catch (SQLException e) {
	      }
	      Utilities.log(2, "INFO", prgPath, "End");
	    }
	  }
	}
