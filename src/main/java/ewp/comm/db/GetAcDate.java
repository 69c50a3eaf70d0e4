/*
 * Reads one date from PCOWNER.ACDATE. With type "ND" it reads the earliest date after the given
 * one whose HK is 'Y'; for any other type it reads a minimum over rows matching a fixed HK filter.
 * exec builds one of two SQL texts, binds the date only for "ND", and returns the open ResultSet.
 * Both queries return a constant 'ACDATE' column followed by the ACDATE value.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *  取資料庫的日期及下一個日期
 *  <code>public class GetAcDate extends AbstractQryModel</code>
 *
 */
public class GetAcDate extends AbstractQryModel {
	public GetAcDate(){}
	/**
	 * 運用單一Database，將as_poolName賦接給p_poolName
	 */
	public GetAcDate(String as_poolName) {
		super(as_poolName);
	}

	/**
	 * 傳入 as_acdate=日期(yyyy-mm-dd) as_type=查詢類別("ND"為下一個日期)
	 * @param as_acdate
	 * @param as_type
     */
	public ResultSet exec(String as_acdate, String as_type) throws EwpCommException {

		StringBuffer lsb_sql = new StringBuffer();

		p_path = new StringBuffer("EIP->")
        .append(getClass().getName()).append(".exec(String as_acdate, String as_type)")
        .toString();

		try {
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

			// The comparison is case-sensitive; null or any other value takes the second query.
			if (as_type != null && as_type.equals("ND")) {
				lsb_sql.append("SELECT 'ACDATE',  MIN(PCOWNER.ACDATE.ACDATE) AS ACDATE ");
				lsb_sql.append("   FROM    PCOWNER.ACDATE ");
				lsb_sql.append("   WHERE    ( ");
				lsb_sql.append("    ( PCOWNER.ACDATE.ACDATE > ? )   AND "); //西元年
				lsb_sql.append("( PCOWNER.ACDATE.HK = 'Y' )    ) ");
			}
			else {
				// An aggregate without GROUP BY returns exactly one row, with a NULL ACDATE when
				// nothing matches.
				lsb_sql.append("SELECT DISTINCT 'ACDATE',  MIN(PCOWNER.ACDATE.ACDATE) AS ACDATE ");
				lsb_sql.append("    FROM PCOWNER.ACDATE WHERE PCOWNER.ACDATE.HK = '' ");
			}

			p_stmt = p_conn.prepareStatement(lsb_sql.toString());

			/**只有"ND"查詢需要日期參數 */
			if (as_type != null && as_type.equals("ND")) {
				// Only the length is checked. A 10-character string not in yyyy-[m]m-[d]d form
				// makes Date.valueOf throw IllegalArgumentException, which the generic catch
				// rewraps. Any other length binds SQL NULL, which matches no row, so MIN returns
				// NULL.
				if (as_acdate != null && as_acdate.length() == 10 ) { //西元年
					p_stmt.setDate( 1, java.sql.Date.valueOf(as_acdate) );
				}
				else {
					p_stmt.setNull( 1, java.sql.Types.DATE );
				}
			}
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
				p_path+"  "+e.toString() );
		}
		return p_rs;
	}//END OF exec..

	public void closeDB()
		throws SQLException {
		super.closeDB();
	}

}//END OF GetAcDate..
