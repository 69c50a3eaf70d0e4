/*
 * Returns the DIV rows of one district whose division codes fall between H12 and H20. It exposes
 * the district code, names, addresses and telephone number under labels prefixed with DISTRICT_.
 * exec checks the inherited connection, binds the district code, runs the query and returns the
 * inherited p_rs; failures are logged and rethrown as EwpCommException.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

public class FindDistrict extends AbstractQryModel {

	public FindDistrict(){}

	public FindDistrict(String as_poolName){
		super(as_poolName);

	}

	public ResultSet exec(String as_distCode) throws EwpCommException
	{

		StringBuffer	lsb_sql		= new StringBuffer();
		p_path = new StringBuffer("EIP->")
			.append(this.getClass().getName())
			.append(".exec()").toString();

		try {
			if ( p_conn == null ) {
				p_exceptionMsg = "Connection is null";
				EwpLogFile.writeLogECC( "WARN",
						 EwpCurrentDateTime.getCurrentTimestampECC(),
						 p_path,p_exceptionMsg);

				throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
			}

		lsb_sql.append("SELECT");
	    lsb_sql.append("    PCOWNER.DIV.DISTRICT_CODE AS DISTRICT_CODE,");
	    lsb_sql.append("    PCOWNER.DIV.ENG_NAME AS DISTRICT_ENGNAME,");
	    lsb_sql.append("    PCOWNER.DIV.CHI_NAME AS DISTRICT_CHINAME,");
	    lsb_sql.append("    PCOWNER.DIV.CHI_ADDR AS DISTRICT_CHIADDR,");
	    lsb_sql.append("    PCOWNER.DIV.ENG_ADDR AS DISTRICT_ENGADDR,");
	    lsb_sql.append("    PCOWNER.DIV.TEL_NUM AS TEL_NUM");
	    lsb_sql.append(" FROM");
	    lsb_sql.append("    PCOWNER.DIV");
	    lsb_sql.append(" WHERE");
	    // The bounds compare DIV_CODE as strings, character by character. For example, 'H15' falls
	    // inside and 'H21' outside. A code such as 'H2' also lies between them, because '2' sorts
	    // after '1' and 'H2' is a prefix of 'H20'.
	    lsb_sql.append("      ( PCOWNER.DIV.DIV_CODE >= 'H12' )");
	    lsb_sql.append("  AND ( PCOWNER.DIV.DIV_CODE <= 'H20' )");
	    lsb_sql.append("  AND ( PCOWNER.DIV.DISTRICT_CODE =  ?  )");


		p_stmt = p_conn.prepareStatement(lsb_sql.toString());
		// The district code is the only bound parameter; the division range is fixed in the SQL
		// text.
		p_stmt.setString(1, as_distCode );

			p_rs = p_stmt.executeQuery();


		}catch(SQLException e){
			p_exceptionMsg = e.toString();

			EwpLogFile.writeLogECC("WARN",
					EwpCurrentDateTime.getCurrentTimestampECC(),
					p_path,
					p_exceptionMsg );

			throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());

		}catch(Exception e){
			p_exceptionMsg = e.toString();
			EwpLogFile.writeLogECC("WARN",
					EwpCurrentDateTime.getCurrentTimestampECC(),
					p_path,
					p_exceptionMsg );

			throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
		}

		return p_rs;
	}

	public void closeDB() throws SQLException{
		super.closeDB();
	}
}
