package ewp.comm;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Get Server Current Date/Time
 */
public class EwpCurrentDateTime {

    /**
     *  Get Current Date
     */
    public static final Date getCurrentDate() {
        // Each of these helpers reads the clock separately, so two calls in a row can disagree.
        return new Date(Calendar.getInstance().getTime().getTime());
    }


    /**
     *  Get Current Time
     */
    public static final Time getCurrentTime() {
        return new Time(Calendar.getInstance().getTime().getTime());
    }


    /**
     *  Get Current Timestamp
     */
    public static final Timestamp getCurrentTimestamp() {
        return new Timestamp(Calendar.getInstance().getTime().getTime());
    }


    /**
     *  Get Current Timestamp as "yyyy/MM/dd HH:mm:ss" string
     */
    public static final String getCurrentTimestampECC() {
        // A new formatter per call, since SimpleDateFormat is not safe to share across threads. It
        // uses the server's default time zone with a 24-hour clock.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy/MM/dd HH:mm:ss");

        return formatter.format(new java.util.Date());
    }

    /**
     *  Absolute difference between two timestamps, in whole minutes
     */
    public static final long timeDiff(Timestamp ts1, Timestamp ts2) {
        // Truncates to whole minutes before taking the absolute value, so 119 seconds gives 1 in
        // either argument order. A null argument throws NullPointerException.
        return Math.abs((ts2.getTime() - ts1.getTime()) / (60 * 1000));
    }

}
