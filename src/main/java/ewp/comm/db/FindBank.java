/*
 * Fetches the code and the English and Chinese names of one bank from PCOWNER.BANK after checking
 * the code's shape, and returns the open result set kept in the inherited p_rs. The flow is an
 * input check, then a connection check, then the query. Each failure is logged as WARN and raised
 * as EwpCommException prefixed by p_path. closeDB only hands off to the parent.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class model for query function which make sure user can
 * focus on query logic without looking connection open/close.
 * <p>
 * u can new instances like this code: <br>
 * <i>FindBank db=new FindBank();</i>
 * <p>
 * 
 * @see ewp.comm.db.AbstractQryModel
 */
public class FindBank extends AbstractQryModel {

	/**
	 * Default Constructor
	 */
	public FindBank() {
		super("");
	}

	public FindBank(String ls_requestPool) {
		super(ls_requestPool);
	}

	/**
	 * @param bank_code bank code
	 * @return ResultSet
	 * @throws EwpCommException
	 */
	public ResultSet exec(String bank_code) throws EwpCommException {
		StringBuffer lsb_sql = new StringBuffer();

		p_path = new StringBuffer("EIP->").append(getClass().getName()).append(
				".exec(bank_code)").toString();

		try {

			// Input is rejected when it is null or is not three characters after trimming. ' 001 '
			// passes this check, but the untrimmed string is what gets bound at the placeholder.
			// This check runs before the connection check, so bad input is reported even when
			// there is no connection.
			if (bank_code == null || bank_code.trim().length() != 3) {
				// String.valueOf turns a null code into the text null, so the message reads <null>
				// instead of failing on trim().
				String msg = new StringBuffer(
						"Invalid input parameter BANK_CODE <").append(
						String.valueOf(bank_code).trim()).append(">").toString();

				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime
						.getCurrentTimestampECC(), p_path, msg);

				throw new EwpCommException(new StringBuffer(p_path)
						.append(" ").append(msg).toString());
			}

			if (p_conn == null) {
				p_exceptionMsg = "Connection is null";
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime
						.getCurrentTimestampECC(), p_path, p_exceptionMsg);

				throw new EwpCommException(new StringBuffer(p_path).append(" ")
						.append(p_exceptionMsg).toString());
			}

			lsb_sql.append("\tSELECT");
			lsb_sql
					.append("    B.BANK_CODE AS BANK_CODE, B.ENG_NAME AS BANK_ENGNAME, B.CHI_NAME AS BANK_CHINAME");
			lsb_sql.append("    FROM PCOWNER.BANK B");
			// The bank code is bound as a parameter, so a code that matches no row yields an empty
			// result set rather than an error.
			lsb_sql.append("    WHERE B.BANK_CODE = ? ");

			p_stmt = p_conn.prepareStatement(lsb_sql.toString());
			p_stmt.setString(1, bank_code);

			p_rs = p_stmt.executeQuery();

		} catch (SQLException e) {
			p_exceptionMsg = e.toString();

			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime
					.getCurrentTimestampECC(), p_path, p_exceptionMsg);

			throw new EwpCommException(new StringBuffer(p_path).append(" ")
					.append(p_exceptionMsg).toString());
		} catch (Exception e) {
			p_exceptionMsg = e.toString();

			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime
					.getCurrentTimestampECC(), p_path, p_exceptionMsg);

			throw new EwpCommException(new StringBuffer(p_path).append(" ")
					.append(p_exceptionMsg).toString());
		}

		return p_rs;
	}

	public void closeDB() throws SQLException {
		super.closeDB();
	}
}
