/*
 * Holds one process-wide manager, created when the class loads, that hands out JDBC connections.
 * Its constructor tries a data-source handler for the MAIN pool and, if that throws, falls back to
 * a driver handler; that choice holds for the life of the manager. getConnection logs which kind
 * of handler is in use and wraps any failure in EwpCommException.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.Utilities;

import java.sql.Connection;

public class PortalConnectionMgr {
	private static PortalConnectionMgr mainDbConn = new PortalConnectionMgr();

	private ConnectionHandler connHandler;
private PortalConnectionMgr() {
	super();

	ConnectionHandler l_connHldr = null;
	
	try {	// open connection through data source
		Utilities.log(2, "INFO" ,"ewpcomm.jar->" + this.getClass().getName(), "open connection (Datasource)");
		l_connHldr = new DatasourceConnHdlr("MAIN");
	} 	// end of try statement
	catch (Exception e) {
		// unable to open connection through data source, open via Driver
				
		Utilities.log(2, "INFO" ,"ewpcomm.jar->" + this.getClass().getName(), "open connection (Driver) " + e.toString());
		l_connHldr = new DriverConnHdlr();
	} 	// end of catch

	connHandler = l_connHldr;
}
public static PortalConnectionMgr getInstance() {
	
	Utilities.log(2, "DEBUG","ewpcomm.jar=>"+PortalConnectionMgr.class.getName(),
	"main isNull??"+ (mainDbConn == null) );
	return mainDbConn;
}
/**
 * Synchronized so that concurrent callers take turns on the single shared handler.
 */
public synchronized Connection getConnection() throws EwpCommException {
	try {
		String ls_type = ( connHandler instanceof DatasourceConnHdlr ? "Get Datasource connection" : "Get Driver Connection");
		Utilities.log(2, "INFO" ,"ewpcomm.jar->" + this.getClass().getName() + ".getConnection()", ls_type);
		return connHandler.makeConnection();
	} catch (Exception e) {
		throw new EwpCommException(PortalConnectionMgr.class.getName() + ".getConnection().catch(Exception e)" + e.getMessage());
	}
}

}
