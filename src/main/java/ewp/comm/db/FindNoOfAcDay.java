/*
 * Counts the account dates in pcowner.acct_date that fall between two date strings, using the
 * connection and statement fields inherited from AbstractQryModel. exec first reads the latest
 * account date. It returns -1 when the table has no dates or when the To Date lies beyond the
 * latest one. Otherwise it runs a parameterised count over the inclusive range and returns that
 * number. Any failure is logged as WARN and rethrown as EwpCommException, prefixed with the method
 * path.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.Date;
import java.sql.SQLException;

public class FindNoOfAcDay extends AbstractQryModel {
	
	public FindNoOfAcDay() {
		super();  
	}
	public FindNoOfAcDay(String as_poolName) {
		super(as_poolName);  
	}

	public int exec(String as_fmdate, String as_todate) throws EwpCommException {

		StringBuffer lsb_sql = new StringBuffer();
		StringBuffer lsb_sqlMax = new StringBuffer();
		p_path = new StringBuffer("EIP->").append(this.getClass().getName()).append(".exec()").toString();
		Date ld_maxAcdate = null;
		int li_returncode = 1;
		int li_messagecode = 1;
		
		// Sentinel result: it stays -1 unless the count query yields a non-null value.
		int li_noOfAccdays = -1;

		try {
			// count of account dates within the given range
			lsb_sql.append(" SELECT count(1) from pcowner.acct_date where acdate ");
			// Both bounds arrive as strings and are cast to dates in SQL, and BETWEEN includes
			// both end dates.
			lsb_sql.append("     between date(CAST(? AS CHAR(10))) and date(CAST(? AS CHAR(10))) ");
			
			lsb_sqlMax.append("  SELECT max(acdate) from pcowner.acct_date " );
			
			// checking for connection object
			if (p_conn == null) {
				p_exceptionMsg = "Connection is null";
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path,
						p_exceptionMsg);
				throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
			}
			//get max acctdate from pcowner.acct_date
			p_stmt = p_conn.prepareStatement(lsb_sqlMax.toString());
			p_rs  = p_stmt.executeQuery();
			if(p_rs.next()){
				ld_maxAcdate = p_rs.getDate(1);
			}
			// The max-date statement is closed here because p_stmt and p_rs are reassigned to the
			// count query below.
			if(p_rs!=null)
				p_rs.close();
			p_stmt.close();
			
			// no count when there is no account date or the To Date is beyond the last one
			if(ld_maxAcdate==null || (Date.valueOf(as_todate).after(ld_maxAcdate))){
				// Date.valueOf needs yyyy-[m]m-[d]d text; any other format throws
				// IllegalArgumentException, which the generic catch turns into EwpCommException.
				// When the To Date equals the latest account date, after() is false and counting
				// goes ahead.
				return li_noOfAccdays;
			}

			p_stmt = p_conn.prepareStatement(lsb_sql.toString());
			p_stmt.setString(1, as_fmdate);
			p_stmt.setString(2, as_todate);
			p_rs  = p_stmt.executeQuery();

			if(p_rs.next()){
				// The count is read as a string and parsed; a null value leaves the result at -1.
				// The count statement and its result set stay assigned to the inherited fields and
				// are not closed here.
				String  ls_noofacdays = p_rs.getString(1);
				if(ls_noofacdays!=null){
					 li_noOfAccdays = Integer.parseInt(ls_noofacdays) ;
					 li_returncode = 0;
					 li_messagecode = 0;
				}
			}

		} catch (SQLException e) {
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path,
					e.toString());
			throw new EwpCommException(new StringBuffer(p_path).append(" ").append(e.toString()).toString());
		} catch (Exception e) {
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path,
					e.toString());
			throw new EwpCommException(new StringBuffer(p_path).append(" ").append(e.toString()).toString());
		}
		return li_noOfAccdays;
	} 

	public void closeDB() throws SQLException {
		super.closeDB();
	}
}
