/*
 * Looks up one region's code, English name and Chinese name in PCOWNER.REGION by region code and
 * returns the open result set held in the inherited p_rs. The no-argument constructor passes "" as
 * the pool name to the base constructor instead of calling super(). Failures are stored in
 * p_exceptionMsg, logged as WARN and rethrown as EwpCommException.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

public class FindRegion extends AbstractQryModel {
	
	public FindRegion() {
		super("");  
	}
	public FindRegion(String as_poolName) {
		super(as_poolName);  
	}

	/**
	 * An unknown region code produces an empty result set rather than an exception; the caller
	 * must test next() before reading any column.
	 */
	public ResultSet exec(String as_regionCode) throws EwpCommException {

		StringBuffer lsb_sql = new StringBuffer();
		p_path = new StringBuffer("EIP->").append(this.getClass().getName()).append(".exec()").toString();

		try {
			// checking for connection object
			if (p_conn == null) {
				p_exceptionMsg = "Connection is null";
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path,
						p_exceptionMsg);
				// throw exception
				throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
			}

			lsb_sql.append("\tSELECT ");
			// ENG_NAME and CHI_NAME are unqualified but can only resolve to R, because it is the
			// only table in the query.
			lsb_sql.append("     R.REGION_CODE AS REGION_CODE, ENG_NAME AS REGION_ENGNAME, CHI_NAME AS REGION_CHINAME ");
			lsb_sql.append("    FROM PCOWNER.REGION R ");
			lsb_sql.append("    WHERE R.REGION_CODE = ?  ");

			p_stmt = p_conn.prepareStatement(lsb_sql.toString());
			p_stmt.setString(1, as_regionCode);
			p_rs = p_stmt.executeQuery();

		} catch (SQLException e) {
			p_exceptionMsg = e.toString();
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path,
					p_exceptionMsg);
			throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
		} catch (Exception e) {
			p_exceptionMsg = e.toString();
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path,
					p_exceptionMsg);
			throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
		}

		return p_rs;
	} 

	public void closeDB() throws SQLException {
		super.closeDB();
	}
	
}
