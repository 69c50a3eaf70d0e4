package ewp.comm.db;

import ewp.comm.EwpCommException;

import java.sql.Connection;

public abstract interface ConnectionHandler {
	public static final String PROPERTIES_FILE = "ewpcommProps";

	public abstract Connection makeConnection() throws EwpCommException;
}
