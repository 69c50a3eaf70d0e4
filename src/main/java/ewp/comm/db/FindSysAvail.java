/*
 * Decides whether a system code may be used right now and returns a Hashtable whose RETURN is 0
 * for usable and 1 for not, with MESSAGE holding the reason code from the class comment. exec runs
 * a chain of queries over the inherited p_conn and reuses the inherited p_stmt and p_rs fields for
 * every step. A later query runs only when the earlier ones have not settled the answer. The order
 * is: the sys row and its close date, then an all-system time slot under sys_code 'S9999', then a
 * slot for this system, then the holiday table, then the system's weekday window. A connection
 * must already be set before exec is called, and the database's current date and time drive every
 * comparison.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * 判斷系統目前是否可用:
 * 依序檢查系統結束日、全系統可用時間、單一系統可用時間、國假日及星期一~日的系統時間
 * 
 * MESSAGE 代碼 1:無此sys_code 3:系統已結束 4:全系統不可用 5:單一系統不可用 6:國假日不在可用時間內 7:非可用時間
 */
public class FindSysAvail extends AbstractQryModel {

    ////////////////////
    // Constructor
    ////////////////////

    public FindSysAvail() {
        super();
    }

    /**
     * Passes the pool name straight to the superclass constructor.
     */
    public FindSysAvail(String as_poolName) {
        super(as_poolName);
    }

    ////////////////////
    // Method
    ////////////////////

    /**
     * exec() Method input: a string, as_syscode
     * 
     * output: a Hashtable
     * 
     * @param as_syscode
     *            表示系統代號(ex:COD)
     * @return Hashtable
     */
    public Hashtable exec(String as_syscode)
            throws EwpCommException {

        // p_path tags every log entry and exception message from this call, so it is rebuilt on
        // each exec.
        p_path = new StringBuffer("EIP->").append(getClass().getName())
                .append(".exec(String as_syscode)")
                .toString();
        int li_ret = 0;
        int li_mesgCode = 0;
        int li_endTable = 0;
        Date ld_closeDt = null;
        Date ld_curDt = null;
        String ls_allavail = "";
        String ls_sysavail = "";
        // Both keys are seeded with 0, so a branch that only writes RETURN, such as a usable
        // all-system slot, comes back with MESSAGE 0.
        Hashtable lht_res = new Hashtable();
        lht_res.put("RETURN", new Integer(li_ret));
        lht_res.put("MESSAGE", new Integer(li_mesgCode));

        try {
            // Without a connection nothing can be checked, so the call logs a warning and throws
            // instead of returning a result.
            if (p_conn == null) {
                p_exceptionMsg = "Connection is null";
                EwpLogFile.writeLogECC("WARN",
                        EwpCurrentDateTime.getCurrentTimestampECC(),
                        p_path,
                        p_exceptionMsg);
                throw new EwpCommException(new StringBuffer(p_path).append(" ")
                        .append(p_exceptionMsg)
                        .toString());
            }
            StringBuffer lsb_sql = new StringBuffer();
            StringBuffer lsb_sqlAllAvail = new StringBuffer();
            StringBuffer lsb_sqlSysAvail = new StringBuffer();
            StringBuffer lsb_sqlHoliday = new StringBuffer();
            // lsb_sqlSyscode is the base query for the later time-window checks; the holiday and
            // weekday branches each add a "current time between" clause to it, and because it is
            // local every call starts from the bare text.
            StringBuffer lsb_sqlSyscode = new StringBuffer();

            // The current date comes back in the same row, so the close-date test compares against
            // the database server's date, not the JVM clock.
            lsb_sql.append("SELECT sys_code, close_date, current date as curdate  ");
            lsb_sql.append("     from ums.sys ");
            lsb_sql.append("     where sys_code=? ");

            lsb_sqlSyscode.append("SELECT sys_code ");
            lsb_sqlSyscode.append("    from ums.sys where sys_code=? ");

            p_stmt = p_conn.prepareStatement(lsb_sql.toString());
            p_stmt.setString(1, as_syscode);
            p_rs = p_stmt.executeQuery();
            if (p_rs.next()) {
                p_rs.getString(1); //sys_code

                ld_closeDt = p_rs.getDate(2);
                ld_curDt = p_rs.getDate(3);

                //結束日已到表示系統已結束, 否則繼續往下執行
                if (ld_closeDt != null && !ld_closeDt.after(ld_curDt)) {
                    // A close date on or before today ends the system: when close_date equals the
                    // current date, after() is false and message 3 is still set, while a null
                    // close date never ends it.
                    li_ret = 1;
                    lht_res.put("RETURN", new Integer(li_ret));
                    lht_res.put("MESSAGE", new Integer(3));
                }
                if (p_rs != null) {
                    p_rs.close();
                }
                // li_ret is set only by the close-date test; every later check runs only while it
                // is still 0, and those branches write RETURN straight into the map instead.
                if (li_ret == 0) {//表示目前系統還沒有結束
                    // 判斷是否有設定全系統的時間

                    lsb_sqlAllAvail.append("  SELECT all_aval ");
                    // The all-system setting is a sys_time row with sys_code 'S9999' and sys_aval
                    // 'X' for today whose begin_time to end_time range contains the current time;
                    // its all_aval column then decides for every system.
                    lsb_sqlAllAvail.append("      from ums.sys_time  where sys_code='S9999' and w_date=current date and ");
                    lsb_sqlAllAvail.append("      current time between begin_time and end_time and sys_aval ='X' ");

                    p_stmt = p_conn.prepareStatement(lsb_sqlAllAvail.toString());
                    p_rs = p_stmt.executeQuery();

                    // Records whether any all-system slot matched; when one did, the per-system
                    // and calendar checks are skipped whatever all_aval holds.
                    boolean lb_allavailFound = false;

                    if (p_rs.next()) {
                        lb_allavailFound = true;
                        // Only the first matching row is read, so if several S9999 slots overlap
                        // the current time the database's row order picks the one that counts.
                        ls_allavail = p_rs.getString(1);
                        //如果 ls_allavail = "Y" 表示系統可用
                        if (ls_allavail != null && ls_allavail.equals("Y")) {
                            //系統正常
                            lht_res.put("RETURN", new Integer(0));
                        }
                        //其他值表示系統不可用
                        else {
                            // Any all_aval other than exactly "Y", including null or lowercase
                            // "y", makes the system unavailable with message 4.
                            lht_res.put("RETURN", new Integer(1));
                            lht_res.put("MESSAGE", new Integer(4));
                        }
                    }
                    if (p_rs != null) {
                        p_rs.close();
                    }

                    if (! lb_allavailFound) {

                        // 沒有 => 判斷是否有設定單一系統的時間
                        lsb_sqlSysAvail.append("  SELECT sys_aval ");
                        // A per-system slot is a row for this sys_code on today's date that covers
                        // the current time and has all_aval 'X'; its sys_aval decides, with "Y"
                        // usable and anything else giving message 5.
                        lsb_sqlSysAvail.append("      from ums.sys_time  where sys_code=? and w_date=current date and ");
                        lsb_sqlSysAvail.append("      current time between begin_time and end_time and all_aval ='X' ");

                        p_stmt = p_conn.prepareStatement(lsb_sqlSysAvail.toString());
                        p_stmt.setString(1, as_syscode);
                        p_rs = p_stmt.executeQuery();

                        if (p_rs.next()) {

                            ls_sysavail = p_rs.getString(1);

                            //如果 ls_sysavail = "Y" 表示系統可用
                            if (ls_sysavail != null && ls_sysavail.equals("Y")) {
                                //系統正常
                                lht_res.put("RETURN", new Integer(0));
                            }
                            //其他值表示系統不可用
                            else {
                                lht_res.put("RETURN", new Integer(1));
                                lht_res.put("MESSAGE", new Integer(5));
                            }
                        }

                        else {

                            if (p_rs != null) {
                                p_rs.close();
                            }

                            // 沒有指定系統時間, 根據當日時間來判定 => 國假日/星期一~日

                            lsb_sqlHoliday.append("   SELECT acdate");
                            // With no explicit slot the day type decides, and a pcowner.holiday
                            // row for today whose HKD is 'Y' marks a national holiday.
                            lsb_sqlHoliday.append("       from pcowner.holiday ");
                            lsb_sqlHoliday.append("       where acdate=current date and HKD='Y' ");

                            p_stmt = p_conn.prepareStatement(lsb_sqlHoliday.toString());
                            p_rs = p_stmt.executeQuery();

                            Date ld_acdate = null;

                            //有設定為國假日
                            if (p_rs.next()) {
                                ld_acdate = p_rs.getDate(1);

                                if (p_rs != null) {
                                    p_rs.close();
                                }

                                // On a holiday the Sunday window applies: the sys row must have
                                // the current time between sun_begin and sun_end, otherwise RETURN
                                // is 1 with message 6.
                                p_stmt =
                                        p_conn.prepareStatement(lsb_sqlSyscode.toString()
                                                + " and current time between sun_begin and sun_end");
                                p_stmt.setString(1, as_syscode);
                                p_rs = p_stmt.executeQuery();
                                if (p_rs.next()) {
                                    p_rs.getString(1);
                                    //系統正常
                                    lht_res.put("RETURN", new Integer(0));
                                } else {
                                    lht_res.put("RETURN", new Integer(1));
                                    lht_res.put("MESSAGE", new Integer(6));
                                }

                            }

                            else {
                                if (p_rs != null) {
                                    p_rs.close();
                                }

                                //不是國假日,依星期幾判斷
                                lht_res.put("RETURN", new Integer(0));

                                // The weekday comes from the database's dayofweek for the current
                                // date; it is selected from the sys row only to get a single row,
                                // and the branches below read 1 as Sunday through 7 as Saturday.
                                String ls_sql =
                                        "SELECT dayofweek(current date) as WEEKDAY from " +
                                                "ums.sys where sys_code=?  ";

                                p_stmt = p_conn.prepareStatement(ls_sql);
                                p_stmt.setString(1, as_syscode);
                                p_rs = p_stmt.executeQuery();

                                String ls_dayofweek = "";

                                //檢查現在時間是否在該系統的上下班時間內
                                if (p_rs.next()) {

                                    ls_dayofweek = p_rs.getString("WEEKDAY");

                                    if (p_rs != null) {
                                        p_rs.close();
                                    }

                                    // Each weekday appends its own begin/end column pair to the
                                    // base query; for example a result of "4" adds the wed_begin
                                    // and wed_end test. A null value or one outside "1" to "7"
                                    // appends nothing, so the query below then only checks that
                                    // the sys_code exists.
                                    if (ls_dayofweek != null && ls_dayofweek.equals("2")) //表示星期一
                                    {
                                        lsb_sqlSyscode.append(" and current time between mon_begin and mon_end ");
                                    } else if (ls_dayofweek != null && ls_dayofweek.equals("3")) //星期二
                                    {
                                        lsb_sqlSyscode.append(" and current time between tue_begin and tue_end ");
                                    } else if (ls_dayofweek != null && ls_dayofweek.equals("4")) //星期三
                                    {
                                        lsb_sqlSyscode.append(" and current time between wed_begin and wed_end ");
                                    } else if (ls_dayofweek != null && ls_dayofweek.equals("5")) //星期四
                                    {
                                        lsb_sqlSyscode.append(" and current time between thu_begin and thu_end ");
                                    } else if (ls_dayofweek != null && ls_dayofweek.equals("6")) //星期五
                                    {
                                        lsb_sqlSyscode.append(" and current time between fri_begin and fri_end ");
                                    } else if (ls_dayofweek != null && ls_dayofweek.equals("7")) //星期六
                                    {
                                        lsb_sqlSyscode.append(" and current time between sat_begin and sat_end ");
                                    } else if (ls_dayofweek != null && ls_dayofweek.equals("1")) //星期日
                                    {
                                        lsb_sqlSyscode.append(" and current time between sun_begin and sun_end ");
                                    }

                                    // A returned row means the current time falls inside today's
                                    // window and RETURN is 0; no row gives RETURN 1 with message
                                    // 7.
                                    p_stmt = p_conn.prepareStatement(lsb_sqlSyscode.toString());
                                    p_stmt.setString(1, as_syscode);
                                    p_rs = p_stmt.executeQuery();

                                    //判斷是否有傳回值
                                    if (p_rs.next()) {
                                        lht_res.put("RETURN", new Integer(0));
                                    } else {
                                        lht_res.put("RETURN", new Integer(1));
                                        lht_res.put("MESSAGE", new Integer(7));
                                    }
                                }

                            }
                        }
                    }
                }
            }
            //// 表示無此sys_code

            else {
                // No sys row for the code gives RETURN 1 with message 1 before any time check
                // runs.
                lht_res.put("RETURN", new Integer(1));
                lht_res.put("MESSAGE", new Integer(1));
            }
        } catch (SQLException e) {
            // SQL errors and other exceptions are both logged as warnings and rethrown as
            // EwpCommException prefixed with p_path, so callers never receive a partly filled map.
            EwpLogFile.writeLogECC("WARN",
                    EwpCurrentDateTime.getCurrentTimestampECC(),
                    p_path,
                    e.toString());
            throw new EwpCommException(new StringBuffer(p_path).append(" ")
                    .append(e.toString())
                    .toString());
        } catch (Exception e) {
            EwpLogFile.writeLogECC("WARN",
                    EwpCurrentDateTime.getCurrentTimestampECC(),
                    p_path,
                    e.toString());
            throw new EwpCommException(new StringBuffer(p_path).append(" ")
                    .append(e.toString())
                    .toString());
        }

        // The same map is returned whichever branch settled it, and only RETURN and MESSAGE are
        // ever stored in it.
        return lht_res;
    }

    /**
     * Delegates to the superclass; exec leaves the inherited statement and result set fields set
     * from its last query.
     */
    public void closeDB()
            throws SQLException {
        super.closeDB();
    }
}
