/*
 * Static lookups that turn one organisational query into a flat Hashtable. Each method checks its
 * single key, runs one query helper, copies the columns of the first row into the table and
 * records how many rows came back under rs_count. Every column that is SQL null or the literal
 * text "null" is stored as an empty string, or as Integer 0 for UNIT_SEQ, so callers can read any
 * listed key without a null check. The methods share no state: each creates its own helper, and
 * its finally block closes the result set before calling closeDB on that helper. Input that fails
 * the check, and any SQLException from reading or closing, is logged as a WARN entry and rethrown
 * as EwpCommException.
 */
package ewp.comm;

import ewp.comm.db.FindBranchInfo;
import ewp.comm.db.FindDistrict;
import ewp.comm.db.FindPCUnit;
import ewp.comm.db.FindUnit;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Holds only static methods and no fields, so no state carries over from one call to the next.
 */
public class UnitType {
    /**
     * Private so the class is never instantiated; callers use the static lookups directly.
     */
    private UnitType(){
    }

    /**
     * Query the branch information, and get the record.
     * 
     * Return Values:
     *
     * <p>Case <b>success</b>: Return a Hashtable object with branch data.
     * <pre>
     * <blockquote>
     * Element Name	  Type	        Description
     * rs_count	  Integer in String Object	The number of result rows.
     * BR_CODE            String			Branch code.
     * BR_ENGNAME         String			Branch name in English.
     * BR_CHINAME         String			Branch name in Chinese.
     * DISTRICT_CODE      String			District code.
     * DISTRICT_ENGNAME   String			District name in English.
     * DISTRICT_CHINAME   String			District name in Chinese.
     * BANK_CODE          String			Bank code	
     * BANK_ENGNAME       String    	                Bank name in English
     * BANK_CHINAME       String			Bank name in Chinese.
     * REGION_CODE        String			Region code 
     * REGION_ENGNAME     String			Region name in English.
     * REGION_CHINAME     String			Region name in Chinese.	
     * </blockquote>
     * </pre>         
     *
     * @param BR_CODE	Branch code
     *
     * @exception EwpCommException
     */
    public static Hashtable getBranch(String BR_CODE) throws EwpCommException {

        // Assigned only on the error paths, where it holds the text written to the log.
        String 			ls_msg;
        // Tags every log entry and exception raised here with the class and method, e.g.
        // EIP->ewp.comm.UnitType.getBranch().
        String 			p_path			= "EIP->" + UnitType.class.getName() + ".getBranch()";
         
        // Declared outside the try so the finally block can close whatever was opened; null means
        // nothing was opened, as when the length check throws first.
        ResultSet 		rs = null;
        // Hashtable throws NullPointerException on a null value, so every put below is given a
        // non-null value.
        Hashtable	       	ht = new Hashtable();
        FindBranchInfo 		qryBrInfo = null;
        
        // Counts every row the query returns, not just the one copied, and is quoted in
        // SQLException log messages to show how far reading got.
        int rs_count = 0;

        try {
        	
            // A null branch code skips the length check and is passed on to the query, so null is
            // not rejected here.
            if (BR_CODE != null) {
                // The limit applies to the trimmed value: " 123 " trims to length 3 and passes,
                // while "1234" has length 4 and is rejected before any database work.
                if ((BR_CODE.trim().length() > 3)) {
                	ls_msg = "Invalid input parameter BR_CODE <"
                                + BR_CODE.trim() + ">";
                        
                    // Logged before throwing so the rejected value is recorded. The exception is
                    // not an SQLException, so it bypasses the catch below; only the finally block
                    // runs, and it finds nothing open.
                    EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
                    
                    throw new EwpCommException(p_path + " " + ls_msg);
                }
            }

            // The helper is created only after the check, so rejected input never opens a query.
            qryBrInfo = new FindBranchInfo();
            // The fixed first argument is passed unchanged along with the trimmed branch code; the
            // helper returns the rows read below.
            rs = qryBrInfo.exec("012", Utilities.trim(BR_CODE));

            // Every row is counted but only the first is copied. When several rows match, the
            // table holds the first one and rs_count shows how many there were.
            while (rs.next()) {
                rs_count++;
                if (rs_count == 1) {
                	// Every column follows the same rule: SQL null or the literal text "null"
                	// becomes an empty string, and any other value is stored as read. For example,
                	// a missing BR_CODE gives BR_CODE="".
                	if (rs.getString("BR_CODE") != null && !rs.getString("BR_CODE").equals("null") )
                		ht.put("BR_CODE", rs.getString("BR_CODE"));
                	else
                		ht.put("BR_CODE", "");
                	
                	if (rs.getString("BR_ENGNAME") != null && !rs.getString("BR_ENGNAME").equals("null") )
                        ht.put("BR_ENGNAME", rs.getString("BR_ENGNAME"));
                    else
                        ht.put("BR_ENGNAME", "");
                	
                	if (rs.getString("BR_CHINAME") != null && !rs.getString("BR_CHINAME").equals("null") )
                        ht.put("BR_CHINAME", rs.getString("BR_CHINAME"));
                    else
                        ht.put("BR_CHINAME", "");
                	
                	if (rs.getString("DISTRICT_CODE") != null && !rs.getString("DISTRICT_CODE").equals("null") )
                		ht.put("DISTRICT_CODE", rs.getString("DISTRICT_CODE"));
                	else
                		ht.put("DISTRICT_CODE", "");
                	
                	if (rs.getString("DISTRICT_ENGNAME") != null && !rs.getString("DISTRICT_ENGNAME").equals("null") )
                        ht.put("DISTRICT_ENGNAME", rs.getString("DISTRICT_ENGNAME"));
                    else
                        ht.put("DISTRICT_ENGNAME", "");
                	
                	if (rs.getString("DISTRICT_CHINAME") != null && !rs.getString("DISTRICT_CHINAME").equals("null") )
                        ht.put("DISTRICT_CHINAME", rs.getString("DISTRICT_CHINAME"));
                    else
                        ht.put("DISTRICT_CHINAME", "");
                	
                	if (rs.getString("BANK_CODE") != null && !rs.getString("BANK_CODE").equals("null") )
                		ht.put("BANK_CODE", rs.getString("BANK_CODE"));
                	else
                		ht.put("BANK_CODE", "");
	                
                	if (rs.getString("BANK_ENGNAME") != null && !rs.getString("BANK_ENGNAME").equals("null") )
                        ht.put("BANK_ENGNAME", rs.getString("BANK_ENGNAME"));
                    else
                        ht.put("BANK_ENGNAME", "");
                	
                	if (rs.getString("BANK_CHINAME") != null && !rs.getString("BANK_CHINAME").equals("null") )
                        ht.put("BANK_CHINAME", rs.getString("BANK_CHINAME"));
                    else
                        ht.put("BANK_CHINAME", "");
                	
                	if (rs.getString("REGION_CODE") != null && !rs.getString("REGION_CODE").equals("null") )
                		ht.put("REGION_CODE", rs.getString("REGION_CODE"));
                	else
                		ht.put("REGION_CODE", "");
                	
                	if (rs.getString("REGION_ENGNAME") != null && !rs.getString("REGION_ENGNAME").equals("null") )
                        ht.put("REGION_ENGNAME", rs.getString("REGION_ENGNAME"));
                    else
                        ht.put("REGION_ENGNAME", "");
                	
                	if (rs.getString("REGION_CHINAME") != null && !rs.getString("REGION_CHINAME").equals("null") )
                        ht.put("REGION_CHINAME", rs.getString("REGION_CHINAME"));
                    else
                        ht.put("REGION_CHINAME", "");
                }
            }
            

            // Written after the loop on every successful path, including zero rows. An unknown
            // branch returns a table holding only rs_count="0", so callers should check it before
            // reading the other keys.
            ht.put("rs_count", Integer.toString(rs_count));

        } catch (SQLException ex) {
            
        	// The row count shows whether the failure came before the first row (0) or partway
        	// through the results.
        	ls_msg = "*resultset row number=" + rs_count + "*"
                    + ex.toString();

            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
            
            // Only p_path goes into the exception; the SQL detail appears only in the log entry
            // written above.
            throw new EwpCommException(p_path);
            
        } finally {
        	// Runs after success, after a failed check and after an SQL failure. It closes the
        	// result set first and then the helper.
        	try {
        		if (rs != null){
        			rs.close();
        			rs = null;
        		}
        		if (qryBrInfo != null){
        			// Called after the result set is closed. If rs.close throws, control jumps to
        			// the catch below and this call does not run.
        			qryBrInfo.closeDB();
        		}
        		
        		
        	} catch (SQLException e){
        		// An exception thrown from a finally block replaces any exception already
        		// propagating, so a close failure after an earlier error is the one the caller
        		// receives.
        		EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path + " finally catch ", e.toString());
        		// Unlike the other error paths, this message embeds a bracketed WARN tag, a
        		// timestamp from getCurrentTimestamp, a method label, the row count and the SQL
        		// error text.
        		throw new EwpCommException("[WARN]["
                    + EwpCurrentDateTime.getCurrentTimestamp()
                    + "][" + "ewp.com-> " + "UnitType.getBranch()" + "][" + "*resultset row number=" + rs_count + "*" + e.toString() + "]");
        
        	}
        }
        	
        // Reached only when nothing threw. The table always contains rs_count and, if a row was
        // found, every branch column key.
        return ht;
        
    }

    /**
     * Query the district information, and get the record.
     * 
     * Return Values:
     *
     * <p>Case <b>success</b>: Return a Hashtable object with district data.
     * <pre>
     * <blockquote>
     * Element Name	    Type	Description
     * rs_count	    Integer in String Object	The number of result rows.
     * DISTRICT_CODE    String	District code 
     * DISTRICT_ENGNAME	String	District name in English.
     * DISTRICT_CHINAME	String	District name in Chinese.
     * </blockquote>
     * </pre>         
     *
     * @param DISTRICT_CODE	District code.
     *
     * @exception EwpCommException
     */
    public static Hashtable getDistrict(String DISTRICT_CODE) throws EwpCommException {
    	
    	String 		ls_msg;
        // Gives labels such as EIP->ewp.comm.UnitType.getDistrict() for the log and exceptions
        // below.
        String 		p_path		= "EIP->" + UnitType.class.getName() + ".getDistrict()";
        // Null until the query runs, which tells the finally block whether there is anything to
        // close.
        ResultSet 	rs 			= null;
        Hashtable 	ht 			= new Hashtable();
        FindDistrict	qryDist 	= null;
        
        // Counts all returned rows; only the first is copied.
        int 		rs_count 	= 0;

        try {
        	
            // As in the branch lookup, null skips the check, and the limit here is 10 characters
            // after trimming; for example, an 11-character code is rejected.
            if (DISTRICT_CODE != null) {
                if ((DISTRICT_CODE.trim().length() > 10)) {
                	// The message quotes the code untrimmed, so any surrounding spaces remain
                	// visible in the log.
                	ls_msg= "Invalid input parameter DISTRICT_CODE <"
                                + DISTRICT_CODE + ">";
                        
                    EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
                    
                    throw new EwpCommException(p_path + " " + ls_msg);
                }
            }
            
            qryDist = new FindDistrict();        
            // Only the trimmed district code is passed; there is no fixed first argument as in the
            // branch lookup.
            rs = qryDist.exec(Utilities.trim(DISTRICT_CODE));
            
            // Same first-row rule as the branch lookup: later rows only raise rs_count.
            while (rs.next()) {
            	
                rs_count++;
                
                if (rs_count == 1) {
                	
                	// Only the three district columns are copied, and each SQL null or "null"
                	// value becomes an empty string.
                	if (rs.getString("DISTRICT_CODE") != null && !rs.getString("DISTRICT_CODE").equals("null") )
                		ht.put("DISTRICT_CODE", rs.getString("DISTRICT_CODE"));
                	else
                		ht.put("DISTRICT_CODE", "");
                	
                	if (rs.getString("DISTRICT_ENGNAME") != null && !rs.getString("DISTRICT_ENGNAME").equals("null") )
                        ht.put("DISTRICT_ENGNAME", rs.getString("DISTRICT_ENGNAME"));
                    else
                        ht.put("DISTRICT_ENGNAME", "");
                	
                	if (rs.getString("DISTRICT_CHINAME") != null && !rs.getString("DISTRICT_CHINAME").equals("null") )
                        ht.put("DISTRICT_CHINAME", rs.getString("DISTRICT_CHINAME"));
                    else
                        ht.put("DISTRICT_CHINAME", "");
                	
                }
            }
            
            // With no matching district the table holds only rs_count="0".
            ht.put("rs_count", Integer.toString(rs_count));

        } catch (SQLException ex) {
            
        	ls_msg = "*resultset row number=" + rs_count + "*" + ex.toString();

            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
            
            // The thrown message carries only p_path; the row count and SQL text are in the log
            // entry above.
            throw new EwpCommException(p_path);
            
        } finally {
        	
        	// Closes the result set, then the helper, whichever way the try block ended.
        	try {
        		
        		if (rs != null){
        			rs.close();
        			rs = null;
        		}
        		if (qryDist != null){
        			qryDist.closeDB();
        		}
        		
        	} catch (SQLException e){
        		// This log entry uses the plain p_path with no " finally catch " suffix, so it
        		// reads like an ordinary failure of the method.
        		EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, e.toString());
        		throw new EwpCommException("[WARN]["
                        + EwpCurrentDateTime.getCurrentTimestamp()
                        + "][" + "ewp.com-> " + "UnitType.getRegion()" + "][" + "*resultset row number=" + rs_count + "*" + e.toString() + "]");
            
        	}
        }
        	
        // Returned only when nothing threw, holding rs_count and, if a row was found, all three
        // district keys.
        return ht;
        
    }
    
    /**
     * Query the unit of an employee, and get the record.
     * 
     * Return Values:
     *
     * <p>Case <b>success</b>: Return a Hashtable object with unit data.
     * <pre>
     * <blockquote>
     * Element Name	  Type	        Description
     * rs_count	  Integer in String Object	The number of result rows.
     * UNIT_SEQ           Integer                  Unit sequence number
     * UNIT_NUM           String			Unit number.
     * BANK_CODE          String			Bank code.
     * REGION_CODE        String			Region code .
     * DEPT_CODE          String			Department code
     * DIV_CODE   	  String			Division code. 
     * DISTRICT_CODE      String    	        District code. 
     * SEC_CODE           String			Section code.
     * BR_CODE            String			Branch code.
     * </blockquote>
     * </pre>         
     *
     * @param P_EMP_NUM	Employee number
     *
     * @exception EwpCommException
     */
    public static Hashtable getUnit(String P_EMP_NUM) throws EwpCommException {

        String 		ls_msg;
        // Produces labels such as EIP->ewp.comm.UnitType.getUnit() for logging.
        String 		p_path		= "EIP->" + UnitType.class.getName() + ".getUnit()";
        ResultSet 	rs 			= null;
        Hashtable 	ht 			= new Hashtable();
        FindUnit	qryUnit 	= null;        
        int 		int_unitseq	= 0;
        // Counts every row returned for the employee; only the first becomes the result.
        int 		rs_count 	= 0;

        try {
        	
            // Employee numbers of up to 11 characters after trimming are accepted, and null is
            // passed on to the query unchecked.
            if (P_EMP_NUM != null) {
                if ((P_EMP_NUM.trim().length() > 11)) {
                	ls_msg= "Invalid input parameter EMP_NUM <"
                                + P_EMP_NUM.trim() + ">";
                        
                    // The logged value is trimmed, while the thrown message repeats the same text
                    // after p_path.
                    EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
                    
                    throw new EwpCommException(p_path + " " + ls_msg);
                }
            }
            
            qryUnit = new FindUnit();        
            // The helper receives the trimmed employee number as its only argument.
            rs = qryUnit.exec(Utilities.trim(P_EMP_NUM));
            
            // If an employee maps to several units, the first row returned is used and rs_count
            // shows the total.
            while (rs.next()) {
            	
                rs_count++;
                
                if (rs_count == 1) {
                	
                	// Tested as a string first because JDBC getInt returns 0 for SQL null. The
                	// value is stored as an Integer object rather than a String, with Integer 0 as
                	// the default; a column value of 57 becomes Integer 57.
                	if (rs.getString("UNIT_SEQ") != null && !rs.getString("UNIT_SEQ").equals("null") )
                		ht.put("UNIT_SEQ", new Integer(rs.getInt("UNIT_SEQ")));
                	else
                		ht.put("UNIT_SEQ", new Integer(0));
                	
                	// Read once into ls_msg and reused, so ls_msg briefly holds data rather than a
                	// log message; it is overwritten if an SQLException follows.
                	ls_msg = rs.getString("UNIT_NUM");
                	if (ls_msg != null && !ls_msg.equals("null") )
                		ht.put("UNIT_NUM", ls_msg);
                	else
                		ht.put("UNIT_NUM", "");
                	
                	// The remaining code columns use the same null-or-"null" rule and are stored
                	// as Strings.
                	if (rs.getString("BANK_CODE") != null && !rs.getString("BANK_CODE").equals("null") )
                        ht.put("BANK_CODE", rs.getString("BANK_CODE"));
                    else
                        ht.put("BANK_CODE", "");
                	
                	if (rs.getString("REGION_CODE") != null && !rs.getString("REGION_CODE").equals("null") )
                        ht.put("REGION_CODE", rs.getString("REGION_CODE"));
                    else
                        ht.put("REGION_CODE", "");
                	
                	if (rs.getString("DEPT_CODE") != null && !rs.getString("DEPT_CODE").equals("null") )
                        ht.put("DEPT_CODE", rs.getString("DEPT_CODE"));
                    else
                        ht.put("DEPT_CODE", "");
                	
                	if (rs.getString("DIV_CODE") != null && !rs.getString("DIV_CODE").equals("null") )
                        ht.put("DIV_CODE", rs.getString("DIV_CODE"));
                    else
                        ht.put("DIV_CODE", "");
                	
                	if (rs.getString("DISTRICT_CODE") != null && !rs.getString("DISTRICT_CODE").equals("null") )
                        ht.put("DISTRICT_CODE", rs.getString("DISTRICT_CODE"));
                    else
                        ht.put("DISTRICT_CODE", "");
                	
                	if (rs.getString("SEC_CODE") != null && !rs.getString("SEC_CODE").equals("null") )
                        ht.put("SEC_CODE", rs.getString("SEC_CODE"));
                    else
                        ht.put("SEC_CODE", "");
                	
                	if (rs.getString("BR_CODE") != null && !rs.getString("BR_CODE").equals("null") )
                        ht.put("BR_CODE", rs.getString("BR_CODE"));
                    else
                        ht.put("BR_CODE", "");                	
                }
            }
            
            // An employee with no unit row gives a table holding only rs_count="0".
            ht.put("rs_count", Integer.toString(rs_count));

        } catch (SQLException ex) {
            
        	ls_msg = "*resultset row number=" + rs_count + "*" + ex.toString();

            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
            
            // As in the other lookups, callers see only p_path; the detail is in the log.
            throw new EwpCommException(p_path);
            
        } finally {
        	
        	// Closes the result set and then the helper, whether the lookup succeeded or failed.
        	try {
        		
        		if (rs != null){
        			rs.close();
        			rs = null;
        		}
        		if (qryUnit != null){
        			qryUnit.closeDB();
        		}
        		
        	} catch (SQLException e){
        		EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path + " finally catch ", e.toString());
        		// Builds the bracketed message with a timestamp, method label, row count and SQL
        		// error, and replaces any exception already in flight.
        		throw new EwpCommException("[WARN]["
                    + EwpCurrentDateTime.getCurrentTimestamp()
                    + "][" + "ewp.com-> " + "UnitType.getUnit()" + "][" + "*resultset row number=" + rs_count + "*" + e.toString() + "]");
            
        	}
        }
        	
        // UNIT_SEQ in the returned table is an Integer, while the other columns and rs_count are
        // Strings, so callers must cast each key to its own type.
        return ht;
        
    }
    
    /**
     * Query the unit by its sequence number, and get the record.
     * 
     * Return Values:
     *
     * <p>Case <b>success</b>: Return a Hashtable object with unit data.
     * <pre>
     * <blockquote>
     * Element Name	  Type	        Description
     * rs_count	  Integer in String Object	The number of result rows.
     * UNIT_SEQ           Integer                  Unit sequence number. 
     * UNIT_ENGNAME       String			Unit name in English
     * UNIT_CHINAME       String			Unit name in Chinese.
     * DEPT_CODE          String			Department code
     * DEPT_ENGNAME       String			Department name in English
     * DEPT_CHINAME       String			Department name in Chinese
     * DIV_CODE           String			Division code
     * DIV_ENGNAME        String			Division name in English
     * DIV_CHINAME        String			Division name in Chinese
     * DISTRICT_CODE      String			District code	
     * DISTRICT_ENGNAME   String			District name in English
     * DISTRICT_CHINAME   String			District name in Chinese
     * BR_CODE            String			Branch code.
     * BR_ENGNAME         String			Branch name in English
     * BR_CHINAME         String			Branch name in chinese
     * SEC_CODE           String			Section code.
     * SEC_ENGNAME        String			Section name in English.
     * SEC_CHINAME        String			Section name in Chinese.
     * BANK_CODE          String			Bank code.
     * BANK_ENGNAME       String			Bank name in English.
     * BANK_CHINAME       String			Bank name in Chinese.
     * REGION_CODE        String			Region Code  
     * REGION_ENGNAME     String			Region name in English.
     * REGION_CHINAME     String			Region name in Chinese.
     * </blockquote>
     * </pre>         
     *
     * @param UNIT_SEQ	Unit sequence number
     *
     * @exception EwpCommException
     */
    public static Hashtable getUnitSeq(String UNIT_SEQ) throws EwpCommException {
    	
    	// Holds the parsed numeric key that is passed to the query.
    	int			i_unitseq	= 0;
    	String 		ls_msg;
        // Gives labels such as EIP->ewp.comm.UnitType.getUnitseq() for the log and exceptions.
        String 		p_path		= "EIP->" + UnitType.class.getName() + ".getUnitseq()";
        ResultSet 	rs 			= null;
        Hashtable 	ht 			= new Hashtable();
        FindPCUnit  qryPCUnit 	= null;        
        int 		int_unitseq	= 0;
        // Counts all rows returned for the sequence number.
        int 		rs_count 	= 0;

        try {
        	
            // Unlike the other lookups, null is rejected outright; string concatenation makes the
            // logged message read <null>.
            if (UNIT_SEQ == null) {
                ls_msg= "Invalid input parameter UNIT_SEQ <"
                            + UNIT_SEQ + ">";
                        
                EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
                    
                // The thrown message holds only p_path; the rejected value appears only in the
                // log.
                throw new EwpCommException(p_path);
            }
            
            try {
            	
            	// parseInt accepts an optional sign followed by decimal digits only: "42" gives 42
            	// and "-7" gives -7, while " 42", "4.0", "abc" and values beyond the int range
            	// such as "3000000000" throw NumberFormatException.
            	i_unitseq = Integer.parseInt(UNIT_SEQ);
            	
            } catch (NumberFormatException nfx){
            	
                // A parse failure is reported with the same invalid-parameter warning as null, so
                // callers cannot tell the two cases apart.
                ls_msg= "Invalid input parameter UNIT_SEQ <"
                            + UNIT_SEQ + ">";
                        
                EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
                    
                throw new EwpCommException(p_path);
            }
               
            // Created only after the key parsed, so bad input never opens a query.
            qryPCUnit = new FindPCUnit();        
            // The query takes the parsed int, so leading zeros are dropped: "007" queries 7.
            rs = qryPCUnit.exec(i_unitseq);
            
            // Same first-row rule as the other lookups: extra rows only raise rs_count.
            while (rs.next()) {
            	
                rs_count++;
                
                if (rs_count == 1) {
                	
                	// Null-checked as a string because getInt would give 0 for SQL null; the
                	// result is stored as an Integer, with Integer 0 as the default.
                	if (rs.getString("UNIT_SEQ") != null && !rs.getString("UNIT_SEQ").equals("null") )
                		ht.put("UNIT_SEQ", new Integer (rs.getInt("UNIT_SEQ")));
                	else
                		ht.put("UNIT_SEQ", new Integer(0));
                	
                	// The remaining columns, giving codes and names at each level from unit up to
                	// region, follow the null-or-"null" rule and are stored as Strings.
                	if (rs.getString("UNIT_ENGNAME") != null && !rs.getString("UNIT_ENGNAME").equals("null") )
                		ht.put("UNIT_ENGNAME", rs.getString("UNIT_ENGNAME"));
                	else
                		ht.put("UNIT_ENGNAME", "");
                	
                	if (rs.getString("UNIT_CHINAME") != null && !rs.getString("UNIT_CHINAME").equals("null") )
                        ht.put("UNIT_CHINAME", rs.getString("UNIT_CHINAME"));
                    else
                        ht.put("UNIT_CHINAME", "");
                	
                	if (rs.getString("DEPT_CODE") != null && !rs.getString("DEPT_CODE").equals("null") )
                        ht.put("DEPT_CODE", rs.getString("DEPT_CODE"));
                    else
                        ht.put("DEPT_CODE", "");
                	
                	if (rs.getString("DEPT_ENGNAME") != null && !rs.getString("DEPT_ENGNAME").equals("null") )
                        ht.put("DEPT_ENGNAME", rs.getString("DEPT_ENGNAME"));
                    else
                        ht.put("DEPT_ENGNAME", "");
                	
                	if (rs.getString("DEPT_CHINAME") != null && !rs.getString("DEPT_CHINAME").equals("null") )
                        ht.put("DEPT_CHINAME", rs.getString("DEPT_CHINAME"));
                    else
                        ht.put("DEPT_CHINAME", "");
                	
                	if (rs.getString("DIV_CODE") != null && !rs.getString("DIV_CODE").equals("null") )
                        ht.put("DIV_CODE", rs.getString("DIV_CODE"));
                    else
                        ht.put("DIV_CODE", "");
                	
                	if (rs.getString("DIV_ENGNAME") != null && !rs.getString("DIV_ENGNAME").equals("null") )
                        ht.put("DIV_ENGNAME", rs.getString("DIV_ENGNAME"));
                    else
                        ht.put("DIV_ENGNAME", "");

                	if (rs.getString("DIV_CHINAME") != null && !rs.getString("DIV_CHINAME").equals("null") )
                        ht.put("DIV_CHINAME", rs.getString("DIV_CHINAME"));
                    else
                        ht.put("DIV_CHINAME", "");
                		                	
                	if (rs.getString("DISTRICT_CODE") != null && !rs.getString("DISTRICT_CODE").equals("null") )
                        ht.put("DISTRICT_CODE", rs.getString("DISTRICT_CODE"));
                    else
                        ht.put("DISTRICT_CODE", "");
                	
                	if (rs.getString("DISTRICT_ENGNAME") != null && !rs.getString("DISTRICT_ENGNAME").equals("null") )
                        ht.put("DISTRICT_ENGNAME", rs.getString("DISTRICT_ENGNAME"));
                    else
                        ht.put("DISTRICT_ENGNAME", "");
                	
                	if (rs.getString("DISTRICT_CHINAME") != null && !rs.getString("DISTRICT_CHINAME").equals("null") )
                        ht.put("DISTRICT_CHINAME", rs.getString("DISTRICT_CHINAME"));
                    else
                        ht.put("DISTRICT_CHINAME", "");
                	
                	if (rs.getString("BR_CODE") != null && !rs.getString("BR_CODE").equals("null") )
                		ht.put("BR_CODE", rs.getString("BR_CODE"));
                	else
                		ht.put("BR_CODE", "");
                	
                	if (rs.getString("BR_ENGNAME") != null && !rs.getString("BR_ENGNAME").equals("null") )
                        ht.put("BR_ENGNAME", rs.getString("BR_ENGNAME"));
                    else
                        ht.put("BR_ENGNAME", "");
                	
                	if (rs.getString("BR_CHINAME") != null && !rs.getString("BR_CHINAME").equals("null") )
                        ht.put("BR_CHINAME", rs.getString("BR_CHINAME"));
                    else
                        ht.put("BR_CHINAME", "");
                
                	if (rs.getString("SEC_CODE") != null && !rs.getString("SEC_CODE").equals("null") )
                        ht.put("SEC_CODE", rs.getString("SEC_CODE"));
                    else
                        ht.put("SEC_CODE", "");
                	
                	if (rs.getString("SEC_ENGNAME") != null && !rs.getString("SEC_ENGNAME").equals("null") )
                        ht.put("SEC_ENGNAME", rs.getString("SEC_ENGNAME"));
                    else
                        ht.put("SEC_ENGNAME", "");
            	
                	if (rs.getString("SEC_CHINAME") != null && !rs.getString("SEC_CHINAME").equals("null") )
                        ht.put("SEC_CHINAME", rs.getString("SEC_CHINAME"));
                    else
                        ht.put("SEC_CHINAME", "");
                	
                	if (rs.getString("BANK_CODE") != null && !rs.getString("BANK_CODE").equals("null") )
                        ht.put("BANK_CODE", rs.getString("BANK_CODE"));
                    else
                        ht.put("BANK_CODE", "");
                	
                	if (rs.getString("BANK_ENGNAME") != null && !rs.getString("BANK_ENGNAME").equals("null") )
                        ht.put("BANK_ENGNAME", rs.getString("BANK_ENGNAME"));
                    else
                        ht.put("BANK_ENGNAME", "");

                	if (rs.getString("BANK_CHINAME") != null && !rs.getString("BANK_CHINAME").equals("null") )
                        ht.put("BANK_CHINAME", rs.getString("BANK_CHINAME"));
                    else
                        ht.put("BANK_CHINAME", "");
                	
                	if (rs.getString("REGION_CODE") != null && !rs.getString("REGION_CODE").equals("null") )
                		ht.put("REGION_CODE", rs.getString("REGION_CODE"));
                	else
                		ht.put("REGION_CODE", "");
                	
                	if (rs.getString("REGION_ENGNAME") != null && !rs.getString("REGION_ENGNAME").equals("null") )
                        ht.put("REGION_ENGNAME", rs.getString("REGION_ENGNAME"));
                    else
                        ht.put("REGION_ENGNAME", "");
                	
                	if (rs.getString("REGION_CHINAME") != null && !rs.getString("REGION_CHINAME").equals("null") )
                        ht.put("REGION_CHINAME", rs.getString("REGION_CHINAME"));
                    else
                        ht.put("REGION_CHINAME", "");
                }
            }
            
            // A sequence number with no matching unit returns only rs_count="0".
            ht.put("rs_count", Integer.toString(rs_count));

        } catch (SQLException ex) {
            
        	ls_msg = "*resultset row number=" + rs_count + "*" + ex.toString();

            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
            
            // Callers receive only p_path; the row count and SQL text go to the log.
            throw new EwpCommException(p_path);
            
        } finally {
        	
        	// Closes the result set first and the helper second on every exit from the try block.
        	try {
        		
        		if (rs != null){
        			rs.close();
        			rs = null;
        		}
        		if (qryPCUnit != null){
        			qryPCUnit.closeDB();
        		}
        		
        	} catch (SQLException e){
        		EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path + " finally catch ", e.toString());
        		// A failure here is thrown from the finally block, so it replaces any SQL error or
        		// bad-input exception already propagating.
        		throw new EwpCommException("[WARN]["
                        + EwpCurrentDateTime.getCurrentTimestamp()
                        + "][" + "ewp.com-> " + "UnitType.getUnitseq()" + "][" + "*resultset row number=" + rs_count + "*" + e.toString() + "]");
            
        	}
        }
        	
        // Returned only on success. UNIT_SEQ is an Integer and every other value a String.
        return ht;
        
    }        
}
