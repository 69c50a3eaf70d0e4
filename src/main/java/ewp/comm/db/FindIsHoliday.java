package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.SQLException;

/**
 * This class is to try find is holiday.<br>
 */
public class FindIsHoliday extends AbstractQryModel {
    
    /**
     * Constructor.
     */    
    public FindIsHoliday() {
        super();    
    }
    
    /**
     * Constructor. 
     * @param as_poolName The connection pool name.
     */
    public FindIsHoliday(String as_poolName) {
        super(as_poolName);
    }
        
    /**
     * This method is to try find is holiday.<br>
     * @param as_date the date to check
     * @param as_curType the currency type (HKD, USD or SGD)
     * @throws EwpCommException When query error or occur any exceptions.
     * @return boolean [true:holiday | false:not holiday or unknown currency type].
     */
    public boolean exec(String as_date, String as_curType) throws EwpCommException {
    	StringBuffer lsb_sql = new StringBuffer();
        boolean lb_missingCurType = false;
        boolean lb_isholiday = false;
        int returnCode = 1;
        int messageCode = 1;
        
        p_path = new StringBuffer().append("EIP->").append(this.getClass().getName()).append(".exec()").toString();
        try {
            lsb_sql.append("SELECT count(*) ");
            lsb_sql.append("	from pcowner.holiday where acdate = ? ");
            // Matching is trimmed and case-insensitive, so " usd " checks the USD column.
            if (as_curType != null && as_curType.trim().equalsIgnoreCase("HKD")) {
                lsb_sql.append("  AND HKD='Y' ");
            }else if (as_curType != null && as_curType.trim().equalsIgnoreCase("USD")) {
                lsb_sql.append("  AND USD='Y' ");
            }else if (as_curType != null && as_curType.trim().equalsIgnoreCase("SGD")) {
                lsb_sql.append("  AND SGD='Y' ");
            }else{
                lb_missingCurType = true;
            }
            
            // The connection is checked only here, once a valid currency has added its column
            // filter.
            if (!lb_missingCurType){
                if (p_conn == null) {
                    /** Report the error and exit the method **/ 
                    p_exceptionMsg = "Connection is null";
                    EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, p_exceptionMsg);
                    throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
                }
                
                p_stmt = p_conn.prepareStatement(lsb_sql.toString());
                p_stmt.setString(1, as_date);                         
                p_rs = p_stmt.executeQuery();           
                
                // count(*) yields a single row. Its value is read as text and parsed.
                if (p_rs != null && p_rs.next()){
                    String ls_resCnt = p_rs.getString(1);
                    // Only a count of exactly 1 marks a holiday. A count of 0, or any other count,
                    // gives false.
                    if (ls_resCnt != null && (Integer.parseInt(ls_resCnt) == 1)){
                        returnCode = 0;
                        messageCode = 0;
                    }
                }
            }
            
            // returnCode 0 stands for holiday. Any other value gives false.
            if (returnCode == 0) {
                lb_isholiday = true;
            } else {
                lb_isholiday = false;
            }
            
        } catch (SQLException e) {
            p_exceptionMsg = e.toString();
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, p_exceptionMsg);
            throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
        } catch (Exception e) {
            p_exceptionMsg = e.toString();
            EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, p_exceptionMsg);
            throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
        }

        return lb_isholiday;
    }

    /**
     * This method is to try to close the statement and result set.<br>
     * @throws SQLException When close error or occur any exceptions.
     */    
    public void closeDB() throws SQLException {
        super.closeDB();
    }    

}
