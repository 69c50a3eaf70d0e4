/*
 * Loads JDBC settings (driver class, URL, user name and password) from the ewpcommProps bundle,
 * loads the driver class, and then opens connections on demand. init must succeed before getConn,
 * because getConn only reads the fields that init fills. Each failure is written through
 * EwpLogFile.writeLogECC with an "ERRO" tag and a timestamp, then thrown as an EwpCommException
 * holding only the program path, so the cause appears only in the log.
 */
package ewp.comm;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Open Database Connection
 */
class EwpCommDbConn  {
    private String jdbcDriver;
    private String jdbcUrl;
    private String user;
    private String password;
    private static final String CONFIG_BUNDLE_NAME = "ewpcommProps";


    EwpCommDbConn() {
    }

    /**
     *  Initiate Connection
     */
    void init() throws EwpCommException {
        // Built from the runtime class name, for example "EIP->ewp.comm.EwpCommDbConn.init()".
        String prgPath = new StringBuffer("EIP->").append(getClass().getName()).append(".init()").toString();

        // Starts as null so the catch can tell a missing bundle from a missing key.
        PropertyResourceBundle configBundle = null;
        try {
            configBundle = (PropertyResourceBundle) ResourceBundle.getBundle(CONFIG_BUNDLE_NAME);
            jdbcDriver = configBundle.getString("ewpcommDbConn.jdbcDriver");
            jdbcUrl = configBundle.getString("ewpcommDbConn.jdbcUrl");
            user = configBundle.getString("ewpcommDbConn.username");
            password = configBundle.getString("ewpcommDbConn.password");
        } catch (MissingResourceException mex) {
            // A missing bundle gives a fixed message; if only a key such as ewpcommDbConn.password
            // is absent, mex.toString() names that key.
            String exceptionMsg = configBundle == null ? "Properties not found: ewpcommProps" : mex.toString();
            EwpLogFile.writeLogECC("ERRO", EwpCurrentDateTime.getCurrentTimestampECC(),
                                   prgPath, exceptionMsg);
            throw new EwpCommException(prgPath);
        } catch (Exception ex) {
            String exceptionMsg = ex.toString();
            EwpLogFile.writeLogECC("ERRO", EwpCurrentDateTime.getCurrentTimestampECC(),
                                   prgPath, exceptionMsg);
            throw new EwpCommException(prgPath);
        }


        try {
            Class.forName(jdbcDriver);
        } catch (ClassNotFoundException ex) {
            String exceptionMsg = ex.toString();
            EwpLogFile.writeLogECC("ERRO", EwpCurrentDateTime.getCurrentTimestampECC(),
                                   prgPath, exceptionMsg);
            throw new EwpCommException(prgPath);
        }

        return;
    }

    /**
     *  Get Connection
     */
    Connection getConn() throws EwpCommException {
        Connection conn = null;
        String prgPath = "EIP->ewp.com-> EwpCommDbConn.getConn()";

        try {
            // Opens a new connection on each call, and the caller must close it.
            conn = DriverManager.getConnection(jdbcUrl, user, password);
        } catch (Exception ex) {
            String msgType = "ERRO";
            String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
            String exceptionMsg = ex.toString();
            EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
            throw new EwpCommException(prgPath);
        }

        return conn;
    }

}
