package ewp.comm;

import java.sql.Date;

/**
 * Type EwpSec describes the child unit of div division for an ewp user
 * 
 */

public class EwpSec {
	/**
	 * Has no column comment. It is 0 until set, which makes a real 0 indistinguishable from unset.
	 */
	private int unitSeq;
	/**
	 * java.sql.Date, returned and stored by reference without copying.
	 */
	private Date secCloseDate; // Sec_Close_Date_F
	private String bankCode; // Bank_Cd_F
	private String divCode; // Div_Cd_F
	private String divEngName; // Div_Eng_Name_F
	/**
	 * The only name field here without a column comment.
	 */
	private String divChiName;
	private String secCode; // Sec_Cd_F
	private String secEngName; // Sec_Eng_Name_F
	private String secChiName; // Sec_Chi_Name_F
	private String secEngAddr; // Sec_Eng_Addr_F
	private String secChiAddr; // Sec_Chi_Addr_F
	private String secTelNum; // Sec_Tel_Num_F
	private String secFaxNum; // Sec_Fax_Num_F
	private String secHead1; // Sec_Head_1_f
	private String secHead2; // Sec_Head_2_f

	/**
	 * All fields start null (or 0 for unitSeq); no defaults are applied.
	 */
	public EwpSec() {
	}

	/**
	 * Get section close date
	 * 
	 * @return
	 */
	public Date getSecCloseDate() {
		return secCloseDate;
	}

	/**
	 * Set section close date
	 * 
	 * @param a_secCloseDate
	 */
	public void setSecCloseDate(Date a_secCloseDate) {
		this.secCloseDate = a_secCloseDate;
	}

	/**
	 * Get division code
	 * 
	 * @return
	 */
	public String getDivCode() {
		return this.divCode;
	}

	/**
	 * Set division code
	 * 
	 * @param a_divCode
	 */
	public void setDivCode(String a_divCode) {
		this.divCode = a_divCode;
	}

	/**
	 * Get division Ename
	 * 
	 * @return
	 */
	public String getDivEngName() {
		return this.divEngName;
	}

	/**
	 * Set division Ename
	 * 
	 * @param a_divEngName
	 */
	public void setDivEngName(String a_divEngName) {
		this.divEngName = a_divEngName;
	}

	/**
	 * Get division Cname
	 * 
	 * @return
	 */
	public String getDivChiName() {
		return this.divChiName;
	}

	/**
	 * Set division Cname
	 * 
	 * @param a_divChiName
	 */
	public void setDivChiName(String a_divChiName) {
		this.divChiName = a_divChiName;
	}

	/**
	 * Get section English address
	 * 
	 * @return
	 */
	public String getSecEngAddr() {
		return this.secEngAddr;
	}

	/**
	 * Set section English address
	 * 
	 * @param a_secEngAddr
	 */
	public void setSecEngAddr(String a_secEngAddr) {
		this.secEngAddr = a_secEngAddr;
	}

	/**
	 * Get section Chinese address
	 * 
	 * @return
	 */
	public String getSecChiAddr() {
		return this.secChiAddr;
	}

	/**
	 * Set section Chinese address
	 * 
	 * @param a_secChiAddr
	 */
	public void setSecChiAddr(String a_secChiAddr) {
		this.secChiAddr = a_secChiAddr;
	}

	/**
	 * Get section code
	 * 
	 * @return
	 */
	public String getSecCode() {
		return this.secCode;
	}

	/**
	 * Set section code
	 * 
	 * @param a_secCode
	 */
	public void setSecCode(String a_secCode) {
		this.secCode = a_secCode;
	}

	/**
	 * Get section Ename
	 * 
	 * @return
	 */
	public String getSecEngName() {
		return this.secEngName;
	}

	/**
	 * Set section Ename
	 * 
	 * @param a_secEngName
	 */
	public void setSecEngName(String a_secEngName) {
		this.secEngName = a_secEngName;
	}

	/**
	 * Get section Cname
	 * 
	 * @return
	 */
	public String getSecChiName() {
		return this.secChiName;
	}

	/**
	 * Set section Cname
	 * 
	 * @param a_secChiName
	 */
	public void setSecChiName(String a_secChiName) {
		this.secChiName = a_secChiName;
	}

	/**
	 * Get Bank code
	 * 
	 * @return
	 */
	public String getBankCode() {
		return this.bankCode;
	}

	/**
	 * Set Bank code
	 * 
	 * @param a_bankCode
	 */
	public void setBankCode(String a_bankCode) {
		this.bankCode = a_bankCode;
	}

	/**
	 * Get Section Tel number
	 * 
	 * @return
	 */
	public String getSecTelNum() {
		return this.secTelNum;
	}

	/**
	 * Set Section Tel number
	 * 
	 * @param a_secTelNum
	 */
	public void setSecTelNum(String a_secTelNum) {
		this.secTelNum = a_secTelNum;
	}

	/**
	 * Get section fax number
	 * 
	 * @return
	 */
	public String getSecFaxNum() {
		return this.secFaxNum;
	}

	/**
	 * Set Section fax number
	 * 
	 * @param a_secFaxNum
	 */
	public void setSecFaxNum(String a_secFaxNum) {
		this.secFaxNum = a_secFaxNum;
	}

	/**
	 * Get section head info 1, trimmed
	 * 
	 * @return
	 */
	public String getSecHead1() {
		// Trims and writes the result back, so the first read changes the stored field. Padding
		// passed to the setter survives until this getter runs. Null stays null. Example: "  Head
		// A " becomes "Head A".
		if (this.secHead1 != null) this.secHead1 = this.secHead1.trim();
		return this.secHead1;
	}

	/**
	 * Set section head info 1
	 * 
	 * @param a_secHead1
	 */
	public void setSecHead1(String a_secHead1) {
		this.secHead1 = a_secHead1;
	}

	/**
	 * Get section head info 2, trimmed
	 * 
	 * @return
	 */
	public String getSecHead2() {
		// Same trim-and-store behaviour as getSecHead1; null is returned unchanged.
		if (this.secHead2 != null) this.secHead2 = this.secHead2.trim();
		return this.secHead2;
	}

	/**
	 * Set section head info 2
	 * 
	 * @param a_secHead2
	 */
	public void setSecHead2(String a_secHead2) {
		this.secHead2 = a_secHead2;
	}

	/**
	 * Get Unit Seq value
	 * 
	 * @return
	 */
	public int getUnitSeq() {
		return unitSeq;
	}

	/**
	 * Set Unit Seq value
	 * 
	 * @param ai_unitSeq
	 */
	public void setUnitSeq(int ai_unitSeq) {
		this.unitSeq = ai_unitSeq;
	}
}
