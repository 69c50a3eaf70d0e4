/*
 * Looks up user and employee records through three query helpers (UserAppr, FindEmplInfo,
 * FindEmpLev) and returns what they find as a Hashtable or a level string. Each public method runs
 * the same steps. It rejects over-long or malformed parameters, logging a WARN line and throwing
 * EwpCommException. It then runs one query with trimmed arguments and reads the ResultSet. Null
 * column values become defaults. A finally block closes the result set and calls closeDB on the
 * helper, whether the query succeeded or failed. The methods share no state: every query object,
 * ResultSet and map is local to a single call.
 */
package ewp.comm;

import ewp.comm.db.FindEmpLev;
import ewp.comm.db.FindEmplInfo;
import ewp.comm.db.UserAppr;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Static-only holder; nothing is cached between calls, so concurrent callers each get their own
 * query object and connection handling.
 */
public class UserType {

  /**
   * Private constructor so the class cannot be instantiated; all access goes through the static
   * methods.
   */
  private UserType() {}
    /**
     * Returns the first row of a UserAppr query as a map with keys STATUS, EMP_NUM, UNIT_SEQ, LEV,
     * MESSAGE, BANK_CODE, REGION_CODE, DEPT_CODE, DIV_CODE, DISTRICT_CODE, BR_CODE, SEC_CODE and
     * rs_count. When the query yields no rows, only rs_count is present, set to "0", so callers
     * should check rs_count before reading the other keys.
     */
    public static Hashtable getAppr(String P_EMPNUM
                                 ,String P_PASS
                                 ,String P_UNIT
                                 ,String P_SYSCODE
                                 ,String P_LEVEL) throws EwpCommException {
        // Counts every row the query returns, not only the first one copied into the map.
        int rs_count = 0;
        int int_unitseq = 0;
        String value = "";
        ResultSet rs = null;
        UserAppr qryUsrAppr = null;
        // The password is passed through Qasmeta.encryptword before validation and before the
        // query; a null password stays null. The length check below still tests the raw P_PASS.
        String eP_PASS = (P_PASS != null) ? Qasmeta.encryptword(P_PASS) : P_PASS ;
        Hashtable ht = new Hashtable();
        // Every log line and exception from this method carries this prefix, including the "
        // finally catch " suffix, even for errors outside the finally block.
        String prgPath = new StringBuffer("EIP->").append(ewp.comm.UserType.class.getName()).append(".getAppr() finally catch ").toString();

        try {

            // Length is measured after trim, so "  12345678901  " (11 characters once trimmed)
            // passes, while a 12-character number is logged and rejected. A null EMP_NUM skips the
            // check and goes on to the query.
            if (P_EMPNUM != null && P_EMPNUM.trim().length() > 11) {
                String msg = new StringBuffer("Invalid input parameter EMP_NUM <").append(P_EMPNUM.trim()).append(">").toString();
                EwpLogFile.writeLogECC("WARN"
                                      ,EwpCurrentDateTime.getCurrentTimestampECC()
                                      ,prgPath
                                      ,msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
            }

            // Unlike the other checks, this message leaves out the supplied value; only the
            // parameter name is logged and thrown.
            if (P_PASS != null && P_PASS.trim().length() > 60) {
                String msg = "Invalid input parameter PASSWORD";
                EwpLogFile.writeLogECC("WARN"
                                      ,EwpCurrentDateTime.getCurrentTimestampECC()
                                      ,prgPath
                                      ,msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
            }

            // P_UNIT must parse as an int after trim: " 12 " gives 12, while "A1" or "" raises
            // NumberFormatException. The log line and the exception text then carry that
            // exception's own text.
            if (P_UNIT != null) {
                try {
                     int_unitseq = Integer.parseInt(P_UNIT.trim());
                } catch (NumberFormatException nfe) {
                     String msg = new StringBuffer("Invalid input parameter UNITSEQ <").append(P_UNIT.trim()).append(">").toString();
                     EwpLogFile.writeLogECC("WARN"
                                           ,EwpCurrentDateTime.getCurrentTimestampECC()
                                           ,prgPath
                                           ,nfe.toString());
                     throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(nfe.toString()).toString());
                }
            }

            // SYS_CODE is limited to 5 characters after trim; LEVEL below uses the same limit.
            if (P_SYSCODE != null && P_SYSCODE.trim().length() > 5) {
                String msg = new StringBuffer("Invalid input parameter SYS_CODE <").append(P_SYSCODE.trim()).append(">").toString();
                EwpLogFile.writeLogECC("WARN"
                                      ,EwpCurrentDateTime.getCurrentTimestampECC()
                                      ,prgPath
                                      ,msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
            }

            if (P_LEVEL != null && P_LEVEL.trim().length() > 5) {
                String msg = new StringBuffer("Invalid input parameter LEVEL <").append(P_LEVEL.trim()).append(">").toString();
                EwpLogFile.writeLogECC("WARN"
                                      ,EwpCurrentDateTime.getCurrentTimestampECC()
                                      ,prgPath
                                      ,msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
            }

            // The string parameters are trimmed through Utilities.trim before the query, but the
            // encrypted password is passed exactly as encryptword returned it.
            qryUsrAppr = new UserAppr();
            rs = qryUsrAppr.exec(Utilities.trim(P_EMPNUM)
                                ,eP_PASS
                                ,Utilities.trim(P_UNIT)
                                ,Utilities.trim(P_SYSCODE)
                                ,Utilities.trim(P_LEVEL));

            // Only the first row's columns are copied (rs_count == 1); any later rows are just
            // counted. For example, three matching rows give the first row's values with rs_count
            // "3".
            while (rs.next()) {
                rs_count += 1;
                if (rs_count == 1) {
                    value = rs.getString("STATUS");
                    // A SQL NULL and the literal text "null" are both stored as "", so every
                    // string key that is present maps to a non-null value.
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("STATUS",value);
                    value = rs.getString("EMP_NUM");
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("EMP_NUM",value);
                    // UNIT_SEQ defaults to "0" and is stored as an Integer, not a String.
                    // Non-numeric text makes new Integer throw NumberFormatException, which is
                    // handled by the generic Exception catch below.
                    value = rs.getString("UNIT_SEQ");
                    if (value == null || value.equals("null")) {
                        value = "0";
                    }
                    ht.put("UNIT_SEQ",new Integer(value));
                    value = rs.getString("LEV");
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("LEV",value);
                    value = rs.getString("MESSAGE");
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("MESSAGE",value);
                    value = rs.getString("BANK_CODE");
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("BANK_CODE",value);
                    value = rs.getString("REGION_CODE");
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("REGION_CODE",value);
                    value = rs.getString("DEPT_CODE");
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("DEPT_CODE",value);
                    value = rs.getString("DIV_CODE");
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("DIV_CODE",value);
                    value = rs.getString("DISTRICT_CODE");
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("DISTRICT_CODE",value);
                    value = rs.getString("BR_CODE");
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("BR_CODE",value);
                    value = rs.getString("SEC_CODE");
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("SEC_CODE",value);
                }
            }

            // Stored as a String, not an Integer, so "0" means no matching row.
            ht.put("rs_count",Integer.toString(rs_count));

        } catch (SQLException ex) {
            // A database error is logged in full, but the rethrown exception carries only prgPath;
            // the details are in the log line.
            EwpLogFile.writeLogECC("WARN"
                                  ,EwpCurrentDateTime.getCurrentTimestampECC()
                                  ,prgPath
                                  ,ex.toString());
            throw new EwpCommException(prgPath);
        } catch (Exception ex) {
            // Handles any other Exception from the try block, such as the UNIT_SEQ conversion
            // failure above, with the same log-then-rethrow pattern.
            EwpLogFile.writeLogECC("WARN"
                                  ,EwpCurrentDateTime.getCurrentTimestampECC()
                                  ,prgPath
                                  ,ex.toString());
            throw new EwpCommException(prgPath);
        } finally {
          // Each resource is null-checked because validation can throw before the query object is
          // created or before rs is assigned. The result set is closed before closeDB is called on
          // its query object.
          try {
              if (rs != null) {
                  rs.close();
                  rs = null;
              }
              if (qryUsrAppr != null) {
                  qryUsrAppr.closeDB();
              }
          } catch (SQLException e) {
              EwpLogFile.writeLogECC("WARN"
                                    ,EwpCurrentDateTime.getCurrentTimestampECC()
                                    ,prgPath
                                    ,e.toString());
              // An exception thrown from finally replaces any exception already propagating from
              // the try block. Its message records how many rows had been counted when the close
              // failed.
              throw new EwpCommException(new StringBuffer("[WARN]")
                                                        .append("[")
                                                        .append(EwpCurrentDateTime.getCurrentTimestamp())
                                                        .append("]")
                                                        .append("[ewp.com-> UserType.getAppr()]")
                                                        .append("[*resultset row number=").append(rs_count).append("*")
                                                        .append(e.toString())
                                                        .append("]").toString());
          }
        }
        return ht;
    }

    /**
     * Returns the first row of a FindEmplInfo lookup for one employee as a map with keys EMP_NUM,
     * ENG_NAME, CHI_NAME, TEL_NUM, UNIT_SEQ, DEPT_CODE, DIV_CODE, DISTRICT_CODE, BR_CODE,
     * SEC_CODE, RANK_CODE, POST_CODE, BANK_CODE, REGION_CODE, STATUS and rs_count. As with
     * getAppr, an unmatched number yields only rs_count "0".
     */
    public static Hashtable getEmp(String EMP_NUM) throws EwpCommException {
        int rs_count = 0;
        int int_unitseq = 0;
        String value = "";
        ResultSet rs = null;

        FindEmplInfo qryEmpInfo = null;
        Hashtable ht = new Hashtable();
        // This prefix has no suffix; the finally handler appends " finally catch " itself when it
        // logs.
        String prgPath = new StringBuffer("EIP->").append(ewp.comm.UserType.class.getName()).append(".getEmp()").toString();
        try {

            // The same 11-character limit on the trimmed employee number as getAppr; a null number
            // skips the check.
            if (EMP_NUM != null && EMP_NUM.trim().length() > 11) {
                String msg = new StringBuffer("Invalid input parameter EMP_NUM <").append(EMP_NUM.trim()).append(">").toString();
                EwpLogFile.writeLogECC("WARN"
                                      ,EwpCurrentDateTime.getCurrentTimestampECC()
                                      ,prgPath
                                      ,msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
            }

            // Only the trimmed employee number is passed to the query.
            qryEmpInfo = new FindEmplInfo();
            rs = qryEmpInfo.exec(Utilities.trim(EMP_NUM));

            // Only the first row fills the map; later rows only raise rs_count.
            while (rs.next()) {
                rs_count += 1;
                if (rs_count == 1) {
                    value = rs.getString("EMP_NUM");
                    // SQL NULL and the text "null" both become "", the same as in getAppr.
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("EMP_NUM",value);
                    value = rs.getString("ENG_NAME");
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("ENG_NAME",value);
                    value = rs.getString("CHI_NAME");
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("CHI_NAME",value);
                    value = rs.getString("TEL_NUM");
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("TEL_NUM",value);
                    // UNIT_SEQ defaults to "0" and is stored as an Integer; every other column is
                    // stored as a String.
                    value = rs.getString("UNIT_SEQ");
                    if (value == null || value.equals("null")) {
                        value = "0";
                    }
                    ht.put("UNIT_SEQ",new Integer(value));
                    value = rs.getString("DEPT_CODE");
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("DEPT_CODE",value);
                    value = rs.getString("DIV_CODE");
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("DIV_CODE",value);
                    value = rs.getString("DISTRICT_CODE");
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("DISTRICT_CODE",value);
                    value = rs.getString("BR_CODE");
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("BR_CODE",value);
                    value = rs.getString("SEC_CODE");
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("SEC_CODE",value);
                    value = rs.getString("RANK_CODE");
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("RANK_CODE",value);
                    value = rs.getString("POST_CODE");
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("POST_CODE",value);
                    value = rs.getString("BANK_CODE");
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("BANK_CODE",value);
                    value = rs.getString("REGION_CODE");
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("REGION_CODE",value);
                    value = rs.getString("STATUS");
                    if (value == null || value.equals("null")) {
                        value = "";
                    }
                    ht.put("STATUS",value);
                }
            }

            // The row count as a String; "0" tells the caller that no employee matched.
            ht.put("rs_count",Integer.toString(rs_count));

        } catch (SQLException ex) {
          // Logs the SQL error and rethrows with only the method prefix as the message.
          EwpLogFile.writeLogECC("WARN"
                                ,EwpCurrentDateTime.getCurrentTimestampECC()
                                ,prgPath
                                ,ex.toString());
          throw new EwpCommException(prgPath);
        } finally {
          // Closes the result set and then the query object's resources, skipping any that were
          // never created.
          try {
              if (rs != null) {
                  rs.close();
                  rs = null;
              }
              if (qryEmpInfo != null) {
                  qryEmpInfo.closeDB();
              }
          } catch (SQLException e) {
              EwpLogFile.writeLogECC("WARN"
                                    ,EwpCurrentDateTime.getCurrentTimestampECC()
                                    ,new StringBuffer(prgPath).append(" finally catch ").toString()
                                    ,e.toString());
              // This exception replaces any one already in flight, and its message includes the
              // row count reached so far.
              throw new EwpCommException(new StringBuffer("[WARN]")
                                                        .append("[")
                                                        .append(EwpCurrentDateTime.getCurrentTimestamp())
                                                        .append("]")
                                                        .append("[")
                                                        .append(prgPath)
                                                        .append("]")
                                                        .append("[*resultset row number=").append(rs_count).append("*")
                                                        .append(e.toString())
                                                        .append("]").toString());
          }
        }
        return ht;
    }

    /**
     * Returns an employee's level for a system, narrowed by group and function, as a trimmed
     * string. It gives "0" when the query returns no row, the last row's LEV when rows exist, and
     * "1" when a row has a SYS_CODE but a null LEV.
     */
    public static String getEmplev(String P_EMPNUM
                                  ,String P_SYSCODE
                                  ,String P_GROUP
                                  ,String P_FUNC) throws EwpCommException {
        ResultSet rs = null;
        // "0" is the no-row default, and a null syscode after the loop means no row carried a
        // SYS_CODE value.
        String lev = "0";
        String syscode = null;
        FindEmpLev qryEmpLev = null;
        String prgPath = new StringBuffer("EIP->").append(ewp.comm.UserType.class.getName()).append(".getEmplev()").toString();
        try {

            // Parameter limits: EMP_NUM at most 11 characters and SYS_CODE, GROUP and FUNCTION at
            // most 5, each measured after trim. Null values skip their check.
            if (P_EMPNUM != null && P_EMPNUM.trim().length() > 11) {
                String msg = new StringBuffer("Invalid input parameter EMP_NUM <").append(P_EMPNUM.trim()).append(">").toString();
                EwpLogFile.writeLogECC("WARN"
                                      ,EwpCurrentDateTime.getCurrentTimestampECC()
                                      ,prgPath
                                      ,msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
            }

            if (P_SYSCODE != null && P_SYSCODE.trim().length() > 5) {
                String msg = new StringBuffer("Invalid input parameter SYS_CODE <").append(P_SYSCODE.trim()).append(">").toString();
                EwpLogFile.writeLogECC("WARN"
                                      ,EwpCurrentDateTime.getCurrentTimestampECC()
                                      ,prgPath
                                      ,msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
            }

            if (P_GROUP != null && P_GROUP.trim().length() > 5) {
                String msg = new StringBuffer("Invalid input parameter GROUP <").append(P_GROUP.trim()).append(">").toString();
                EwpLogFile.writeLogECC("WARN"
                                      ,EwpCurrentDateTime.getCurrentTimestampECC()
                                      ,prgPath
                                      ,msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
            }

            if (P_FUNC != null && P_FUNC.trim().length() > 5) {
                String msg = new StringBuffer("Invalid input parameter FUNCTION <").append(P_FUNC.trim()).append(">").toString();
                EwpLogFile.writeLogECC("WARN"
                                      ,EwpCurrentDateTime.getCurrentTimestampECC()
                                      ,prgPath
                                      ,msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
            }

            // All four parameters go to FindEmpLev trimmed; this overload is the only caller shown
            // that filters by group and function.
            qryEmpLev = new FindEmpLev();
            rs = qryEmpLev.exec(Utilities.trim(P_EMPNUM)
                               ,Utilities.trim(P_SYSCODE)
                               ,Utilities.trim(P_GROUP)
                               ,Utilities.trim(P_FUNC));
            // Each row overwrites syscode and lev, so with several rows the last row's values win.
            // With no rows, lev keeps "0" and syscode stays null.
            while (rs.next()) {
              syscode = rs.getString("SYS_CODE");
              lev = rs.getString("LEV");
            }
            // A row with SYS_CODE "ABC" and LEV NULL gives "1". With no rows, syscode is null, so
            // lev stays "0".
            if ((syscode != null) && (lev == null)) {
                lev = "1";
            }
            // Trimming removes any padding returned from the LEV column, so " 2 " is returned as
            // "2".
            lev = lev.trim();

        } catch (SQLException ex) {
          // Logs the SQL error text and rethrows with only the method prefix.
          EwpLogFile.writeLogECC("WARN"
                                ,EwpCurrentDateTime.getCurrentTimestampECC()
                                ,prgPath
                                ,ex.toString());
          throw new EwpCommException(prgPath);
        } finally {
          // Cleanup runs on both success and failure; the null checks cover a failure during
          // validation, before the query object exists.
          try {
              if (rs != null) {
                  rs.close();
                  rs = null;
              }
              if (qryEmpLev != null) {
                  qryEmpLev.closeDB();
              }
          } catch (SQLException e) {
              EwpLogFile.writeLogECC("WARN"
                                    ,EwpCurrentDateTime.getCurrentTimestampECC()
                                    ,new StringBuffer(prgPath).append(" finally catch").toString()
                                    ,e.toString());
              // An exception here replaces any in-flight exception. The "Classfied by Function"
              // tag tells this overload's close failures apart from the two-argument overload's.
              throw new EwpCommException(new StringBuffer("[WARN]")
                                                        .append("[")
                                                        .append(EwpCurrentDateTime.getCurrentTimestamp())
                                                        .append("]")
                                                        .append("[")
                                                        .append(prgPath)
                                                        .append(".getEmplev()]")
                                                        .append("[*Classfied by Function* ")
                                                        .append(e.toString())
                                                        .append("]").toString());
          }
        }
        return lev;
    }

    /**
     * Same rules as the four-argument overload (default "0", "1" for a row with SYS_CODE but no
     * LEV, last row wins), but with no group or function filter.
     */
    public static String getEmplev(String P_EMPNUM, String P_SYSCODE) throws EwpCommException {
        ResultSet rs = null;
        String lev = "0";
        String syscode = null;
        FindEmpLev qryEmpLev = null;
        String prgPath = new StringBuffer("EIP->").append(ewp.comm.UserType.class.getName()).append(".getEmplev()").toString();
        try {

            if (P_EMPNUM != null && P_EMPNUM.trim().length() > 11) {
                String msg = new StringBuffer("Invalid input parameter EMP_NUM <").append(P_EMPNUM.trim()).append(">").toString();
                EwpLogFile.writeLogECC("WARN"
                                      ,EwpCurrentDateTime.getCurrentTimestampECC()
                                      ,prgPath
                                      ,msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
            }

            if (P_SYSCODE != null && P_SYSCODE.trim().length() > 5) {
                String msg = new StringBuffer("Invalid input parameter SYS_CODE <").append(P_SYSCODE.trim()).append(">").toString();
                EwpLogFile.writeLogECC("WARN"
                                      ,EwpCurrentDateTime.getCurrentTimestampECC()
                                      ,prgPath
                                      ,msg);
                throw new EwpCommException(new StringBuffer(prgPath).append(" ").append(msg).toString());
            }

            qryEmpLev = new FindEmpLev();
            // Group and function are passed as null, so the lookup is keyed only on employee
            // number and system code.
            rs = qryEmpLev.exec(Utilities.trim(P_EMPNUM)
                               ,Utilities.trim(P_SYSCODE)
                               ,null
                               ,null);
            // The last row's values overwrite earlier ones; with no rows, lev stays "0".
            while (rs.next()) {
              syscode = rs.getString("SYS_CODE");
              lev = rs.getString("LEV");
            }
            // A matched SYS_CODE with a NULL LEV is reported as level "1".
            if ((syscode != null) && (lev == null)) {
                lev = "1";
            }
            // Trim the level so callers compare values without padding.
            lev = lev.trim();

        } catch (SQLException ex) {
          EwpLogFile.writeLogECC("WARN"
                                ,EwpCurrentDateTime.getCurrentTimestampECC()
                                ,prgPath
                                ,ex.toString());
          throw new EwpCommException(prgPath);
        } finally {
          try {
              // Close the result set before calling closeDB on the query object; either may be
              // null if validation failed first.
              if (rs != null) {
                  rs.close();
                  rs = null;
              }
              if (qryEmpLev != null) {
                  qryEmpLev.closeDB();
              }
          } catch (SQLException e) {
              EwpLogFile.writeLogECC("WARN"
                                    ,EwpCurrentDateTime.getCurrentTimestampECC()
                                    ,new StringBuffer(prgPath).append(" finally catch").toString()
                                    ,e.toString());
              // Tagged "Classfied by Level" so close failures in this overload can be told apart
              // in logs; it replaces any exception already propagating.
              throw new EwpCommException(new StringBuffer("[WARN]")
                                                        .append("[")
                                                        .append(EwpCurrentDateTime.getCurrentTimestamp())
                                                        .append("]")
                                                        .append("[")
                                                        .append(prgPath)
                                                        .append("]")
                                                        .append("[*Classfied by Level* ")
                                                        .append(e.toString())
                                                        .append("]").toString());
          }
        }
        return lev;
    }
}
