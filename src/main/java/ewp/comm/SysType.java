/*
 * Looks up system availability and per-system database settings through the query helpers
 * FindSysAvail and FindSysDb. Each public method is static and synchronized on the class, so calls
 * from all threads run one at a time. Each method checks the length of its input codes, runs the
 * query and maps the result into a status string or an EwpSysDb. A finally block closes the
 * helper's database resources whatever the outcome. Stored JNDI name, user and password values are
 * passed through Qasmeta.decryptword.
 */
package ewp.comm;

import ewp.comm.db.FindSysAvail;
import ewp.comm.db.FindSysDb;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

public class SysType
{
	/**
	 * The constructor is private, so the class is used only through its static methods.
	 */
	private SysType()
	{
		super();
	}

    /**
     * Returns "1", "0" or "2" from the FindSysAvail result. A null sys_code passes the length
     * check and goes to exec unchanged.
     */
    public static synchronized String  getSysAvailable(String sys_code)
    throws EwpCommException
      {
        // Variable Declaration
        String p_path = "ewpcomm.jar->ewp.com-> SysType.getSysAvailable(String sys_code)";
        Utilities.log(2,"INFO",p_path,"Start");
  	    int returnCode = -1,messageCode = -1;
  	    String str_status = "0";
	    FindSysAvail qrySysAvail = null;
  	    try
  	    {
            // Length is measured after trimming, so "AB  " counts as 2 and passes, while "ABCDEF"
            // counts as 6 and is rejected.
            if ( sys_code!=null && sys_code.trim().length() > 5 )
            {
                String ls_msg = new StringBuffer("Invalid input parameter SYSCODE <")
                            .append(sys_code).append(">").toString();
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),
                p_path,ls_msg);
  		      // This exception is thrown inside the try, so the catch below logs it a second time
  		      // and replaces it with one that holds only p_path.
  		      throw new EwpCommException
  			  (new StringBuffer( p_path ).append( " " ).append
  				     ( ls_msg ).toString());
            }

  		    qrySysAvail = new FindSysAvail();
            Hashtable lht_res = qrySysAvail.exec(sys_code);
            // A missing key leaves its code at -1, which ends in status "2". For example, RETURN 0
            // gives "1", RETURN 1 with MESSAGE 0 gives "0", and RETURN 1 with MESSAGE 3 gives "2".
            if (lht_res.containsKey("RETURN")) returnCode =   ((Integer)lht_res.get("RETURN")).intValue();
  	        if (lht_res.containsKey("MESSAGE")) messageCode =  ((Integer)lht_res.get("MESSAGE")).intValue();
  	        if (returnCode==0)
  	            str_status = "1";
  	        else if (returnCode == 1 && messageCode == 0)
  	            str_status = "0";
  	        else
  	            str_status = "2";
  	    }
        catch (EwpCommException ex)
  	  {
           String excpMsg = (new StringBuffer(" ").append(ex.toString())).toString();
           EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),
				    p_path,ex.toString());
           throw new EwpCommException(p_path );
  	    }
        finally{
                         try{
                        	 if( qrySysAvail != null ){
                        		 // An SQLException from closeDB is ignored, so it cannot replace
                        		 // the returned status or an exception already on its way out.
                        		 qrySysAvail.closeDB();
                        	 }
                          }catch(SQLException e ){}
                      }

	    Utilities.log(2,"INFO","ewpcomm.jar->ewp.com-> SysType.getSysAvailable(String sys_code)","End");
  	    return str_status;
    }






    /**
     * Uses the same status mapping as getSysAvailable, but the caller can choose the pool that is
     * passed to FindSysAvail.
     */
    public static synchronized String  getSysAvailable_P(String requestPool, String sys_code)
    throws EwpCommException
      {
        // Variable Declaration
        String p_path = "ewpcomm.jar->ewp.com-> SysType.getSysAvailable_P(String requestPool, String sys_code)";
        Utilities.log(2,"INFO",p_path,"Start");
  	    int returnCode = -1,messageCode = -1;
  	    String str_status = "0";
    	    FindSysAvail qrySysAvail = null;
    	    try{
                if ( sys_code!=null && sys_code.trim().length() > 5 ){
                    String ls_msg = new StringBuffer("Invalid input parameter SYSCODE <")
                                .append(sys_code).append(">").toString();
                    EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),
                    p_path,ls_msg);
      		      throw new EwpCommException (
  					(new StringBuffer( p_path ).append( " " ).append( ls_msg ).toString()));
                }

      		    // Only "MAIN", after trimming, selects the pool-specific constructor. A null,
      		    // blank or any other value falls back to the default one.
      		    if (requestPool != null && requestPool.trim().equals("MAIN")) {
      		        qrySysAvail = new FindSysAvail(requestPool);
      		    } else {
      		        qrySysAvail = new FindSysAvail();
      		    }
                Hashtable lht_res = qrySysAvail.exec(sys_code);

                if (lht_res.containsKey("RETURN")) returnCode =   ((Integer)lht_res.get("RETURN")).intValue();
      	        if (lht_res.containsKey("MESSAGE")) messageCode =  ((Integer)lht_res.get("MESSAGE")).intValue();
      	        if (returnCode==0)
      	            str_status = "1";
      	        else if (returnCode == 1 && messageCode == 0)
      	            str_status = "0";
      	        else
      	            str_status = "2";
      	    }
            catch (EwpCommException ex){
                EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),
    				    p_path,ex.toString());
               throw new EwpCommException(p_path);
      	      }
    	    finally{
    	    	try{
    	    		    if( qrySysAvail != null){
                          qrySysAvail.closeDB();
    	    		    }
    	    	}catch(SQLException e ){}
    	    }

    	    Utilities.log(2,"INFO",p_path,"End");
      	    return str_status;
        }

    /**
     * Returns a new EwpSysDb filled from the first matching row. If either argument is null or
     * empty, or no row matches, the object comes back without any setter called here.
     */
    public static synchronized  EwpSysDb   getSysDb(String sysCode, String appId) throws EwpCommException{
        String l_prgPath = "ewpcomm.jar->ewp.com-> SysType.getSysDb(String sysCode, String appId)";
        Utilities.log(2,"INFO",l_prgPath,"Start");
        EwpSysDb aSysDb = new EwpSysDb();
        ResultSet rs = null;
        FindSysDb qrySysDb = null;
        String  dbName = "";
        try
        {
            if ((sysCode != null && !sysCode.equals("")) && (appId != null && !appId.equals("")))
            {
                if(sysCode.trim().length() > 5)
                {
                      String msg = new StringBuffer ("Invalid Input Parameter SYSCODE <")
                          .append (sysCode.trim()).append(">").toString();
                      EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),l_prgPath,msg);
                      throw new EwpCommException ( (new StringBuffer(l_prgPath)).append(" ").append (msg) .toString());
                }
                // After trimming, APPID may be up to 60 characters and SYSCODE up to 5.
                if(appId.trim().length() > 60)
                {
                      String msg = (new StringBuffer ("Invalid Input Parameter APPID <")
                          .append (appId.trim()).append(">")).toString();
                      EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),l_prgPath,msg);
                      throw new EwpCommException ((new StringBuffer(l_prgPath)).append(" ").append(msg) .toString() );
                }
                qrySysDb = new FindSysDb();
                // The emptiness check used the untrimmed values, so an argument of only spaces
                // passes it and reaches the query as an empty string.
                rs =  qrySysDb.exec(sysCode.trim(),appId.trim()) ;
                // Only the first row is read; any further rows are ignored.
                if (rs.next ())
                {
                    aSysDb.setStatus(0);
                    // Each column is copied only when it is non-null and non-empty. For a blank
                    // column, the field keeps whatever value EwpSysDb starts with.
                    if ( rs.getString("JNDINAME")!=null && !rs.getString("JNDINAME").equals(""))
                    {
                        dbName = Qasmeta.decryptword(rs.getString("JNDINAME"));
                        // The decrypted name is prefixed for the JNDI name, so "ORDERS" becomes
                        // "jdbc/ORDERS", while setDbName keeps the bare name.
                        aSysDb.setJndiName(new StringBuffer("jdbc/").append(dbName).toString());
                        aSysDb.setDbName(dbName);
                    }
                    if ( rs.getString("DBUSER")!=null && !rs.getString("DBUSER").equals(""))
                        aSysDb.setDbUser(Qasmeta.decryptword(rs.getString("DBUSER")));
                    if ( rs.getString("DBPASSWORD")!=null && !rs.getString("DBPASSWORD").equals(""))
                        aSysDb.setDbPassword(Qasmeta.decryptword(rs.getString("DBPASSWORD")));
                    // The schema is stored as read and is not passed through decryptword.
                    if ( rs.getString("DBSCHEMA")!=null && !rs.getString("DBSCHEMA").equals(""))
                        aSysDb.setSchemaName(rs.getString("DBSCHEMA"));
                }
            }
        }
        catch (SQLException ex)
        {
             // Only SQLException is caught here. An EwpCommException from the length checks
             // propagates as thrown, without a second log.
             EwpLogFile.writeLogECC("WARN",EwpCurrentDateTime.getCurrentTimestampECC(),l_prgPath,ex.toString());
             throw new EwpCommException (l_prgPath );
        }
        finally
        {
            try
            {
                if (rs != null){
                    // The result set is closed before its query helper, and both closes sit in one
                    // try whose SQLException is ignored.
                    rs.close();
                    rs = null;
            }

            if ( qrySysDb != null){
                qrySysDb.closeDB();
            }
            }
            catch(SQLException e )
            {

            }
        }
        Utilities.log(2,"INFO",l_prgPath,"End");
        return aSysDb;
    	}
}
