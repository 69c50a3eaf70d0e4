/*
 * Checks how a system's terminals are matched by computer name and by IP, and how a machine's
 * details are read, using rows this class merges once. S6020 takes part in terminal checks and
 * S6021 does not.
 */
package ewp.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

/** J12: terminals, on system S6020 and machine PC6001 this test inserts. */
public class TerminalsStandInTest {

    /**
     * Runs once for the class; the application rows are deleted first so reruns do not add them
     * twice.
     */
    @BeforeClass
    public static void rows() throws Exception {
        StandInDb.exec("MERGE INTO UMS.SYS (SYS_CODE, APP_ID, SYS_ABBR, TMS) VALUES ('S6020', 'APP6020', 'TMS6020', 'Y')");
        StandInDb.exec("MERGE INTO UMS.SYS (SYS_CODE, APP_ID, SYS_ABBR, TMS) VALUES ('S6021', 'APP6021', 'TMS6021', 'N')");
        StandInDb.exec("MERGE INTO TMS.MACHINE_DETAIL VALUES ('PC6001', 'T6001', '10.6.0.1', 'F01', 'R6', 'FD1', 'FV1', 'FB1', "
                + "'FS1', 'TM6', 'RC6', 'SW6')");
        StandInDb.exec("DELETE FROM TMS.APPLICATION_LIST WHERE SR_COMP_NAME LIKE 'PC6%'");
        StandInDb.exec("INSERT INTO TMS.APPLICATION_LIST VALUES ('PC6001', '10.6.0.1', 'TMS6020')");
        // Lower-case name with no MACHINE_DETAIL row, used for the upper-case match below.
        StandInDb.exec("INSERT INTO TMS.APPLICATION_LIST VALUES ('pc6003', '10.6.0.3', 'TMS6020')");
    }

    @Test
    public void terminalChecksOfASystem() throws Exception {
        assertEquals(1, EwpTmsManager.getTms("S6020"));
        assertEquals(1, EwpTmsManager.getValidByCP("S6020", "PC6001"));
        assertEquals(1, EwpTmsManager.getValidByIP("S6020", "10.6.0.1"));

        MachineDetail m = EwpBankUnitManager.findMachineDetail("PC6001");
        // The values are listed in getter order, not in the order of the inserted columns.
        assertEquals("PC6001 10.6.0.1 T6001 F01 FB1 R6 FD1 FV1 FS1 TM6 RC6 SW6", String.join(" ", m.getSrCompName(), m.getSrIp(),
                m.getSrTermNo(), m.getSrBank(), m.getSrBranch(), m.getSrRegion(), m.getSrDept(), m.getSrDivision(),
                m.getSrSection(), m.getSrTeam(), m.getSrRankClass(), m.getSrSwitch()));
    }

    @Test
    public void unknownTerminalsAndSystemsOutsideTms() throws Exception {
        // Systems with TMS 'N' and unknown systems both give 0.
        assertEquals(0, EwpTmsManager.getTms("S6021"));
        assertEquals(0, EwpTmsManager.getTms("S6099"));
        assertEquals(0, EwpTmsManager.getValidByCP("S6020", "PC6002"));
        assertEquals(0, EwpTmsManager.getValidByCP("S6021", "PC6001"));
        assertEquals("names are compared in upper case", 1, EwpTmsManager.getValidByCP("S6020", "PC6003"));
        assertEquals(0, EwpTmsManager.getValidByIP("S6020", "10.6.0.2"));
        assertEquals(0, EwpTmsManager.getValidByIP("S6021", "10.6.0.1"));
        // An unknown machine gives back an object with null fields rather than null.
        assertNull(EwpBankUnitManager.findMachineDetail("PC6002").getSrCompName());
    }
}
