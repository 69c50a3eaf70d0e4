/*
 * Holds one bank user's profile as a flat, mutable bean: unit and SBU numbers, employee identity
 * and status, and for each organisational level (region, bank, branch, district, department,
 * division, section, rank) a code with English and Chinese names and sometimes addresses, plus
 * system, approval and job attributes. Each field is private and has one getter and one setter
 * that just return or store the value, with no validation, copying or cross-field checks, so
 * callers may fill it in any order. Unset fields stay null, except jobGrade, an int that starts at
 * 0.
 */
package ewp.comm;

import java.sql.Date;

/**
 * EWP Bank User Object
 */
public class EwpBankUser  {

    /**
     * Boxed Integer, so it is null until set; unboxing it into an int while it is still null
     * throws NullPointerException.
     */
    private Integer unitNum;		// GBK Unit Number
    /**
     * Follows the same null rule as unitNum, and nothing here ties its value to unitNum.
     */
    private Integer unitSeq;
    /**
     * Also a boxed Integer that may be null.
     */
    private Integer sbuNum;		// GBK SBU Number
    /**
     * A mutable java.sql.Date shared by reference with whoever set it or read it; its toString
     * prints only yyyy-mm-dd.
     */
    private Date unitCloseDate;
    /**
     * Separate from unitCloseDate, and setting one leaves the other unchanged.
     */
    private Date closeDate;
    /**
     * English counterpart of unitChiName; the two are set independently, so either may be null or
     * disagree with the other.
     */
    private String unitEngName;
    private String unitChiName;		// GBK Unit Name, Chinese
    /**
     * Free-form text with no set of allowed values enforced here, so any comparison must match the
     * exact text, case included.
     */
    private String userStatus;
    private String userMsg;
    /**
     * Kept as a String, so "00123" and "123" are different values; compare with equals, not ==.
     */
    private String empNum;		// GBK Employee Number
    private String empEngName;
    private String empChiName;		// GBK Employee Name, Chinese
    /**
     * Separate from userStatus, and neither is derived from the other.
     */
    private String empStatus;
    /**
     * Stored and returned as given; this class attaches no meaning to it.
     */
    private String newuInd;
    private String telNum;
    private String postCode;
    /**
     * The organisational levels from here on share one shape: a code plus English and Chinese
     * names, each stored on its own with no lookup from code to name.
     */
    private String regionCode;
    private String regionEngName;
    private String regionChiName;
    private String bankCode;
    private String bankEngName;
    private String bankChiName;
    private String branchCode;
    private String branchChiName;
    private String branchEngName;
    private String branchEngAddr;
    private String branchChiAddr;
    private String faxNum;
    private String districtCode;
    private String districtChiName;
    private String districtEngName;
    private String districtNum;
    private String deptCode;
    private String deptEngName;
    private String deptChiName;
    /**
     * Two independent strings, and nothing here orders or relates them.
     */
    private String head1;
    private String head2;
    private String divCode;
    private String divEngName;
    private String divChiName;
    private String divEngAddr;
    private String divChiAddr;
    private String secCode;
    private String secEngName;
    private String secChiName;
    private String rankCode;
    private String rankEngName;
    private String rankChiName;
    /**
     * Distinct from lev; setting one never changes the other.
     */
    private String userLev;
    private String sysCode;
    private String apprMethod;
    /**
     * group and function are legal Java identifiers, so the bean properties keep exactly these
     * names.
     */
    private String group;
    private String function;
    private String lev;
    /**
     * The new and ctr codes sit beside bankCode and branchCode with no syncing, so updating
     * bankCode leaves newBankCode and ctrBankCode as they were.
     */
    private String newBankCode;
    private String newBranchCode;
    private String ctrBankCode;
    private String ctrBranchCode;
    private String aifId;
    private String branchType;
    /**
     * oldCin and newCin are independent strings, and neither setter touches the other.
     */
    private String oldCin;
    private String newCin;
    private String districtEngAddr;
    private String districtChiAddr;
    private String deptEngAddr;
    private String deptChiAddr;
    /**
     * Stored apart from jobCode, and nothing here combines the pair; setidDept and deptid are kept
     * apart in the same way.
     */
    private String setidJobCode;
    private String jobCode;
    private String setidDept;
    private String deptid;
    /**
     * A primitive int, so it defaults to 0 and cannot be null; an unset grade and a grade of 0
     * look the same.
     */
    private int jobGrade;
    
    /**
     * Public no-argument constructor that leaves every field at its default, so the object is
     * filled only through the setters.
     */
    public EwpBankUser()  {

    }

    /**
     *  Get GBK Unit Number
     */
    public Integer getUnitNum() {
        // Returns null when setUnitNum was never called or was given null.
        return unitNum;
    }

    /**
     *  Set GBK Unit Number
     */
    public void setUnitNum(Integer unitNum) {
        // Accepts null, which clears a number set earlier.
        this.unitNum = unitNum;
    }

    /**
     *  Get GBK SBU Number
     */
    public Integer getSbuNum() {
        return sbuNum;
    }

    /**
     *  Set GBK SBU Number
     */
    public void setSbuNum(Integer sbuNum) {
        this.sbuNum = sbuNum;
    }

    /**
     * Returns the stored Date object itself, so calling setTime on the result also changes this
     * bean.
     */
    public Date getUnitCloseDate() {
        return unitCloseDate;
    }

    public void setUnitCloseDate(Date unitCloseDate) {
        // Stores the caller's reference, so later changes to that Date show up here.
        this.unitCloseDate = unitCloseDate;
    }

    public Date getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(Date closeDate) {
        // Shares the Date reference in the same way as setUnitCloseDate.
        this.closeDate = closeDate;
    }

    public String getUnitEngName() {
        return unitEngName;
    }

    public void setUnitEngName(String unitEngName) {
        this.unitEngName = unitEngName;
    }

    /**
     *  Get GBK Unit Name, Chinese
     */
    public String getUnitChiName() {
        return unitChiName;
    }

    /**
     *  Set GBK Unit Name, Chinese
     */
    public void setUnitChiName(String unitChiName) {
        this.unitChiName = unitChiName;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        // Makes no check against any list of statuses.
        this.userStatus = userStatus;
    }

    public String getUserMsg() {
        return userMsg;
    }

    public void setUserMsg(String userMsg) {
        this.userMsg = userMsg;
    }

    /**
     *  Get GBK Employee Number
     */
    public String getEmpNum() {
        return empNum;
    }

    /**
     *  Set GBK Employee Number
     */
    public void setEmpNum(String empNum) {
        // Stores the text exactly, with no trimming or padding.
        this.empNum = empNum;
    }

    public String getEmpEngName() {
        return empEngName;
    }

    public void setEmpEngName(String empEngName) {
        this.empEngName = empEngName;
    }

    /**
     *  Get GBK Employee Name, Chinese
     */
    public String getEmpChiName() {
        return empChiName;
    }

    /**
     *  Set GBK Employee Name, Chinese
     */
    public void setEmpChiName(String empChiName) {
        this.empChiName = empChiName;
    }

    public String getEmpStatus() {
        return empStatus;
    }

    public void setEmpStatus(String empStatus) {
        this.empStatus = empStatus;
    }

    public String getNewuInd() {
        return newuInd;
    }

    public void setNewuInd(String newuInd) {
        this.newuInd = newuInd;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getRegionEngName() {
        return regionEngName;
    }

    public void setRegionEngName(String regionEngName) {
        this.regionEngName = regionEngName;
    }

    public String getRegionChiName() {
        return regionChiName;
    }

    public void setRegionChiName(String regionChiName) {
        this.regionChiName = regionChiName;
    }

    public String getBankEngName() {
        return bankEngName;
    }

    public void setBankEngName(String bankEngName) {
        this.bankEngName = bankEngName;
    }

    public String getBankChiName() {
        return bankChiName;
    }

    public void setBankChiName(String bankChiName) {
        this.bankChiName = bankChiName;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        // Stores only branchCode; branchChiName and branchEngName are not refreshed when it
        // changes.
        this.branchCode = branchCode;
    }

    public String getBranchChiName() {
        return branchChiName;
    }

    public void setBranchChiName(String branchChiName) {
        this.branchChiName = branchChiName;
    }

    public String getBranchEngName() {
        return branchEngName;
    }

    public void setBranchEngName(String branchEngName) {
        this.branchEngName = branchEngName;
    }

    public String getBranchEngAddr() {
        return branchEngAddr;
    }

    public void setBranchEngAddr(String branchEngAddr) {
        this.branchEngAddr = branchEngAddr;
    }

    public String getBranchChiAddr() {
        return branchChiAddr;
    }

    public void setBranchChiAddr(String branchChiAddr) {
        this.branchChiAddr = branchChiAddr;
    }

    public String getFaxNum() {
        return faxNum;
    }

    public void setFaxNum(String faxNum) {
        this.faxNum = faxNum;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictChiName() {
        return districtChiName;
    }

    public void setDistrictChiName(String districtChiName) {
        this.districtChiName = districtChiName;
    }

    public String getDistrictEngName() {
        return districtEngName;
    }

    public void setDistrictEngName(String districtEngName) {
        this.districtEngName = districtEngName;
    }

    public String getDistrictNum() {
        return districtNum;
    }

    public void setDistrictNum(String districtNum) {
        // districtNum is a String kept next to districtCode, and the two are not checked against
        // each other.
        this.districtNum = districtNum;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptEngName() {
        return deptEngName;
    }

    public void setDeptEngName(String deptEngName) {
        this.deptEngName = deptEngName;
    }

    public String getDeptChiName() {
        return deptChiName;
    }

    public void setDeptChiName(String deptChiName) {
        this.deptChiName = deptChiName;
    }

    public String getHead1() {
        return head1;
    }

    public void setHead1(String head1) {
        this.head1 = head1;
    }

    public String getHead2() {
        return head2;
    }

    public void setHead2(String head2) {
        this.head2 = head2;
    }

    public String getDivCode() {
        return divCode;
    }

    public void setDivCode(String divCode) {
        this.divCode = divCode;
    }

    public String getDivEngName() {
        return divEngName;
    }

    public void setDivEngName(String divEngName) {
        this.divEngName = divEngName;
    }

    public String getDivChiName() {
        return divChiName;
    }

    public void setDivChiName(String divChiName) {
        this.divChiName = divChiName;
    }

    public String getDivEngAddr() {
        return divEngAddr;
    }

    public void setDivEngAddr(String divEngAddr) {
        this.divEngAddr = divEngAddr;
    }

    public String getDivChiAddr() {
        return divChiAddr;
    }

    public void setDivChiAddr(String divChiAddr) {
        this.divChiAddr = divChiAddr;
    }

    public String getSecCode() {
        return secCode;
    }

    public void setSecCode(String secCode) {
        this.secCode = secCode;
    }

    public String getSecEngName() {
        return secEngName;
    }

    public void setSecEngName(String secEngName) {
        this.secEngName = secEngName;
    }

    public String getSecChiName() {
        return secChiName;
    }

    public void setSecChiName(String secChiName) {
        this.secChiName = secChiName;
    }

    public String getRankCode() {
        return rankCode;
    }

    public void setRankCode(String rankCode) {
        this.rankCode = rankCode;
    }

    /**
     * Declared apart from the other bank accessors but still reads the bankCode field.
     */
    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    /**
     * Like getUnitNum, it can return null.
     */
    public Integer getUnitSeq() {
        return unitSeq;
    }

    public void setUnitSeq(Integer unitSeq) {
        this.unitSeq = unitSeq;
    }

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public String getUserLev() {
        return userLev;
    }

    public void setUserLev(String userLev) {
        this.userLev = userLev;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getApprMethod() {
        return apprMethod;
    }

    public void setApprMethod(String apprMethod) {
        this.apprMethod = apprMethod;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        // Stores any string, including null.
        this.group = group;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getLev() {
        return lev;
    }

    public void setLev(String lev) {
        this.lev = lev;
    }

    public String getNewBankCode() {
        return newBankCode;
    }

    public void setNewBankCode(String newBankCode) {
        // Independent of setBankCode; calling one does not update the other.
        this.newBankCode = newBankCode;
    }

    public String getNewBranchCode() {
        return newBranchCode;
    }

    public void setNewBranchCode(String newBranchCode) {
        this.newBranchCode = newBranchCode;
    }

    public String getCtrBankCode() {
        return ctrBankCode;
    }

    public void setCtrBankCode(String ctrBankCode) {
        this.ctrBankCode = ctrBankCode;
    }

    public String getCtrBranchCode() {
        return ctrBranchCode;
    }

    public void setCtrBranchCode(String ctrBranchCode) {
        this.ctrBranchCode = ctrBranchCode;
    }

    public String getAifId() {
        return aifId;
    }

    public void setAifId(String aifId) {
        this.aifId = aifId;
    }

    public String getBranchType() {
        return branchType;
    }

    public void setBranchType(String branchType) {
        this.branchType = branchType;
    }

    public String getOldCin() {
        return oldCin;
    }

    public void setOldCin(String oldCin) {
        this.oldCin = oldCin;
    }

    public String getNewCin() {
        return newCin;
    }

    public void setNewCin(String newCin) {
        // No relation to oldCin is enforced.
        this.newCin = newCin;
    }
    
    /**
     * District and department addresses follow the same English/Chinese pattern as the branch and
     * division addresses.
     */
    public String getDistrictEngAddr() {
		return districtEngAddr;
	}

	public void setDistrictEngAddr(String districtEngAddr) {
		this.districtEngAddr = districtEngAddr;
	}

	public String getDistrictChiAddr() {
		return districtChiAddr;
	}

	public void setDistrictChiAddr(String districtChiAddr) {
		this.districtChiAddr = districtChiAddr;
	}

	public String getDeptEngAddr() {
		return deptEngAddr;
	}

	public void setDeptEngAddr(String deptEngAddr) {
		this.deptEngAddr = deptEngAddr;
	}

	public String getDeptChiAddr() {
		return deptChiAddr;
	}

	public void setDeptChiAddr(String deptChiAddr) {
		this.deptChiAddr = deptChiAddr;
	}
	
    public String getRankEngName() {
        return rankEngName;
    }

    public void setRankEngName(String rankEngName) {
        this.rankEngName = rankEngName;
    }

    public String getRankChiName() {
        return rankChiName;
    }

    public void setRankChiName(String rankChiName) {
        this.rankChiName = rankChiName;
    }
    
    /**
     * Here the setter is declared before the getter; it is still a plain store, and the getter a
     * plain return.
     */
    public void setSetidJobCode(String setidJobCode) {
		this.setidJobCode = setidJobCode;
	}
	
	public String getSetidJobCode() {
		return setidJobCode;
	}
	
	public void setJobCode(String jobCode) {
		this.jobCode = jobCode;
	}
	
	public String getJobCode() {
		return jobCode;
	}
	
	public void setSetidDept(String setidDept) {
		this.setidDept = setidDept;
	}
	
	public String getSetidDept() {
		return setidDept;
	}
	
	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}
	
	public String getDeptid() {
		return deptid;
	}
	
	/**
	 * Takes a primitive int, so passing a null Integer throws NullPointerException at the call
	 * site when it is unboxed.
	 */
	public void setJobGrade(int jobGrade) {
		this.jobGrade = jobGrade;
	}
	
	public int getJobGrade() {
		// Returns 0 when setJobGrade was never called.
		return jobGrade;
	}
	
}
