/*
 * Keeps one JNDI DataSource for the package and hands out connections from it. The static block
 * tries the lookup once at class load: it reads the JNDI name from key jndi.ewpcomm of the
 * ewpcommProps bundle, then resolves it through a new InitialContext. A failure there is swallowed
 * and leaves ds null, and pub_ds_getConn repeats the lookup on demand. Callers go through
 * getInstance().pub_ds_getConn(), and failures are logged at INFO and rethrown as EwpCommException
 * carrying only the code location.
 */
package ewp.comm;

import java.sql.Connection;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

class CommDbConnPools {
    private static final String str_CONFIG_BUNDLE_NAME = "ewpcommProps";
    /**
     * These static initializers run before the static block because they come first in the text.
     * Moving the block above them would let these null assignments wipe out the lookup result.
     */
    static String source = null;
    static DataSource ds = null;
    private static CommDbConnPools prv_commdbconn = new CommDbConnPools();

    static {
        try {
            prv_comm_initPool();
        } catch (Exception ex) {
            // ds stays null; pub_ds_getConn retries the lookup
        }
    }

    private CommDbConnPools() {
    }

    /**
     * A failure loading the bundle, reading the key, looking up the name or casting the result is
     * logged and turned into EwpCommException, and ds keeps its previous value.
     */
    private static void prv_comm_initPool() throws EwpCommException {
        PropertyResourceBundle configBundle;
        try {
            configBundle =
                    (PropertyResourceBundle) ResourceBundle.getBundle(str_CONFIG_BUNDLE_NAME);
            source = configBundle.getString("jndi.ewpcomm");
        } catch (Exception ex) {
            String msgType = "INFO";
            String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
            String prgPath =
                    "EIP->ewp.com-> CommDbConnPools.prv_comm_initPool(1)";
            String exceptionMsg =
                new StringBuffer().append("*cann't find properties files*").append(ex.toString()).toString();
            EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath,
                                   exceptionMsg);
            throw new EwpCommException(prgPath);
        }

        Context ctx = null;
        try {
            ctx = new InitialContext();
            ds = (DataSource) ctx.lookup(source);
        } catch (Exception ex) {
            String msgType = "INFO";
            String currentTimeStamp =
                EwpCurrentDateTime.getCurrentTimestampECC();
            String prgPath =
                "EIP->ewp.com-> CommDbConnPools.prv_comm_initPool(2)";
            String exceptionMsg =
                new StringBuffer().append("*JNDI name incorrect*").append(ex.toString()).toString();
            EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath,
                                   exceptionMsg);
            throw new EwpCommException(prgPath);
        }
    }

    /**
     * If ds is null, getConnection throws NullPointerException, which lands in the catch and
     * triggers one reload; on success the method calls itself once more. That retry cannot loop,
     * because the second call sees a non-null ds. If the reload throws, its exception leaves here
     * directly, and a failure with ds already set is not retried.
     */
    Connection pub_ds_getConn() throws EwpCommException {
        try {
            return ds.getConnection();
        } catch (Exception ex) {
            String loc_str_tx = "Datasouce is not null.";
            if (ds == null) {
                prv_comm_initPool();
                if (ds != null) return pub_ds_getConn();
                // Reached only when the lookup returned null without throwing.
                loc_str_tx = "Datasouce is null.";
            }
            String msgType = "INFO";
            String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
            String prgPath =
                    "EIP->ewp.com-> CommDbConnPools.pub_ds_getConn()";
            String exceptionMsg =
                    new StringBuffer().append(loc_str_tx).append(ex.toString()).toString();
            EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath,
                                   exceptionMsg);
            throw new EwpCommException(prgPath);
        }
    }

    /**
     * prv_commdbconn is set at class load, so this normally just returns the shared instance.
     */
    static synchronized CommDbConnPools getInstance() throws EwpCommException {
        try {
            if (prv_commdbconn == null) {
                prv_commdbconn = new CommDbConnPools();
                prv_comm_initPool();
            }
        } catch (Exception ex) {
            String msgType = "INFO";
            String currentTimeStamp =
                EwpCurrentDateTime.getCurrentTimestampECC();
            String prgPath = "EIP->ewp.com-> CommDbConnPools.getInstance()";
            String exceptionMsg = ex.toString();
            EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath,
                                   exceptionMsg);
            throw new EwpCommException(prgPath);
        }
        return prv_commdbconn;
    }
}
