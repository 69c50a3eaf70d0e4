/*
 * Checks, in order, one employee's login, applying unit, system code and requested rights against
 * the ums and pcowner tables, then returns one result row describing the outcome. exec runs its
 * queries one after another on the inherited p_conn, reusing the inherited p_stmt and p_rs and
 * closing each before the next is prepared. A failed stage sets lb_proceed false, so later stages
 * are skipped while its status and message stay set. The final query runs whichever stage failed,
 * and carries the status, message and collected rights as bound constants beside the unit's pcunit
 * codes.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;
import ewp.comm.Utilities;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 *  檢查使用者(as_empnum)帳號密碼、所屬業管單位、系統代碼及權限<br>
 *  並回傳檢查結果與單位資料
 *  <code>public class FindUserRightAppr extends AbstractQryModel</code>
 *
 */
public class FindUserRightAppr extends AbstractQryModel {
	public FindUserRightAppr(){}
	/**
	 * 運用單一Database，將as_poolName賦接給p_poolName
	 */
	public FindUserRightAppr(String as_poolName) {
		super(as_poolName);
	}

	/**
	 * 傳入 as_empnum=人員編號, as_encryptPwd=人員加密密碼,
	 * ai_unitseq=申請人員單位, as_syscode=系統代碼, as_sysright=權限(以逗號分隔)
	 * @param as_empnum
	 * @param as_encryptPwd
	 * @param ai_unitseq
	 * @param as_syscode
	 * @param as_sysright
	 * @return 檢查結果
	 * @throws EwpCommException
	 */
	public ResultSet exec(
		String	as_empnum,
		String	as_encryptPwd,
		int  	ai_unitseq,
		String	as_syscode,
		String	as_sysright) throws EwpCommException {

		StringBuffer lsb_sqlUser = new StringBuffer();
		StringBuffer lsb_sqlHead = new StringBuffer();
		StringBuffer lsb_sqlSysCode = new StringBuffer();
		StringBuffer lsb_sqlSysRight = new StringBuffer();
        StringBuffer lsb_sqlSysRight2 = new StringBuffer();

         // Built once per call and used as the prefix of every log entry and exception message
         // below.
         p_path = new StringBuffer("EIP->").
			append(getClass().getName()).
			append(".exec()").toString();

		try {
			//先檢查使用者, 再檢查使用者所屬業管單位, 再檢查系統代碼及權限
			lsb_sqlUser.append("SELECT unit_seq ");
			lsb_sqlUser.append(" from ums.users ");
			// Employee number and encrypted password are matched in one query, so an unknown
			// employee and a wrong password both end as "USER OR PASSWORD ERROR".
			lsb_sqlUser.append(" where emp_num=? and p_number=?  ");

			StringBuffer lsb_retRight = new StringBuffer();
			// When no user row is found this default stays in place, so the final query then reads
			// pcunit unit 1 with status F.
			String ls_unitseq = "1";
			String ls_message = "";
			String ls_status = "F";
			String ls_tlevel = "";
			String ls_dbSyscode = "";
			// Cleared by the first failing stage; later stages test it and are skipped, keeping
			// that stage's message.
			boolean lb_proceed = true;

			if( p_conn == null ){
				p_exceptionMsg = "Connection is null";
				EwpLogFile.writeLogECC(
					"WARN",
					EwpCurrentDateTime.getCurrentTimestampECC(),
					p_path,
					p_exceptionMsg);
				throw new EwpCommException(
					p_path+" "+p_exceptionMsg );
			}
			p_stmt = p_conn.prepareStatement(lsb_sqlUser.toString());
			p_stmt.setString(1, as_empnum);
			p_stmt.setString(2, as_encryptPwd);
			p_rs = p_stmt.executeQuery();
			if( p_rs.next() ){				//找到使用者
				ls_unitseq = p_rs.getString(1);
				/**因為還要進入下段查詢,所以把目前的rs 暫時關閉*/
				if( p_rs != null ){
					p_rs.close();
					p_rs = null;
				}

				/**檢查申請人所屬業管單位*/
				if (ls_unitseq != null) {
				    // A non-numeric unit_seq makes parseInt throw NumberFormatException, which the
				    // generic catch rewraps. When the units differ, the employee must be head1 of
				    // the branch owning the applying unit. For example, with user unit 12 and
				    // ai_unitseq 30, the check passes only if the branch of unit 30 lists this
				    // employee as head1. Equal units skip the query.
				    if (Integer.parseInt(ls_unitseq) != ai_unitseq) {
				        lsb_sqlHead.append("SELECT head1 from pcowner.br ");
				        lsb_sqlHead.append("    where br_code in (select br_code from pcowner.pcunit ");
				        lsb_sqlHead.append("     where unit_seq=?) and head1=? ");
				        // The previous statement is closed before p_stmt is replaced, so it is not
				        // left open.
				        p_stmt.close();
				        p_stmt = p_conn.prepareStatement(lsb_sqlHead.toString());
				        p_stmt.setInt(1, ai_unitseq);
				        p_stmt.setString(2, as_empnum);
				        p_rs = p_stmt.executeQuery();
				        if (!p_rs.next()) {
						    lb_proceed = false;
						    ls_message = "UNIT NOT MATCH";
							ls_status = "F";
				        }
				    }
				}
				if( p_rs != null ){
					p_rs.close();
					p_rs = null;
				}

				/**根據參數 syscode 檢查系統代碼是否存在*/
				if (lb_proceed) {
					lsb_sqlSysCode.append(" SELECT sys_code as sys_code, sys_right as sys_right ");
					lsb_sqlSysCode.append("    from ums.sys_right where sys_code=? ");
					p_stmt.close();
					p_stmt = p_conn.prepareStatement(lsb_sqlSysCode.toString());
					p_stmt.setString(1, as_syscode);
					p_rs = p_stmt.executeQuery();
					// This only tests that at least one sys_right row exists for the code.
					if( !p_rs.next() ) {			//無此筆SysCode
						lb_proceed = false;
						ls_message = "SYSTEM CODE NOT MATCH";
						ls_status = "F";
					}
				}
				if( p_rs != null ){
					p_rs.close();
					p_rs = null;
				}

				/**根據參數, 檢查使用者是否有此權限*/
				if (lb_proceed) {
					// A null as_sysright makes StringTokenizer throw, and the generic catch
					// rewraps it. An empty string yields no tokens, so no right is queried and the
					// outcome is LEVEL NOT MATCH. Tokens are trimmed, so "A1, B2" gives A1 and B2.
					StringTokenizer lst = new StringTokenizer(as_sysright, ",");
					ArrayList laay_tmpSysRight = new ArrayList();
					while(lst.hasMoreTokens()){
						laay_tmpSysRight.add((lst.nextToken()).trim());
					}

					/**找出使用者的權限代碼*/
					lsb_sqlSysRight.append("	SELECT sys_right as sys_right from ums.user_right ");
					lsb_sqlSysRight.append("      where emp_num=? and sys_code=? ");
					p_stmt.close();
					p_stmt = p_conn.prepareStatement(lsb_sqlSysRight.toString());
					p_stmt.setString(1, as_empnum);
					p_stmt.setString(2, as_syscode);
					p_rs = p_stmt.executeQuery();
					int li_reccount = 0;
					ArrayList laay_sysRight = new ArrayList();
					while( p_rs.next() ) {
						// The test runs before the increment, so counts 0 to 10 are kept, that is
						// the first 11 rows; later rows are only counted.
						if (li_reccount <= 10)
							laay_sysRight.add( p_rs.getString(1) );
						li_reccount++;
					}
					if( p_rs != null ){
						p_rs.close();
						p_rs = null;
					}
					/**組成以逗號分隔的權限字串*/
					for (int i=0; i<laay_sysRight.size(); i++) {
						lsb_retRight.append((String)laay_sysRight.get(i));
						if (i<laay_sysRight.size()-1)
							lsb_retRight.append(",");
					}
					/**取出權別*/
					String ls_tRight = "";
					int li_isFind = 1;	//1:尚未找到, 0:已找到
					int li_pos = 0;
					if (as_sysright != null && as_sysright.length(	) >= 5)
						ls_tRight = as_sysright.substring(li_pos,li_pos+5);

					li_reccount = 1;
					lsb_sqlSysRight2.append("	SELECT sys_right as sys_right from ums.user_right ");
					lsb_sqlSysRight2.append("      where emp_num=? and sys_code=? and sys_right=?");
					// Requested rights are tried in order until the user holds one. For "A,B,C"
					// where the user holds B, A misses, B sets li_isFind to 0, and C is skipped
					// without a query.
					for (int i=0; i<laay_tmpSysRight.size(); i++) {

                        String ls_compRight = (String)laay_tmpSysRight.get(i);
                        if (li_isFind == 1) {
							p_stmt.close();
							p_stmt = p_conn.prepareStatement(lsb_sqlSysRight2.toString());
							p_stmt.setString(1, as_empnum);
							p_stmt.setString(2, as_syscode);
							p_stmt.setString(3, ls_compRight.trim());
						    p_rs = p_stmt.executeQuery();

						    if (p_rs.next()) {
						        li_isFind = 0;
						    } else {
						        li_reccount++;
						    }
						    if( p_rs != null ){
					  			p_rs.close();
					  			p_rs = null;
							}
                        }
					}
					if (li_isFind == 0) {
						ls_message = "SUCCESSFUL";
						ls_status = "T";
					}
					else {
						ls_message = "LEVEL NOT MATCH";
						ls_status = "F";
					}
				}
			} else {	//無此人
				ls_message = "USER OR PASSWORD ERROR";
				ls_status = "F";
			}

			/**建立回傳結果*/
			StringBuffer lsb_res = new StringBuffer();
			// The bound values come back as constant columns on each pcunit row whose unit_seq
			// equals ls_unitseq. If that unit has no row, the result is empty.
			lsb_res.append("SELECT ? as status, ? as emp_num, ");
			lsb_res.append("       ? as sys_code, unit_seq as unit_seq, ");
			lsb_res.append("       ? as sys_right, ? as message, ");
			lsb_res.append("       bank_code as bank_code,  region_code as region_code,");
			lsb_res.append("       dept_code as dept_code, div_code as div_code, ");
			lsb_res.append("       district_code as district_code, br_code as br_code, ");
			lsb_res.append("       sec_code as sec_code  ");
      		lsb_res.append("       from pcowner.pcunit where unit_seq=?");
      		// Closing the old statement also closes any result set still open on it, such as the
      		// user query's result when no user was found.
      		p_stmt.close();
      		p_stmt = p_conn.prepareStatement(lsb_res.toString());
			p_stmt.setString(1, ls_status);
			p_stmt.setString(2, as_empnum);
			p_stmt.setString(3, as_syscode);
			p_stmt.setString(4, lsb_retRight.toString());
			p_stmt.setString(5, ls_message);
			p_stmt.setString(6, ls_unitseq);
			p_rs = p_stmt.executeQuery();

    	} catch (SQLException e) {
			EwpLogFile.writeLogECC(
				"WARN",
				EwpCurrentDateTime.getCurrentTimestampECC(),
				p_path,
				e.toString());
			throw new EwpCommException(
				p_path+" "+e.toString() );
		} catch (Exception e) {
			EwpLogFile.writeLogECC(
				"WARN",
				EwpCurrentDateTime.getCurrentTimestampECC(),
				p_path,
				e.toString());
			throw new EwpCommException(
				p_path+" "+e.toString() );
		}
		// The returned result set belongs to p_stmt, so the caller must read it before calling
		// closeDB.
		return p_rs;
	}//END OF exec..

	/**
	 * 1.close p_cursor<br>
	 * 2.close p_stmt<br>
	 * 3.close p_conn<br>
	 * @exception java.sql.SQLException
	 */
	public void closeDB()
		throws SQLException {
		// Delegates entirely to AbstractQryModel.
		super.closeDB();
	}

}//END OF FindUserRightAppr
