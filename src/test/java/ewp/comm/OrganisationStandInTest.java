/*
 * Checks that the bank and branch look-ups return names and unit-tree fields from rows that rows()
 * merges in before any test runs, and that a bank code of the wrong length is refused.
 */
package ewp.comm;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/** J1 through the DB2 and JNDI stand-ins, on rows this test inserts. */
public class OrganisationStandInTest {

    /**
     * MERGE is used rather than INSERT, so running the class again over rows left from an earlier
     * run does not clash on existing keys.
     */
    @BeforeClass
    public static void rows() throws Exception {
        StandInDb.exec("MERGE INTO PCOWNER.BANK VALUES ('T01', 'Test Bank', '測試銀行')");
        StandInDb.exec("MERGE INTO PCOWNER.REGION VALUES ('TR1', 'Test Region', '測試區')");
        StandInDb.exec("MERGE INTO PCOWNER.DEPT (BANK_CODE, DEPT_CODE, ENG_NAME, CHI_NAME) VALUES ('T01', 'TD1', 'Test Dept', '測試部')");
        StandInDb.exec("MERGE INTO PCOWNER.DIV (BANK_CODE, DIV_CODE, DEPT_CODE, ENG_NAME, CHI_NAME, DISTRICT_CODE) "
                + "VALUES ('T01', 'TV1', 'TD1', 'Test District', '測試區域', 'TS1')");
        StandInDb.exec("MERGE INTO PCOWNER.BR (BANK_CODE, BR_CODE, DIV_CODE, ENG_NAME, CHI_NAME, TEL_NUM, HEAD1) "
                + "VALUES ('T01', 'TB1', 'TV1', 'Test Branch', '測試分行', '23456789', '90001')");
        // This unit row ties branch TB1 to region TR1, dept TD1, division TV1 and district TS1;
        // the branch look-up gets its unit seq, district and the region and dept names through it.
        StandInDb.exec("MERGE INTO PCOWNER.PCUNIT (UNIT_SEQ, BANK_CODE, REGION_CODE, DEPT_CODE, DIV_CODE, DISTRICT_CODE, BR_CODE, TREE_LEV_NUM) "
                + "VALUES (9120, 'T01', 'TR1', 'TD1', 'TV1', 'TS1', 'TB1', 7)");
    }

    @Test
    public void findsBankAndBranchWithTheirUnitTree() throws Exception {
        EwpBankUnit bank = EwpBankUnitManager.findBankInfo("T01");
        assertEquals("Test Bank", bank.getBankEngName());
        assertEquals("測試銀行", bank.getBankChiName());

        // The branch result carries its own names, the unit seq 9120 and district TS1 from the
        // PCUNIT row, names read from the REGION and DEPT tables, and HEAD1 from the BR row.
        EwpBankUnit br = EwpBankUnitManager.findBranchInfo("T01", "TB1");
        assertEquals("Test Branch", br.getBranchEngName());
        assertEquals("測試分行", br.getBranchChiName());
        assertEquals(Integer.valueOf(9120), br.getUnitSeq());
        assertEquals("TS1", br.getDistrictCode());
        assertEquals("Test Region", br.getRegionEngName());
        assertEquals("Test Dept", br.getDeptEngName());
        assertEquals("90001", br.getHead1());
    }

    @Test
    public void rejectsBankCodeOfWrongLength() throws Exception {
        // "T0001" has five characters against the three of "T01", and the look-up is expected to
        // be refused rather than return nothing.
        StandInDb.rejects(() -> EwpBankUnitManager.findBankInfo("T0001"));
    }
}
