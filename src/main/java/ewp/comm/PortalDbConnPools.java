/*
 * Resolves one JNDI DataSource for the package and hands out connections from it. The static
 * initializer reads the JNDI name from the ewpcommProps bundle and looks it up, but it ignores any
 * failure, so ds can still be null after class loading. pub_ds_getConn runs that same
 * initialization again when it finds ds null. The fields ds and source are static and shared by
 * every caller, and getInstance returns the single instance held in a static field.
 */
package ewp.comm;

import java.sql.Connection;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

class PortalDbConnPools {
  static DataSource ds = null;
  static String source = null;
  private static final String str_CONFIG_BUNDLE_NAME = "ewpcommProps";
  private static PortalDbConnPools prv_commdbconn = new PortalDbConnPools();

  /**
   * Failure is ignored here so that a missing bundle or a bad JNDI name does not stop class
   * loading; prv_comm_initPool has already logged it.
   */
  static
  {
    try {
      prv_comm_initPool();
    }
    catch (Exception ex)
    {
    }
  }

  private PortalDbConnPools()
  {
  }

  /**
   * Runs in two stages. The lookup runs only after the bundle read has set source, and each stage
   * logs its error and throws an EwpCommException that carries only the program path.
   */
  private static void prv_comm_initPool()
    throws EwpCommException
  {
    try
    {
      PropertyResourceBundle configBundle = (PropertyResourceBundle)ResourceBundle.getBundle("ewpcommProps");

      source = configBundle.getString("jndi.ewpmain");
    } catch (Exception ex) {
      String msgType = "INFO";
      String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
      String prgPath = "EIP->ewp.com-> PortalDbConnPools.prv_comm_initPool()";
      String exceptionMsg = new StringBuffer("*can't find properties files*").append(ex.toString()).toString();
      EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
      throw new EwpCommException(prgPath);
    }
    try {
      Context ctx = new InitialContext();
      ds = (DataSource)ctx.lookup(source);
    }
    catch (Exception ex)
    {
      String msgType = "INFO";
      String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
      String prgPath = "EIP->ewp.com-> PortalDbConnPools.prv_comm_initPool()";
      String exceptionMsg = new StringBuffer("*JNDI name incorrect*").append(ex.toString()).toString();
      EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
      throw new EwpCommException(prgPath);
    }
  }

  /**
   * Any failure from getConnection lands in the catch, including the NullPointerException thrown
   * when ds is null. The retry recurses at most once: after a successful re-init ds is non-null,
   * so a second failure skips the retry branch and is logged and thrown.
   */
  Connection pub_ds_getConn()
    throws EwpCommException
  {
    String loc_str_tx = "Datasouce is not null.";
    try {
      return ds.getConnection();
    }
    catch (Exception ex) {
      if (ds == null) {
        // If initialization fails again, its EwpCommException leaves this catch directly and skips
        // the log below.
        prv_comm_initPool();
        if (ds != null) return pub_ds_getConn();

        loc_str_tx = "Datasouce is null.";
      }

      String msgType = "INFO";
      String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
      String prgPath = "EIP->ewp.com-> PortalDbConnPools.pub_ds_getConn()";
      String exceptionMsg = new StringBuffer(loc_str_tx).append(ex.toString()).toString();
      EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
      throw new EwpCommException(prgPath);
    }
  }

  static synchronized PortalDbConnPools getInstance()
    throws EwpCommException
  {
    try
    {
      // prv_commdbconn is already assigned at class load, so this branch runs only if that field
      // has become null.
      if (prv_commdbconn == null) {
        prv_commdbconn = new PortalDbConnPools();
        prv_comm_initPool();
      }
    }
    catch (Exception ex) {
      String msgType = "INFO";
      String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
      String prgPath = "EIP->ewp.com-> PortalDbConnPools.getInstance()";
      String exceptionMsg = ex.toString();
      EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
      throw new EwpCommException(prgPath);
    }

    return prv_commdbconn;
  }
}
