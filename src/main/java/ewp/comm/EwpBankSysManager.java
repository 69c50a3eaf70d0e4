/*
 * Checks whether a system code and application id pair exists as a row in UMS.SYS. The query is
 * parameterized and uses a connection from CommConnectionMgr. The result set, statement and
 * connection are closed in finally.
 */
package ewp.comm;

import ewp.comm.db.CommConnectionMgr;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class EwpBankSysManager {

    public EwpBankSysManager() {
    }

    /**
     * Static synchronized, so checks run one at a time across the class. Returns true when at
     * least one row matches, so duplicate rows still give true.
     */
    public static synchronized boolean isCorrectAppId(String sysCode, String appId)
                                                      throws EwpCommException {
        Connection con = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String p_path =
            "ewpcomm.jar->ewp.comm.EwpBankSysManager.isCorrectAppId(String sysCode, String appId)";
        try {
            String sql =
                "select * from UMS.SYS where SYS_CODE = ? and APP_ID = ? ";
            con = CommConnectionMgr.getInstance().getConnection();
            pstmt = con.prepareStatement(sql);
            pstmt.setString(1, sysCode);
            pstmt.setString(2, appId);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                return true;
            }
            return false;
        } catch (Exception ex) {
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ex.toString());
            throw new EwpCommException(p_path);
        } finally{
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
                if (pstmt != null) {
                    pstmt.close();
                    pstmt = null;
                }
                if (con != null) {
                    con.close();
                    con = null;
                }

            } catch(Exception ex ) {
                // Throwing from finally replaces the outcome already decided, so a close failure
                // turns a true or false answer, or an earlier exception, into this
                // EwpCommException.
                EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ex.toString());
                throw new EwpCommException(p_path);

            }
        }
    }

}
