/*
 * Appends text lines to log files whose directory and name come from the "ewpcommProps" resource
 * bundle, reporting lookup and file-opening problems on standard output with a timestamp from
 * EwpCurrentDateTime instead of throwing them. Each method follows the same two steps: look up the
 * bundle and its keys afresh, then open the target file in append mode, write one line and close
 * it. The methods differ only in which keys name the file and how the line is built, with
 * writeLogECC also writing a shortened copy to a second file. All four are static synchronized, so
 * they share the class lock and do not write at the same time within one JVM.
 */
package ewp.comm;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class EwpLogFile 
{
	// #####################################################################################################################
	// ###################################################  writeLog(msg)  #################################################
	// #####################################################################################################################
	/*------------------------------------------------------------------------------------------------------------------
	-- 程式說明：將資料寫入Log檔
	------------------------------------------------------------------------------------------------------------------*/
	public static synchronized void writeLog(String msg) 
	{
		String  configBundleName = "ewpcommProps";
		String  filePath = null;
		String  logFile = null;
		StringBuffer  buffer = new StringBuffer("");
		
		// The class name plus ".writeLog()" tags each console message so the failing method can be
		// told apart.
		String prgPath = buffer.append(EwpLogFile.class.getName()).append(".writeLog()").toString();
		
		PropertyResourceBundle configBundle = null;
		try 
		{
			// The cast throws ClassCastException, caught by the general handler below, if
			// "ewpcommProps" resolves to a bundle that is not property-based.
			configBundle = (PropertyResourceBundle)ResourceBundle.getBundle(configBundleName);
			logFile = configBundle.getString("ewpcommLogFile.fileName");
			filePath = configBundle.getString("ewpcommLogFile.filePath");
		} 
		catch (MissingResourceException mex) 
		{
			// getBundle throws when the bundle itself cannot be found, leaving configBundle null;
			// a missing key makes getString throw after configBundle is set, which the second
			// branch reports.
			if (configBundle == null) {
				System.out.println("[INFO] [" + EwpCurrentDateTime.getCurrentTimestampECC() + "] [" + prgPath + "] [Properties File not found!]");
			} 
			else if(filePath == null || logFile == null){
				System.out.println("[INFO] [" + EwpCurrentDateTime.getCurrentTimestampECC() + "] [" + prgPath + "] [Log file properties not found!]");
			}
			else{
				System.out.println("[INFO] [" + EwpCurrentDateTime.getCurrentTimestampECC() + "] [" + prgPath + "] [" + mex.toString() + "]");
			}
		} 
		catch (Exception ex) 
		{
			System.out.println("[INFO] [" + EwpCurrentDateTime.getCurrentTimestampECC() + "] [" + prgPath + "] [" + ex.toString() + "]");
		}
		
		// Lookup failures are only printed; the write step runs regardless, using whatever values
		// were found.
		try
		{
			PrintWriter out = new PrintWriter(
							  new BufferedWriter( 
							  new FileWriter(filePath + logFile, true) ) );
	
			out.println(msg);
	
			// close flushes the buffer; PrintWriter swallows write errors, so the IOException
			// handler only sees a failure to open the file.
			out.close();
		} 
		catch(IOException ie) 
		{
			System.out.println("[INFO] [" + EwpCurrentDateTime.getCurrentTimestampECC() + "] [" + prgPath + "] [Cannot write log file! "+ie.toString()+"]");
		}

	}
	
	// #####################################################################################################################
	// ###################################################  writeLogECC(msgType, currTimeStamp, prgPath, msgException)  ####
	// #####################################################################################################################
	/*------------------------------------------------------------------------------------------------------------------
	-- 程式說明：將資料寫入Log檔
	------------------------------------------------------------------------------------------------------------------*/
	public static synchronized void writeLogECC(String msgType, String currTimeStamp, String prgPath, String msgException)
	{
		String configBundleName = "ewpcommProps";
		String filePath = null;
		String logFile = null;
		String ECCfilePath = null;
		String ECClogFile = null;
		StringBuffer  buffer = new StringBuffer("");
		
		String ls_path = buffer.append(EwpLogFile.class.getName()).append(".writeLogECC()").toString();
		
		PropertyResourceBundle configBundle = null;
		try 
		{
			// The four keys are read in order, so a missing key leaves itself and every later one
			// null.
			configBundle = (PropertyResourceBundle)ResourceBundle.getBundle(configBundleName);
			logFile = configBundle.getString("ewpcommLogFile.fileName");
			filePath = configBundle.getString("ewpcommLogFile.filePath");
			ECClogFile = configBundle.getString("eccLogFile.fileName");
			ECCfilePath = configBundle.getString("eccLogFile.filePath");
		} 
		catch (MissingResourceException mex) 
		{
			if (configBundle == null) 
			{
				System.out.println("[INFO] [" + EwpCurrentDateTime.getCurrentTimestampECC() + "] [" + ls_path + "] [Properties File not found!]");
			} 
			else if(filePath == null || logFile == null || ECCfilePath == null || ECClogFile == null)
			{
				System.out.println("[INFO] [" + EwpCurrentDateTime.getCurrentTimestampECC() + "] [" + ls_path + "] [Log file properties not found!]");
			}
			else
			{
				System.out.println("[INFO] [" + EwpCurrentDateTime.getCurrentTimestampECC() + "] [" + ls_path + "] [" + mex.toString() + "]");
			}
		} 
		catch (Exception ex) 
		{
			System.out.println("[INFO] [" + EwpCurrentDateTime.getCurrentTimestampECC() + "] [" + ls_path + "] [" + ex.toString() + "]");
		}
		
		try
		{
			// The main line turns each '/' in the timestamp into '-', while the ECC line below
			// keeps the timestamp as passed; all four arguments are dereferenced in this block, so
			// callers pass non-null values.
			String msg = "[" + msgType + "] [" + currTimeStamp.replace('/', '-') + "] [" + prgPath + "] [" + msgException + "]";
			PrintWriter out = new PrintWriter(
							  new BufferedWriter( 
							  new FileWriter(filePath + logFile, true)));
	
			out.println(msg);
			// The main log is written and closed before the ECC file is opened, so a failure to
			// open the ECC file still leaves the main line in place.
			out.close();

			String ECCmsg = null;
			// The ECC copy is capped at 4 characters for the type and 100 each for the path and
			// message, so "ERROR" is written as "ERRO".
			if(msgType != null && msgType.length() > 4) {
				msgType = msgType.substring(0, 4);
			}
			if(prgPath != null && prgPath.length() > 100) {
				prgPath = prgPath.substring(0, 100);
			}
			if(msgException != null && msgException.length() > 100) {
				msgException = msgException.substring(0, 100);
			}
			
			// Brackets inside the message become braces, so "bad [x]" is written as "bad {x}" and
			// cannot be mistaken for the field delimiters of the line.
			ECCmsg = "[" + msgType.trim() + "] [" + currTimeStamp + "] [" + prgPath.trim() + "] [" + msgException.replace('[', '{').replace(']', '}').trim() + "]";
			PrintWriter ECCout = new PrintWriter(
							  new BufferedWriter( 
							  new FileWriter(ECCfilePath + ECClogFile, true)));
			ECCout.println(ECCmsg);
			ECCout.close();
		} 
		catch(IOException ie) {
			System.out.println("[INFO] [" + EwpCurrentDateTime.getCurrentTimestampECC() + "] [" + ls_path + "] [Cannot write log file " + ie.toString() + "]");
		}

	}
	
	// #####################################################################################################################
	// ###################################################  writeOtherLog  ####
	// #####################################################################################################################
	/*------------------------------------------------------------------------------------------------------------------
	-- 程式說明：將資料寫入Log檔
	------------------------------------------------------------------------------------------------------------------*/
	public static synchronized void writeOtherLog(String fileName, String msg)
	{
		String configBundleName = "ewpcommProps";
		String filePath = null;
		StringBuffer  buffer = new StringBuffer("");
		
		String ls_path = buffer.append(EwpLogFile.class.getName()).append(".writeOtherLog()").toString();
		
		PropertyResourceBundle configBundle = null;
		try 
		{
			// Only the directory comes from the bundle; the caller names the file, so
			// writeOtherLog("audit.log", msg) appends to that file inside the configured
			// directory.
			configBundle = (PropertyResourceBundle)ResourceBundle.getBundle(configBundleName);
			filePath = configBundle.getString("ewpcommLogFile.filePath");
		} 
		catch (MissingResourceException mex) 
		{
			if (configBundle == null) 
			{
				System.out.println("[INFO] [" + EwpCurrentDateTime.getCurrentTimestampECC() + "] [" + ls_path + "] [Properties File not found!]");
			} 
			else if(filePath == null)
			{
				System.out.println("[INFO] [" + EwpCurrentDateTime.getCurrentTimestampECC() + "] [" + ls_path + "] [Log file properties not found!]");
			}
			else
			{
				System.out.println("[INFO] [" + EwpCurrentDateTime.getCurrentTimestampECC() + "] [" + ls_path + "] [" + mex.toString() + "]");
			}
		} 
		catch (Exception ex) 
		{
			System.out.println("[INFO] [" + EwpCurrentDateTime.getCurrentTimestampECC() + "] [" + ls_path + "] [" + ex.toString() + "]");
		}
		
		try
		{
			PrintWriter out = new PrintWriter(
							  new BufferedWriter( 
							  new FileWriter(filePath + fileName, true)));
	
			out.println(msg);
			out.close();
		} 
		catch(IOException i) {
			// Unlike the other methods, this message leaves out the exception text.
			System.out.println("[INFO] [" + EwpCurrentDateTime.getCurrentTimestampECC() + "] [" + ls_path + "] [Cannot write log file!]");
		}
	}
	
	/*------------------------------------------------------------------------------------------------------------------
	-- 程式說明：將資料寫入Debug Log檔
	------------------------------------------------------------------------------------------------------------------*/
	public static synchronized void writeLogDebug(String msgType, String currTimeStamp, String prgPath, String msgException) 
	{
		String configBundleName = "ewpcommProps";
		String filePath = null;
		String logFile = null;
		StringBuffer  buffer = new StringBuffer("");
		
		String ls_path = buffer.append(EwpLogFile.class.getName()).append(".writeLogDebug()").toString();
		
		PropertyResourceBundle configBundle = null;

		try 
		{
			configBundle = (PropertyResourceBundle)ResourceBundle.getBundle(configBundleName);
			// Debug output has its own pair of keys, so it can go to a different directory and
			// file from the main log.
			logFile = configBundle.getString("debugLogFile.fileName");
			filePath = configBundle.getString("debugLogFile.filePath");
		} 
		catch (MissingResourceException mex) 
		{
			if (configBundle == null) 
			{
				System.out.println("[INFO] [" + EwpCurrentDateTime.getCurrentTimestampECC() + "] [" + ls_path + "] [Properties File not found!]");
			} 
			else if(filePath == null || logFile == null)
			{
				System.out.println("[INFO] [" + EwpCurrentDateTime.getCurrentTimestampECC() + "] [" + ls_path + "] [Log file properties not found!]");
			}
			else
			{
				System.out.println("[INFO] [" + EwpCurrentDateTime.getCurrentTimestampECC() + "] [" + ls_path + "] [" + mex.toString() + "]");
			}
		} 
		catch (Exception ex) 
		{
			// Only the exception message is printed here, not its class name.
			System.out.println("[INFO] [" + EwpCurrentDateTime.getCurrentTimestampECC() + "] [" + ls_path + "] [Cannot get properties file] >> " + ex.getMessage());
		}

		try
		{
			// The line has the same bracketed layout as the main line of writeLogECC, with '/' in
			// the timestamp turned into '-'.
			String msg = "[" + msgType + "] [" + currTimeStamp.replace('/', '-') + "] [" + prgPath + "] [" + msgException + "]";

			//開檔
			File lf_debug = new File(filePath + logFile);
			//若檔案不存在
			if(lf_debug == null || !lf_debug.exists())
			{
				//新增一空白文件
				lf_debug.createNewFile();
			}
			
			// createNewFile above throws IOException if the directory does not exist, which the
			// handler below reports; otherwise FileWriter opens the file for appending.
			PrintWriter out = new PrintWriter(
							  new BufferedWriter( 
							  new FileWriter(filePath + logFile, true) ) );
	
			out.println(msg);
			out.flush();
			out.close();
		} 
		catch(IOException i) {
			System.out.println("[INFO [" + EwpCurrentDateTime.getCurrentTimestampECC() + "] [" + ls_path + "] [Cannot write log file!] >> " + i.getMessage());
		}

	}
}
