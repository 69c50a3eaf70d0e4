/*
 * Holds the calendar details of one accounting date in Date, int and String fields. The fields are
 * named for the date, nearby working days, month-end gaps and weekday and period-boundary flags.
 * Values come only from the 25-argument constructor, and there are no setters, so a built instance
 * keeps them. The no-argument constructor leaves everything null or zero. The class computes
 * nothing, so whatever code fills it decides what each value means.
 */
package ewp.comm;

import java.sql.Date;

/** Holds the details of an accounting date. */
public class AcctDate {
    /**
     * Every field is private and written only by the full constructor; the getters below are the
     * only way to read them.
     */
    private Date acdate;
    private String curWeekday;
    private Date lastWrkDate;
    private Date nextWrkDate;
    private Date nextWrkDate2;
    private Date nextWrkDate3;
    private Date nextWrkDate4;
    private String nextWrkWeekday;
    /**
     * Day differences are plain ints, so after the no-argument constructor they read 0, which
     * cannot be told apart from a real zero difference.
     */
    private int nextWrkDiff;
    private Date monEndDate;
    private int monEndDayDiff;
    private int monEndDiff;
    /**
     * The is... flags are Strings, not booleans, so callers must compare them against whatever
     * text the producer stored. They are null after the no-argument constructor.
     */
    private String isWedNextWrk;
    private String isSatNextWrk;
    private String isMonBeg;
    private String isQuartBeg;
    private String isHalfyrBeg;
    private String isYrBeg;
    private String isWed;
    private String isSat;
    private String isMonEnd;
    private String isQuartEnd;
    private String isHalfEnd;
    private String isYrEnd;
    private String is10D;

    /**
     * Leaves all 22 reference fields null and the three ints at 0.
     */
    public AcctDate() {
        super();
    }

    /**
     * The constructing method. Initialize all date object for using.
     */
    public AcctDate(Date acdate, String curWeekday, Date lastWrkDate,
                    Date nextWrkDate, Date nextWrkDate2, Date nextWrkDate3,
                    Date nextWrkDate4, String nextWrkWeekday, int nextWrkDiff,
                    Date monEndDate, int monEndDayDiff, int monEndDiff,
                    String isWedNextWrk, String isSatNextWrk, String isMonBeg,
                    String isQuartBeg, String isHalfyrBeg, String isYrBeg,
                    String isWed, String isSat, String isMonEnd,
                    String isQuartEnd, String isHalfEnd, String isYrEnd,
                    String is10D) {
        // Arguments are stored as given, with no checks. Many neighbouring parameters share a
        // type, so passing nextWrkDate3 and nextWrkDate2 in swapped order still compiles and
        // silently mislabels them.
        this.acdate = acdate;
        this.curWeekday = curWeekday;
        this.lastWrkDate = lastWrkDate;
        this.nextWrkDate = nextWrkDate;
        this.nextWrkDate2 = nextWrkDate2;
        this.nextWrkDate3 = nextWrkDate3;
        this.nextWrkDate4 = nextWrkDate4;
        this.nextWrkWeekday = nextWrkWeekday;
        this.nextWrkDiff = nextWrkDiff;
        this.monEndDate = monEndDate;
        this.monEndDayDiff = monEndDayDiff;
        this.monEndDiff = monEndDiff;
        this.isWedNextWrk = isWedNextWrk;
        this.isSatNextWrk = isSatNextWrk;
        this.isMonBeg = isMonBeg;
        this.isQuartBeg = isQuartBeg;
        this.isHalfyrBeg = isHalfyrBeg;
        this.isYrBeg = isYrBeg;
        this.isWed = isWed;
        this.isSat = isSat;
        this.isMonEnd = isMonEnd;
        this.isQuartEnd = isQuartEnd;
        this.isHalfEnd = isHalfEnd;
        this.isYrEnd = isYrEnd;
        this.is10D = is10D;
    }

    /**
     * Returns the stored java.sql.Date reference itself. Date is mutable, so a caller that calls
     * setTime on it changes this object too, and the same holds for every Date getter here.
     */
    public Date getAcdate() {
        return acdate;
    }

    public String getCurWeekday() {
        return curWeekday;
    }

    public Date getLastWrkDate() {
        return lastWrkDate;
    }

    public Date getNextWrkDate() {
        return nextWrkDate;
    }

    public Date getNextWrkDate2() {
        return nextWrkDate2;
    }

    public Date getNextWrkDate3() {
        return nextWrkDate3;
    }

    public Date getNextWrkDate4() {
        return nextWrkDate4;
    }

    public String getNextWrkWeekday() {
        return nextWrkWeekday;
    }

    public int getNextWrkDiff() {
        return nextWrkDiff;
    }

    public Date getMonEndDate() {
        return monEndDate;
    }

    public int getMonEndDayDiff() {
        return monEndDayDiff;
    }

    public int getMonEndDiff() {
        return monEndDiff;
    }

    public String getIsWedNextWrk() {
        return isWedNextWrk;
    }

    public String getIsSatNextWrk() {
        return isSatNextWrk;
    }

    public String getIsMonBeg() {
        return isMonBeg;
    }

    public String getIsQuartBeg() {
        return isQuartBeg;
    }

    public String getIsHalfyrBeg() {
        return isHalfyrBeg;
    }

    public String getIsYrBeg() {
        return isYrBeg;
    }

    public String getIsWed() {
        return isWed;
    }

    public String getIsSat() {
        return isSat;
    }

    public String getIsMonEnd() {
        return isMonEnd;
    }

    public String getIsQuartEnd() {
        return isQuartEnd;
    }

    public String getIsHalfEnd() {
        return isHalfEnd;
    }

    public String getIsYrEnd() {
        return isYrEnd;
    }

    public String getIs10D() {
        return is10D;
    }
}
