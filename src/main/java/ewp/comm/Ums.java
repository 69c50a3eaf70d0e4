/*
 * Ums reads organisational unit data over a JDBC connection that the caller supplies through
 * setConn before any query. Each query method prepares a statement, runs it and returns the open
 * ResultSet, leaving the statement open, so the caller owns the result set from then on. On
 * SQLException each method closes the statement if one was created, logs a WARN entry through
 * EwpLogFile and rethrows an EwpCommException. That exception's message packs the same type,
 * timestamp, program path and error text into brackets. Queries either build SQL inline or call
 * the SP_UNITINFO stored procedure with zero or two arguments.
 */
package ewp.comm;

import java.sql.ResultSet;

public class Ums {

    /**
     * Stays null until setConn is called; a query method called first fails with a
     * NullPointerException at prepareStatement or prepareCall, which the SQLException handlers do
     * not catch.
     */
    private java.sql.Connection conn = null;

    public Ums() {
    }

    public void setConn(java.sql.Connection conn) {
        this.conn = conn;
    }

    // Open units at department, division, branch and section level, each with its bank and unit names
    public ResultSet getUnitinfo() throws EwpCommException {
        java.sql.ResultSet rs = null;
        java.sql.PreparedStatement pstmt = null;
        StringBuffer lsb_sql = new StringBuffer();
        // Built from the runtime class name, so a subclass appears under its own name in log and
        // exception text.
        String prgPath = new StringBuffer("EIP->").append(this.getClass().getName()).append(".getUnitinfo()").toString();
        try {
            // Four SELECTs joined by UNION ALL give one branch per level. Department rows have
            // DIV_CODE null. Division rows have BR_CODE and SEC_CODE null. Branch rows have
            // BR_CODE set and SEC_CODE null, and section rows have SEC_CODE set. Deeper levels are
            // filled with empty string literals so every branch yields the same eleven columns.
            // Every branch keeps only units with CLOSE_DATE null and HR_SEQ not null, and matches
            // each name table on the unit's BANK_CODE as well as its code.
            lsb_sql.append("SELECT A.UNIT_SEQ, A.BANK_CODE, C.CHI_NAME AS BK_NAME, A.DEPT_CODE, B.CHI_NAME AS DEPT_CNAME, ");
            lsb_sql.append("    '' AS DIV_CODE, '' AS DIV_CNAME, '' AS BR_CODE, '' AS BR_CNAME, ");
            lsb_sql.append("    '' AS SEC_CODE, '' AS SEC_CNAME FROM PCOWNER.PCUNIT A, PCOWNER.DEPT B, PCOWNER.BANK C ");
            lsb_sql.append("    WHERE A.DEPT_CODE = B.DEPT_CODE AND A.DIV_CODE IS NULL AND A.CLOSE_DATE IS NULL AND ");
            lsb_sql.append("     A.BANK_CODE = B.BANK_CODE AND A.BANK_CODE = C.BANK_CODE AND A.HR_SEQ IS NOT NULL  ");
            lsb_sql.append("    UNION ALL ");
            lsb_sql.append("    SELECT A.UNIT_SEQ, A.BANK_CODE, D.CHI_NAME AS BK_NAME, A.DEPT_CODE, B.CHI_NAME AS DEPT_CNAME, ");
            lsb_sql.append("    A.DIV_CODE, C.CHI_NAME AS DIV_CNAME, '' AS BR_CODE, '' AS BR_CNAME, ");
            lsb_sql.append("    '' AS SEC_CODE, '' AS SEC_CNAME FROM PCOWNER.PCUNIT A, PCOWNER.DEPT B, PCOWNER.DIV C, PCOWNER.BANK D ");
            lsb_sql.append("    WHERE A.DEPT_CODE = B.DEPT_CODE AND A.DIV_CODE = C.DIV_CODE ");
            lsb_sql.append("    AND A.BR_CODE IS NULL AND A.SEC_CODE IS NULL  AND A.CLOSE_DATE IS NULL AND ");
            lsb_sql.append("    A.BANK_CODE = B.BANK_CODE AND A.BANK_CODE = C.BANK_CODE AND ");
            lsb_sql.append("    A.BANK_CODE = D.BANK_CODE  AND A.HR_SEQ IS NOT NULL ");
            lsb_sql.append("    UNION  ALL ");
            lsb_sql.append("    SELECT A.UNIT_SEQ, A.BANK_CODE, E.CHI_NAME AS BK_NAME, A.DEPT_CODE, B.CHI_NAME AS DEPT_CNAME, ");
            lsb_sql.append("    A.DIV_CODE, C.CHI_NAME AS DIV_CNAME, A.BR_CODE, D.CHI_NAME AS BR_CNAME, ");
            lsb_sql.append("    '' AS SEC_CODE, '' AS SEC_CNAME FROM PCOWNER.PCUNIT A, PCOWNER.DEPT B, ");
            lsb_sql.append("    PCOWNER.DIV C, PCOWNER.BR D, PCOWNER.BANK E ");
            lsb_sql.append("    WHERE A.DEPT_CODE = B.DEPT_CODE AND A.DIV_CODE = C.DIV_CODE ");
            lsb_sql.append("    AND A.BR_CODE = D.BR_CODE AND A.SEC_CODE IS NULL  AND A.CLOSE_DATE IS NULL AND ");
            lsb_sql.append("    A.BANK_CODE = B.BANK_CODE AND A.BANK_CODE = C.BANK_CODE AND ");
            lsb_sql.append("    A.BANK_CODE = D.BANK_CODE AND A.BANK_CODE = E.BANK_CODE  AND A.HR_SEQ IS NOT NULL  ");
            lsb_sql.append("    UNION  ALL ");
            lsb_sql.append("    SELECT A.UNIT_SEQ, A.BANK_CODE, F.CHI_NAME AS BK_NAME, A.DEPT_CODE, B.CHI_NAME AS DEPT_CNAME, ");
            lsb_sql.append("    A.DIV_CODE, C.CHI_NAME AS DIV_CNAME, '' AS BR_CODE, '' AS BR_CNAME, ");
            // Section rows report the branch columns as empty literals whether or not the unit row
            // carries a BR_CODE.
            lsb_sql.append("    A.SEC_CODE, E.CHI_NAME AS SEC_CNAME FROM PCOWNER.PCUNIT A, ");
            lsb_sql.append("    PCOWNER.DEPT B, PCOWNER.DIV C, PCOWNER.SEC E, PCOWNER.BANK F  ");
            lsb_sql.append("    WHERE A.DEPT_CODE = B.DEPT_CODE AND A.DIV_CODE = C.DIV_CODE AND ");
            lsb_sql.append("    A.SEC_CODE = E.SEC_CODE  AND A.CLOSE_DATE IS NULL AND ");
            lsb_sql.append("    A.BANK_CODE = B.BANK_CODE AND A.BANK_CODE = C.BANK_CODE AND ");
            lsb_sql.append("    A.BANK_CODE = E.BANK_CODE AND A.BANK_CODE = F.BANK_CODE  AND A.HR_SEQ IS NOT NULL  ");
            // Applies to the whole union and sorts by output column names, so rows group by bank,
            // then department, and so on down the hierarchy.
            lsb_sql.append("    ORDER BY BANK_CODE, DEPT_CODE, DIV_CODE, BR_CODE, SEC_CODE   ");
            pstmt = conn.prepareStatement(lsb_sql.toString());
            rs = pstmt.executeQuery();
            return rs;
        } catch (java.sql.SQLException ex) {
            // The close error is swallowed so the original SQLException is the one logged and
            // rethrown.
            try { if (pstmt != null) pstmt.close(); } catch (java.sql.SQLException se) { }
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), prgPath, ex.toString());
            throw new EwpCommException(new StringBuffer("[WARN] [").append(EwpCurrentDateTime.getCurrentTimestampECC())
                    .append("] [").append(prgPath).append("] [").append(ex.toString()).append("]").toString());
        }

    }

    /**
     * Returns whatever SP_UNITINFO yields for one bank and department pair; the caller closes the
     * result set.
     */
    public ResultSet getDeptinfo(String BANK_CODE, String DEPT_CODE) throws EwpCommException {
        java.sql.ResultSet rs = null;
        java.sql.CallableStatement stmt = null;

        try {
            // Parameters are bound by position: 1 takes the bank code and 2 takes the department
            // code.
            stmt = conn.prepareCall("call EWPUSR.SP_UNITINFO(?,?)");
            stmt.setString(1, BANK_CODE);
            stmt.setString(2, DEPT_CODE);
            rs = stmt.executeQuery();
            return rs;
        } catch (java.sql.SQLException ex) {
            try { if (stmt != null) stmt.close(); } catch (java.sql.SQLException se) { }
            String msgType = "WARN";
            String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
            // A fixed literal, so log lines from this method always carry exactly this text rather
            // than the class name.
            String prgPath = "EIP->ewp.com-> Ums.getDeptinfo()";
            String exceptionMsg = ex.toString();
            EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
            throw new EwpCommException(new StringBuffer("[").append(msgType).append("] [")
                    .append(currentTimeStamp).append("] [").append(prgPath).append("] [")
                    .append(exceptionMsg).append("]").toString());
        }

    }

    // Unit info read through the SP_UNITINFO stored procedure
    public ResultSet o_getUnitinfo() throws EwpCommException {

        java.sql.ResultSet rs = null;
        java.sql.CallableStatement stmt = null;
        try {
            // Calls the same procedure as getDeptinfo but with an empty argument list.
            stmt = conn.prepareCall("call EWPUSR.SP_UNITINFO()");
            rs = stmt.executeQuery();
            return rs;
        } catch (java.sql.SQLException ex) {
            try { if (stmt != null) stmt.close(); } catch (java.sql.SQLException se) { }
            String msgType = "WARN";
            String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
            // This literal path is what appears in logs and exceptions for this method,
            // independent of the method's own name.
            String prgPath = "EIP->ewp.com-> Ums.getUnitinfo()";
            String exceptionMsg = ex.toString();
            EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
            throw new EwpCommException(new StringBuffer("[").append(msgType).append("] [")
                    .append(currentTimeStamp).append("] [").append(prgPath).append("] [")
                    .append(exceptionMsg).append("]").toString());
        }

    }
}
