/*
 * Shared helpers for the database classes: null-tolerant trimming, a logger switched on by a
 * property, an optional charset round trip, and a routine that puts a single quote before each
 * occurrence of a chosen character.
 */
package ewp.comm;

import java.io.UnsupportedEncodingException;

public class Utilities {

	public static String trim(String s) {
		if (s == null) return s;
		return s.trim();
	}

	public static void log(int showType, String messageType, String messagePath, String message) {
		// Boolean.valueOf gives false for a missing or non-"true" value, so nothing is logged
		// unless the property is set to true.
		boolean umsjarLogEnabled = Boolean.valueOf(EwpProperties.getPropertiesValue("umsjarLog.enabled"));
		String fileName = EwpProperties.getPropertiesValue("umsjarLogFile.fileName");
		String logStr = new StringBuffer("[").append(messageType).append("] [")
				.append(EwpCurrentDateTime.getCurrentTimestampECC()).append("] [").append(messagePath).append("] [")
				.append(message).append("]").toString();
		if (umsjarLogEnabled) {
			// Type 1 prints only the bare message to standard output. Type 2 writes the bracketed
			// type, timestamp, path and message line to the configured file. Any other type writes
			// nothing.
			if (showType == 1)
				System.out.println(message);
			else if (showType == 2)
				EwpLogFile.writeOtherLog(fileName, logStr);
		}
	}

	public static String convertEncoding(boolean enabled, String s, String returnFormat) throws EwpCommException {
		String result = null;
		try {
			if (enabled && returnFormat != null) {
				// Encodes and then decodes with the same charset name. An unknown name lands in
				// the catch, which logs a WARN entry and rethrows.
				result = new String(s.getBytes(returnFormat), returnFormat);
			} else {
				result = s;
			}
		} catch (UnsupportedEncodingException uee) {
			String msgType = "WARN";
			String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
			String prgPath = "ewp.comm.Utilities.convertEncoding(String s, String returnFormat)";
			String exceptionMsg = uee.toString();
			EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
			throw new EwpCommException(prgPath);
		}
		return result;
	}

	public static String wrapStr(String as_value, char ac_srchChar) throws EwpCommException {
		StringBuffer lsb_result = new StringBuffer();
		if (as_value == null || as_value.length() <= 0) {
			lsb_result.append(as_value == null ? "" : as_value);
		} else {
			// Trimming happens only in this branch, so an input of three spaces comes back empty.
			as_value = as_value.trim();
			for (int i = 0; i < as_value.length(); i++) {
				// Example: with a single quote as ac_srchChar, O'Neil becomes O''Neil.
				if (as_value.charAt(i) == ac_srchChar)
					lsb_result.append("'").append(as_value.charAt(i));
				else
					lsb_result.append(as_value.charAt(i));
			}
		}
		return lsb_result.toString();
	}

	public static void main(String[] args) {
		System.out.println(Qasmeta.encryptword("'dkje'"));
	}
}
