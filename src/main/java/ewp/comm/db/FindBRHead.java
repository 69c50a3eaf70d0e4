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
 * <i>FindBRHead db=new FindBRHead();</i>
 * <p>
 * 
 * @see ewp.comm.db.AbstractQryModel
 */
public class FindBRHead extends AbstractQryModel {

	/**
	 * Default Constructor
	 */
	public FindBRHead() {
		super();
	}

	public FindBRHead(String as_poolName) {
		super(as_poolName);
	}

	/**
	 * @param as_empnum  employee number of the branch head
	 * @return ResultSet
	 * @throws EwpCommException EwpCommException
	 */
	public ResultSet exec(String as_empnum) throws EwpCommException {
		StringBuffer lsb_sql = new StringBuffer();

		p_path = new StringBuffer("EIP->").append(getClass().getName())
				.append(".exec()").toString();

		try {
			// CLOSE_DATE is returned rather than filtered on, so closed branches are included and
			// callers must check it.
			lsb_sql.append("SELECT a.BANK_CODE, a.BR_CODE, a.CLOSE_DATE FROM PCOWNER.BR a, PCOWNER.PCUNIT b ");
			// Only units at tree level 7 are joined, and only HEAD1 is matched, so a person named
			// only in HEAD2 finds nothing. One employee heading several branches yields several
			// rows.
			lsb_sql.append("\tWHERE a.BANK_CODE = b.BANK_CODE and a.BR_CODE = b.BR_CODE and b.TREE_LEV_NUM = 7 ");
			lsb_sql.append("\tAND a.HEAD1 = ?");

			if (p_conn == null) {
				p_exceptionMsg = "Connection is null";
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime
						.getCurrentTimestampECC(), p_path, p_exceptionMsg);

				throw new EwpCommException(new StringBuffer(p_path).append(" ")
						.append(p_exceptionMsg).toString());
			}

			p_stmt = p_conn.prepareStatement(lsb_sql.toString());
			p_stmt.setString(1, as_empnum);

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

		// The ResultSet is returned open and is still held in p_rs.
		return p_rs;
	}

	public void closeDB() throws SQLException {
		super.closeDB();
	}

}
