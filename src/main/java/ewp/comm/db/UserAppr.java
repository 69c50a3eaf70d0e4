/*
 * Checks an employee's login and system rights and returns a one-row-style result describing the
 * outcome. exec runs a chain of queries on the inherited connection: credentials against
 * ums.users, then, if the requested unit differs, whether the employee heads that unit's branch,
 * then the employee's level for the system, then whether the requested right exists for the
 * system. Each stage either sets a failure message that skips the later stages or lets the next
 * one run. Finally the status, message and level are embedded as literals in a select over
 * pcowner.pcunit, and that ResultSet, held in the inherited p_rs field, is returned to the caller.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;
import ewp.comm.Utilities;

import java.sql.ResultSet;
import java.sql.SQLException;

public class UserAppr extends AbstractQryModel {
    /**
     * Relies on AbstractQryModel's no-argument constructor rather than passing a pool name.
     */
    public UserAppr() {
    }

    public UserAppr(String as_poolName) {
        super(as_poolName);
    }

    /*************************************************************************************************
     all parameter can not insert any quotes. 

     **************************************************************************************************/
    public ResultSet exec(String as_empnum,
        String as_password,
        String as_unitseq,
        String as_syscode,
        String as_sysright) throws EwpCommException {
        StringBuffer lsb_sql = new StringBuffer();
        int li_endtable = 0;
        // Stays 1 when the credentials match no row, so the final query then reads unit 1.
        int li_unit = 1;
        int li_pos = 1;
        String ls_message = "";
        // Starts as failure; only the successful level comparison sets it to "T".
        String ls_status = "F";
        String ls_head1 = "";
        String ls_syscode = "";
        String ls_sysright = "";
        String ls_right = "";
        String ls_usrlev = "";
        String ls_syslev = "";
        int li_isFind = -1;

        StringBuffer lsb_wrpstr =
            new StringBuffer();

        int li_EOF = 0;
        int li_recCount = 0;

        p_path = "EIP->" + (this.getClass().getName()) +
            ".exec(String as_empnum, String as_password, String as_unitseq, String as_syscode, String as_sysright)";

        try {
            // A missing connection is reported before any SQL is built.
            if (p_conn == null) {
                p_exceptionMsg = "Connection is null";
                EwpLogFile.writeLogECC("WARN",
                    EwpCurrentDateTime.getCurrentTimestampECC(),
                    p_path,
                    p_exceptionMsg);
                throw new
                    EwpCommException(p_path + " " +
                    p_exceptionMsg);
            }

            //檢查使用者名稱與密碼是否正確
            lsb_sql.append("SELECT unit_seq from ums.users where emp_num=? and p_number=?");
            p_stmt = p_conn.prepareStatement(lsb_sql.toString());
            p_stmt.setString(1,
                as_empnum);
            p_stmt.setString(2,
                as_password);

            p_rs = p_stmt.executeQuery();
            // Only the first matching user row is used.
            if (p_rs.next()) {
                li_unit = p_rs.getInt("unit_seq");
                if (p_rs != null) {
                    p_rs.close();
                    p_rs = null;
                }

                //檢查 servelet 中的unit_seq 與 table 中的 unit_seq 是否相同
                if (!String.valueOf(li_unit).equals(as_unitseq)) {
                    lsb_sql = new StringBuffer();

                    lsb_sql.
                        append(
                            "SELECT head1 from pcowner.br where br_code in (select br_code from pcowner.pcunit  where unit_seq=?) and head1=? ");
                    p_stmt.close();
                    p_stmt = p_conn.prepareStatement(lsb_sql.toString());
                    p_stmt.setInt(1,
                        Integer.parseInt(as_unitseq));
                    p_stmt.setString(2,
                        as_empnum);
                    p_rs = p_stmt.executeQuery();
                    // A match means the employee is head1 of the branch owning the requested unit;
                    // ls_message stays empty so the rights checks continue, still using the
                    // employee's own li_unit rather than the requested one.
                    if (p_rs.next()) {
                        ls_head1 = p_rs.getString("head1");
                    } else {
                        ls_message = "UNIT NOT MATCH";
                        ls_status = "F";
                    }
                }
                // An empty message means every earlier stage passed; "UNIT NOT MATCH" skips
                // straight to the result query.
                if (ls_message.equals("")) {

                    lsb_sql = new StringBuffer();
                    lsb_sql.
                        append("SELECT sys_code as sys_code, o_syslev as lev ");
                    lsb_sql.append(
                        "    from ums.sys_right  " );
                    lsb_sql.append(
                        "    where sys_code=?  and sys_right in ");
                    lsb_sql.append(
                        "    (select sys_right from ums.user_right ");
                    lsb_sql.append(
                        "    where emp_num=? and sys_unitseq=? and sys_code=?) ");
                    p_stmt.close();
                    p_stmt = p_conn.prepareStatement(lsb_sql.toString());
                    p_stmt.setString(1,
                        as_syscode);
                    p_stmt.setString(2,
                        as_empnum);
                    p_stmt.setInt(3,
                        li_unit);
                    p_stmt.setString(4,
                        as_syscode);
                    p_rs = p_stmt.executeQuery();
                    // Only the first row's level is taken if the employee holds several rights for
                    // the system.
                    if (p_rs.next()) {
                        ls_syscode = p_rs.getString("sys_code");
                        ls_usrlev = p_rs.getString("lev");
                        if (p_rs != null) {
                            p_rs.close();
                            p_rs = null;
                        }
                        lsb_sql = new StringBuffer();
                        lsb_sql.
                            append(" SELECT o_syslev as lev ");
                        lsb_sql.
                            append("     from ums.sys_right");
                        lsb_sql.
                            append("     where sys_code=? and o_syslev=? ");
                        p_stmt.close();
                        p_stmt = p_conn.prepareStatement(lsb_sql.toString());
                        p_stmt.setString(1,
                            as_syscode);
                        p_stmt.setString(2,
                            as_sysright);
                        p_rs = p_stmt.executeQuery();
                        // The requested right must exist as an o_syslev for this system before any
                        // comparison happens.
                        if (p_rs.next()) {
                            ls_syslev =
                                p_rs.getString("lev");
                            // Levels compare as strings, lexicographically: with user level "5"
                            // and requested "3", "5".compareTo("3") is positive, so the result is
                            // SUCCESSFUL.
                            if (ls_usrlev.compareTo(as_sysright) >= 0) {
                                ls_message = "SUCCESSFUL";
                                ls_status = "T";
                            } else {
                                ls_message = "LEVEL NOT MATCH";
                                ls_status = "F";
                            }
                        } else {
                            ls_message = "LEVEL NOT MATCH";
                            ls_status = "F";
                        }

                        if (p_rs != null) {
                            p_rs.close();
                            p_rs = null;
                        }
                    } else {
                        ls_message = "SYSTEM CODE NOT MATCH";
                        ls_status = "F";
                    }
                }
            } else {
                ls_message = "USER OR PASSWORD ERROR";
                ls_status = "F";
            }

            // Status, message and level are written as literals into the select, so each pcunit
            // row returned carries the outcome next to the unit's codes.
            lsb_sql = new StringBuffer();
            lsb_sql.append("SELECT '").
                append(ls_status).append("' as status, '");
            lsb_sql.append(Utilities.wrapStr(as_empnum, '\'')).
                append("' as emp_num, ");
            lsb_sql.append(li_unit).append(" as unit_seq,  ");
            lsb_sql.append("    '").append(ls_usrlev).
                append("' as lev, '");
            lsb_sql.append(ls_message).append("' as message, ");
            lsb_sql.append("bank_code as bank_code, ");
            lsb_sql.append("    region_code as region_code,  ");
            lsb_sql.append("dept_code as dept_code,   ");
            lsb_sql.append("div_code as div_code, ");
            lsb_sql.append("    district_code as district_code,  ");
            lsb_sql.append("br_code as br_code,  ");
            lsb_sql.append("sec_code as sec_code ");
            lsb_sql.append("    from pcowner.pcunit  where unit_seq=? ");
            p_stmt.close();
            p_stmt = p_conn.prepareStatement(lsb_sql.toString());
            p_stmt.setInt(1,
                li_unit);
            // If pcowner.pcunit has no row for li_unit, the result is empty and the caller sees no
            // status at all.
            p_rs = p_stmt.executeQuery();
        } catch (SQLException e) {
            EwpLogFile.writeLogECC("WARN",
                EwpCurrentDateTime.getCurrentTimestampECC(),
                p_path,
                e.toString());
            throw new EwpCommException(p_path + " " + e.toString());
        } catch (Exception e) {
            EwpLogFile.writeLogECC("WARN",
                EwpCurrentDateTime.getCurrentTimestampECC(),
                p_path,
                e.toString());
            throw new EwpCommException(p_path + " " + e.toString());
        }

        // The returned ResultSet belongs to this object's statement, so the caller reads it before
        // calling closeDB.
        return p_rs;

    }


    /* closeDB close all connection and statement*/
    public void closeDB() throws SQLException {
        super.closeDB();
    }


}
