/*
 * Holds one flat record of unit, employee and organisational data: unit numbers and close dates,
 * an employee's number, names and status, and the codes, English and Chinese names, and addresses
 * at the bank, branch, region, district, department, division, section and rank levels, plus
 * further string fields. The class has no logic beyond paired getters and setters. Data enters
 * only through setters and leaves only through getters. Nothing ties one field to another, every
 * setter stores its argument as given with no checks, and calls may come in any order.
 */
package ewp.comm;

/**
 * A mutable bean with the implicit public no-argument constructor, since none is declared; a new
 * instance has every reference field null and treelevNum 0 until the matching setter runs. It does
 * not override equals, hashCode or toString, so two instances holding identical values are still
 * unequal and usually hash differently, which matters if they are put in sets or used as map keys.
 */
public class EwpBankUnit {
	 /**
	  * Boxed Integer rather than int, so null can mean not set; the getter hands that null back,
	  * and a caller that unboxes it to int gets a NullPointerException.
	  */
	 private java.lang.Integer unitNum;
	 private java.lang.Integer unitSeq;
	 private java.lang.Integer sbuNum;
	 /**
	  * Both java.sql.Date fields hold whatever reference the setter received; java.sql.Date is
	  * mutable, so a caller that later calls setTime on the object it passed in also changes what
	  * this bean returns.
	  */
	 private java.sql.Date unitCloseDate;
	 private java.sql.Date closeDate;
	 /**
	  * From here the String fields mostly come in groups of code, English name, Chinese name and
	  * sometimes English and Chinese address for one level, each filled independently; nothing
	  * checks that a code agrees with its names.
	  */
	 private java.lang.String unitEngName;
	 private java.lang.String unitChiName;
	 private java.lang.String userStatus;
	 private java.lang.String userMsg;
	 private java.lang.String empNum;
	 private java.lang.String empEngName;
	 private java.lang.String empChiName;
	 private java.lang.String empStatus;
	 private java.lang.String newuInd;
	 private java.lang.String telNum;
	 private java.lang.String postCode;
	 private java.lang.String regionCode;
	 private java.lang.String regionEngName;
	 private java.lang.String regionChiName;
	 private java.lang.String bankCode;
	 private java.lang.String bankEngName;
	 private java.lang.String bankChiName;
	 private java.lang.String branchCode;
	 private java.lang.String branchChiName;
	 private java.lang.String branchEngName;
	 private java.lang.String branchEngAddr;
	 private java.lang.String branchChiAddr;
	 private java.lang.String faxNum;
	 private java.lang.String districtCode;
	 private java.lang.String districtChiName;
	 private java.lang.String districtEngName;
	 private java.lang.String districtNum;
	 private java.lang.String deptCode;
	 private java.lang.String deptEngName;
	 private java.lang.String deptChiName;
	 private java.lang.String head1;
	 private java.lang.String head2;
	 private java.lang.String divCode;
	 private java.lang.String divEngName;
	 private java.lang.String divChiName;
	 private java.lang.String divEngAddr;
	 private java.lang.String divChiAddr;
	 private java.lang.String secCode;
	 private java.lang.String secEngName;
	 private java.lang.String secChiName;
	 private java.lang.String rankCode;
	 private java.lang.String rankEngName;
	 private java.lang.String rankChiName;
	 private java.lang.String userLev;
	 private java.lang.String sysCode;
	 private java.lang.String apprMethod;
	 private java.lang.String group;
	 private java.lang.String function;
	 private java.lang.String lev;
	 private java.lang.String newBankCode;
	 private java.lang.String newBranchCode;
	 private java.lang.String ctrBankCode;
	 private java.lang.String ctrBranchCode;
	 private java.lang.String aifId;
	 private java.lang.String branchType;
	 private java.lang.String oldCin;
	 private java.lang.String newCin;
	 private java.lang.String districtEngAddr;
	 private java.lang.String districtChiAddr;
	 private java.lang.String deptEngAddr;
	 private java.lang.String deptChiAddr;
	 private java.lang.String setidJobCode;
	 private java.lang.String jobCode;
	 private java.lang.String jobCodeDesc1;
	 private java.lang.String jobCodeDesc2;
	 /**
	  * The only primitive field: it starts at 0 and can never be null, so a bean whose setter was
	  * never called cannot be told apart from one explicitly set to 0.
	  */
	 private int treelevNum;
	 private java.lang.String setidDept;
	 private java.lang.String deptid;
	
	public java.lang.Integer getUnitNum() {
		return unitNum;
	}
	/**
	 * Accepts null, which clears the value, and applies no range check, so zero or negative
	 * numbers are stored as given.
	 */
	public void setUnitNum(java.lang.Integer unitNum) {
		this.unitNum = unitNum;
	}
	public java.lang.Integer getSbuNum() {
		return sbuNum;
	}
	public void setSbuNum(java.lang.Integer sbuNum) {
		this.sbuNum = sbuNum;
	}
	/**
	 * Returns the stored reference itself, so changing the returned Date also changes this bean's
	 * unitCloseDate.
	 */
	public java.sql.Date getUnitCloseDate() {
		return unitCloseDate;
	}
	/**
	 * Stores the caller's reference without copying it, so the bean and the caller share one Date
	 * object from this point on.
	 */
	public void setUnitCloseDate(java.sql.Date unitCloseDate) {
		this.unitCloseDate = unitCloseDate;
	}
	public java.sql.Date getCloseDate() {
		return closeDate;
	}
	public void setCloseDate(java.sql.Date closeDate) {
		this.closeDate = closeDate;
	}
	/**
	 * Getters return the field exactly as stored, with no trimming, case change or default, so an
	 * empty string and null stay distinct for callers.
	 */
	public java.lang.String getUnitEngName() {
		return unitEngName;
	}
	public void setUnitEngName(java.lang.String unitEngName) {
		this.unitEngName = unitEngName;
	}
	public java.lang.String getUnitChiName() {
		return unitChiName;
	}
	public void setUnitChiName(java.lang.String unitChiName) {
		this.unitChiName = unitChiName;
	}
	public java.lang.String getUserStatus() {
		return userStatus;
	}
	public void setUserStatus(java.lang.String userStatus) {
		this.userStatus = userStatus;
	}
	public java.lang.String getUserMsg() {
		return userMsg;
	}
	public void setUserMsg(java.lang.String userMsg) {
		this.userMsg = userMsg;
	}
	public java.lang.String getEmpNum() {
		return empNum;
	}
	/**
	 * Stored as a String, not a number, so leading zeros are kept and no numeric format is
	 * enforced.
	 */
	public void setEmpNum(java.lang.String empNum) {
		this.empNum = empNum;
	}
	public java.lang.String getEmpEngName() {
		return empEngName;
	}
	public void setEmpEngName(java.lang.String empEngName) {
		this.empEngName = empEngName;
	}
	public java.lang.String getEmpChiName() {
		return empChiName;
	}
	public void setEmpChiName(java.lang.String empChiName) {
		this.empChiName = empChiName;
	}
	public java.lang.String getEmpStatus() {
		return empStatus;
	}
	public void setEmpStatus(java.lang.String empStatus) {
		this.empStatus = empStatus;
	} 
	
	public java.lang.String getNewuInd() {
		return newuInd;
	}
	public void setNewuInd(java.lang.String newuInd) {
		this.newuInd = newuInd;
	}
	public java.lang.String getPostCode() {
		return postCode;
	}
	public void setPostCode(java.lang.String postCode) {
		this.postCode = postCode;
	}
	public java.lang.String getRegionEngName() {
		return regionEngName;
	}
	public void setRegionEngName(java.lang.String regionEngName) {
		this.regionEngName = regionEngName;
	}
	public java.lang.String getRegionChiName() {
		return regionChiName;
	}
	public void setRegionChiName(java.lang.String regionChiName) {
		this.regionChiName = regionChiName;
	}
	public java.lang.String getBankEngName() {
		return bankEngName;
	}
	public void setBankEngName(java.lang.String bankEngName) {
		this.bankEngName = bankEngName;
	}
	public java.lang.String getBankChiName() {
		return bankChiName;
	}
	public void setBankChiName(java.lang.String bankChiName) {
		this.bankChiName = bankChiName;
	}
	/**
	 * branchCode is independent of bankCode; setting one leaves the other as it was, so a caller
	 * changing both must call both setters.
	 */
	public java.lang.String getBranchCode() {
		return branchCode;
	}
	public void setBranchCode(java.lang.String branchCode) {
		this.branchCode = branchCode;
	}
	public java.lang.String getBranchChiName() {
		return branchChiName;
	}
	public void setBranchChiName(java.lang.String branchChiName) {
		this.branchChiName = branchChiName;
	}
	public java.lang.String getBranchEngName() {
		return branchEngName;
	}
	public void setBranchEngName(java.lang.String branchEngName) {
		this.branchEngName = branchEngName;
	}
	public java.lang.String getBranchEngAddr() {
		return branchEngAddr;
	}
	public void setBranchEngAddr(java.lang.String branchEngAddr) {
		this.branchEngAddr = branchEngAddr;
	}
	public java.lang.String getBranchChiAddr() {
		return branchChiAddr;
	}
	public void setBranchChiAddr(java.lang.String branchChiAddr) {
		this.branchChiAddr = branchChiAddr;
	}
	public java.lang.String getFaxNum() {
		return faxNum;
	}
	public void setFaxNum(java.lang.String faxNum) {
		this.faxNum = faxNum;
	}
	public java.lang.String getDistrictCode() {
		return districtCode;
	}
	public void setDistrictCode(java.lang.String districtCode) {
		this.districtCode = districtCode;
	}
	public java.lang.String getDistrictChiName() {
		return districtChiName;
	}
	public void setDistrictChiName(java.lang.String districtChiName) {
		this.districtChiName = districtChiName;
	}
	public java.lang.String getDistrictEngName() {
		return districtEngName;
	}
	public void setDistrictEngName(java.lang.String districtEngName) {
		this.districtEngName = districtEngName;
	}
	public java.lang.String getDistrictNum() {
		return districtNum;
	}
	public void setDistrictNum(java.lang.String districtNum) {
		this.districtNum = districtNum;
	}
	public java.lang.String getDeptCode() {
		return deptCode;
	}
	public void setDeptCode(java.lang.String deptCode) {
		this.deptCode = deptCode;
	}
	public java.lang.String getDeptEngName() {
		return deptEngName;
	}
	public void setDeptEngName(java.lang.String deptEngName) {
		this.deptEngName = deptEngName;
	}
	public java.lang.String getDeptChiName() {
		return deptChiName;
	}
	public void setDeptChiName(java.lang.String deptChiName) {
		this.deptChiName = deptChiName;
	}
	/**
	 * head1 and head2 are two separate plain String values with no link between them.
	 */
	public java.lang.String getHead1() {
		return head1;
	}
	public void setHead1(java.lang.String head1) {
		this.head1 = head1;
	}
	public java.lang.String getHead2() {
		return head2;
	}
	public void setHead2(java.lang.String head2) {
		this.head2 = head2;
	}
	public java.lang.String getDivCode() {
		return divCode;
	}
	public void setDivCode(java.lang.String divCode) {
		this.divCode = divCode;
	}
	public java.lang.String getDivEngName() {
		return divEngName;
	}
	public void setDivEngName(java.lang.String divEngName) {
		this.divEngName = divEngName;
	}
	public java.lang.String getDivChiName() {
		return divChiName;
	}
	public void setDivChiName(java.lang.String divChiName) {
		this.divChiName = divChiName;
	}
	public java.lang.String getDivEngAddr() {
		return divEngAddr;
	}
	public void setDivEngAddr(java.lang.String divEngAddr) {
		this.divEngAddr = divEngAddr;
	}
	public java.lang.String getDivChiAddr() {
		return divChiAddr;
	}
	public void setDivChiAddr(java.lang.String divChiAddr) {
		this.divChiAddr = divChiAddr;
	}
	public java.lang.String getSecCode() {
		return secCode;
	}
	public void setSecCode(java.lang.String secCode) {
		this.secCode = secCode;
	}
	public java.lang.String getSecEngName() {
		return secEngName;
	}
	public void setSecEngName(java.lang.String secEngName) {
		this.secEngName = secEngName;
	}
	public java.lang.String getSecChiName() {
		return secChiName;
	}
	public void setSecChiName(java.lang.String secChiName) {
		this.secChiName = secChiName;
	}
	public java.lang.String getRankCode() {
		return rankCode;
	}
	public void setRankCode(java.lang.String rankCode) {
		this.rankCode = rankCode;
	}
	/**
	 * Accessors do not follow field order (bankCode and regionCode come here, after rankCode), so
	 * when changing a property, search by name rather than by position.
	 */
	public java.lang.String getBankCode() {
		return bankCode;
	}
	public void setBankCode(java.lang.String bankCode) {
		this.bankCode = bankCode;
	}
	public java.lang.String getRegionCode() {
		return regionCode;
	}
	public void setRegionCode(java.lang.String regionCode) {
		this.regionCode = regionCode;
	}
	/**
	 * Integer here is the same java.lang.Integer used elsewhere, reached through the implicit
	 * java.lang import; like unitNum it may return null.
	 */
	public Integer getUnitSeq() {
		return unitSeq;
	}
	public void setUnitSeq(Integer unitSeq) {
		this.unitSeq = unitSeq;
	}
	public java.lang.String getTelNum() {
		return telNum;
	}
	public void setTelNum(java.lang.String telNum) {
		this.telNum = telNum;
	}
	public java.lang.String getUserLev() {
		return userLev;
	}
	public void setUserLev(java.lang.String userLev) {
		this.userLev = userLev;
	}
	public java.lang.String getSysCode() {
		return sysCode;
	}
	public void setSysCode(java.lang.String sysCode) {
		this.sysCode = sysCode;
	}
	public java.lang.String getApprMethod() {
		return apprMethod;
	}
	public void setApprMethod(java.lang.String apprMethod) {
		this.apprMethod = apprMethod;
	}
	/**
	 * Bean tools that map by property name will see this pair as the property group, and the next
	 * pair as function.
	 */
	public java.lang.String getGroup() {
		return group;
	}
	public void setGroup(java.lang.String group) {
		this.group = group;
	}
	public java.lang.String getFunction() {
		return function;
	}
	public void setFunction(java.lang.String function) {
		this.function = function;
	}
	public java.lang.String getLev() {
		return lev;
	}
	public void setLev(java.lang.String lev) {
		this.lev = lev;
	}
	/**
	 * newBankCode and newBranchCode are kept apart from bankCode and branchCode; setting one pair
	 * does not touch the other.
	 */
	public java.lang.String getNewBankCode() {
		return newBankCode;
	}
	public void setNewBankCode(java.lang.String newBankCode) {
		this.newBankCode = newBankCode;
	}
	public java.lang.String getNewBranchCode() {
		return newBranchCode;
	}
	public void setNewBranchCode(java.lang.String newBranchCode) {
		this.newBranchCode = newBranchCode;
	}
	/**
	 * ctrBankCode and ctrBranchCode form a third independent bank and branch pair, filled only
	 * through their own setters.
	 */
	public java.lang.String getCtrBankCode() {
		return ctrBankCode;
	}
	public void setCtrBankCode(java.lang.String ctrBankCode) {
		this.ctrBankCode = ctrBankCode;
	}
	public java.lang.String getCtrBranchCode() {
		return ctrBranchCode;
	}
	public void setCtrBranchCode(java.lang.String ctrBranchCode) {
		this.ctrBranchCode = ctrBranchCode;
	}
	public java.lang.String getAifId() {
		return aifId;
	}
	public void setAifId(java.lang.String aifId) {
		this.aifId = aifId;
	}
	public java.lang.String getBranchType() {
		return branchType;
	}
	public void setBranchType(java.lang.String branchType) {
		this.branchType = branchType;
	}
	/**
	 * oldCin and newCin are two independent fields; nothing copies one into the other or checks
	 * that they differ.
	 */
	public java.lang.String getOldCin() {
		return oldCin;
	}
	public void setOldCin(java.lang.String oldCin) {
		this.oldCin = oldCin;
	}
	public java.lang.String getNewCin() {
		return newCin;
	}
	public void setNewCin(java.lang.String newCin) {
		this.newCin = newCin;
	}
	public java.lang.String getDistrictEngAddr() {
		return districtEngAddr;
	}
	public void setDistrictEngAddr(java.lang.String districtEngAddr) {
		this.districtEngAddr = districtEngAddr;
	}
	public java.lang.String getDistrictChiAddr() {
		return districtChiAddr;
	}
	public void setDistrictChiAddr(java.lang.String districtChiAddr) {
		this.districtChiAddr = districtChiAddr;
	}
	public java.lang.String getDeptEngAddr() {
		return deptEngAddr;
	}
	public void setDeptEngAddr(java.lang.String deptEngAddr) {
		this.deptEngAddr = deptEngAddr;
	}
	public java.lang.String getDeptChiAddr() {
		return deptChiAddr;
	}
	public void setDeptChiAddr(java.lang.String deptChiAddr) {
		this.deptChiAddr = deptChiAddr;
	}
	public java.lang.String getRankEngName() {
		return rankEngName;
	}
	public void setRankEngName(java.lang.String rankEngName) {
		this.rankEngName = rankEngName;
	}
	public java.lang.String getRankChiName() {
		return rankChiName;
	}
	public void setRankChiName(java.lang.String rankChiName) {
		this.rankChiName = rankChiName;
	}
	/**
	 * For the last six properties the setter comes before the getter; the order has no effect,
	 * since bean tools pair accessors by name, not position.
	 */
	public void setSetidJobCode(java.lang.String setidJobCode) {
		this.setidJobCode = setidJobCode;
	}
	public java.lang.String getSetidJobCode() {
		return setidJobCode;
	}
	public void setJobCode(java.lang.String jobCode) {
		this.jobCode = jobCode;
	}
	public java.lang.String getJobCode() {
		return jobCode;
	}
	public void setJobCodeDesc1(java.lang.String jobCodeDesc1) {
		this.jobCodeDesc1 = jobCodeDesc1;
	}
	public java.lang.String getJobCodeDesc1() {
		return jobCodeDesc1;
	}
	public void setJobCodeDesc2(java.lang.String jobCodeDesc2) {
		this.jobCodeDesc2 = jobCodeDesc2;
	}
	public java.lang.String getJobCodeDesc2() {
		return jobCodeDesc2;
	}
	/**
	 * Passing a null Integer here fails with a NullPointerException at the call site when Java
	 * unboxes it to int, before this method runs.
	 */
	public void setTreelevNum(int treelevNum) {
		this.treelevNum = treelevNum;
	}
	/**
	 * Returns 0 for a bean whose setter was never called; see the field note for why that is
	 * ambiguous.
	 */
	public int getTreelevNum() {
		return treelevNum;
	}
	public void setSetidDept(java.lang.String setidDept) {
		this.setidDept = setidDept;
	}
	public java.lang.String getSetidDept() {
		return setidDept;
	}
	/**
	 * deptid is a separate field from deptCode, and setidDept from setidJobCode; setting one
	 * leaves its counterpart unchanged.
	 */
	public void setDeptid(java.lang.String deptid) {
		this.deptid = deptid;
	}
	public java.lang.String getDeptid() {
		return deptid;
	}
	
	
}
