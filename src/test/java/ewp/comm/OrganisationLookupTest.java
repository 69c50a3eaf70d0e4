/*
 * Checks the organisation, unit, merger and HR look-ups of EwpBankUnitManager, UnitType and Ums
 * against rows merged once before the tests. Most assertions read one field or one list back. The
 * later tests cover closed units, unknown codes, and input that StandInDb.rejects expects to be
 * refused. Calls that return EwpBankUnit take the unit number as a String, and calls that return
 * EwpPcUnit take it as an int; the _P variants are given "MAIN".
 */
package ewp.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** J1 to J3: organisation, unit, merger and HR look-ups on bank A41 (and branch 4B3 of the code's own bank 012). */
public class OrganisationLookupTest {

    @BeforeClass
    public static void rows() throws Exception {
        StandInDb.exec("MERGE INTO PCOWNER.BANK VALUES ('A41', 'Alpha Bank', '甲銀行')");
        // Inserted only when absent, so an existing bank 012 row is left as it is instead of being
        // overwritten by a MERGE.
        StandInDb.exec("INSERT INTO PCOWNER.BANK SELECT '012', 'Bank 012', '銀行' FROM DUAL "
                + "WHERE NOT EXISTS (SELECT 1 FROM PCOWNER.BANK WHERE BANK_CODE = '012')");
        StandInDb.exec("MERGE INTO PCOWNER.REGION VALUES ('4R1', 'Fourth Region', '四區')");
        // HEAD1 carries a trailing space, which findDeptInfo returns trimmed, as "41001".
        StandInDb.exec("MERGE INTO PCOWNER.DEPT (BANK_CODE, DEPT_CODE, ENG_NAME, CHI_NAME, ENG_ADDR, TEL_NUM, HEAD1, SBU) VALUES "
                + "('A41', '4D1', 'Ops Dept', '營運部', '4 Ops Road', '24000001', '41001 ', 7), ('012', '4D3', 'Dept 012', '部', NULL, NULL, NULL, NULL)");
        // Division H15 carries district 4T2 and division 4V1 carries 4T1; findDistrictInfo finds
        // the first and not the second.
        StandInDb.exec("MERGE INTO PCOWNER.DIV (BANK_CODE, DIV_CODE, DEPT_CODE, ENG_NAME, CHI_NAME, ENG_ADDR, DISTRICT_CODE, DISTRICT_NUM, TEL_NUM) VALUES "
                + "('A41', '4V1', '4D1', 'West Division', '西分部', '4 West Road', '4T1', '41', '24000002'), "
                + "('A41', 'H15', '4D1', 'North District', '北區', '4 North Road', '4T2', '42', '24000003'), "
                + "('012', '4V3', '4D3', 'Div 012', '分部', NULL, NULL, NULL, NULL)");
        StandInDb.exec("MERGE INTO PCOWNER.BR (BANK_CODE, BR_CODE, DIV_CODE, ENG_NAME, CHI_NAME, ENG_ADDR, TEL_NUM, CLOSE_DATE) VALUES "
                + "('A41', '4B1', '4V1', 'Harbour Branch', '海港分行', '4 Harbour Road', '24000004', NULL), "
                + "('A41', '4B2', '4V1', 'Old Branch', '舊分行', NULL, NULL, DATE '2041-06-30'), "
                + "('012', '4B3', '4V3', 'Branch 012', '分行', NULL, NULL, NULL)");
        StandInDb.exec("MERGE INTO PCOWNER.SEC (BANK_CODE, SEC_CODE, DIV_CODE, ENG_NAME, CHI_NAME, TEL_NUM, HEAD1) VALUES "
                + "('A41', '4S1', '4V1', 'Audit Section', '稽核組', '24000005', '41002')");
        // Unit 4121 is closed and 4150 belongs to bank 012; the rest form the open A41 tree under
        // department 4D1.
        StandInDb.exec("MERGE INTO PCOWNER.PCUNIT (UNIT_SEQ, BANK_CODE, REGION_CODE, DEPT_CODE, DIV_CODE, DISTRICT_CODE, BR_CODE, SEC_CODE, "
                + "TREE_LEV_NUM, SETID_DEPT, DEPTID, HR_SEQ, CLOSE_DATE) VALUES "
                + "(4100, 'A41', '4R1', '4D1', NULL,  NULL,  NULL,  NULL,  4, '4SET', '4DP1', 41, NULL), "
                + "(4110, 'A41', '4R1', '4D1', '4V1', '4T1', NULL,  NULL,  5, '4SET', '4DP2', 42, NULL), "
                + "(4120, 'A41', '4R1', '4D1', '4V1', '4T1', '4B1', NULL,  7, '4SET', '4DP3', 43, NULL), "
                + "(4121, 'A41', '4R1', '4D1', '4V1', '4T1', '4B2', NULL,  7, '4SET', '4DP4', 44, DATE '2041-06-30'), "
                + "(4130, 'A41', '4R1', '4D1', '4V1', '4T1', NULL,  '4S1', 8, '4SET', '4DP5', 45, NULL), "
                + "(4150, '012', '4R1', '4D3', '4V3', NULL,  '4B3', NULL,  7, NULL, NULL, NULL, NULL)");
        // 41001 works in branch unit 4120 and 41002 in department unit 4100, both under 4D1, and
        // findEmpNumByBankDept returns both.
        StandInDb.exec("MERGE INTO UMS.USERS (EMP_NUM, EMP_NAME, UNIT_SEQ) VALUES ('41001', 'Ho Sze', 4120), ('41002', 'Yip Man', 4100)");
        // Branch 4B2 merges into 4B1, and 4B1 maps to itself.
        StandInDb.exec("MERGE INTO PCOWNER.BR_CM2 VALUES ('A41', '4B1', 'A41', '4B1'), ('A41', '4B2', 'A41', '4B1')");
        StandInDb.exec("MERGE INTO PCOWNER.CIN2NEW VALUES ('40000000001', '41000000001')");
        StandInDb.exec("MERGE INTO HRM.DEPT VALUES ('4SET', '4DP1', '4CO', 'Ops', 'Operations', 'A', 4)");
        StandInDb.exec("MERGE INTO HRM.JCOD VALUES ('4SJ', '4JC1', 'Teller', 'Senior Teller')");
    }

    @Test
    public void organisationLookups() throws Exception {
        String bank = null;
        for (Object o : EwpBankUnitManager.findBank())
            if ("A41".equals(((EwpBank) o).getBankCode()))
                bank = ((EwpBank) o).getBankEngName() + "/" + ((EwpBank) o).getBankChiName();
        // English names come back in upper case, while the Chinese name is unchanged.
        assertEquals("ALPHA BANK/甲銀行", bank);

        assertEquals("Fourth Region", EwpBankUnitManager.findRegionInfo("4R1").getRegionEngName());

        EwpBankUnit dist = EwpBankUnitManager.findDistrictInfo("4T2");
        assertEquals("North District", dist.getDistrictEngName());
        // An unfound district still returns an object, with a null code.
        assertNull(EwpBankUnitManager.findDistrictInfo("4T1").getDistrictCode());

        EwpBankUnit dept = EwpBankUnitManager.findDeptInfo("A41", "4D1");
        assertEquals(Integer.valueOf(4100), dept.getUnitSeq());
        assertEquals("Ops Dept", dept.getDeptEngName());
        assertEquals(Integer.valueOf(7), dept.getSbuNum());
        assertEquals("41001", dept.getHead1());

        EwpBankUnit div = EwpBankUnitManager.findDivInfo("A41", "4V1");
        assertEquals(Integer.valueOf(4110), div.getUnitSeq());
        assertEquals("West Division", div.getDivEngName());
        assertEquals("4T1", div.getDistrictCode());

        EwpSec sec = EwpBankUnitManager.findSecInfo("A41", "4S1");
        assertEquals(4130, sec.getUnitSeq());
        assertEquals("Audit Section", sec.getSecEngName());
        assertEquals("41002", sec.getSecHead1());

        // Closed branches are included: the open 4B1 comes first and the closed 4B2 second.
        List brs = EwpBankUnitManager.findBranchByBank("A41");
        assertEquals(2, brs.size());
        assertEquals("4B1", ((EwpBankUnit) brs.get(0)).getBranchCode());
        assertEquals(Date.valueOf("2041-06-30"), ((EwpBankUnit) brs.get(1)).getCloseDate());

        List depts = EwpBankUnitManager.findDeptByBank("A41");
        assertEquals(1, depts.size());
        assertEquals("營運部", ((EwpBankUnit) depts.get(0)).getDeptChiName());

        List divs = EwpBankUnitManager.findDivByDept("A41", "4D1");
        assertEquals(2, divs.size());
        assertEquals("West Division", ((EwpBankUnit) divs.get(0)).getDivEngName());
        assertEquals("North District", ((EwpBankUnit) divs.get(1)).getDivEngName());

        List brByDiv = EwpBankUnitManager.findBrByDiv("A41", "4V1");
        assertEquals(2, brByDiv.size());
        assertEquals("Harbour Branch", ((EwpBankUnit) brByDiv.get(0)).getBranchEngName());
        assertEquals("West Division", ((EwpBankUnit) brByDiv.get(0)).getDivEngName());

        List secs = EwpBankUnitManager.findSecByDiv("A41", "4V1");
        assertEquals(1, secs.size());
        assertEquals("Audit Section", ((EwpSec) secs.get(0)).getSecEngName());

        // The branch is found by its code alone, with no bank code passed.
        Hashtable br = UnitType.getBranch("4B3");
        assertEquals("1", br.get("rs_count"));
        assertEquals("Branch 012", br.get("BR_ENGNAME"));
        assertEquals("012", br.get("BANK_CODE"));
        assertEquals("Fourth Region", br.get("REGION_ENGNAME"));

        Hashtable district = UnitType.getDistrict("4T2");
        assertEquals("1", district.get("rs_count"));
        assertEquals("北區", district.get("DISTRICT_CHINAME"));
    }

    @Test
    public void unitLookups() throws Exception {
        // The employee's unit comes from UMS.USERS as 4120, whose branch is 4B1.
        EwpBankUnit byEmp = EwpBankUnitManager.findUnitByEmpNum("41001");
        assertEquals(Integer.valueOf(4120), byEmp.getUnitSeq());
        assertEquals("4B1", byEmp.getBranchCode());

        Hashtable unit = UnitType.getUnit("41001");
        assertEquals("1", unit.get("rs_count"));
        // UNIT_SEQ comes back as an Integer and UNIT_NUM as its String form; a null section code
        // comes back as an empty string.
        assertEquals(Integer.valueOf(4120), unit.get("UNIT_SEQ"));
        assertEquals("4120", unit.get("UNIT_NUM"));
        assertEquals("", unit.get("SEC_CODE"));

        // The String form of findUnitByUnitSeq returns an EwpBankUnit, and the int form below
        // returns an EwpPcUnit.
        EwpBankUnit u = EwpBankUnitManager.findUnitByUnitSeq("4120");
        assertEquals("Harbour Branch", u.getUnitEngName());
        // The district name is the division's name, since unit 4120 sits under division 4V1.
        assertEquals("West Division", u.getDistrictEngName());
        assertEquals("4DP3", u.getDeptid());
        assertEquals("Harbour Branch", EwpBankUnitManager.findUnitByUnitSeq_P("MAIN", "4120").getUnitEngName());
        EwpPcUnit pu = EwpBankUnitManager.findUnitByUnitSeq(4120);
        assertEquals("海港分行", pu.getUnitChiName());
        assertEquals(7, pu.getTreelevNum());
        assertEquals("海港分行", EwpBankUnitManager.findUnitByUnitSeq_P("MAIN", 4120).getUnitChiName());

        Hashtable seq = UnitType.getUnitSeq("4120");
        assertEquals("1", seq.get("rs_count"));
        assertEquals("Harbour Branch", seq.get("UNIT_ENGNAME"));
        assertEquals("甲銀行", seq.get("BANK_CHINAME"));
        assertEquals("", seq.get("SEC_CODE"));

        Connection c = StandInDb.connect();
        try {
            Ums ums = new Ums();
            ums.setConn(c);
            ResultSet rs = ums.getUnitinfo();
            List rows = new ArrayList();
            // getUnitinfo lists the units of every bank, so only the A41 rows are kept for
            // comparison.
            while (rs.next())
                if ("A41".equals(rs.getString("BANK_CODE")))
                    rows.add(rs.getInt("UNIT_SEQ") + "|" + rs.getString("BK_NAME") + "|" + rs.getString("DEPT_CNAME") + "|"
                            + rs.getString("DIV_CNAME") + "|" + rs.getString("BR_CNAME") + "|" + rs.getString("SEC_CNAME"));
            // open units only (4121 is closed), department, division, section, branch in that order
            assertEquals("[4100|甲銀行|營運部|||, 4110|甲銀行|營運部|西分部||, 4130|甲銀行|營運部|西分部||稽核組, "
                    + "4120|甲銀行|營運部|西分部|海港分行|]", rows.toString());
        } finally {
            // Closed in finally, so a failed assertion does not leave the connection open.
            c.close();
        }
    }

    /**
     * Sorts the bank/branch pairs so the assertions do not depend on the order in which the
     * look-ups return them.
     */
    private static String codes(List units) {
        List l = new ArrayList();
        for (int i = 0; i < units.size(); i++)
            l.add(((EwpBankUnit) units.get(i)).getBankCode() + "/" + ((EwpBankUnit) units.get(i)).getBranchCode());
        java.util.Collections.sort(l);
        return l.toString();
    }

    @Test
    public void mergerAndHrLookups() throws Exception {
        // Lists every branch mapped to 4B1, including 4B1 itself.
        assertEquals("[A41/4B1, A41/4B2]", codes(EwpBankUnitManager.findCM2BrByNewBr("A41", "4B1")));
        // The closed-branch look-up leaves out 4B1's own self-mapping.
        assertEquals("[A41/4B2]", codes(EwpBankUnitManager.findCloseBrByNewBr("A41", "4B1")));
        assertEquals("[A41/4B1]", codes(EwpBankUnitManager.findNewBrByCM2Br("A41", "4B2")));
        // Looking up 4B1 as a merged branch finds 4B1 itself, through its self-mapping.
        assertEquals("[A41/4B1]", codes(EwpBankUnitManager.findNewBrByCM2Br("A41", "4B1")));
        assertEquals("[A41/4B1]", codes(EwpBankUnitManager.findNewBrByCloseBr("A41", "4B2")));
        // 4B1 was not closed, so no new branch is found for it.
        assertEquals("[]", codes(EwpBankUnitManager.findNewBrByCloseBr("A41", "4B1")));

        // Reads back the CIN2NEW pair merged above.
        assertEquals("41000000001", EwpBankUnitManager.findNewCinByOldCin("40000000001").getNewCin());

        EwpBankUnit job = EwpBankUnitManager.findJobcodeDetails("4SJ", "4JC1");
        assertEquals("Teller", job.getJobCodeDesc1());
        assertEquals("Senior Teller", job.getJobCodeDesc2());

        assertArrayEquals(new String[] {"41001", "41002"}, EwpBankUnitManager.findEmpNumByBankDept("A41", "4D1"));

        // The HR department comes from HRM.DEPT, with the descriptions, company, tree level and
        // status merged above.
        EwpPcUnit hr = EwpBankUnitManager.findHrDept("4SET", "4DP1");
        assertEquals("Operations", hr.getDescr2());
        assertEquals("4CO", hr.getCompany());
        assertEquals(4, hr.getTreelevNum());
        assertEquals("A", hr.getEffStatus());

        EwpBankUnit rank = EwpBankUnitManager.findRankDetails("4RK");
        // An unknown rank comes back with empty strings rather than nulls.
        assertEquals("", rank.getRankCode());
        assertEquals("", rank.getRankEngName());
    }

    @Test
    public void unitNamesFollowTheTreeLevel() throws Exception {
        // A unit's name follows its tree level: department unit 4100 takes the department name,
        // division unit 4110 the division name, and section unit 4130 the section name.
        assertEquals("Ops Dept", EwpBankUnitManager.findUnitByUnitSeq("4100").getUnitEngName());
        EwpBankUnit div = EwpBankUnitManager.findUnitByUnitSeq("4110");
        assertEquals("West Division", div.getUnitEngName());
        assertEquals("West Division", div.getDistrictEngName());
        EwpPcUnit sec = EwpBankUnitManager.findUnitByUnitSeq(4130);
        assertEquals("稽核組", sec.getUnitChiName());
        assertEquals("Audit Section", sec.getSecEngName());
        assertEquals("Audit Section", UnitType.getUnitSeq("4130").get("UNIT_ENGNAME"));
    }

    @Test
    public void closedAndUnknownUnits() throws Exception {
        Date closed = Date.valueOf("2041-06-30");
        // Both the String and the int look-ups report the close date of unit 4121.
        assertEquals(closed, EwpBankUnitManager.findUnitByUnitSeq("4121").getUnitCloseDate());
        assertEquals(closed, EwpBankUnitManager.findUnitByUnitSeq_P("MAIN", 4121).getUnitCloseDate());
        assertEquals(closed, EwpBankUnitManager.findBranchInfo("A41", "4B2").getCloseDate());
        assertEquals(closed, ((EwpBankUnit) EwpBankUnitManager.findBrByDiv("A41", "4V1").get(1)).getCloseDate());

        // An unknown unit gives an object with a null unit number, and UnitType gives a count of
        // "0".
        assertNull(EwpBankUnitManager.findUnitByUnitSeq("4999").getUnitSeq());
        assertEquals("0", UnitType.getUnitSeq("4999").get("rs_count"));
        assertEquals("0", UnitType.getUnit("49999").get("rs_count"));
        // An unknown department likewise gives an empty object instead of being refused.
        assertNull(EwpBankUnitManager.findDeptInfo("A41", "4D9").getUnitSeq());
    }

    @Test
    public void inputChecksRejectCodesOfWrongLength() throws Exception {
        // Each argument is longer than the codes used above, e.g. 4D11 against 4D1, or is eleven
        // or twelve characters long.
        String eleven = "4TTTTTTTTTT", twelve = "412345678901";
        StandInDb.rejects(() -> EwpBankUnitManager.findRegionInfo(eleven));
        StandInDb.rejects(() -> EwpBankUnitManager.findDistrictInfo(eleven));
        StandInDb.rejects(() -> EwpBankUnitManager.findDeptInfo("A41", "4D11"));
        StandInDb.rejects(() -> EwpBankUnitManager.findDivInfo("A411", "4V1"));
        StandInDb.rejects(() -> EwpBankUnitManager.findSecInfo("A41", eleven));
        StandInDb.rejects(() -> EwpBankUnitManager.findBranchByBank("A411"));
        StandInDb.rejects(() -> EwpBankUnitManager.findDeptByBank("A411"));
        StandInDb.rejects(() -> EwpBankUnitManager.findDivByDept("A41", "4D11"));
        StandInDb.rejects(() -> EwpBankUnitManager.findBrByDiv("A41", "4V11"));
        StandInDb.rejects(() -> EwpBankUnitManager.findSecByDiv("A411", "4V1"));
        StandInDb.rejects(() -> UnitType.getBranch("4B11"));
        StandInDb.rejects(() -> UnitType.getDistrict(eleven));
        StandInDb.rejects(() -> EwpBankUnitManager.findUnitByEmpNum(twelve));
        StandInDb.rejects(() -> UnitType.getUnit(twelve));
        // A unit number containing a letter is refused, and so is a null one.
        StandInDb.rejects(() -> EwpBankUnitManager.findUnitByUnitSeq("41x0"));
        StandInDb.rejects(() -> UnitType.getUnitSeq(null));
        StandInDb.rejects(() -> EwpBankUnitManager.findCM2BrByNewBr("A41", "4B11"));
        StandInDb.rejects(() -> EwpBankUnitManager.findCloseBrByNewBr("A411", "4B1"));
        StandInDb.rejects(() -> EwpBankUnitManager.findNewBrByCloseBr("A41", "4B11"));
        StandInDb.rejects(() -> EwpBankUnitManager.findNewBrByCM2Br("A411", "4B1"));
        StandInDb.rejects(() -> EwpBankUnitManager.findNewCinByOldCin(twelve));
        StandInDb.rejects(() -> EwpBankUnitManager.findJobcodeDetails("4SJ123", "4JC1"));
        StandInDb.rejects(() -> EwpBankUnitManager.findJobcodeDetails("4SJ", "4JC1234"));
        StandInDb.rejects(() -> EwpBankUnitManager.findHrDept("4SET", eleven));
        StandInDb.rejects(() -> EwpBankUnitManager.findEmpNumByBankDept("A41", "4D11"));
        // Unlike findDeptInfo, which answers an unknown department with an empty object, this
        // look-up refuses 4D9, even though it has the same length as the accepted 4D1.
        StandInDb.rejects(() -> EwpBankUnitManager.findEmpNumByBankDept("A41", "4D9"));
    }
}
