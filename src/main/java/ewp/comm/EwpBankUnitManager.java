/*
 * Static lookup layer over organisational reference data: banks, regions, districts, departments,
 * divisions, branches, sections, HR departments, job codes, machine records, holidays and
 * accounting dates. It reads this data through query helpers from ewp.comm.db and copies their
 * rows into value objects or lists. Most methods follow one sequence: log "Start", check argument
 * lengths, build a helper and call its exec method, copy columns from each row, then in a finally
 * block close the ResultSet, call closeDB on the helper and log "End". Failures are logged with
 * the method's path label and reach callers as EwpCommException carrying only that label. Every
 * public method is static and synchronized, so all of them share the class lock and run one at a
 * time across threads.
 */
package ewp.comm;

import ewp.comm.db.FindAcctDate;
import ewp.comm.db.FindBank;
import ewp.comm.db.FindBankAll;
import ewp.comm.db.FindBrByDiv;
import ewp.comm.db.FindBranchByBank;
import ewp.comm.db.FindBranchInfo;
import ewp.comm.db.FindCM2;
import ewp.comm.db.FindDept;
import ewp.comm.db.FindDeptByBank;
import ewp.comm.db.FindDistrict;
import ewp.comm.db.FindDivByDept;
import ewp.comm.db.FindDivInfo;
import ewp.comm.db.FindHrDept;
import ewp.comm.db.FindIsHoliday;
import ewp.comm.db.FindJobcodeDtl;
import ewp.comm.db.FindMachineDtl;
import ewp.comm.db.FindNewCIN;
import ewp.comm.db.FindNoOfAcDay;
import ewp.comm.db.FindPCUnit;
import ewp.comm.db.FindRegion;
import ewp.comm.db.FindSecByDiv;
import ewp.comm.db.FindSecInfo;
import ewp.comm.db.FindUnit;
import ewp.comm.db.GetEmpnumByBankDept;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class EwpBankUnitManager {
    /**
     * Private constructor stops instantiation; the class is used only through its static methods.
     */
    private EwpBankUnitManager() {}

    /**
     * Returns the bank whose code matches, as an EwpBankUnit holding only the bank code and its
     * English and Chinese names. The unit is created before the query, so a code with no matching
     * row still yields a non-null object whose bank fields were never set. If several rows match,
     * each one overwrites the one before, leaving the values of the final row.
     */
    public static synchronized EwpBankUnit findBankInfo(String bank_code)
        throws EwpCommException {
        ResultSet rs= null;
        FindBank qryBank = null;
        EwpBankUnit aUnit = new EwpBankUnit();
        // Path label reused for the Start and End entries, for every warning, and as the whole
        // message of any EwpCommException leaving this method.
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findBankInfo(String bank_code)";
        // Logged before validation, so the "End" entry written in finally always has a matching
        // "Start", even when the arguments are refused.
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            // Only non-null codes are length-checked, and the check applies after trimming: " 001
            // " trims to "001", length 3, and passes, while "0012", length 4, is refused. The same
            // three-character limit on bank codes recurs in every lookup here that takes one.
            if ( bank_code != null && bank_code.trim().length() > 3 ) {
                String msg="Invalid input parameter BANK_CODE <"+bank_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                // This exception is caught by the EwpCommException handler of the same try, logged
                // a second time and replaced by a new one holding just p_path, so the detailed
                // reason reaches the log file but not the caller.
                throw new EwpCommException(p_path+" "+msg);
            }
            qryBank = new FindBank();
            // The query receives the trimmed code, so surrounding spaces in the argument do not
            // affect the match.
            rs = qryBank.exec(bank_code.trim());
            while( rs.next() ) {               
                aUnit.setBankCode(rs.getString("BANK_CODE"));
                aUnit.setBankEngName(rs.getString("BANK_ENGNAME"));
                aUnit.setBankChiName(rs.getString("BANK_CHINAME"));
            }
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            // The new exception is built from the path label alone; the SQLException text survives
            // only in the log entry written just above.
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            // Cleanup runs after success and failure alike. The ResultSet is closed before the
            // helper's closeDB, and any SQLException raised while closing is swallowed, so it
            // neither replaces an exception already propagating nor keeps the unit from being
            // returned.
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qryBank != null )                
                    qryBank.closeDB();
                
            }
            catch(SQLException se) { }
            // Logged from finally, so the End entry appears for calls that end in an exception as
            // well as for successful ones.
            Utilities.log(2, "INFO", p_path, "End");
        }    
        return aUnit;        
    }

    // find all banks
    public static synchronized List findBank()
        throws EwpCommException {
        // Collects every row of the all-banks query; there is no argument, so no validation step
        // comes before the query.
        ResultSet rs= null;
        FindBankAll qryBankAll = null;
        // Raw List filled with one EwpBank per row, in the order the query delivers them; it is
        // returned empty, not null, when the query yields no rows.
        List units = new ArrayList();
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findBank()";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            qryBankAll = new FindBankAll();
            rs = qryBankAll.exec();
            while( rs.next() ) {
                EwpBank aUnit = new EwpBank();
                aUnit.setBankCode(rs.getString("BANK_CODE"));
                // The all-banks query exposes its names under ENG_NAME and CHI_NAME, whereas
                // findBankInfo reads BANK_ENGNAME and BANK_CHINAME; each method reads the labels
                // of its own helper's query.
                aUnit.setBankEngName(rs.getString("ENG_NAME"));
                aUnit.setBankChiName(rs.getString("CHI_NAME"));
                units.add(aUnit);
            }
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qryBankAll != null ){
                    qryBankAll.closeDB();
                }
                
            }
            catch(SQLException se) { }
            Utilities.log(2, "INFO", p_path, "End");
        }

        return units;        
    }

    /**
     * Returns one region as an EwpBankUnit with only the region code and names set. A missing
     * region gives a unit with those fields unset, and when several rows match, the last one wins.
     */
    public static synchronized EwpBankUnit findRegionInfo(String region_code)
        throws EwpCommException {
        ResultSet rs = null;
        FindRegion qryRegion = null;
        EwpBankUnit aUnit = new EwpBankUnit();
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findRegionInfo(String region_code)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            // Region codes may be up to ten characters once trimmed, a wider limit than the three
            // allowed for bank codes; a null code again skips the check.
            if ( region_code != null && region_code.trim().length() > 10 ) {
                String ls_msg="Invalid input parameter REGION_CODE <"+region_code+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
                throw new EwpCommException(p_path+" "+ls_msg);
            }
            qryRegion = new FindRegion();
            // The trimmed region code is what the query matches against.
            rs = qryRegion.exec(region_code.trim());
            while( rs.next() ) {
                aUnit.setRegionCode(rs.getString("REGION_CODE"));
                aUnit.setRegionEngName(rs.getString("REGION_ENGNAME"));
                aUnit.setRegionChiName(rs.getString("REGION_CHINAME"));
            }
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qryRegion != null )                    
                    qryRegion.closeDB();
                
            }
            catch(SQLException se) { }
            Utilities.log(2, "INFO", p_path, "End");
        }    

        return aUnit;        
    }
    
    /**
     * Returns one district as an EwpBankUnit carrying its code, names, address pair and telephone
     * number; no match leaves those fields unset.
     */
    public static synchronized EwpBankUnit findDistrictInfo(String district_code)
        throws EwpCommException {
        ResultSet rs = null;
        FindDistrict qryDist = null;
        EwpBankUnit aUnit = new EwpBankUnit();
        String p_path ="ewpcomm.jar->ewp.comm.EwpBankUnitManager.findDistrictInfo(String district_code)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            // District codes share the ten-character limit of region codes, measured after
            // trimming.
            if ( district_code != null && district_code.trim().length() > 10) {
                String ls_msg="Invalid input parameter DISTRICT_CODE <"+district_code+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
                throw new EwpCommException(p_path+" "+ls_msg);
            }
            qryDist = new FindDistrict();
            // The code is passed through Utilities.trim here instead of String.trim, unlike the
            // neighbouring lookups.
            rs = qryDist.exec(Utilities.trim(district_code));
            while( rs.next() ) {
                aUnit.setDistrictCode(rs.getString("DISTRICT_CODE"));
                aUnit.setDistrictEngName(rs.getString("DISTRICT_ENGNAME"));
                aUnit.setDistrictChiName(rs.getString("DISTRICT_CHINAME"));
                // The district's English and Chinese addresses are stored through setDeptEngAddr
                // and setDeptChiAddr, so callers find them in the department-address fields of the
                // returned unit, not in a district-specific field.
                aUnit.setDeptEngAddr(rs.getString("DISTRICT_ENGADDR"));
                aUnit.setDeptChiAddr(rs.getString("DISTRICT_CHIADDR"));
                aUnit.setTelNum(rs.getString("TEL_NUM"));                
            }
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qryDist != null )                    
                    qryDist.closeDB();
                
            }
            catch(SQLException se) { }
            Utilities.log(2, "INFO", p_path, "End");
        }    
        return aUnit;        
    }

    /**
     * Resolves a branch within a bank into one EwpBankUnit that carries the whole chain above it:
     * unit sequence, bank, region, department, division and district codes and names. It also
     * carries the branch's own names, addresses, telephone and fax numbers, two head values and
     * closing date.
     */
    public static synchronized EwpBankUnit findBranchInfo(String bank_code, String br_code)
        throws EwpCommException {
        ResultSet rs = null;
        FindBranchInfo qryBrInfo = null;
        EwpBankUnit aUnit = new EwpBankUnit();
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findBranchInfo(String bank_code,String br_code)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            // Bank and branch codes are each limited to three characters after trimming. They are
            // checked in that order, so when both are too long the message names only BANK_CODE.
            if ( bank_code != null && bank_code.trim().length() > 3 ) {
                String msg="Invalid input parameter BANK_CODE <"+bank_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+msg);
            }
            if ( br_code != null && br_code.trim().length() > 3 ) {
                String msg="Invalid input parameter BR_CODE <"+br_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+msg);
            }
            qryBrInfo = new FindBranchInfo();
            // Both codes are trimmed before they reach the query.
            rs = qryBrInfo.exec(bank_code.trim(), br_code.trim());
            while (rs.next()) {
                // ResultSet.getInt returns 0 for a SQL NULL, so once any row has been read the
                // unit sequence is a non-null Integer, possibly 0; it is left untouched only when
                // no row matches.
                aUnit.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ")));
                aUnit.setBankCode(rs.getString("BANK_CODE"));
                aUnit.setBankEngName(rs.getString("BANK_ENGNAME"));
                aUnit.setBankChiName(rs.getString("BANK_CHINAME"));
                aUnit.setRegionCode(rs.getString("REGION_CODE"));
                aUnit.setRegionEngName(rs.getString("REGION_ENGNAME"));
                aUnit.setRegionChiName(rs.getString("REGION_CHINAME"));
                aUnit.setDeptCode(rs.getString("DEPT_CODE"));
                aUnit.setDeptEngName(rs.getString("DEPT_ENGNAME"));
                aUnit.setDeptChiName(rs.getString("DEPT_CHINAME"));
                aUnit.setDivCode(rs.getString("DIV_CODE"));
                aUnit.setDivEngName(rs.getString("DIV_ENGNAME"));
                aUnit.setDivChiName(rs.getString("DIV_CHINAME"));
                aUnit.setDistrictCode(rs.getString("DISTRICT_CODE"));
                aUnit.setDistrictEngName(rs.getString("DISTRICT_ENGNAME"));
                aUnit.setDistrictChiName(rs.getString("DISTRICT_CHINAME"));
                aUnit.setBranchCode(rs.getString("BR_CODE"));
                aUnit.setBranchEngName(rs.getString("BR_ENGNAME"));
                aUnit.setBranchChiName(rs.getString("BR_CHINAME"));
                aUnit.setBranchEngAddr(rs.getString("BR_ENGADDR"));
                aUnit.setBranchChiAddr(rs.getString("BR_CHIADDR"));                
                aUnit.setTelNum(rs.getString("TEL_NUM")); 
                aUnit.setFaxNum(rs.getString("FAX_NUM"));
                // The head columns are trimmed only when present; a NULL HEAD1 or HEAD2 leaves
                // that field as the new unit had it. Each column is read twice, once for the test
                // and once for the value.
                if ( rs.getString("HEAD1") != null )
                    aUnit.setHead1(rs.getString("HEAD1").trim());
                if ( rs.getString("HEAD2") != null )
                    aUnit.setHead2(rs.getString("HEAD2").trim());
                // getDate yields null for a NULL CLOSE_DATE, and that null is stored as is.
                aUnit.setCloseDate(rs.getDate("CLOSE_DATE"));
            }
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qryBrInfo != null )                    
                    qryBrInfo.closeDB();
                
            }
            catch(SQLException se) { }
            Utilities.log(2, "INFO", p_path, "End");
        }    
        return aUnit;
    }    

    /**
     * Returns one division of a bank with its sequence, names, addresses, parent department code,
     * district code and number, contact numbers, heads and closing date.
     */
    public static synchronized EwpBankUnit findDivInfo(String bank_code, String div_code)
        throws EwpCommException {
        ResultSet rs = null;
        FindDivInfo qryDivInfo = null;
        EwpBankUnit aUnit = new EwpBankUnit();
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findDivInfo(String bank_code,String div_code)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            // The bank code is checked before the division code, so a call with both too long
            // reports only the bank code.
            if ( bank_code != null && bank_code.trim().length() > 3 ) {
                String msg="Invalid input parameter BANK_CODE <"+bank_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+msg);
            }
            if ( div_code != null && div_code.trim().length() > 3 ) {
                String msg="Invalid input parameter DIV_CODE <"+div_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+msg);
            }
            qryDivInfo = new FindDivInfo();
            // Both codes are trimmed before the query, as in findBranchInfo.
            rs = qryDivInfo.exec(bank_code.trim(), div_code.trim());
            while (rs.next()) {
                aUnit.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ")));
                aUnit.setBankCode(rs.getString("BANK_CODE"));
                aUnit.setDivCode(rs.getString("DIV_CODE"));
                // In this query the division names arrive under the generic ENG_NAME and CHI_NAME
                // labels, while findDivByDept reads DIV_ENGNAME and DIV_CHINAME.
                aUnit.setDivEngName(rs.getString("ENG_NAME"));
                aUnit.setDivChiName(rs.getString("CHI_NAME"));                
                aUnit.setDivEngAddr(rs.getString("ENG_ADDR"));
                aUnit.setDivChiAddr(rs.getString("CHI_ADDR"));
                aUnit.setDeptCode(rs.getString("DEPT_CODE"));
                aUnit.setDistrictCode(rs.getString("DISTRICT_CODE"));
                aUnit.setDistrictNum(rs.getString("DISTRICT_NUM"));
                aUnit.setTelNum(rs.getString("TEL_NUM")); 
                aUnit.setFaxNum(rs.getString("FAX_NUM"));         
                if ( rs.getString("HEAD1") != null )
                    aUnit.setHead1(rs.getString("HEAD1").trim());
                if ( rs.getString("HEAD2") != null )
                    aUnit.setHead2(rs.getString("HEAD2").trim());
                aUnit.setCloseDate(rs.getDate("CLOSE_DATE"));
            }
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qryDivInfo != null )                    
                    qryDivInfo.closeDB();
                
            }
            catch(SQLException se) { }
            Utilities.log(2, "INFO", p_path, "End");
        }    
        return aUnit;
    }
    
    /**
     * Returns one department of a bank with sequence, names, addresses, contact numbers, SBU
     * number, heads and closing date. findEmpNumByBankDept calls it to confirm that a department
     * exists before listing its employees.
     */
    public static synchronized EwpBankUnit findDeptInfo(String bank_code, String dept_code)
        throws EwpCommException {
        ResultSet rs = null;
        FindDept qryDept = null;
        EwpBankUnit aUnit = new EwpBankUnit();
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findDeptInfo(String bank_code,String dept_code)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            if ( bank_code != null && bank_code.trim().length() > 3 ) {
                String msg="Invalid input parameter BANK_CODE <"+bank_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+msg);
            }
            if ( dept_code != null && dept_code.trim().length() > 3 ) {
                String msg="Invalid input parameter DEPT_CODE <"+dept_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+msg);
            }
            qryDept = new FindDept();
            // Unlike most lookups here, the codes go to the query exactly as given, so a code with
            // surrounding spaces passes the trimmed length check but reaches exec with its spaces
            // kept.
            rs = qryDept.exec(bank_code, dept_code);
            while (rs.next()) {
                aUnit.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ")));
                aUnit.setBankCode(rs.getString("BANK_CODE"));
                aUnit.setDeptCode(rs.getString("DEPT_CODE"));
                aUnit.setDeptEngName(rs.getString("ENG_NAME"));
                aUnit.setDeptChiName(rs.getString("CHI_NAME"));
                aUnit.setDeptEngAddr(rs.getString("ENG_ADDR"));
                aUnit.setDeptChiAddr(rs.getString("CHI_ADDR"));                
                aUnit.setTelNum(rs.getString("TEL_NUM"));
                aUnit.setFaxNum(rs.getString("FAX_NUM"));
                // A NULL SBU column becomes 0 through getInt, so the SBU number is set whenever a
                // row is read.
                aUnit.setSbuNum(new Integer(rs.getInt("SBU")));                
                if ( rs.getString("HEAD1") != null )
                    aUnit.setHead1(rs.getString("HEAD1").trim());
                if ( rs.getString("HEAD2") != null )
                    aUnit.setHead2(rs.getString("HEAD2").trim());
                aUnit.setCloseDate(rs.getDate("CLOSE_DATE"));
            }
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qryDept != null )                    
                    qryDept.closeDB();
                
            }
            catch(SQLException se) { }
            Utilities.log(2, "INFO", p_path, "End");
        }    
        return aUnit;
    }

    /**
     * Finds the unit an employee number belongs to, returning codes only: unit sequence and
     * number, bank, region, department, division, district, branch and section, with no names.
     */
    public static synchronized EwpBankUnit findUnitByEmpNum(String emp_num)
        throws EwpCommException {
        ResultSet rs = null;        
        FindUnit qryUnit = null;
        EwpBankUnit aUnit = new EwpBankUnit(); 
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findUnitByEmpNum(String emp_num)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            // Employee numbers may be up to eleven characters after trimming.
            if ( emp_num != null && emp_num.trim().length() > 11 ) {
                String ls_msg="Invalid input parameter EMP_NUM <"+emp_num.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
                throw new EwpCommException(p_path+" "+ls_msg);
            }
            qryUnit = new FindUnit();
            // The trimmed employee number is used for the query.
            rs = qryUnit.exec(emp_num.trim());
            while( rs.next() ) {
                aUnit.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ")));
                // As with UNIT_SEQ, a NULL UNIT_NUM is read as 0.
                aUnit.setUnitNum(new Integer(rs.getInt("UNIT_NUM")));
                aUnit.setBankCode(rs.getString("BANK_CODE"));
                aUnit.setRegionCode(rs.getString("REGION_CODE"));
                aUnit.setDeptCode(rs.getString("DEPT_CODE"));
                aUnit.setDivCode(rs.getString("DIV_CODE"));
                aUnit.setDistrictCode(rs.getString("DISTRICT_CODE"));
                aUnit.setBranchCode(rs.getString("BR_CODE"));
                aUnit.setSecCode(rs.getString("SEC_CODE"));
            }
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qryUnit != null )                    
                    qryUnit.closeDB();
                
            }
            catch(SQLException se) { }
            Utilities.log(2, "INFO", p_path, "End");
        }    

        return aUnit;        
    } 
    
    /**
     * Resolves a unit sequence given as text into an EwpBankUnit. The unit carries its own names
     * and closing date, every level code and name from bank down to section, the tree level, and
     * the HR setid and department id.
     */
    public static synchronized EwpBankUnit findUnitByUnitSeq(String unit_seq)
        throws EwpCommException {
        ResultSet rs = null;        
        FindPCUnit qryBankUnit = null;
        EwpBankUnit aUnit = new EwpBankUnit();            
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findUnitByUnitSeq(String unit_seq)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            // A null argument is refused here, before any parsing; the logged message shows it as
            // "null".
            if ( unit_seq == null ) {
                String ls_msg="Invalid input parameter UNIT_SEQ <"+unit_seq+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
                throw new EwpCommException(p_path);
            }
            int i_unitseq;            
            try {
                // Integer.parseInt accepts an optional sign and decimal digits only: "125" gives
                // 125, while "12a", "" or " 125" with a leading space all fail, because the text
                // is not trimmed first.
                i_unitseq = Integer.parseInt(unit_seq);
            }
            catch(NumberFormatException nfx) {
                String ls_msg="Invalid input parameter UNIT_SEQ <"+unit_seq+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
                // Thrown inside the outer try, so the EwpCommException handler catches it, logs it
                // again and replaces it with a fresh exception carrying the same path.
                throw new EwpCommException(p_path);
            }
            qryBankUnit = new FindPCUnit();
            // No range check is made on the parsed number; zero and negative values go to the
            // query unchanged.
            rs = qryBankUnit.exec(i_unitseq);
            while( rs.next() ) {                
                aUnit.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ"))); 
                aUnit.setUnitEngName(rs.getString("UNIT_ENGNAME"));
                aUnit.setUnitChiName(rs.getString("UNIT_CHINAME"));
                aUnit.setUnitCloseDate(rs.getDate("UNIT_CLOSEDATE"));         
                aUnit.setBankCode(rs.getString("BANK_CODE"));
                aUnit.setBankEngName(rs.getString("BANK_ENGNAME"));
                aUnit.setBankChiName(rs.getString("BANK_CHINAME"));
                aUnit.setRegionCode(rs.getString("REGION_CODE"));
                aUnit.setRegionEngName(rs.getString("REGION_ENGNAME"));
                aUnit.setRegionChiName(rs.getString("REGION_CHINAME"));
                aUnit.setDeptCode(rs.getString("DEPT_CODE"));
                aUnit.setDeptEngName(rs.getString("DEPT_ENGNAME"));
                aUnit.setDeptChiName(rs.getString("DEPT_CHINAME"));
                aUnit.setDivCode(rs.getString("DIV_CODE"));
                aUnit.setDivEngName(rs.getString("DIV_ENGNAME"));
                aUnit.setDivChiName(rs.getString("DIV_CHINAME"));
                aUnit.setDistrictCode(rs.getString("DISTRICT_CODE"));
                aUnit.setDistrictEngName(rs.getString("DISTRICT_ENGNAME"));
                aUnit.setDistrictChiName(rs.getString("DISTRICT_CHINAME"));
                aUnit.setBranchCode(rs.getString("BR_CODE"));
                aUnit.setBranchEngName(rs.getString("BR_ENGNAME"));
                aUnit.setBranchChiName(rs.getString("BR_CHINAME"));
                aUnit.setSecCode(rs.getString("SEC_CODE"));
                aUnit.setSecEngName(rs.getString("SEC_ENGNAME"));
                aUnit.setSecChiName(rs.getString("SEC_CHINAME"));
                // tree_lev_num is read with getInt, so a NULL level becomes 0.
                aUnit.setTreelevNum(rs.getInt("tree_lev_num"));
                aUnit.setSetidDept(rs.getString("setid_dept"));
                aUnit.setDeptid(rs.getString("deptid"));
            }
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }                
                if ( qryBankUnit != null )                    
                    qryBankUnit.closeDB();
            }
            catch(SQLException se) { }
            Utilities.log(2, "INFO", p_path, "End");
        }    
        return aUnit;
    }

    /**
     * Same lookup and column mapping as findUnitByUnitSeq(String), with a pool argument choosing
     * how the query helper is built.
     */
    public static synchronized EwpBankUnit findUnitByUnitSeq_P(String pool, String unit_seq)
        throws EwpCommException {
        ResultSet rs = null;        
        FindPCUnit qryBankUnit = null;
        EwpBankUnit aUnit = new EwpBankUnit();            
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findUnitByUnitSeq_P(String, String)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            if ( unit_seq == null ) {
                String ls_msg="Invalid input parameter UNIT_SEQ <"+unit_seq+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
                throw new EwpCommException(p_path);
            }
            // Parsing is not wrapped locally here. A NumberFormatException travels to the
            // dedicated handler in the catch list, which logs the offending text and throws
            // EwpCommException.
            int i_unitseq = Integer.parseInt(unit_seq);
            // Only a pool equal to MAIN after trimming selects the FindPCUnit(String) constructor,
            // and that constructor receives the untrimmed string. Null, an empty string or any
            // other value, including "main" in lower case, falls back to the default constructor.
            if (pool != null && pool.trim().equals("MAIN")) {
                qryBankUnit = new FindPCUnit(pool);
            }
            else {
                qryBankUnit = new FindPCUnit();
            }
            rs = qryBankUnit.exec(i_unitseq);
            while( rs.next() ) {                
                aUnit.setUnitSeq(new Integer(rs.getInt("UNIT_SEQ"))); 
                aUnit.setUnitEngName(rs.getString("UNIT_ENGNAME"));
                aUnit.setUnitChiName(rs.getString("UNIT_CHINAME"));
                aUnit.setUnitCloseDate(rs.getDate("UNIT_CLOSEDATE"));         
                aUnit.setBankCode(rs.getString("BANK_CODE"));
                aUnit.setBankEngName(rs.getString("BANK_ENGNAME"));
                aUnit.setBankChiName(rs.getString("BANK_CHINAME"));
                aUnit.setRegionCode(rs.getString("REGION_CODE"));
                aUnit.setRegionEngName(rs.getString("REGION_ENGNAME"));
                aUnit.setRegionChiName(rs.getString("REGION_CHINAME"));
                aUnit.setDeptCode(rs.getString("DEPT_CODE"));
                aUnit.setDeptEngName(rs.getString("DEPT_ENGNAME"));
                aUnit.setDeptChiName(rs.getString("DEPT_CHINAME"));
                aUnit.setDivCode(rs.getString("DIV_CODE"));
                aUnit.setDivEngName(rs.getString("DIV_ENGNAME"));
                aUnit.setDivChiName(rs.getString("DIV_CHINAME"));
                aUnit.setDistrictCode(rs.getString("DISTRICT_CODE"));
                aUnit.setDistrictEngName(rs.getString("DISTRICT_ENGNAME"));
                aUnit.setDistrictChiName(rs.getString("DISTRICT_CHINAME"));
                aUnit.setBranchCode(rs.getString("BR_CODE"));
                aUnit.setBranchEngName(rs.getString("BR_ENGNAME"));
                aUnit.setBranchChiName(rs.getString("BR_CHINAME"));
                aUnit.setSecCode(rs.getString("SEC_CODE"));
                aUnit.setSecEngName(rs.getString("SEC_ENGNAME"));
                aUnit.setSecChiName(rs.getString("SEC_CHINAME"));
                aUnit.setTreelevNum(rs.getInt("tree_lev_num"));
                aUnit.setSetidDept(rs.getString("setid_dept"));
                aUnit.setDeptid(rs.getString("deptid"));
            }
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        catch(NumberFormatException nfx) {
            // Handles the parse failure from above. An exception thrown from one catch block is
            // not caught by its sibling handlers, so this one leaves the method directly after
            // finally runs.
            String ls_msg="Invalid input parameter UNIT_SEQ <"+unit_seq+">";
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }               
                if ( qryBankUnit != null )                    
                    qryBankUnit.closeDB();
            }
            catch(SQLException se) { }
            Utilities.log(2, "INFO", p_path, "End");
        }    
        return aUnit;
    }    

    /**
     * Integer overload of the unit-sequence lookup. No validation is done: the value goes straight
     * to a FindPCUnit built with its default constructor. The result is an EwpPcUnit rather than
     * an EwpBankUnit, filled from the same columns, and a sequence with no row returns an
     * EwpPcUnit that was never populated.
     */
    public static synchronized EwpPcUnit findUnitByUnitSeq(int unit_seq)
        throws EwpCommException {
        ResultSet rs = null;        
        FindPCUnit qryPCUnit = null;
        EwpPcUnit aUnit = new EwpPcUnit();            
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findUnitByUnitSeq_P(String, int)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            qryPCUnit = new FindPCUnit();
            rs = qryPCUnit.exec(unit_seq);
            while( rs.next() ) {
                // setUnitSeq takes the primitive int here, so a NULL sequence still appears as 0.
                aUnit.setUnitSeq(rs.getInt("UNIT_SEQ"));
                aUnit.setUnitEngName(rs.getString("UNIT_ENGNAME"));
                aUnit.setUnitChiName(rs.getString("UNIT_CHINAME"));
                aUnit.setUnitCloseDate(rs.getDate("UNIT_CLOSEDATE"));
                aUnit.setBankCode(rs.getString("BANK_CODE"));
                aUnit.setBankEngName(rs.getString("BANK_ENGNAME"));
                aUnit.setBankChiName(rs.getString("BANK_CHINAME"));
                aUnit.setRegionCode(rs.getString("REGION_CODE"));
                aUnit.setRegionEngName(rs.getString("REGION_ENGNAME"));
                aUnit.setRegionChiName(rs.getString("REGION_CHINAME"));
                aUnit.setDeptCode(rs.getString("DEPT_CODE"));
                aUnit.setDeptEngName(rs.getString("DEPT_ENGNAME"));
                aUnit.setDeptChiName(rs.getString("DEPT_CHINAME"));
                aUnit.setDivCode(rs.getString("DIV_CODE"));
                aUnit.setDivEngName(rs.getString("DIV_ENGNAME"));
                aUnit.setDivChiName(rs.getString("DIV_CHINAME"));
                aUnit.setDistrictCode(rs.getString("DISTRICT_CODE"));
                aUnit.setDistrictEngName(rs.getString("DISTRICT_ENGNAME"));
                aUnit.setDistrictChiName(rs.getString("DISTRICT_CHINAME"));
                aUnit.setBranchCode(rs.getString("BR_CODE"));
                aUnit.setBranchEngName(rs.getString("BR_ENGNAME"));
                aUnit.setBranchChiName(rs.getString("BR_CHINAME"));
                aUnit.setSecCode(rs.getString("SEC_CODE"));
                aUnit.setSecEngName(rs.getString("SEC_ENGNAME"));
                aUnit.setSecChiName(rs.getString("SEC_CHINAME"));
                aUnit.setTreelevNum(rs.getInt("tree_lev_num"));
                aUnit.setSetidDept(rs.getString("setid_dept"));
                aUnit.setDeptid(rs.getString("deptid"));
            }
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qryPCUnit != null )                    
                    qryPCUnit.closeDB();                
            }
            catch(SQLException se) { }
            Utilities.log(2, "INFO", p_path, "End");
        }    
        return aUnit;
    }

    /**
     * Combines the integer lookup with the pool choice of findUnitByUnitSeq_P(String, String):
     * MAIN after trimming selects the pooled constructor, and anything else, null included,
     * selects the default one.
     */
    public static synchronized EwpPcUnit findUnitByUnitSeq_P(String pool, int unit_seq)
        throws EwpCommException {
        ResultSet rs = null;
        FindPCUnit qryPCUnit = null;
        EwpPcUnit aUnit = new EwpPcUnit();                    
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findUnitByUnitSeq_P(String, int)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            if (pool != null && pool.trim().equals("MAIN")) {
                qryPCUnit = new FindPCUnit(pool);
            }
            else {
                qryPCUnit = new FindPCUnit();
            }
            // The int goes to the query unchecked; there is no text to parse, so no
            // NumberFormatException can arise here.
            rs = qryPCUnit.exec(unit_seq);
            while( rs.next() ) {
                aUnit.setUnitSeq(rs.getInt("UNIT_SEQ"));
                aUnit.setUnitEngName(rs.getString("UNIT_ENGNAME"));
                aUnit.setUnitChiName(rs.getString("UNIT_CHINAME"));
                aUnit.setUnitCloseDate(rs.getDate("UNIT_CLOSEDATE"));
                aUnit.setBankCode(rs.getString("BANK_CODE"));
                aUnit.setBankEngName(rs.getString("BANK_ENGNAME"));
                aUnit.setBankChiName(rs.getString("BANK_CHINAME"));
                aUnit.setRegionCode(rs.getString("REGION_CODE"));
                aUnit.setRegionEngName(rs.getString("REGION_ENGNAME"));
                aUnit.setRegionChiName(rs.getString("REGION_CHINAME"));
                aUnit.setDeptCode(rs.getString("DEPT_CODE"));
                aUnit.setDeptEngName(rs.getString("DEPT_ENGNAME"));
                aUnit.setDeptChiName(rs.getString("DEPT_CHINAME"));
                aUnit.setDivCode(rs.getString("DIV_CODE"));
                aUnit.setDivEngName(rs.getString("DIV_ENGNAME"));
                aUnit.setDivChiName(rs.getString("DIV_CHINAME"));
                aUnit.setDistrictCode(rs.getString("DISTRICT_CODE"));
                aUnit.setDistrictEngName(rs.getString("DISTRICT_ENGNAME"));
                aUnit.setDistrictChiName(rs.getString("DISTRICT_CHINAME"));
                aUnit.setBranchCode(rs.getString("BR_CODE"));
                aUnit.setBranchEngName(rs.getString("BR_ENGNAME"));
                aUnit.setBranchChiName(rs.getString("BR_CHINAME"));
                aUnit.setSecCode(rs.getString("SEC_CODE"));
                aUnit.setSecEngName(rs.getString("SEC_ENGNAME"));
                aUnit.setSecChiName(rs.getString("SEC_CHINAME"));
                aUnit.setTreelevNum(rs.getInt("tree_lev_num"));
                aUnit.setSetidDept(rs.getString("setid_dept"));
                aUnit.setDeptid(rs.getString("deptid"));
            }
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }                
                if ( qryPCUnit != null )                    
                    qryPCUnit.closeDB();
            }
            catch(SQLException se) { }
            Utilities.log(2, "INFO", p_path, "End");
        }    
        return aUnit;
    }

    /**
     * Lists all branches of a bank, one EwpBankUnit per row, each with branch names, addresses,
     * contact numbers, heads and closing date.
     */
    public static synchronized List findBranchByBank(String bank_code)
        throws EwpCommException {
        ResultSet rs = null;        
        FindBranchByBank qryBranchByBank = null;
        List units = new ArrayList();
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findBranchByBank(String bank_code)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            if ( bank_code != null && bank_code.trim().length() > 3 ) {
                String msg="Invalid input parameter BANK_CODE <"+bank_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+msg);
            }
            qryBranchByBank = new FindBranchByBank();
            // The bank code goes to the query untrimmed, though the length check above was made on
            // the trimmed value.
            rs = qryBranchByBank.exec(bank_code);
            while( rs.next() ) {
                EwpBankUnit aUnit = new EwpBankUnit();
                aUnit.setBankCode(rs.getString("BANK_CODE"));
                aUnit.setBranchCode(rs.getString("BR_CODE"));
                aUnit.setBranchEngName(rs.getString("ENG_NAME"));
                aUnit.setBranchChiName(rs.getString("CHI_NAME"));
                aUnit.setBranchEngAddr(rs.getString("ENG_ADDR"));
                aUnit.setBranchChiAddr(rs.getString("CHI_ADDR"));
                aUnit.setTelNum(rs.getString("TEL_NUM"));
                aUnit.setFaxNum(rs.getString("FAX_NUM"));
                String head1 = rs.getString("HEAD1");
                // Heads follow the same rule as in findBranchInfo: trimmed when present, left
                // unset when NULL.
                if ( rs.getString("HEAD1") != null )
                    aUnit.setHead1(rs.getString("HEAD1").trim());
                if ( rs.getString("HEAD2") != null )
                    aUnit.setHead2(rs.getString("HEAD2").trim());
                aUnit.setCloseDate(rs.getDate("CLOSE_DATE"));                
                // Each row gets its own EwpBankUnit, so entries never share state; list order
                // follows the result set.
                units.add(aUnit);
            }
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qryBranchByBank != null )                    
                    qryBranchByBank.closeDB();
                
            }
            catch(SQLException se) { }
            Utilities.log(2, "INFO", p_path, "End");
        }

        return units;        
    }    
    
    /**
     * Lists the departments of a bank with code, names, SBU number, heads and closing date; a bank
     * with no departments gives an empty list.
     */
    public static synchronized List findDeptByBank(String bank_code)
        throws EwpCommException {
        ResultSet rs = null;        
        FindDeptByBank qryDepByBank = null;
        List units = new ArrayList();
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findDeptByBank(String bank_code)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            if ( bank_code != null && bank_code.trim().length() > 3 ) {
                String msg="Invalid input parameter BANK_CODE <"+bank_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+msg);
            }
            qryDepByBank = new FindDeptByBank();
            // The bank code is passed untrimmed, as in findBranchByBank.
            rs = qryDepByBank.exec(bank_code);
            while( rs.next() ) {
                EwpBankUnit aUnit = new EwpBankUnit();
                aUnit.setBankCode(rs.getString("BANK_CODE"));
                aUnit.setDeptCode(rs.getString("DEPT_CODE"));
                aUnit.setDeptEngName(rs.getString("ENG_NAME"));
                aUnit.setDeptChiName(rs.getString("CHI_NAME"));
                // A NULL SBU is read as 0.
                aUnit.setSbuNum(new Integer(rs.getInt("SBU")));
                if (rs.getString("HEAD1") != null)
                    aUnit.setHead1(rs.getString("HEAD1").trim());
                if (rs.getString("HEAD2") != null)
                    aUnit.setHead2(rs.getString("HEAD2").trim());
                aUnit.setCloseDate(rs.getDate("CLOSE_DATE"));  
                units.add(aUnit);
            }
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qryDepByBank != null )                    
                    qryDepByBank.closeDB();
                
            }
            catch(SQLException se) { }
            // The End entry uses a literal path string with the same text as p_path.
            Utilities.log(2, "INFO", "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findDeptByBank(String bank_code)", "End");
        }

        return units;        
    }

    /**
     * Lists the divisions under one department, each with names, addresses, telephone, district
     * code and number, heads and closing date.
     */
    public static synchronized List findDivByDept(String bank_code, String dept_code)
        throws EwpCommException {
        ResultSet rs = null;        
        FindDivByDept qryDivByDep = null;
        List units = new ArrayList();
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findDivByDept(String bank_code, String dept_code)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            if ( bank_code != null && bank_code.trim().length() > 3 ) {
                String msg="Invalid input parameter BANK_CODE <"+bank_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+msg);
            }
            if ( dept_code != null && dept_code.trim().length() > 3 ) {
                String msg="Invalid input parameter DEPT_CODE <"+dept_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+msg);
            }
            qryDivByDep = new FindDivByDept();
            // Both codes are trimmed here, unlike in findDeptByBank and findBrByDiv.
            rs = qryDivByDep.exec(bank_code.trim(),dept_code.trim());
            while( rs.next() ) {
                EwpBankUnit aUnit = new EwpBankUnit();
                aUnit.setBankCode(rs.getString("BANK_CODE"));
                aUnit.setDeptCode(rs.getString("DEPT_CODE"));
                aUnit.setDivCode(rs.getString("DIV_CODE"));
                aUnit.setDivEngName(rs.getString("DIV_ENGNAME"));         
                aUnit.setDivChiName(rs.getString("DIV_CHINAME"));
                aUnit.setDivEngAddr(rs.getString("ENG_ADDR"));
                aUnit.setDivChiAddr(rs.getString("CHI_ADDR"));
                aUnit.setTelNum(rs.getString("TEL_NUM"));
                aUnit.setDistrictCode(rs.getString("DISTRICT_CODE"));
                // The district number is kept as a string, as read.
                aUnit.setDistrictNum(rs.getString("DISTRICT_NUM"));
                if (rs.getString("HEAD1") != null)
                    aUnit.setHead1(rs.getString("HEAD1").trim());
                if (rs.getString("HEAD2") != null)
                    aUnit.setHead2(rs.getString("HEAD2").trim());
                aUnit.setCloseDate(rs.getDate("CLOSE_DATE"));   
                units.add(aUnit);
            }
        }
        catch(SQLException se) {
            String msgType = "WARN";
            String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
            String prgPath = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findDivByDept()";
            String exceptionMsg= se.toString();
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qryDivByDep != null )                    
                    qryDivByDep.closeDB();
                
            }
            catch(SQLException se) { }
            Utilities.log(2, "INFO", p_path, "End");
        }

        return units;        
    }

    /**
     * Lists the branches belonging to a division, pairing each branch's names and addresses with
     * the division's own names; heads, telephone and fax numbers are not read.
     */
    public static synchronized List findBrByDiv(String bank_code, String div_code)
        throws EwpCommException {
        ResultSet rs = null;        
        FindBrByDiv qryBrByDiv = null;
        List units = new ArrayList();
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findBrByDiv(String bank_code, String div_code)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            if ( bank_code != null && bank_code.trim().length() > 3 ) {
                String msg="Invalid input parameter BANK_CODE <"+bank_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+msg);
            }
            if ( div_code != null && div_code.trim().length() > 3 ) {
                String msg="Invalid input parameter DIV_CODE <"+div_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+msg);
            }
            qryBrByDiv = new FindBrByDiv();
            // The codes reach the query untrimmed.
            rs = qryBrByDiv.exec(bank_code, div_code);
            while( rs.next() ) {
                EwpBankUnit aUnit = new EwpBankUnit();
                aUnit.setBankCode(rs.getString("BANK_CODE"));
                aUnit.setDivCode(rs.getString("DIV_CODE"));
                aUnit.setDivEngName(rs.getString("DIV_ENGNAME"));
                aUnit.setDivChiName(rs.getString("DIV_CHINAME"));
                aUnit.setBranchCode(rs.getString("BR_CODE"));
                aUnit.setBranchEngName(rs.getString("BR_ENGNAME"));
                aUnit.setBranchChiName(rs.getString("BR_CHINAME"));
                aUnit.setBranchEngAddr(rs.getString("BR_ENGADDR"));
                aUnit.setBranchChiAddr(rs.getString("BR_CHIADDR"));
                aUnit.setCloseDate(rs.getDate("CLOSE_DATE"));
                units.add(aUnit);
            }
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qryBrByDiv != null )                    
                    qryBrByDiv.closeDB();
                
            }
            catch(SQLException se) { }
            Utilities.log(2, "INFO", "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findBrByDiv(String bank_code, String div_code)", "End");
        }

        return units;        
    }     

    /**
     * Lists the sections of a division as EwpSec objects rather than EwpBankUnit, each carrying
     * the division names and the section's names, addresses, closing date, contact numbers and
     * head values.
     */
    public static synchronized List findSecByDiv(String bank_code, String div_code)
        throws EwpCommException {
        ResultSet rs = null;
        FindSecByDiv qrySec = null;
        List units = new ArrayList();
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findSecByDiv(String bank_code, String div_code)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            if ( bank_code != null && bank_code.trim().length() > 3 ) {
                String msg="Invalid input parameter BANK_CODE <"+bank_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+msg);
            }
            if ( div_code != null && div_code.trim().length() > 3 ) {
                String msg="Invalid input parameter DIV_CODE <"+div_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+msg);
            }
            qrySec = new FindSecByDiv();
            // Codes are passed as given, without trimming.
            rs = qrySec.exec(bank_code, div_code);
            while( rs.next() ) {
                EwpSec aUnit = new EwpSec();
                aUnit.setBankCode(rs.getString("BANK_CODE"));
                aUnit.setDivCode(rs.getString("DIV_CODE"));
                aUnit.setDivEngName(rs.getString("DIV_ENGNAME"));
                aUnit.setDivChiName(rs.getString("DIV_CHINAME"));
                aUnit.setSecCode(rs.getString("SEC_CODE"));
                aUnit.setSecEngName(rs.getString("SEC_ENGNAME"));
                aUnit.setSecChiName(rs.getString("SEC_CHINAME"));
                aUnit.setSecEngAddr(rs.getString("SEC_ENGADDR"));
                aUnit.setSecChiAddr(rs.getString("SEC_CHIADDR"));
                aUnit.setSecCloseDate(rs.getDate("SEC_CLOSEDATE"));
                aUnit.setSecTelNum(rs.getString("SEC_TELNUM"));
                aUnit.setSecFaxNum(rs.getString("SEC_FAXNUM"));
                // Section heads are stored exactly as read, without the null test and trimming
                // that the branch, division and department lookups apply to HEAD1 and HEAD2.
                aUnit.setSecHead1(rs.getString("SEC_HEAD1"));
                aUnit.setSecHead2(rs.getString("SEC_HEAD2"));
                units.add(aUnit);
            }
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qrySec != null )                    
                    qrySec.closeDB();
                
            }
            catch(SQLException se) { }
            Utilities.log(2, "INFO", p_path, "End");
        }

        return units;        
    }    

    // return section information by given bank and section code
    public static synchronized EwpSec findSecInfo(String bank_code, String sec_code)
        throws EwpCommException {
        // Fetches one section by bank and section code into an EwpSec, including its unit sequence
        // and parent division code; no match leaves the EwpSec as constructed.
        ResultSet rs = null;        
        FindSecInfo qrySecInfo = null;
        EwpSec aUnit = new EwpSec();
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findSecInfo(String bank_code, String sec_code)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            if ( bank_code != null && bank_code.trim().length() > 3 ) {
                String msg="Invalid input parameter BANK_CODE <"+bank_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+msg);
            }
            // Section codes may be up to ten characters after trimming, while the bank code keeps
            // its three-character limit.
            if ( sec_code != null && sec_code.trim().length() > 10 ) {
                String msg="Invalid input parameter SEC_CODE <"+sec_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+msg);
            }
            qrySecInfo = new FindSecInfo();
            rs = qrySecInfo.exec(bank_code.trim(), sec_code.trim());
            while( rs.next() ) {                
                // EwpSec.setUnitSeq takes the int from getInt directly, so a NULL sequence appears
                // as 0.
                aUnit.setUnitSeq(rs.getInt("UNIT_SEQ"));
                aUnit.setBankCode(rs.getString("BANK_CODE"));
                aUnit.setDivCode(rs.getString("DIV_CODE"));
                aUnit.setSecCode(rs.getString("SEC_CODE"));
                aUnit.setSecEngName(rs.getString("SEC_ENGNAME"));
                aUnit.setSecChiName(rs.getString("SEC_CHINAME"));
                aUnit.setSecEngAddr(rs.getString("SEC_ENGADDR"));
                aUnit.setSecChiAddr(rs.getString("SEC_CHIADDR"));
                aUnit.setSecCloseDate(rs.getDate("SEC_CLOSEDATE"));
                aUnit.setSecTelNum(rs.getString("SEC_TELNUM"));
                aUnit.setSecFaxNum(rs.getString("SEC_FAXNUM"));
                aUnit.setSecHead1(rs.getString("SEC_HEAD1"));
                aUnit.setSecHead2(rs.getString("SEC_HEAD2"));
            }
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qrySecInfo != null )                    
                    qrySecInfo.closeDB();
                
            }
            catch(SQLException se) { }
            Utilities.log(2, "INFO", p_path, "End");
        }

        return aUnit;        
    }

    // Given a date (yyyy-mm-dd) and a dollar type, return if the date is a holiday or not
    public static synchronized boolean isHoliday(String indate, String dollartype)
        throws EwpCommException {
        // Asks FindIsHoliday whether a date is a holiday for a given currency; validation happens
        // first, and the boolean from exec is returned unchanged.
        ResultSet rs = null;        
        FindIsHoliday qryHoliday = null;
        // Starts false and changes only when exec returns, since every validation failure throws
        // before the query.
        boolean isholiday = false;
        Date ld_in = null;
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.isHoliday(String indate, String dollartype)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            // check the date has length 10 and is a valid date
            if ( indate != null ) {
                // The trimmed date must be exactly ten characters, the yyyy-mm-dd width; text with
                // a one-digit month in the form yyyy-m-dd is nine characters and is refused before
                // parsing.
                if ( indate.trim().length() != 10 ) {
                    String msg="Invalid input parameter DATE<"+indate.trim()+">";
                    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                    throw new EwpCommException(p_path+" "+msg);
                }
                try {
                    // Date.valueOf parses yyyy-[m]m-[d]d and throws IllegalArgumentException for
                    // other layouts, which the handler below turns into an "Invalid format"
                    // message.
                    ld_in = Date.valueOf(indate);
                    if ( ld_in != null ) {
                        // Date.valueOf rolls an impossible day into the following month, so
                        // toString is compared with the input: day 31 given for a 30-day month
                        // comes back as day 01 of the next month, the strings differ, and the date
                        // is refused. The comparison uses the untrimmed input.
                        if ( !ld_in.toString().equals(indate) ) {
                            String msg="Invalid date  DATE<"+indate.trim()+"> ";
                            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                            throw new EwpCommException(p_path+" "+msg);
                        }
                    }
                }
                catch(IllegalArgumentException iie) {
                    String msg="Invalid format DATE<"+indate.trim()+">";                
                    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                    throw new EwpCommException(p_path+" "+msg);                
                }
            }

            // only HKD, USD and SGD are accepted
            if ( dollartype != null && !dollartype.trim().equals("HKD") && !dollartype.trim().equals("USD")
                    && !dollartype.trim().equals("SGD") ) {
                // A null currency skips this test; otherwise only HKD, USD or SGD after trimming
                // are allowed, so "hkd" in lower case is refused.
                String msg="Invalid input parameter DOLLAR TYPE <"+dollartype.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+msg);
            }

            qryHoliday = new FindIsHoliday();
            // Both values are trimmed before the query, and exec returns the answer directly, with
            // no ResultSet to close afterwards.
            isholiday = qryHoliday.exec(indate.trim(),dollartype.trim());

        }
        catch(EwpCommException ewpe) {
            // Only EwpCommException is handled here, so validation messages are logged twice, once
            // where raised and once here, before the path-only exception is thrown.
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( qryHoliday != null )                    
                    qryHoliday.closeDB();
                
            }
            catch(SQLException se) { }
            Utilities.log(2, "INFO", p_path, "End");
        }

        return isholiday;        
    }    

    /**
     * Validates a start and end date in yyyy-mm-dd form and returns the count that
     * FindNoOfAcDay.exec produces for that range; the count itself comes entirely from the helper.
     */
    public static synchronized int findNoOfAccDay(String initdate, String enddate)
        throws EwpCommException {
        FindNoOfAcDay qryAcDayNum = null;
        // Returned only when exec completes, since every validation failure throws instead; a
        // result of 0 therefore comes from the helper.
        int noOfday = 0;
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findNoOfAccDay(String initdate, String enddate)";
        Utilities.log(2, "INFO", p_path, "Start");
        Date ld_init=null;
        Date ld_end=null;
        try {
            // check the dates have length 10 and are valid dates
            if ( initdate != null ) {
                // Each date gets the same three checks as in isHoliday: ten characters after
                // trimming, a layout Date.valueOf accepts, and an unchanged round trip through
                // toString.
                if ( initdate.trim().length() != 10 ) {
                    String msg="Invalid input parameter START DATE<"+initdate.trim()+">";
                    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                    throw new EwpCommException(p_path+" "+msg);
                }
                try {
                    ld_init = Date.valueOf(initdate);
                    if ( ld_init != null ) {
                        if ( !ld_init.toString().equals(initdate) ) {
                            String msg="Invalid date  START DATE<"+initdate.trim()+"> ";
                            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                            throw new EwpCommException(p_path+" "+msg);
                        }
                    }
                }
                catch(IllegalArgumentException iie) {
                    String msg="Invalid format START DATE<"+initdate.trim()+">";                
                    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                    throw new EwpCommException(p_path+" "+msg);                
                }
            }
            // The end date is checked independently, so either date may be null, and a null date
            // is passed on unchecked.
            if ( enddate != null ) {
                if ( enddate.trim().length() != 10 ) {
                    String msg="Invalid input parameter END DATE<"+enddate.trim()+">";
                    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                    throw new EwpCommException(p_path+" "+msg);
                }
                try {
                    ld_end = Date.valueOf(enddate);
                    if ( ld_end != null ) {
                        if ( !ld_end.toString().equals(enddate) ) {
                            String msg="Invalid date  END DATE<"+enddate.trim()+"> ";
                            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                            throw new EwpCommException(p_path+" "+msg);
                        }
                    }
                }
                catch(IllegalArgumentException iie) {
                    String msg="Invalid format END DATE<"+enddate.trim()+">";                
                    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                    throw new EwpCommException(p_path+" "+msg);                
                }
                
            }
            // The range check runs only when both dates parsed. Date.after is strict, so equal
            // start and end dates are accepted, while a start one day later than the end is
            // refused.
            if ( ld_init != null && ld_end != null ) {
                if ( ld_init.after(ld_end) ) {
                    String msg="Invalid date range START DATE<"+initdate.trim()+"> END DATE<"+enddate.trim()+">";                
                    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                    throw new EwpCommException(p_path+" "+msg);
                }
            }

            qryAcDayNum = new FindNoOfAcDay();
            // The original strings, not trimmed copies, are handed to the helper.
            noOfday = qryAcDayNum.exec(initdate,enddate);

        }
        catch(EwpCommException ewpe) {
            // Like isHoliday, this catches only EwpCommException, logging the validation reason a
            // second time before replacing it with the path-only exception.
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( qryAcDayNum != null )                    
                    qryAcDayNum.closeDB();
                
            }
            catch(SQLException se) { }
            Utilities.log(2, "INFO", p_path, "End");
        }

        return noOfday;        
    }  

    /**
     * Builds an EwpBankUnit whose rank code, English name and Chinese name are all empty strings,
     * without running any query or opening a helper.
     */
    public static synchronized EwpBankUnit findRankDetails(String rank_code)
        throws EwpCommException {        
        Utilities.log(2, "INFO", "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findRankDetails(String rank_code)", "Start");
        try {            
            EwpBankUnit aUnit = new EwpBankUnit();                        
            aUnit.setRankCode("");
            aUnit.setRankEngName("");
            aUnit.setRankChiName("");
            
            // The End entry is written inside the try just before returning, so on the exception
            // path only the warning entry follows "Start".
            Utilities.log(2, "INFO", "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findRankDetails(String rank_code)", "End");
            return aUnit;
        }
        catch(Exception ex) {            
            // Any exception while building the unit is logged under a shorter path label and
            // rethrown as EwpCommException with that label.
            String msgType = "WARN";
            String currentTimeStamp = EwpCurrentDateTime.getCurrentTimestampECC();
            String prgPath = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findRankDetails()";
            String exceptionMsg= ex.toString();
            EwpLogFile.writeLogECC(msgType, currentTimeStamp, prgPath, exceptionMsg);
            throw new EwpCommException(prgPath);
        }
        
    }

    /**
     * Lists bank and branch code pairs returned by FindCM2 for a given branch, using selector 1.
     * Each entry is an EwpBankUnit holding only those two codes.
     */
    public static synchronized List findCM2BrByNewBr(String bank_code, String br_code)
        throws EwpCommException {
        ResultSet rs = null;        
        FindCM2 qryCM2 = null;
        List lst = new ArrayList();
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findCM2BrByNewBr(String bank_code, String br_code)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            if ( bank_code != null && bank_code.trim().length() > 3 ) {
                String msg="Invalid input parameter BANK CODE<"+bank_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+ msg);
            }
            if ( br_code != null && br_code.trim().length() > 3 ) {
                String msg="Invalid input parameter BRANCH CODE<"+br_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+ msg);
            }
            qryCM2 = new FindCM2();
            // This is the only FindCM2 caller here that trims the codes before the query; the
            // others pass them as given.
            rs = qryCM2.exec(bank_code.trim(),br_code.trim(),1);
            while ( rs.next() ) {
                EwpBankUnit m2 = new EwpBankUnit();
                m2.setBankCode(rs.getString("BANK_CODE"));
                m2.setBranchCode(rs.getString("BR_CODE"));
                lst.add(m2);
            }
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);            
        }
        catch(Exception e) {
            // This broad handler turns SQLException and runtime exceptions alike into
            // EwpCommException after logging them. It follows the EwpCommException handler, as
            // Java requires, so that more specific handler still applies first.
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, e.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qryCM2 != null )                    
                    qryCM2.closeDB();
                
            }
            catch(SQLException se) {
            }
            Utilities.log(2, "INFO", p_path, "End");
        }

        return lst;
    }

    /**
     * Same shape as findCM2BrByNewBr, but runs FindCM2 with selector 3 and passes the codes
     * untrimmed.
     */
    public static synchronized List findCloseBrByNewBr(String bank_code, String br_code)
        throws EwpCommException {
        ResultSet rs = null;        
        FindCM2 qryCM2 = null;
        List lst = new ArrayList();
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findCloseBrByNewBr(String bank_code, String br_code)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            if ( bank_code != null && bank_code.trim().length() > 3 ) {
                String msg="Invalid input parameter BANK CODE<"+bank_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+ msg);
            }
            if ( br_code != null && br_code.trim().length() > 3 ) {
                String msg="Invalid input parameter BRANCH CODE<"+br_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+ msg);
            }
            qryCM2 = new FindCM2();
            // Selector 3 is the only difference from the neighbouring FindCM2 lookups besides the
            // trimming; the row mapping is identical.
            rs = qryCM2.exec(bank_code,br_code,3);
            while ( rs.next() ) {
                EwpBankUnit m2 = new EwpBankUnit();
                m2.setBankCode(rs.getString("BANK_CODE"));
                m2.setBranchCode(rs.getString("BR_CODE"));
                lst.add(m2);
            }
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);            
        }
        catch(Exception e) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, e.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qryCM2 != null )                    
                    qryCM2.closeDB();
                
            }
            catch(SQLException se) {
            }
            Utilities.log(2, "INFO", p_path, "End");
        }

        return lst;
    }

    /**
     * Uses FindCM2 with selector 4 and untrimmed codes. Unlike the selector 1 and 3 methods, it
     * handles only SQLException and EwpCommException, so other runtime exceptions leave unwrapped
     * after the finally block has run.
     */
    public static synchronized List findNewBrByCloseBr(String bank_code, String br_code)
        throws EwpCommException {
        ResultSet rs = null;        
        FindCM2 qryCM2 = null;
        List lst = new ArrayList();
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findNewBrByCloseBr(String bank_code, String br_code)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            if ( bank_code != null && bank_code.trim().length() > 3 ) {
                String msg="Invalid input parameter BANK CODE<"+bank_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+ msg);
            }
            if ( br_code != null && br_code.trim().length() > 3 ) {
                String msg="Invalid input parameter BRANCH CODE<"+br_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+ msg);
            }
            qryCM2 = new FindCM2();
            if ( qryCM2 != null ) {
                rs = qryCM2.exec(bank_code,br_code,4);
            }
            while ( rs.next() ) {
                EwpBankUnit m2 = new EwpBankUnit();
                m2.setBankCode(rs.getString("BANK_CODE"));
                m2.setBranchCode(rs.getString("BR_CODE"));
                lst.add(m2);
            }
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qryCM2 != null )                    
                    qryCM2.closeDB();
                
            }
            catch(SQLException se) {
            }
            Utilities.log(2, "INFO", p_path, "End");
        }

        return lst;
    }
    
    /**
     * Uses FindCM2 with selector 2 and untrimmed codes, returning the matching bank and branch
     * code pairs as EwpBankUnit entries.
     */
    public static synchronized List findNewBrByCM2Br(String bank_code, String br_code)
        throws EwpCommException {
        ResultSet rs = null;        
        FindCM2 qryCM2 = null;
        List lst = new ArrayList();
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findNewBrByCM2Br(String bank_code, String br_code)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            if ( bank_code != null && bank_code.trim().length() > 3 ) {
                String msg="Invalid input parameter BANK CODE<"+bank_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+ msg);
            }
            if ( br_code != null && br_code.trim().length() > 3 ) {
                String msg="Invalid input parameter BRANCH CODE<"+br_code.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, msg);
                throw new EwpCommException(p_path+" "+ msg);
            }
            qryCM2 = new FindCM2();
            rs = qryCM2.exec(bank_code,br_code,2);
            while(rs.next()) {
                EwpBankUnit m2 = new EwpBankUnit();
                m2.setBankCode(rs.getString("BANK_CODE"));
                m2.setBranchCode(rs.getString("BR_CODE"));
                lst.add(m2);
            }
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qryCM2 != null )                    
                    qryCM2.closeDB();
                
            }
            catch(SQLException se) {
            }
            Utilities.log(2, "INFO", p_path, "End");
        } 

        return lst;
    }

    
    /**
     * Maps an old CIN to its replacement, returning an EwpBankUnit with both values set from the
     * last matching row; with no row both stay as constructed.
     */
    public static synchronized EwpBankUnit findNewCinByOldCin(String oldCin)
        throws EwpCommException {
        ResultSet rs = null;
        FindNewCIN qryNewCIN = null;
        EwpBankUnit aUnit = new EwpBankUnit();
        boolean search = true;
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findNewCinByOldCin(String oldCin)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            // CIN values may be up to eleven characters after trimming.
            if ( oldCin != null && oldCin.trim().length() > 11 )  {
                String l_msg = "Invalid input parameter CIN <"+oldCin.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, l_msg);
                throw new EwpCommException(p_path + " " +l_msg);
            }
            qryNewCIN = new FindNewCIN();
            rs = qryNewCIN.exec(oldCin.trim());
            while(rs.next()) {
                // Both columns are trimmed as they are read, so padded database values come back
                // without surrounding spaces.
                aUnit.setOldCin(rs.getString("OLDCIN").trim());
                aUnit.setNewCin(rs.getString("NEWCIN").trim());                
            }                                     
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe ) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qryNewCIN != null )                    
                    qryNewCIN.closeDB();
                
            }
            catch(SQLException se) {
            }
            Utilities.log(2, "INFO", p_path, "End");
        }              
        return aUnit;
    }


    /**
     * Fetches a job code's two description columns for a setid and job code pair into an
     * EwpBankUnit.
     */
    public static synchronized EwpBankUnit findJobcodeDetails(String setidJobCode, String jobCode)
        throws EwpCommException {
        ResultSet rs = null;        
        FindJobcodeDtl qryJobcodeDtl = null;
        EwpBankUnit aUnit = new EwpBankUnit();            
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findJobcodeDetails(String setidJobCode, String jobCode)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            // The setid is limited to five characters and the job code to six, both measured after
            // trimming.
            if ( setidJobCode != null && setidJobCode.trim().length() > 5 ) {
                String ls_msg="Invalid input parameter SETID JOBCODE <"+setidJobCode.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
                throw new EwpCommException(p_path+" "+ls_msg);
            }
            if ( jobCode != null && jobCode.trim().length() > 6 ) {
                String ls_msg="Invalid input parameter JOBCODE <"+jobCode.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
                throw new EwpCommException(p_path+" "+ls_msg);
            }           
            qryJobcodeDtl = new FindJobcodeDtl();
            // Both values are trimmed before the query.
            rs = qryJobcodeDtl.exec(setidJobCode.trim(), jobCode.trim());
            while( rs.next() ) {                
                aUnit.setSetidJobCode(rs.getString("SETID_JOBCODE"));
                aUnit.setJobCode(rs.getString("JOBCODE"));
                aUnit.setJobCodeDesc1(rs.getString("DESCR1"));
                aUnit.setJobCodeDesc2(rs.getString("DESCR2"));                
            }
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qryJobcodeDtl != null )                    
                    qryJobcodeDtl.closeDB();
                
            }
            catch(SQLException e) {}
            Utilities.log(2, "INFO", p_path, "End");
        }      
        return aUnit;        
    } 
    

    /**
     * Given a bankCode and a deptCode, return a list of employee no.
     * List will be empty if no result
     * @param bankCode bank code
     * @param deptCode department code
     * @return String[] contains empnum
     * @throws EwpCommException
     */
    public static synchronized String[] findEmpNumByBankDept(String bankCode, String deptCode) throws EwpCommException{
        ResultSet rs = null;
        GetEmpnumByBankDept qryEmpnumByBankDept = null;
        // A TreeSet sorts the employee numbers in natural string order and drops duplicates, so
        // rows "B20", "A10", "B20" yield the array {"A10", "B20"}.
        SortedSet ss = new TreeSet();
        String[] empnumList = new String[0];
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findEmpNumByBankDept(String bankCode, String deptCode)";
        Utilities.log(2, "INFO", p_path, "Start");
        try{
            if (bankCode!=null && bankCode.trim().length()>3) {
                String ls_msg="Invalid input parameter BANK_CODE <"+bankCode.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
                throw new EwpCommException(p_path+" "+ls_msg);
            }
            if (deptCode!=null && deptCode.trim().length()>3) {
                String ls_msg="Invalid input parameter DEPT_CODE <"+deptCode.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
                throw new EwpCommException(p_path+" "+ls_msg);
            }
            // Confirms that the department exists before listing employees. findDeptInfo is
            // synchronized on the same class lock, and Java monitors are reentrant, so the nested
            // call does not block. Any failure there arrives as an EwpCommException and is
            // rewrapped with this method's path.
            EwpBankUnit ebu = findDeptInfo(bankCode, deptCode);
            // A null unit sequence means findDeptInfo read no row, since any row read sets it, at
            // least to 0 through getInt.
            if ((ebu.getUnitSeq()==null)) {
                String ls_msg="No such bank code <"+bankCode.trim()+"> / dept code <"+deptCode.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
                throw new EwpCommException(p_path+" "+ls_msg);
            }

            qryEmpnumByBankDept = new GetEmpnumByBankDept();
            // The employee query receives the codes untrimmed, matching what findDeptInfo was
            // given.
            rs = qryEmpnumByBankDept.exec(bankCode, deptCode);
            while(rs.next()) {
                ss.add(rs.getString("EMP_NUM"));
            }
            empnumList = new String [ss.size()];
            // toArray returns the elements in sorted order as Object[]; System.arraycopy copies
            // them into the String array, checking each element's type at run time. An empty set
            // gives a zero-length array.
            System.arraycopy(ss.toArray(), 0, empnumList, 0, ss.size());
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qryEmpnumByBankDept != null )
                    qryEmpnumByBankDept.closeDB();
            }
            catch(SQLException se) { }
            Utilities.log(2, "INFO", p_path, "End");
        }
        return empnumList;
    }
    
    /**
     * Reads an HR department by setid and department id into an EwpPcUnit: the two descriptions,
     * company, tree level and effective status.
     */
    public static synchronized EwpPcUnit findHrDept(String setidDept, String deptid)
        throws EwpCommException {
        ResultSet rs = null;        
        FindHrDept qryHrDept = null;
        EwpPcUnit epu = new EwpPcUnit();        
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findHrDept(String setidDept, String deptid)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            // Both identifiers are limited to ten characters after trimming, yet they are passed
            // to the query untrimmed.
            if ( setidDept != null && setidDept.trim().length() > 10 ) {
                String ls_msg="Invalid input parameter SETID DEPT <"+setidDept.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
                throw new EwpCommException(p_path+" "+ls_msg);
            }
            if ( deptid != null && deptid.trim().length() > 10 ) {
                String ls_msg="Invalid input parameter DEPT <"+deptid.trim()+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
                throw new EwpCommException(p_path+" "+ls_msg);
            }
            
            qryHrDept = new FindHrDept();
            rs = qryHrDept.exec(setidDept,deptid);
            while( rs.next() ) {                
                epu.setSetidDept(rs.getString("SETID_DEPT"));
                epu.setDeptid(rs.getString("DEPTID"));
                epu.setDescr1(rs.getString("DESCR1"));
                epu.setDescr2(rs.getString("DESCR2"));
                epu.setCompany(rs.getString("COMPANY"));
                // This query labels the level TREE_LEVEL_NUM, whereas the unit-sequence lookups
                // read tree_lev_num; a NULL level becomes 0.
                epu.setTreelevNum(rs.getInt("TREE_LEVEL_NUM"));
                epu.setEffStatus(rs.getString("EFF_STATUS"));
            }
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qryHrDept != null )                    
                    qryHrDept.closeDB();
            }
            catch(SQLException e) {}
            Utilities.log(2, "INFO", p_path, "End");
        }      
        return epu;        
    } 
    
    /**
     * Looks up a machine record by name and builds a MachineDetail from twelve columns, from
     * computer name, IP and terminal number through bank, branch and team down to rank class and
     * switch.
     */
    public static synchronized MachineDetail findMachineDetail(String machineName) throws EwpCommException {
        ResultSet rs = null;
        FindMachineDtl qryMachineDtl = null;
        MachineDetail machineDetail = new MachineDetail();
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findMachineDetail(String machineName)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            // Names may be up to fifteen characters after trimming; the untrimmed name goes to the
            // query.
            if (machineName!=null && machineName.trim().length()>15) {
                String ls_msg="Invalid input parameter MACHINE NAME <"+machineName+">";
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ls_msg);
                throw new EwpCommException(p_path+" "+ls_msg);
            }

            qryMachineDtl = new FindMachineDtl();
            rs = qryMachineDtl.exec(machineName);
            while(rs.next()) {
                // Each row replaces the object with a newly constructed one, so the last row wins;
                // with no rows the default-constructed MachineDetail created above is returned.
                machineDetail = new MachineDetail(rs.getString("SR_COMP_NAME"),
                                                  rs.getString("SR_IP"),
                                                  rs.getString("SR_TERM_NO"),
                                                  rs.getString("SR_BANK"),
                                                  rs.getString("SR_BRANCH"),
                                                  rs.getString("SR_REGION"),
                                                  rs.getString("SR_DEPT"),
                                                  rs.getString("SR_DIVISION"),
                                                  rs.getString("SR_SECTION"),
                                                  rs.getString("SR_TEAM"),
                                                  rs.getString("SR_RANK_CLASS"),
                                                  rs.getString("SR_SWITCH"));
            }
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qryMachineDtl != null )
                    qryMachineDtl.closeDB();
            }
            catch(SQLException se) { }
            Utilities.log(2, "INFO", p_path, "End");
        }
        return machineDetail;
    }

    /**
     * Returns the accounting-calendar row for a date as an AcctDate: surrounding working dates,
     * weekday names, day differences, month end, and flag columns marking period starts and ends.
     */
    public static synchronized AcctDate findAcctDate(Date date)
        throws EwpCommException {                
        ResultSet rs = null;        
        FindAcctDate qryAcDate = null;
        // Starts null but is always assigned before a normal return: from the row when one exists,
        // otherwise with a default AcctDate.
        AcctDate acctDate = null;
        String p_path = "ewpcomm.jar->ewp.comm.EwpBankUnitManager.findAcctDate(Date date)";
        Utilities.log(2, "INFO", p_path, "Start");
        try {
            qryAcDate = new FindAcctDate();
            // The date goes to the query without any check in this method.
            rs = qryAcDate.exec(date);
            // if rather than while: only the first row is used, and any further rows are ignored.
            if (rs.next()) {
                acctDate = new AcctDate(rs.getDate("ACDATE"),
                                        rs.getString("CUR_WEEKDAY"),
                                        rs.getDate("LAST_WRK_DATE"),
                                        rs.getDate("NEXT_WRK_DATE"),
                                        rs.getDate("NEXT_WRK_DATE_2"),
                                        rs.getDate("NEXT_WRK_DATE_3"),
                                        rs.getDate("NEXT_WRK_DATE_4"),
                                        rs.getString("NEXT_WRK_WEEKDAY"),
                                        rs.getInt("NEXT_WRK_DIFF"),
                                        rs.getDate("MON_END_DATE"),
                                        rs.getInt("MON_END_DAY_DIFF"),
                                        rs.getInt("MON_END_DIFF"),
                                        rs.getString("IS_WED_NEXT_WRK"),
                                        rs.getString("IS_SAT_NEXT_WRK"),
                                        rs.getString("IS_MON_BEG"),
                                        rs.getString("IS_QUART_BEG"),
                                        rs.getString("IS_HALFYR_BEG"),
                                        rs.getString("IS_YR_BEG"),
                                        rs.getString("IS_WED"),
                                        rs.getString("IS_SAT"),
                                        rs.getString("IS_MON_END"),
                                        rs.getString("IS_QUART_END"),
                                        rs.getString("IS_HALFYR_END"),
                                        rs.getString("IS_YR_END"),
                                        rs.getString("IS_10D"));
            }
            else {
                // With no matching row the caller gets a default-constructed AcctDate, never null.
                acctDate = new AcctDate();
            }
        }
        catch(SQLException se) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, se.toString());
            throw new EwpCommException(p_path);
        }
        catch(EwpCommException ewpe) {
            EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(), p_path, ewpe.toString());
            throw new EwpCommException(p_path);
        }
        finally {
            try {
                if ( rs != null ) {
                    rs.close();
                    rs = null;
                }
                if ( qryAcDate != null )                    
                    qryAcDate.closeDB();
            }
            catch(SQLException e) {}
            Utilities.log(2, "INFO", p_path, "End");
        }      
        return acctDate;        
    } 

}
