/*
 * Connection strategy that resolves a DataSource through JNDI once, at construction, and asks it
 * for a connection on each makeConnection call. The JNDI name comes from the ewpcommProps bundle,
 * which is loaded once for the class.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;

import java.sql.Connection;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

public class DatasourceConnHdlr implements ConnectionHandler {
	private String jndi;
	private DataSource ds;
	private static PropertyResourceBundle configBundle = (PropertyResourceBundle)ResourceBundle.getBundle("ewpcommProps");
	
	
	public DatasourceConnHdlr(String as_pool) throws EwpCommException {
		try {
			// MAIN, matched case-sensitively, reads jndi.ewpmain; null or any other name reads
			// jndi.ewpcomm.
			if (as_pool != null && as_pool.equals("MAIN"))
				this.jndi = configBundle.getString("jndi.ewpmain");
			else {
				this.jndi = configBundle.getString("jndi.ewpcomm");
			}
			Context ctx = new InitialContext();
			this.ds = ((DataSource) ctx.lookup(this.jndi));
		} catch (Exception e) {
			String exceptionPath = new StringBuffer("ewp.comm.db").append(
					".DatasourceConnHdlr.DatasourceConnHdlr().catch(Exception e)").toString();
			// The thrown exception carries only this path, not the message of the bundle or lookup
			// error.
			throw new EwpCommException(exceptionPath);
		}
	}

	public Connection makeConnection() throws EwpCommException {
		try {
			return this.ds.getConnection();
		} catch (Exception e) {
			String exceptionPath = new StringBuffer("ewp.comm.db").append(
					".DatasourceConnHdlr.makeConnection().catch(Exception e)").toString();
			throw new EwpCommException(exceptionPath);
		}
	}
}
