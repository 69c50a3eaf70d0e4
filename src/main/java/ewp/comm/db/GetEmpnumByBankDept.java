/*
 * Lists the employee numbers of users whose unit belongs to a given bank code and department code,
 * joining UMS.USERS to PCOWNER.PCUNIT on unit_seq. exec throws a logged EwpCommException when the
 * inherited connection is null. Otherwise it returns the open ResultSet, which the caller reads
 * before closeDB.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *  查詢分行部門全省之承辦<br>
 *  <code>public class GetEmpnumByBankDept extends AbstractQryModel</code>
 *
 */
public class GetEmpnumByBankDept extends AbstractQryModel {
	public GetEmpnumByBankDept(){}
	/**
	 * 運用單一Database，將as_poolName賦接給p_poolName
	 */
	public GetEmpnumByBankDept(String as_poolName) {
		super(as_poolName);
	}

	/**
	 * @param as_bankCode 分行代碼
    * @param as_deptCode 部門代碼
	 * @return ResultSet
    * @exception EwpCommException
	 */
	public ResultSet exec(String as_bankCode, String as_deptCode) throws EwpCommException {

		StringBuffer lsb_sql = new StringBuffer();

		p_path = new StringBuffer("EIP->")
        .append(getClass().getName()).append(".exec()").toString();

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

		   lsb_sql.append("SELECT A.EMP_NUM FROM UMS.USERS A, PCOWNER.PCUNIT B  ");
			// BETWEEN compares strings, so it filters by text sort order rather than numeric
			// value. For example, "1" is kept because it sorts after "00000" and before "99999".
			lsb_sql.append("	WHERE A.UNIT_SEQ = B.UNIT_SEQ AND B.BANK_CODE = ? AND B.DEPT_CODE = ? AND A.EMP_NUM BETWEEN '00000' AND '99999'  ");

			p_stmt = p_conn.prepareStatement(lsb_sql.toString());
			p_stmt.setString(1, as_bankCode);
			p_stmt.setString(2, as_deptCode);
			p_rs = p_stmt.executeQuery();

		} catch (SQLException e) {
			// The message is stored in the inherited p_exceptionMsg before it is logged and
			// wrapped.
			p_exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(
				"WARN",
				EwpCurrentDateTime.getCurrentTimestampECC(),
				p_path,
				p_exceptionMsg);
			throw new EwpCommException(
				p_path+" "+p_exceptionMsg );
		} catch (Exception e) {
			p_exceptionMsg = e.toString();
			EwpLogFile.writeLogECC(
				"WARN",
				EwpCurrentDateTime.getCurrentTimestampECC(),
				p_path,
				p_exceptionMsg);
			throw new EwpCommException(
				p_path+" "+p_exceptionMsg );
		}
		return p_rs;
	}//END OF exec()

	/**
	 * 1.close p_cursor<br>
	 * 2.close p_stmt<br>
	 * 3.close p_conn<br>
	 */
	public void closeDB()
		throws SQLException {
		// Delegates entirely to AbstractQryModel.
		super.closeDB();
	}//END OF closeDB()
}//END OF GetEmpnumByBankDept
