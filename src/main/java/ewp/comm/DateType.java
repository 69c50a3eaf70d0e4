/*
 * Fetches accounting-date details for a date string and type and returns them in a Hashtable.
 * getAcdate first checks that the string is a real yyyy-mm-dd date, then runs the query through
 * GetAcDate. o_getAcdate instead calls EWPUSR.SP_NDATE itself over a connection from
 * CommDbConnPools. Both keep only the first row: column "1" as text and ACDATE as a Date, each
 * stored as "" when null or the text "null", plus the total row count as a String under rs_count.
 * Both are static synchronized on this class, so calls are serialized, and failures are logged at
 * WARN and rethrown as EwpCommException.
 */
package ewp.comm;

import ewp.comm.db.GetAcDate;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;

/** Date type of business process. */
public class DateType {

    /**
     * Only static methods exist, so instances are blocked.
     */
    private DateType() {
        super();
    }

    /**
     * A null P_ACDATE skips all validation and goes straight to the query. A non-null one is
     * trimmed before the checks and before being passed on.
     */
    public static synchronized Hashtable getAcdate(String P_ACDATE,
                                                   String P_TYPE) throws EwpCommException {

        int rs_count = 0;
        GetAcDate qryAcDate = null;
        ResultSet rs = null;

        Hashtable ht = new Hashtable();

        Class cls = DateType.class;
        StringBuffer buffer = new StringBuffer().append("EIP->");
        String prgPath =
            buffer.append(cls.getName()).append(".getAcdate()").toString();
        try {
            if (P_ACDATE != null) {
                // Requires exactly ten characters after trimming, so a month or day written with
                // one digit is rejected here even though Date.valueOf would accept it.
                if (P_ACDATE.trim().length() != 10) {
                    String exceptionMsg =
                        new StringBuffer().append("Invalid input parameter ACDATE <").append(P_ACDATE.trim()).append(">").toString();
                    EwpLogFile.writeLogECC("WARN",
                                           EwpCurrentDateTime.getCurrentTimestampECC(),
                                           prgPath, exceptionMsg);
                    throw new EwpCommException(new StringBuffer().append(prgPath).append(" ").append(exceptionMsg).toString());
                }
                // The round trip catches values that valueOf rolls over: day 30 of month 02
                // becomes a March date, whose toString no longer equals the input, so it is
                // rejected. Text that valueOf cannot parse throws IllegalArgumentException
                // instead, which is handled below.
                String convertDt = java.sql.Date.valueOf(P_ACDATE.trim()).toString();
                if (!convertDt.equals(P_ACDATE.trim())) {
                    String exceptionMsg =
                            new StringBuffer().append("Invalid date ACDATE <").append(P_ACDATE.trim()).append(">").toString();
                    EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                                           prgPath, exceptionMsg);
                    throw new EwpCommException(new StringBuffer().append(prgPath).append(" ").append(exceptionMsg).toString());
                }
            }

            qryAcDate = new GetAcDate();
            rs = qryAcDate.exec(Utilities.trim(P_ACDATE), P_TYPE);

            // Every row is read so that rs_count is the full count, but only the first row's
            // values are kept.
            while (rs.next()) {
                rs_count++;
                if (rs_count == 1) {
                    // Hashtable rejects null values with NullPointerException, so a missing or
                    // "null" value is stored as "" instead.
                    if ((rs.getString("1") != null) &&
                        (!(rs.getString("1").equals("null")))) {
                        ht.put("1", rs.getString("1"));
                    } else {
                        ht.put("1", "");
                    }
                    if ((rs.getDate("ACDATE") != null) &&
                        (!(rs.getString("ACDATE").equals("null")))) {
                        // ACDATE holds a java.sql.Date when present but the String "" otherwise,
                        // so callers must check the type before casting.
                        ht.put("ACDATE", rs.getDate("ACDATE"));
                    } else {
                        ht.put("ACDATE", "");
                    }
                }
            }
            // Stored as text. With no rows this is "0", and the keys "1" and ACDATE are absent.
            ht.put("rs_count", Integer.toString(rs_count));
        } catch (SQLException ex) {
            String exceptionMsg =
                new StringBuffer().append("*resultset row number=").append(rs_count).append("*").append(ex.toString()).toString();
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                                   prgPath, exceptionMsg);
            throw new EwpCommException(new StringBuffer().append("[WARN] [").append(EwpCurrentDateTime.getCurrentTimestampECC()).append("] [").append(prgPath).append("] [").append(exceptionMsg).append("]").toString());
        } catch (IllegalArgumentException ex) {
            String exceptionMsg =
                new StringBuffer().append("Invalid format ACDATE <").append(P_ACDATE.trim()).append(">").toString();
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                                   prgPath, exceptionMsg);
            throw new EwpCommException(new StringBuffer().append(prgPath).append(" ").append(exceptionMsg).toString());
        } finally {
            // Close errors are swallowed so that they cannot replace the returned table or an
            // exception already in flight.
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
                if (qryAcDate != null) {
                    qryAcDate.closeDB();
                    qryAcDate = null;
                }
            } catch (SQLException ex) {
            }
        }

        return ht;
    } // end for getAcdate()

    /**
     * Gets the date details from EWPUSR.SP_NDATE by passing P_ACDATE and P_TYPE.
     * @return Hashtable with days details.
     * @param P_ACDATE Date to be got
     * @param P_TYPE Date type to be got
     * @exception EwpCommException if the query fails
     */
    public static synchronized Hashtable o_getAcdate(String P_ACDATE,
                                                   String P_TYPE) throws EwpCommException {

        int rs_count = 0;
        ResultSet rs = null;
        CallableStatement stmt = null;
        Connection commdbconn = null;

        Hashtable ht = new Hashtable();
        try {
            // Each call takes its own connection from the pool and closes it in finally.
            commdbconn =
                    CommDbConnPools.getInstance().pub_ds_getConn();
            stmt =
                    commdbconn.prepareCall("call EWPUSR.SP_NDATE(?,?)");

            // A null or empty date is sent as SQL NULL. The string is not trimmed, so surrounding
            // spaces make valueOf throw IllegalArgumentException, reported as an invalid format.
            // There is no length or round-trip check, so a date that valueOf rolls over is sent as
            // the rolled date.
            if ((P_ACDATE != null) && (P_ACDATE.length() > 0)) {
                stmt.setDate(1, java.sql.Date.valueOf(P_ACDATE));
            } else {
                stmt.setNull(1, Types.DATE);
            }
            stmt.setString(2, P_TYPE);

            rs = stmt.executeQuery();

            // Same first-row handling and "" substitution as getAcdate, for the same Hashtable
            // reason.
            while (rs.next()) {
                rs_count++;
                if (rs_count == 1) {
                    if ((rs.getString("1") != null) &&
                        (!(rs.getString("1").equals("null")))) {
                        ht.put("1", rs.getString("1"));
                    } else {
                        ht.put("1", "");
                    }
                    if ((rs.getDate("ACDATE") != null) &&
                        (!(rs.getString("ACDATE").equals("null")))) {
                        ht.put("ACDATE", rs.getDate("ACDATE"));
                    } else {
                        ht.put("ACDATE", "");
                    }
                }
            }
            ht.put("rs_count", Integer.toString(rs_count));
        } catch (SQLException ex) {
            String msgType = "WARN";
            String currentTimeStamp =
                EwpCurrentDateTime.getCurrentTimestampECC();
            String prgPath = "EIP->ewp.com-> DateType.o_getAcdate()";
            String exceptionMsg =
                new StringBuffer().append("*resultset row number=").append(rs_count).append("*").append(ex.toString()).toString();
            EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath,
                                   exceptionMsg);
            throw new EwpCommException(new StringBuffer().append("[").append(msgType).append("] [").append(currentTimeStamp).append("] [").append(prgPath).append("] [").append(exceptionMsg).append("]").toString());
        } catch (IllegalArgumentException ex) {
            String prgPath = "EIP->ewp.com-> DateType.o_getAcdate()";
            String exceptionMsg =
                new StringBuffer().append("Invalid format ACDATE <").append(P_ACDATE).append(">").toString();
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(),
                                   prgPath, exceptionMsg);
            throw new EwpCommException(new StringBuffer().append(prgPath).append(" ").append(exceptionMsg).toString());
        } finally {
            try {
                // When a result set exists, both it and the statement are closed and nulled, so
                // the next block closes the statement only when no result set was obtained. Close
                // errors are swallowed.
                if (rs != null) {
                    rs.close();
                    stmt.close();

                    rs = null;
                    stmt = null;
                }
                if (stmt != null) {
                    stmt.close();
                    stmt = null;
                }
                if (commdbconn != null) {
                    commdbconn.close();
                    commdbconn = null;
                }
            } catch (SQLException ex) {
            }
        }

        return ht;
    }
}
