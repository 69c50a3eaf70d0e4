/*
 * Strategy contract for opening a JDBC connection, plus the shared bundle name.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;

import java.sql.Connection;

public interface ConnectionHandler {
	public static final String PROPERTIES_FILE = "ewpcommProps";

	public Connection makeConnection() throws EwpCommException;
}
