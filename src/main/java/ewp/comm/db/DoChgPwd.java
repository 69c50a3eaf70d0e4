/*
 * Changes an employee's password and keeps a five-deep history. exec reads the current password,
 * the five earlier ones and their timestamps, plus the reuse window from the EWP settings row. A
 * new password found in that window is rejected. Otherwise each stored password shifts one slot
 * down and the new one is stored, with auto-commit off so failures roll back. The caller then
 * calls closeDB to release the statement and connection.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

public class DoChgPwd extends AbstractQryModel {
	public DoChgPwd() {
	}

	public DoChgPwd(String as_poolName) {
		super(as_poolName);
	}

	/**
	 * Returns 2 when the new password is reused within the window. Otherwise it returns the
	 * executeUpdate count: 1 for one matching employee, 0 for none.
	 */
	public int exec(String as_empnum, String as_opwd, String as_npwd) throws EwpCommException {
		int rowCount = 0;
		StringBuffer lsb_sql = new StringBuffer();
		int cycle = 0;

		StringBuffer where_str = new StringBuffer();
		this.p_path = new StringBuffer("EIP->").append(getClass().getName()).append(
				".exec(String as_empnum, String as_opwd, String as_npwd)").toString();
		String p_number = null;
		String pwd_1 = null;
		String pwd_2 = null;
		String pwd_3 = null;
		String pwd_4 = null;
		String pwd_5 = null;
		java.sql.Timestamp pwd_1_update = null;
		java.sql.Timestamp pwd_2_update = null;
		java.sql.Timestamp pwd_3_update = null;
		java.sql.Timestamp pwd_4_update = null;
		java.sql.Timestamp pwd_5_update = null;
		java.sql.Timestamp upp_date = null;

		try {
			// A failed fetch in the constructor leaves p_conn null; that case is logged and thrown
			// before any SQL runs.
			if (this.p_conn == null) {
				this.p_exceptionMsg = "Connection is null";
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), this.p_path,
						this.p_exceptionMsg);
				throw new EwpCommException(new StringBuffer(this.p_path).append(" ").append(
						this.p_exceptionMsg).toString());
			}
			lsb_sql.append("\tselect u.P_NUMBER , u.PWD_1, u.PWD_2, u.PWD_3, u.PWD_4, u.PWD_5,");
			lsb_sql.append("\t    u.UPP_DATE,u.PWD_1_UPDATE, u.PWD_2_UPDATE,u.PWD_3_UPDATE,u.PWD_4_UPDATE,u.PWD_5_UPDATE ");
			lsb_sql.append("\tfrom UMS.USERS u").append("\twhere u.EMP_NUM = ?");

			this.p_stmt = this.p_conn.prepareStatement(lsb_sql.toString());
			this.p_stmt.setString(1, as_empnum);
			this.p_rs = this.p_stmt.executeQuery();

			// If no employee matches, every field stays null. With several rows, the last row's
			// passwords win, while a timestamp is replaced only by a non-null value.
			while (this.p_rs.next()) {
				p_number = this.p_rs.getString("P_NUMBER");
				pwd_1 = this.p_rs.getString("PWD_1");
				pwd_2 = this.p_rs.getString("PWD_2");
				pwd_3 = this.p_rs.getString("PWD_3");
				pwd_4 = this.p_rs.getString("PWD_4");
				pwd_5 = this.p_rs.getString("PWD_5");
				upp_date = this.p_rs.getTimestamp("UPP_DATE");

				if (this.p_rs.getTimestamp("PWD_1_UPDATE") != null) {
					pwd_1_update = this.p_rs.getTimestamp("PWD_1_UPDATE");
				}

				if (this.p_rs.getTimestamp("PWD_2_UPDATE") != null) {
					pwd_2_update = this.p_rs.getTimestamp("PWD_2_UPDATE");
				}

				if (this.p_rs.getTimestamp("PWD_3_UPDATE") != null) {
					pwd_3_update = this.p_rs.getTimestamp("PWD_3_UPDATE");
				}

				if (this.p_rs.getTimestamp("PWD_4_UPDATE") != null) {
					pwd_4_update = this.p_rs.getTimestamp("PWD_4_UPDATE");
				}

				if (this.p_rs.getTimestamp("PWD_5_UPDATE") != null) {
					pwd_5_update = this.p_rs.getTimestamp("PWD_5_UPDATE");
				}
			}

			if (this.p_rs != null) {
				this.p_rs.close();
				this.p_rs = null;
				this.p_stmt.close();
			}

			lsb_sql = new StringBuffer("");
			lsb_sql.append("\tselect s.F_CHG_CYCLE as F_CHG_CYCLE  from pcowner.set_ewp s ");
			lsb_sql.append("     where s.EWP_CODE = 'EWP' ");
			this.p_stmt = this.p_conn.prepareStatement(lsb_sql.toString());
			this.p_rs = this.p_stmt.executeQuery();
			// A null F_CHG_CYCLE or a missing settings row leaves cycle at 0, which turns off the
			// reuse check below.
			while (this.p_rs.next()) {
				if (this.p_rs.getString("F_CHG_CYCLE") != null) {
					cycle = this.p_rs.getInt("F_CHG_CYCLE");
				}
			}
			if (this.p_rs != null) {
				this.p_rs.close();
				this.p_rs = null;
				this.p_stmt.close();
			}

			// rowCount 2 marks a rejection and also skips the update. For any non-zero cycle the
			// current password is checked, and history slot n only when n is at most the cycle.
			// Example: with cycle 3, a new password equal to PWD_2 is rejected and one equal to
			// PWD_4 is accepted.
			if (cycle != 0) {
				if (as_npwd.equals(p_number)) {
					rowCount = 2;
				}
				if ((as_npwd.equals(pwd_1)) && (1 <= cycle)) {
					rowCount = 2;
				}
				if ((as_npwd.equals(pwd_2)) && (2 <= cycle)) {
					rowCount = 2;
				}
				if ((as_npwd.equals(pwd_3)) && (3 <= cycle)) {
					rowCount = 2;
				}
				if ((as_npwd.equals(pwd_4)) && (4 <= cycle)) {
					rowCount = 2;
				}
				if ((as_npwd.equals(pwd_5)) && (5 <= cycle)) {
					rowCount = 2;
				}
			}
			// Auto-commit is off so the catch blocks can roll back. Under JDBC rules, the finally
			// block's setAutoCommit(true) commits the pending update.
			this.p_conn.setAutoCommit(false);
			ArrayList laay_sql = new ArrayList();
			// bind values for the placeholders, in statement order
			ArrayList laay_param = new ArrayList();

			if (rowCount == 0) {
				lsb_sql = new StringBuffer("");
				lsb_sql.append("\tUPDATE UMS.USERS SET ");
				// A password moves down a slot only when both it and its timestamp are non-null;
				// otherwise the target slot keeps its old value. PWD_5's old value is overwritten
				// by PWD_4.
				if ((p_number != null) && (upp_date != null)) {
					laay_sql.add("\tPWD_1 = ?, PWD_1_UPDATE = ?  ");
					laay_param.add(p_number);
					laay_param.add(upp_date);
				}

				if ((pwd_1 != null) && (pwd_1_update != null)) {
					laay_sql.add("\tPWD_2 = ?, PWD_2_UPDATE = ?  ");
					laay_param.add(pwd_1);
					laay_param.add(pwd_1_update);
				}

				if ((pwd_2 != null) && (pwd_2_update != null)) {
					laay_sql.add("\tPWD_3 = ?, PWD_3_UPDATE = ?  ");
					laay_param.add(pwd_2);
					laay_param.add(pwd_2_update);
				}

				if ((pwd_3 != null) && (pwd_3_update != null)) {
					laay_sql.add("\tPWD_4 = ?, PWD_4_UPDATE = ?  ");
					laay_param.add(pwd_3);
					laay_param.add(pwd_3_update);
				}

				if ((pwd_4 != null) && (pwd_4_update != null)) {
					laay_sql.add("\tPWD_5 = ?, PWD_5_UPDATE = ?  ");
					laay_param.add(pwd_4);
					laay_param.add(pwd_4_update);
				}

				// This clause is always added, so the SET list is never empty. UPP_DATE takes the
				// database's current timestamp instead of a bound value.
				laay_sql.add("\tP_NUMBER = ?, UPP_DATE = current timestamp, NEWU_IND = 'N' ");
				laay_param.add(as_npwd);

				// Example: if only the current password and PWD_1 can shift, three clauses are
				// joined. The six binds are p_number, upp_date, pwd_1, pwd_1_update, as_npwd and
				// as_empnum.
				for (int i = 0; i < laay_sql.size(); i++) {
					lsb_sql.append(laay_sql.get(i));
					if (i < laay_sql.size() - 1)
						lsb_sql.append(" , ");
				}
				lsb_sql.append("\tWHERE UMS.USERS.EMP_NUM = ?");
				laay_param.add(as_empnum);
				this.p_stmt = this.p_conn.prepareStatement(lsb_sql.toString());
				for (int j = 0; j < laay_param.size(); j++) {
					Object param = laay_param.get(j);
					// Each value is bound by its runtime type: timestamps with setTimestamp,
					// everything else as a String.
					if (param instanceof Timestamp)
						this.p_stmt.setTimestamp(j + 1, (Timestamp) param);
					else
						this.p_stmt.setString(j + 1, (String) param);
				}
				rowCount = this.p_stmt.executeUpdate();
			}
		} catch (SQLException e) {
			try {
				// Rollback undoes any partial update and the result resets to 0. If rollback
				// itself fails, that error is logged and thrown in place of the original.
				this.p_conn.rollback();
				rowCount = 0;
			} catch (SQLException se) {
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), this.p_path,
						se.toString());
				throw new EwpCommException(new StringBuffer(this.p_path).append(" ").append(
						se.toString())
						.toString());
			}
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), this.p_path, e
					.toString());
			throw new EwpCommException(new StringBuffer(this.p_path).append(" ").append(e
					.toString())
					.toString());
		} catch (Exception e) {
			try {
				// Other failures get the same rollback, log and rethrow; rollback is skipped when
				// there is no connection.
				if (this.p_conn != null)
					this.p_conn.rollback();
				rowCount = 0;
			} catch (SQLException se) {
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), this.p_path,
						se.toString());
				throw new EwpCommException(new StringBuffer(this.p_path).append(" ").append(
						se.toString())
						.toString());
			}
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), this.p_path, e
					.toString());
			throw new EwpCommException(new StringBuffer(this.p_path).append(" ").append(
					" ").append(e.toString()).toString());
		} finally {
			try {
				// Runs on every exit. An error here is thrown from finally and replaces any
				// exception already on its way out.
				if (this.p_conn != null)
					this.p_conn.setAutoCommit(true);
			} catch (SQLException se) {
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), this.p_path,
						se.toString());
				throw new EwpCommException(new StringBuffer(this.p_path).append(" ").append(
						se.toString())
						.toString());
			}
		}
		return rowCount;
	}

	/**
	 * Made public so callers can release the statement and connection after exec.
	 */
	public void closeDB() throws SQLException {
		super.closeDB();
	}
}
