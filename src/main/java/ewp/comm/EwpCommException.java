package ewp.comm;

/**
 * EWPCOMM Exception
 */
public class EwpCommException extends Exception  {

    /**
     * Exception
     *
     * @param msg Error Message
     */
    public EwpCommException(String msg) {
        // Keeps only the message. No cause is chained.
        super(msg);
    }

}
