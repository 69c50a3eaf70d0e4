/*
 * Immutable holder for one session record: user, session and system identifiers, a remark, a
 * last-update value and an expiry value. The constructor fixes all of them, and they are exposed
 * only through getters. The class attaches no unit or meaning to tlastUpdate or timeExpire;
 * callers supply both.
 */
package ewp.comm;

public class Sessiondb {
	private String userId;
	private String sessionId;

	private String sysCode;
	private String remark;
	private long tlastUpdate;
	private int timeExpire;


	public Sessiondb(String userId, String sessionId, String sysCode,
			String remark, long tlastUpdate, int timeExpire) {

		this.userId = userId;
		this.sessionId = sessionId;

		this.sysCode = sysCode;
		this.remark = remark;
		this.tlastUpdate = tlastUpdate;
		this.timeExpire = timeExpire;

	}

	public String  getUserId() {
		return this.userId;
	}

	public String  getSessionId() {
		return this.sessionId;
	}

	public String  getSysCode() {
		return this.sysCode;
	}

	public String  getRemark() {
		return this.remark;
	}

	public long getTlastUpdate() {
		return this.tlastUpdate;
	}

	public int getTimeExpire() {
		return this.timeExpire;
	}

}
