/*
 * Gathers shared constants: the properties bundle name, subsystem codes, JNDI property keys, log
 * level names, a schema name and encoding settings. It also reads EWPBaseUrl and EWPUri from that
 * bundle during class initialization, so a missing bundle or key makes that initialization fail
 * with ExceptionInInitializerError.
 */
package ewp.comm;

import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * EWP Global Constant
 */
public class EwpConstant  {


    /**
     *    EWP Constant Properties File
     */
    public static final String PROPERTIES_FILE = "ewpcommProps";

    /*
     *    Subsystem Name
     */
    public static final String PORTAL_MAIN = "MAIN";
    public static final String EWP_COMM = "COMM";
    public static final String UMS_SYS = "UMS";

    /**
     *  Properties File Content - JNDI Name
     */
    public static final String PROP_EWPCOMM_JNDI = "jndi.ewpcomm";		// EWP Commons JNDI Name
    public static final String PROP_MAIN_JNDI = "jndi.ewpmain";
    public static final String PROP_UMS_JNDI = "jndi.ewpums";

    /**
     *     Logging Constant
     */
    public static final String LOG_DEBUG = "DEBUG";
    public static final String LOG_INFO = "INFO";
    public static final String LOG_WARN = "WARN";
    public static final String LOG_ERROR = "ERROR";
    

    /**
     *    Schema
     */
    public static final String SCHEMA_EWPUSR = "EWPUSR";

    private static final String EWP_SERVER = ((PropertyResourceBundle) ResourceBundle.getBundle(PROPERTIES_FILE)).getString("EWPBaseUrl");
    private static final String EWP_URI = ((PropertyResourceBundle) ResourceBundle.getBundle(PROPERTIES_FILE)).getString("EWPUri");
    /**
     * Joins the two values with no separator: base "A" and URI "/b" give "A/b", and the logout URL
     * becomes "A/b?rectype=Clear".
     */
    public static final String EWP_MAINPAGE = new StringBuffer(EWP_SERVER).append(EWP_URI).toString();
    public static final String EWP_LOGOUT_URL = new StringBuffer(EWP_MAINPAGE).append("?rectype=Clear").toString();
    
    public static final boolean CONVERT_ENCODING_ENABLED = true;
    public static final String STRING_ENCODING = "BIG5_HKSCS";

}
