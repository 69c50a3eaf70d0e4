/*
 * Fetches the organisation details of one pcunit row by its unit sequence, in two queries. exec
 * first reads the unit's tree level and district code. It passes these to getSqlStr, which builds
 * a second query whose unit name columns come from the dept, div, br or sec table depending on the
 * level. Its district name columns come from div, or fall back to district_code. Both queries use
 * the same outer-join chain and unit_seq filter. The open result set of the second query is
 * returned, and it is the same object as the inherited p_rs.
 */
package ewp.comm.db;

import ewp.comm.EwpCommException;
import ewp.comm.EwpCurrentDateTime;
import ewp.comm.EwpLogFile;

import java.sql.ResultSet;
import java.sql.SQLException;

public class FindPCUnit extends AbstractQryModel {
	
	public FindPCUnit() {
		super();  
	}
	public FindPCUnit(String as_poolName) {
		super(as_poolName);  
	}
  
	/**
	 * Needs p_conn to be set beforehand. The returned set is positioned before its first row, and
	 * p_stmt still refers to the statement that produced it.
	 */
	public ResultSet exec(int ai_unitseq) throws EwpCommException {
		p_path = new StringBuffer("EIP->").append(this.getClass().getName()).append(".exec()").toString();
		StringBuffer lsb_sqlStr = new StringBuffer();
		try{			
			if (p_conn == null) {
				p_exceptionMsg = "Connection is null";
				EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, p_exceptionMsg);			  
				throw new EwpCommException(new StringBuffer(p_path).append(" ").append(p_exceptionMsg).toString());
			} 
		  
			// In this join chain pcunit is on the preserved side of every outer join, so a unit
			// whose bank, dept, div, sec, branch or region row is missing still returns one row
			// with nulls in those columns. An unknown unit_seq returns no row.
			lsb_sqlStr.append("SELECT pcowner.pcunit.tree_lev_num as treeLev, ");
			lsb_sqlStr.append("            PCOWNER.DIV.district_code AS district_code ");
			lsb_sqlStr.append("            FROM (PCOWNER.SEC RIGHT JOIN ");
			lsb_sqlStr.append("                (PCOWNER.DIV RIGHT JOIN ");
			lsb_sqlStr.append("                (PCOWNER.DEPT RIGHT JOIN ");
			lsb_sqlStr.append("                ((PCOWNER.PCUNIT LEFT JOIN PCOWNER.BANK ON ");
			lsb_sqlStr.append("                PCOWNER.PCUNIT.BANK_CODE = PCOWNER.BANK.BANK_CODE) ");
			lsb_sqlStr.append("                LEFT JOIN PCOWNER.BR ON ");
			lsb_sqlStr.append("                (PCOWNER.PCUNIT.BR_CODE = PCOWNER.BR.BR_CODE) ");
			lsb_sqlStr.append("                AND (PCOWNER.PCUNIT.BANK_CODE = PCOWNER.BR.BANK_CODE))  ");
			lsb_sqlStr.append("                ON (PCOWNER.DEPT.DEPT_CODE = PCOWNER.PCUNIT.DEPT_CODE) ");
			lsb_sqlStr.append("                AND (PCOWNER.DEPT.BANK_CODE = PCOWNER.PCUNIT.BANK_CODE)) ");
			lsb_sqlStr.append("                 ON (PCOWNER.DIV.BANK_CODE = PCOWNER.PCUNIT.BANK_CODE) ");
			lsb_sqlStr.append("                AND (PCOWNER.DIV.DIV_CODE = PCOWNER.PCUNIT.DIV_CODE)) ");
			lsb_sqlStr.append("                ON (PCOWNER.SEC.BANK_CODE = PCOWNER.PCUNIT.BANK_CODE)  ");
			lsb_sqlStr.append("                AND (PCOWNER.SEC.SEC_CODE = PCOWNER.PCUNIT.SEC_CODE))  ");
			lsb_sqlStr.append("                LEFT JOIN PCOWNER.REGION ON ");
			lsb_sqlStr.append("                PCOWNER.PCUNIT.REGION_CODE = PCOWNER.REGION.REGION_CODE ");
			lsb_sqlStr.append("            where pcowner.pcunit.unit_seq=? ");
			      
			p_stmt = p_conn.prepareStatement(lsb_sqlStr.toString());
			p_stmt.setInt(1,  ai_unitseq);
			p_rs  = p_stmt.executeQuery();
			
			//*** determine tree level and district code of the unit ***
			String ls_distcode = "";
			String ls_treeLev = "";
			if (p_rs.next()) {
				ls_treeLev = p_rs.getString("treeLev");
				ls_distcode = p_rs.getString("district_code");				
			}
			
			// The first statement is closed before p_stmt is reassigned, so it is not left open
			// behind the second query.
			if(p_rs!=null)
				p_rs.close();
			p_stmt.close();
			
			p_stmt = p_conn.prepareStatement(getSqlStr(ls_treeLev, ls_distcode));
			// The second query ends with the same single unit_seq placeholder, so the same value
			// is bound again.
			p_stmt.setInt(1,  ai_unitseq);
			
			p_rs  = p_stmt.executeQuery(); 
			
		} catch(SQLException e){
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, e.toString());
			throw new EwpCommException(new StringBuffer(p_path).append(" ").append(e.toString()).toString());
		} catch(Exception e1){
			EwpLogFile.writeLogECC("WARN", EwpCurrentDateTime.getCurrentTimestampECC(), p_path, e1.toString());
			throw new EwpCommException(new StringBuffer(p_path).append(" ").append(e1.toString()).toString());
		}
		return p_rs;
	} 
	
	/**
	 * Builds the detail query for one unit. The tree level selects the source of unit_engname and
	 * unit_chiname: "2" or "4" uses dept, "5" or "6" uses div, "7" uses br and "8" uses sec. For
	 * any other level, including null, those two columns are omitted, and reading them by name
	 * from the result then throws SQLException.
	 */
	private String getSqlStr(String as_treeLev, String as_distcode) {
		StringBuffer lsb = new StringBuffer();
		
		lsb.append("SELECT PCOWNER.PCUNIT.UNIT_SEQ as unit_seq, ");
		lsb.append("            PCOWNER.BANK.bank_code AS bank_code,");
		lsb.append("            PCOWNER.BANK.eng_NAME AS bank_engname, ");
		lsb.append("            PCOWNER.BANK.CHI_NAME AS bank_chiname, ");
		
		lsb.append("            PCOWNER.DEPT.dept_code AS dept_code, ");
		lsb.append("            PCOWNER.DEPT.eng_NAME AS dept_engname, ");
		lsb.append("            PCOWNER.DEPT.CHI_NAME AS dept_chiname, ");
			
		
		// The level is compared as the string form of tree_lev_num read by the first query. For
		// example, a unit at level 7 gets its unit names from the branch table.
		if (as_treeLev !=null && (as_treeLev.equals("2") || as_treeLev.equals("4"))) {
			//----------Dept----------
	      lsb.append("            pcowner.dept.eng_name as unit_engname, ");
	      lsb.append("            pcowner.dept.chi_name as unit_chiname, ");			
		} else if (as_treeLev !=null && (as_treeLev.equals("5") || as_treeLev.equals("6"))) {
      //----------Div/District----------
      lsb.append("            pcowner.div.eng_name as unit_engname, ");
      lsb.append("            pcowner.div.chi_name as unit_chiname, ");
      
		} else if (as_treeLev !=null && as_treeLev.equals("7")) {
      //----------Br----------
      lsb.append("            pcowner.br.eng_name as unit_engname, ");
      lsb.append("            pcowner.br.chi_name as unit_chiname, ");
      
		} else if (as_treeLev !=null && as_treeLev.equals("8")) {
      //----------Sec----------
      lsb.append("            pcowner.sec.eng_name  as unit_engname, ");
      lsb.append("            pcowner.sec.chi_name as unit_chiname, ");
		}
		
		lsb.append("            PCOWNER.DIV.div_code AS div_code, ");
		lsb.append("            PCOWNER.DIV.eng_NAME AS div_engname, ");
		lsb.append("            PCOWNER.DIV.CHI_NAME AS div_chiname, ");
		
		lsb.append("            PCOWNER.region.region_code AS region_code, ");
		lsb.append("            PCOWNER.region.eng_NAME AS region_engname, ");
		lsb.append("            PCOWNER.region.CHI_NAME AS region_chiname, ");
		
    //----------Level: district----------
		lsb.append("            PCOWNER.DIV.district_code AS district_code, ");
		// district_code is always selected. When the code is null, district_code itself, which is
		// null, is aliased as both district name columns, so callers see the same column labels in
		// either case.
		if (as_distcode != null) {  	
      lsb.append("            pcowner.div.eng_name as district_engname, ");
      lsb.append("            pcowner.div.chi_name as district_chiname, ");
    } else {
      lsb.append("            PCOWNER.DIV.district_code  as district_engname, ");
      lsb.append("            PCOWNER.DIV.district_code  as district_chiname, ");
    }
			
		lsb.append("            PCOWNER.BR.br_code AS br_code, ");
		lsb.append("            PCOWNER.BR.eng_NAME AS br_engname, ");
		lsb.append("            PCOWNER.BR.CHI_NAME AS br_chiname, ");
	
		lsb.append("            PCOWNER.SEC.sec_code AS sec_code, ");
		lsb.append("            PCOWNER.SEC.eng_NAME AS sec_engname, ");
		lsb.append("            PCOWNER.SEC.CHI_NAME AS sec_chiname, ");
		
		lsb.append("            PCOWNER.PCUNIT.CLOSE_DATE as unit_closedate,");
		lsb.append("            pcowner.pcunit.tree_lev_num, ");
		lsb.append("            pcowner.pcunit.setid_dept, ");
		// The last column carries no trailing comma because the FROM clause follows directly.
		lsb.append("            pcowner.pcunit.deptid ");
		
		
      // The FROM and WHERE clauses are identical to the first query in exec, so both queries
      // resolve the same single unit row.
      lsb.append("            FROM (PCOWNER.SEC RIGHT JOIN ");
      lsb.append("                (PCOWNER.DIV RIGHT JOIN ");
      lsb.append("                (PCOWNER.DEPT RIGHT JOIN ");
      lsb.append("                ((PCOWNER.PCUNIT LEFT JOIN PCOWNER.BANK ON ");
      lsb.append("                PCOWNER.PCUNIT.BANK_CODE = PCOWNER.BANK.BANK_CODE) ");
      lsb.append("                LEFT JOIN PCOWNER.BR ON ");
      lsb.append("                (PCOWNER.PCUNIT.BR_CODE = PCOWNER.BR.BR_CODE) ");
      lsb.append("                AND (PCOWNER.PCUNIT.BANK_CODE = PCOWNER.BR.BANK_CODE))  ");
      lsb.append("                ON (PCOWNER.DEPT.DEPT_CODE = PCOWNER.PCUNIT.DEPT_CODE) ");
      lsb.append("                AND (PCOWNER.DEPT.BANK_CODE = PCOWNER.PCUNIT.BANK_CODE)) ");
      lsb.append("                 ON (PCOWNER.DIV.BANK_CODE = PCOWNER.PCUNIT.BANK_CODE) ");
      lsb.append("                AND (PCOWNER.DIV.DIV_CODE = PCOWNER.PCUNIT.DIV_CODE)) ");
      lsb.append("                ON (PCOWNER.SEC.BANK_CODE = PCOWNER.PCUNIT.BANK_CODE)  ");
      lsb.append("                AND (PCOWNER.SEC.SEC_CODE = PCOWNER.PCUNIT.SEC_CODE))  ");
      lsb.append("                LEFT JOIN PCOWNER.REGION ON ");
      lsb.append("                PCOWNER.PCUNIT.REGION_CODE = PCOWNER.REGION.REGION_CODE ");
      lsb.append("            where pcowner.pcunit.unit_seq=? ");
		
		return lsb.toString();
	} 

	/**
	 * Only delegates to the base class cleanup, which owns the connection, statement and result
	 * set fields used above.
	 */
	public void closeDB() throws SQLException {
		super.closeDB();
	}	

}
