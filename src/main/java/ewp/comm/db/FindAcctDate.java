/*
 * Query object that selects every ACCT_DATE row whose ACDATE equals a given date and returns the
 * open result set. The caller reads the rows first and only then calls closeDB, which closes that
 * result set together with the statement and connection.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

public class FindAcctDate extends AbstractQryModel {
	public FindAcctDate() {
	}

	public FindAcctDate(String as_poolName) {
		super(as_poolName);
	}

	public ResultSet exec(Date ad_date) throws EwpCommException {
		StringBuffer lsb_sql = new StringBuffer();
		this.p_path = new StringBuffer("EIP->").append(getClass().getName()).append(".exec()").toString();
		try {
			lsb_sql.append("SELECT *  ");
			lsb_sql.append("\tFROM PCOWNER.ACCT_DATE where ACDATE = ? ");
			// Covers the case where the constructor's connection fetch failed and was only logged.
			if (this.p_conn == null) {
				this.p_exceptionMsg = "Connection is null";
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), this.p_path,
						this.p_exceptionMsg);
				throw new EwpCommException(new StringBuffer(this.p_path).append(" ").append(
						this.p_exceptionMsg).toString());
			}
			this.p_stmt = this.p_conn.prepareStatement(lsb_sql.toString());
			this.p_stmt.setDate(1, ad_date);
			this.p_rs = this.p_stmt.executeQuery();
		} catch (SQLException e) {
			// Both handlers log a WARN entry and rethrow as EwpCommException with the path and the
			// cause's text.
			this.p_exceptionMsg = e.toString();
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), this.p_path,
					this.p_exceptionMsg);
			throw new EwpCommException(new StringBuffer(this.p_path).append(" ").append(
					this.p_exceptionMsg).toString());
		} catch (Exception e) {
			this.p_exceptionMsg = e.toString();
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), this.p_path,
					this.p_exceptionMsg);
			throw new EwpCommException(new StringBuffer(this.p_path).append(" ").append(
					this.p_exceptionMsg).toString());
		}
		return this.p_rs;
	}

	/**
	 * Made public so outside callers can release the result set, statement and connection.
	 */
	public void closeDB() throws SQLException {
		super.closeDB();
	}
}
