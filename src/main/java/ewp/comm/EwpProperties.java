/*
 * Looks up one string by key from a resource bundle, returning null and writing an INFO log entry
 * whenever the bundle or key cannot be read.
 */
package ewp.comm;

import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/*
 * Reads values from the ewpcommProps properties bundle
 */
public class EwpProperties {
	private EwpProperties() {

	}

	/**
	 * Get java properties file value by key
	 * 
	 * @param proName
	 */
	synchronized public static String getPropertiesValue(String proName) {
		String str_CONFIG_BUNDLE_NAME = "ewpcommProps";
		PropertyResourceBundle configBundle = null;
		String proValue = null;
		try {
			// The cast requires a properties-backed bundle; a ClassCastException here, like the
			// MissingResourceException from getString below, lands in the catch.
			configBundle = (PropertyResourceBundle) ResourceBundle
					.getBundle(str_CONFIG_BUNDLE_NAME);
			proValue = configBundle.getString(proName);
		} catch (Exception e) {
			String msgType = "INFO";
			String currentTimeStamp = EwpCurrentDateTime
					.getCurrentTimestampECC();
			String prgPath = "EIP->ewp.portal.ewpset-> EwpProperties.getPropertiesValue()";
			String exceptionMsg = new StringBuffer("properties name:").append(
					proName).append(e.toString()).toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath,
					exceptionMsg);
		}
		// Null means the lookup failed, so callers must check for it before use.
		return proValue;
	}

}
