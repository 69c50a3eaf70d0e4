/*
 * Checks the accounting-calendar look-ups of EwpBankUnitManager and DateType against holiday,
 * accounting-day and calendar rows that are merged into the PCOWNER tables once, before the tests
 * run. Each test reads those rows back. Each test also hands malformed dates, out-of-order dates
 * or an unknown currency to StandInDb.rejects, which expects the call to be refused.
 */
package ewp.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Date;
import java.util.Hashtable;

import org.junit.BeforeClass;
import org.junit.Test;

/** J4: the accounting calendar, on dates of 2041-2042 that this test inserts. */
public class CalendarLookupTest {

    @BeforeClass
    public static void rows() throws Exception {
        // The three flags pair with the currencies asked about below, HKD 'Y', USD 'N' and SGD
        // 'Y', which is what the assertions on this date expect.
        StandInDb.exec("MERGE INTO PCOWNER.HOLIDAY VALUES (DATE '2041-12-25', 'Y', 'N', 'Y')");
        // The 'N' on 03-02 lets the "ND" look-up from 03-01 pass over that day and land on 03-04,
        // the next 'Y'.
        StandInDb.exec("MERGE INTO PCOWNER.ACDATE VALUES (DATE '2041-03-02', 'N'), (DATE '2041-03-04', 'Y'), (DATE '2041-01-02', '')");
        StandInDb.exec("MERGE INTO PCOWNER.ACCT_DATE (ACDATE, CUR_WEEKDAY, LAST_WRK_DATE, NEXT_WRK_DATE, NEXT_WRK_DIFF, "
                + "NEXT_WRK_WEEKDAY, MON_END_DATE, MON_END_DIFF, MON_END_DAY_DIFF, IS_MON_BEG, IS_MON_END, IS_SAT_NEXT_WRK, IS_10D) VALUES "
                + "(DATE '2041-03-01', '5', DATE '2041-02-28', DATE '2041-03-04', 3, '1', DATE '2041-03-29', 20, 28, 'Y', 'N', 'Y', 'N'), "
                + "(DATE '2041-03-04', '1', DATE '2041-03-01', DATE '2041-03-05', 1, '2', DATE '2041-03-29', 19, 25, 'N', 'N', 'N', 'N'), "
                + "(DATE '2041-03-05', '2', DATE '2041-03-04', DATE '2041-03-06', 1, '3', DATE '2041-03-29', 18, 24, 'N', 'N', 'N', 'N')");
    }

    @Test
    public void calendarLookups() throws Exception {
        assertTrue(EwpBankUnitManager.isHoliday("2041-12-25", "HKD"));
        // Counts ACCT_DATE rows from start to end inclusive: of 03-01, 03-04 and 03-05, only the
        // first two fall in range, giving 2.
        assertEquals(2, EwpBankUnitManager.findNoOfAccDay("2041-03-01", "2041-03-04"));

        AcctDate a = EwpBankUnitManager.findAcctDate(Date.valueOf("2041-03-01"));
        assertEquals(Date.valueOf("2041-03-01"), a.getAcdate());
        assertEquals(Date.valueOf("2041-03-04"), a.getNextWrkDate());
        assertEquals(3, a.getNextWrkDiff());
        assertEquals(20, a.getMonEndDiff());
        assertEquals(28, a.getMonEndDayDiff());
        assertEquals("Y", a.getIsMonBeg());
        assertEquals("Y", a.getIsSatNextWrk());
        assertEquals("N", a.getIsMonEnd());

        // The table gives the row count as a string under "rs_count", the column name under "1",
        // and the value under that column name.
        Hashtable next = DateType.getAcdate("2041-03-01", "ND");
        assertEquals("1", next.get("rs_count"));
        assertEquals("ACDATE", next.get("1"));
        assertEquals(Date.valueOf("2041-03-04"), next.get("ACDATE"));
    }

    @Test
    public void holidaysByCurrency() throws Exception {
        assertFalse(EwpBankUnitManager.isHoliday("2041-12-25", "USD"));
        assertTrue(EwpBankUnitManager.isHoliday("2041-12-25", "SGD"));
        assertFalse(EwpBankUnitManager.isHoliday("2041-12-24", "HKD"));
        StandInDb.rejects(() -> EwpBankUnitManager.isHoliday("2041-12-5", "HKD"));
        StandInDb.rejects(() -> EwpBankUnitManager.isHoliday("2041-02-30", "HKD"));
        // The inline path refuses JPY, while the procedure path in EwpcommProcedureTest answers
        // false for it.
        StandInDb.rejects(() -> EwpBankUnitManager.isHoliday("2041-12-25", "JPY"));
    }

    @Test
    public void accountingDaysBetweenTwoDates() throws Exception {
        assertEquals(3, EwpBankUnitManager.findNoOfAccDay("2041-03-01", "2041-03-05"));
        assertEquals(0, EwpBankUnitManager.findNoOfAccDay("2041-03-02", "2041-03-03"));
        // An end date of 2999-01-04, which has no ACCT_DATE row, gives -1 instead of a count.
        assertEquals(-1, EwpBankUnitManager.findNoOfAccDay("2041-03-01", "2999-01-04"));
        StandInDb.rejects(() -> EwpBankUnitManager.findNoOfAccDay("2041-03-05", "2041-03-01"));
        StandInDb.rejects(() -> EwpBankUnitManager.findNoOfAccDay("2041-3-1", "2041-03-05"));
        StandInDb.rejects(() -> EwpBankUnitManager.findNoOfAccDay("2041-03-01", "2041-02-30"));
    }

    @Test
    public void accountingDateNotInCalendar() throws Exception {
        // A date with no ACCT_DATE row still yields an AcctDate object, only with a null date.
        assertNull(EwpBankUnitManager.findAcctDate(Date.valueOf("2041-03-02")).getAcdate());

        // With no next accounting date, the table still reports one row, holding an empty string
        // for ACDATE.
        Hashtable none = DateType.getAcdate("2999-01-04", "ND");
        assertEquals("1", none.get("rs_count"));
        assertEquals("", none.get("ACDATE"));

        Hashtable first = DateType.getAcdate(null, "FD");
        // Only an upper bound is asserted, because rows from elsewhere in the database may hold
        // earlier dates.
        assertFalse(((Date) first.get("ACDATE")).after(Date.valueOf("2041-01-02")));
        StandInDb.rejects(() -> DateType.getAcdate("2041-3-01", "ND"));
        StandInDb.rejects(() -> DateType.getAcdate("2041-02-30", "ND"));
        StandInDb.rejects(() -> DateType.getAcdate("2041/03/01", "ND"));
    }

}
