-- STAND-IN for the bank's DB2 stored procedures of schema EWPCOMM, run at the end of ewpcomm-db2.sql.
-- Each procedure the code CALLs is a Java alias that runs the real query over the stand-in's tables and returns the
-- columns its callers read; for OUT parameters H2 reads OUT parameter N from column N of the returned result set.

-- ================================================================ EWPCOMM (callers: EwpBankSP, EwpBankTestSPManager, Portal)
-- H2 calls a result-set alias first with a "jdbc:columnlist:connection" (parameters may still be null) to learn its
-- columns, then with "jdbc:default:connection" to run it; an OUT parameter without a value arrives as null.
-- Each query is the one of the matching inline class in ewp.comm.db (named in the comment).

-- organisation: FindBankAll, FindDivInfo, FindSecByDiv, FindSecInfo, FindPCUnit, FindBRHead
CREATE ALIAS IF NOT EXISTS EWPCOMM.GET_BANK_ALL AS $$
ResultSet getBankAll(Connection c) throws SQLException {
    return c.prepareStatement("SELECT BANK_CODE, UPPER(ENG_NAME) AS ENG_NAME, CHI_NAME FROM PCOWNER.BANK").executeQuery();
} $$;
CREATE ALIAS IF NOT EXISTS EWPCOMM.GET_DIV AS $$
ResultSet getDiv(Connection c, String bank, String div) throws SQLException {
    PreparedStatement p = c.prepareStatement("SELECT A.BANK_CODE, A.DIV_CODE, A.ENG_NAME, A.CHI_NAME, A.ENG_ADDR, A.CHI_ADDR,"
        + " A.DEPT_CODE, A.DISTRICT_CODE, A.DISTRICT_NUM, A.TEL_NUM, A.FAX_NUM, A.HEAD1, A.HEAD2, A.CLOSE_DATE, B.UNIT_SEQ"
        + " FROM PCOWNER.DIV A, PCOWNER.PCUNIT B WHERE A.BANK_CODE=? AND A.DIV_CODE=?"
        + " AND B.BANK_CODE=A.BANK_CODE AND B.DIV_CODE=A.DIV_CODE AND B.TREE_LEV_NUM BETWEEN 5 AND 6");
    p.setString(1, bank);
    p.setString(2, div);
    return p.executeQuery();
} $$;
CREATE ALIAS IF NOT EXISTS EWPCOMM.GET_SEC_BY_DIV AS $$
ResultSet getSecByDiv(Connection c, String bank, String div) throws SQLException {
    PreparedStatement p = c.prepareStatement("SELECT A.BANK_CODE, A.DIV_CODE, A.ENG_NAME AS DIV_ENGNAME, A.CHI_NAME AS DIV_CHINAME,"
        + " B.SEC_CODE, B.ENG_NAME AS SEC_ENGNAME, B.CHI_NAME AS SEC_CHINAME, B.ENG_ADDR AS SEC_ENGADDR, B.CHI_ADDR AS SEC_CHIADDR,"
        + " B.TEL_NUM AS SEC_TELNUM, B.FAX_NUM AS SEC_FAXNUM, B.HEAD1 AS SEC_HEAD1, B.HEAD2 AS SEC_HEAD2, B.CLOSE_DATE AS SEC_CLOSEDATE"
        + " FROM PCOWNER.DIV A, PCOWNER.SEC B WHERE A.BANK_CODE=? AND A.DIV_CODE=? AND B.BANK_CODE=A.BANK_CODE AND B.DIV_CODE=A.DIV_CODE");
    p.setString(1, bank);
    p.setString(2, div);
    return p.executeQuery();
} $$;
CREATE ALIAS IF NOT EXISTS EWPCOMM.GET_SEC AS $$
ResultSet getSec(Connection c, String bank, String sec) throws SQLException {
    PreparedStatement p = c.prepareStatement("SELECT A.BANK_CODE, A.SEC_CODE, A.ENG_NAME AS SEC_ENGNAME, A.CHI_NAME AS SEC_CHINAME,"
        + " A.ENG_ADDR AS SEC_ENGADDR, A.CHI_ADDR AS SEC_CHIADDR, A.DIV_CODE, A.TEL_NUM AS SEC_TELNUM, A.FAX_NUM AS SEC_FAXNUM,"
        + " A.HEAD1 AS SEC_HEAD1, A.HEAD2 AS SEC_HEAD2, A.CLOSE_DATE AS SEC_CLOSEDATE, B.UNIT_SEQ"
        + " FROM PCOWNER.SEC A, PCOWNER.PCUNIT B WHERE A.BANK_CODE=? AND A.SEC_CODE=?"
        + " AND B.BANK_CODE=A.BANK_CODE AND B.SEC_CODE=A.SEC_CODE AND B.TREE_LEV_NUM=8");
    p.setString(1, bank);
    p.setString(2, sec);
    return p.executeQuery();
} $$;
-- the unit's own name is the department's (tree level 2 or 4), division's (5-6), branch's (7) or section's (8)
CREATE ALIAS IF NOT EXISTS EWPCOMM.GET_PCUNIT AS $$
ResultSet getPcunit(Connection c, Integer unitSeq) throws SQLException {
    PreparedStatement p = c.prepareStatement("SELECT U.UNIT_SEQ, K.BANK_CODE, K.ENG_NAME AS BANK_ENGNAME, K.CHI_NAME AS BANK_CHINAME,"
        + " D.DEPT_CODE, D.ENG_NAME AS DEPT_ENGNAME, D.CHI_NAME AS DEPT_CHINAME,"
        + " CASE WHEN U.TREE_LEV_NUM IN (2, 4) THEN D.ENG_NAME WHEN U.TREE_LEV_NUM IN (5, 6) THEN V.ENG_NAME"
        + "  WHEN U.TREE_LEV_NUM = 7 THEN B.ENG_NAME WHEN U.TREE_LEV_NUM = 8 THEN S.ENG_NAME END AS UNIT_ENGNAME,"
        + " CASE WHEN U.TREE_LEV_NUM IN (2, 4) THEN D.CHI_NAME WHEN U.TREE_LEV_NUM IN (5, 6) THEN V.CHI_NAME"
        + "  WHEN U.TREE_LEV_NUM = 7 THEN B.CHI_NAME WHEN U.TREE_LEV_NUM = 8 THEN S.CHI_NAME END AS UNIT_CHINAME,"
        + " V.DIV_CODE, V.ENG_NAME AS DIV_ENGNAME, V.CHI_NAME AS DIV_CHINAME,"
        + " R.REGION_CODE, R.ENG_NAME AS REGION_ENGNAME, R.CHI_NAME AS REGION_CHINAME, V.DISTRICT_CODE,"
        + " CASE WHEN V.DISTRICT_CODE IS NOT NULL THEN V.ENG_NAME END AS DISTRICT_ENGNAME,"
        + " CASE WHEN V.DISTRICT_CODE IS NOT NULL THEN V.CHI_NAME END AS DISTRICT_CHINAME,"
        + " B.BR_CODE, B.ENG_NAME AS BR_ENGNAME, B.CHI_NAME AS BR_CHINAME, S.SEC_CODE, S.ENG_NAME AS SEC_ENGNAME, S.CHI_NAME AS SEC_CHINAME,"
        + " U.CLOSE_DATE AS UNIT_CLOSEDATE, U.TREE_LEV_NUM, U.SETID_DEPT, U.DEPTID"
        + " FROM PCOWNER.PCUNIT U LEFT JOIN PCOWNER.BANK K ON K.BANK_CODE = U.BANK_CODE"
        + " LEFT JOIN PCOWNER.BR B ON B.BANK_CODE = U.BANK_CODE AND B.BR_CODE = U.BR_CODE"
        + " LEFT JOIN PCOWNER.DEPT D ON D.BANK_CODE = U.BANK_CODE AND D.DEPT_CODE = U.DEPT_CODE"
        + " LEFT JOIN PCOWNER.DIV V ON V.BANK_CODE = U.BANK_CODE AND V.DIV_CODE = U.DIV_CODE"
        + " LEFT JOIN PCOWNER.SEC S ON S.BANK_CODE = U.BANK_CODE AND S.SEC_CODE = U.SEC_CODE"
        + " LEFT JOIN PCOWNER.REGION R ON R.REGION_CODE = U.REGION_CODE WHERE U.UNIT_SEQ=?");
    p.setObject(1, unitSeq);
    return p.executeQuery();
} $$;
CREATE ALIAS IF NOT EXISTS EWPCOMM.GET_BRHEAD_BY_EMPNUM AS $$
ResultSet getBrheadByEmpnum(Connection c, String emp) throws SQLException {
    PreparedStatement p = c.prepareStatement("SELECT A.BANK_CODE, A.BR_CODE, A.CLOSE_DATE FROM PCOWNER.BR A, PCOWNER.PCUNIT B"
        + " WHERE A.BANK_CODE = B.BANK_CODE AND A.BR_CODE = B.BR_CODE AND B.TREE_LEV_NUM = 7 AND A.HEAD1 = ?");
    p.setString(1, emp);
    return p.executeQuery();
} $$;

-- branch mergers (FindCM2): 1 = branches merged into the new branch, 2 = new branches of a merged branch;
-- 3 and 4 the same without the branch's own row
CREATE ALIAS IF NOT EXISTS EWPCOMM.CM2 AS $$
ResultSet cm2(Connection c, String bank, String br, Integer type) throws SQLException {
    if (type != null && (type < 1 || type > 4)) throw new SQLException("Invalid input parameter: type <" + type + ">");
    String sql = type == null || type % 2 == 1
        ? "SELECT BANK_CODE, BR_CODE FROM PCOWNER.BR_CM2 WHERE NEW_BANK_CODE=? AND NEW_BR_CODE=?"
        : "SELECT NEW_BANK_CODE AS BANK_CODE, NEW_BR_CODE AS BR_CODE FROM PCOWNER.BR_CM2 WHERE BANK_CODE=? AND BR_CODE=?";
    if (type != null && type > 2) sql += " AND NOT (BANK_CODE=NEW_BANK_CODE AND BR_CODE=NEW_BR_CODE)";
    PreparedStatement p = c.prepareStatement(sql);
    p.setString(1, bank);
    p.setString(2, br);
    return p.executeQuery();
} $$;
CREATE ALIAS IF NOT EXISTS EWPCOMM.CIN AS $$
ResultSet cin(Connection c, String oldCin) throws SQLException {
    PreparedStatement p = c.prepareStatement("SELECT OLDCIN, NEWCIN FROM PCOWNER.CIN2NEW WHERE OLDCIN=?");
    p.setString(1, oldCin);
    return p.executeQuery();
} $$;

-- human resources and terminals: FindJobcodeDtl, GetEmpnumByBankDept, FindHrDept, FindMachineDtl; no inline query
-- names ranks, so RANKDETAILS gives the rank code as the staff records hold it
CREATE ALIAS IF NOT EXISTS EWPCOMM.GET_JOBCODEDETAILS AS $$
ResultSet getJobcodedetails(Connection c, String setid, String jobcode) throws SQLException {
    PreparedStatement p = c.prepareStatement("SELECT * FROM HRM.JCOD WHERE SETID_JOBCODE = ? AND JOBCODE = ?");
    p.setString(1, setid);
    p.setString(2, jobcode);
    return p.executeQuery();
} $$;
CREATE ALIAS IF NOT EXISTS EWPCOMM.GET_EMPNUMBYBANKDEPT AS $$
ResultSet getEmpnumbybankdept(Connection c, String bank, String dept) throws SQLException {
    PreparedStatement p = c.prepareStatement("SELECT A.EMP_NUM FROM UMS.USERS A, PCOWNER.PCUNIT B WHERE A.UNIT_SEQ = B.UNIT_SEQ"
        + " AND B.BANK_CODE = ? AND B.DEPT_CODE = ? AND A.EMP_NUM BETWEEN '00000' AND '99999'");
    p.setString(1, bank);
    p.setString(2, dept);
    return p.executeQuery();
} $$;
CREATE ALIAS IF NOT EXISTS EWPCOMM.GET_HRMDEPT AS $$
ResultSet getHrmdept(Connection c, String setid, String deptid) throws SQLException {
    PreparedStatement p = c.prepareStatement("SELECT * FROM HRM.DEPT WHERE SETID_DEPT = ? AND DEPTID = ?");
    p.setString(1, setid);
    p.setString(2, deptid);
    return p.executeQuery();
} $$;
CREATE ALIAS IF NOT EXISTS EWPCOMM.RANKDETAILS AS $$
ResultSet rankdetails(Connection c, String rank) throws SQLException {
    PreparedStatement p = c.prepareStatement("SELECT DISTINCT RANK_CODE FROM HRM.STAFF WHERE RANK_CODE = ?");
    p.setString(1, rank);
    return p.executeQuery();
} $$;
CREATE ALIAS IF NOT EXISTS EWPCOMM.GET_MACHINE_DETAIL AS $$
ResultSet getMachineDetail(Connection c, String name) throws SQLException {
    PreparedStatement p = c.prepareStatement("SELECT * FROM TMS.MACHINE_DETAIL WHERE SR_COMP_NAME = ?");
    p.setString(1, name);
    return p.executeQuery();
} $$;

-- accounting calendar: FindAcctDate; ISHOLIDAY (FindIsHoliday) and NOOFACCDAY (FindNoOfAcDay) return their OUT
-- parameters: return code 0 = holiday / counted, 1 = not a holiday or unknown currency / To Date beyond the last
-- account date (count -1); the message code follows the return code
CREATE ALIAS IF NOT EXISTS EWPCOMM.GET_ACCTDATE AS $$
ResultSet getAcctdate(Connection c, java.sql.Date date) throws SQLException {
    PreparedStatement p = c.prepareStatement("SELECT * FROM PCOWNER.ACCT_DATE WHERE ACDATE = ?");
    p.setDate(1, date);
    return p.executeQuery();
} $$;
CREATE ALIAS IF NOT EXISTS EWPCOMM.ISHOLIDAY AS $$
ResultSet isholiday(Connection c, String date, String curType, Integer returnCode, Integer messageCode) throws SQLException {
    int rc = 1;
    String col = curType == null ? "" : curType.trim().toUpperCase();
    if (col.equals("HKD") || col.equals("USD") || col.equals("SGD")) {
        PreparedStatement p = c.prepareStatement("SELECT COUNT(*) FROM PCOWNER.HOLIDAY WHERE ACDATE = CAST(? AS DATE) AND " + col + " = 'Y'");
        p.setString(1, date);
        ResultSet r = p.executeQuery();
        if (r.next() && r.getInt(1) == 1) rc = 0;
    }
    PreparedStatement p = c.prepareStatement("SELECT ? AS IN_DATE, ? AS IN_TYPE, ? AS RETURN_CODE, ? AS MESSAGE_CODE");
    p.setString(1, date);
    p.setString(2, curType);
    p.setInt(3, rc);
    p.setInt(4, rc);
    return p.executeQuery();
} $$;
CREATE ALIAS IF NOT EXISTS EWPCOMM.NOOFACCDAY AS $$
ResultSet noofaccday(Connection c, String fromDate, String toDate, Integer days, Integer returnCode, Integer messageCode)
        throws SQLException {
    int n = -1, rc = 1;
    ResultSet r = c.prepareStatement("SELECT MAX(ACDATE) FROM PCOWNER.ACCT_DATE").executeQuery();
    java.sql.Date last = r.next() ? r.getDate(1) : null;
    if (last != null && toDate != null && !java.sql.Date.valueOf(toDate.trim()).after(last)) {
        PreparedStatement p = c.prepareStatement("SELECT COUNT(1) FROM PCOWNER.ACCT_DATE WHERE ACDATE BETWEEN CAST(? AS DATE) AND CAST(? AS DATE)");
        p.setString(1, fromDate);
        p.setString(2, toDate);
        r = p.executeQuery();
        r.next();
        n = r.getInt(1);
        rc = 0;
    }
    PreparedStatement p = c.prepareStatement("SELECT ? AS FROM_DATE, ? AS TO_DATE, ? AS NOOFACCDAY, ? AS RETURN_CODE, ? AS MESSAGE_CODE");
    p.setString(1, fromDate);
    p.setString(2, toDate);
    p.setInt(3, n);
    p.setInt(4, rc);
    p.setInt(5, rc);
    return p.executeQuery();
} $$;

-- staff levels and rights: FindEmpLev, FindLevByEmpNumSysCode, FindUserRight, FindUserRightBySysCode, FindAllUnitsByEmpNum
CREATE ALIAS IF NOT EXISTS EWPCOMM.SQL_EMPLEV AS $$
ResultSet sqlEmplev(Connection c, String emp, String sys, String group, String func) throws SQLException {
    boolean none = group == null || func == null;
    PreparedStatement p = c.prepareStatement("SELECT O_SYSLEV AS LEV, SYS_CODE FROM UMS.SYS_RIGHT WHERE SYS_CODE=? AND "
        + (none ? "O_SYSGROUP IS NULL AND O_SYSFUNC IS NULL" : "O_SYSGROUP=? AND O_SYSFUNC=?")
        + " AND SYS_RIGHT IN (SELECT SYS_RIGHT FROM UMS.USER_RIGHT WHERE EMP_NUM=?"
        + " AND SYS_UNITSEQ IN (SELECT UNIT_SEQ FROM UMS.USERS WHERE EMP_NUM=?) AND SYS_CODE=?)");
    int i = 1;
    p.setString(i++, sys);
    if (!none) {
        p.setString(i++, group);
        p.setString(i++, func);
    }
    p.setString(i++, emp);
    p.setString(i++, emp);
    p.setString(i, sys);
    return p.executeQuery();
} $$;
CREATE ALIAS IF NOT EXISTS EWPCOMM.SQL_EMPSYS_GETLEV AS $$
ResultSet sqlEmpsysGetlev(Connection c, String emp, String sys) throws SQLException {
    PreparedStatement p = c.prepareStatement("SELECT A.EMP_NUM, A.SYS_CODE, B.O_SYSGROUP AS GROUP, B.O_SYSFUNC AS FUNC,"
        + " B.O_SYSLEV AS LEV, CASE WHEN B.O_SYSGROUP IS NULL THEN 'L' ELSE 'G' END AS APPR_METHOD"
        + " FROM UMS.USER_RIGHT A, UMS.SYS_RIGHT B WHERE A.EMP_NUM=? AND A.SYS_CODE=?"
        + " AND A.SYS_CODE=B.SYS_CODE AND A.SYS_RIGHT=B.SYS_RIGHT AND A.SYS_UNITSEQ IN (SELECT UNIT_SEQ FROM UMS.USERS WHERE EMP_NUM=A.EMP_NUM)");
    p.setString(1, emp);
    p.setString(2, sys);
    return p.executeQuery();
} $$;
CREATE ALIAS IF NOT EXISTS EWPCOMM.GET_USERRIGHT AS $$
ResultSet getUserright(Connection c, String emp, String sys) throws SQLException {
    PreparedStatement p = c.prepareStatement("SELECT A.EMP_NUM, A.SYS_UNITSEQ, A.SYS_CODE, A.SYS_RIGHT, B.GROUP_NUM"
        + " FROM UMS.USER_RIGHT A, UMS.SYS_RIGHT B WHERE A.EMP_NUM=? AND A.SYS_CODE=? AND B.SYS_CODE=A.SYS_CODE AND B.SYS_RIGHT=A.SYS_RIGHT");
    p.setString(1, emp);
    p.setString(2, sys);
    return p.executeQuery();
} $$;
CREATE ALIAS IF NOT EXISTS EWPCOMM.GET_USERRIGHT_BY_SYSCODE AS $$
ResultSet getUserrightBySyscode(Connection c, String sys, String appId) throws SQLException {
    PreparedStatement p = c.prepareStatement("SELECT A.EMP_NUM, C.EMP_CHI_NAME AS EMP_CHINAME, A.SYS_UNITSEQ, A.SYS_CODE, A.SYS_RIGHT,"
        + " B.GROUP_NUM FROM UMS.USER_RIGHT A, UMS.SYS_RIGHT B, UMS.USERS C"
        + " WHERE A.SYS_CODE IN (SELECT SYS_CODE FROM UMS.SYS WHERE SYS_CODE=? AND APP_ID=?)"
        + " AND B.SYS_CODE=A.SYS_CODE AND A.EMP_NUM=C.EMP_NUM AND B.SYS_RIGHT=A.SYS_RIGHT");
    p.setString(1, sys);
    p.setString(2, appId);
    return p.executeQuery();
} $$;
CREATE ALIAS IF NOT EXISTS EWPCOMM.GET_ALL_UNITS_BY_EMPNUM AS $$
ResultSet getAllUnitsByEmpnum(Connection c, String emp) throws SQLException {
    PreparedStatement p = c.prepareStatement("SELECT SEC_UNIT_SEQ FROM UMS.USERS_SECUNIT WHERE EMP_NUM = ?"
        + " AND CURRENT DATE >= EFFE_DATE AND (CURRENT DATE <= END_DATE OR END_DATE IS NULL) ORDER BY SEC_UNIT_SEQ");
    p.setString(1, emp);
    return p.executeQuery();
} $$;

-- sign-in with level (UserAppr): the password (already encrypted) and unit must match the user; from another unit only
-- that branch's head passes the unit check. The user's level in the system must be known to the system and at least
-- the level asked for.
CREATE ALIAS IF NOT EXISTS EWPCOMM.SQL_APPR AS $$
ResultSet sqlAppr(Connection c, String emp, String pwd, Integer unit, String sys, String lev) throws SQLException {
    String status = "F", message = "", userLev = "";
    int userUnit = 1;
    PreparedStatement p = c.prepareStatement("SELECT UNIT_SEQ FROM UMS.USERS WHERE EMP_NUM=? AND P_NUMBER=?");
    p.setString(1, emp);
    p.setString(2, pwd);
    ResultSet r = p.executeQuery();
    if (!r.next()) {
        message = "USER OR PASSWORD ERROR";
    } else if (!Integer.valueOf(r.getInt(1)).equals(unit)) {
        userUnit = r.getInt(1);
        p = c.prepareStatement("SELECT HEAD1 FROM PCOWNER.BR WHERE BR_CODE IN (SELECT BR_CODE FROM PCOWNER.PCUNIT WHERE UNIT_SEQ=?) AND HEAD1=?");
        p.setObject(1, unit);
        p.setString(2, emp);
        if (!p.executeQuery().next()) message = "UNIT NOT MATCH";
    } else {
        userUnit = r.getInt(1);
    }
    if (message.length() == 0) {
        p = c.prepareStatement("SELECT O_SYSLEV FROM UMS.SYS_RIGHT WHERE SYS_CODE=? AND SYS_RIGHT IN"
            + " (SELECT SYS_RIGHT FROM UMS.USER_RIGHT WHERE EMP_NUM=? AND SYS_UNITSEQ=? AND SYS_CODE=?)");
        p.setString(1, sys);
        p.setString(2, emp);
        p.setInt(3, userUnit);
        p.setString(4, sys);
        r = p.executeQuery();
        if (!r.next()) {
            message = "SYSTEM CODE NOT MATCH";
        } else {
            userLev = r.getString(1);
            p = c.prepareStatement("SELECT O_SYSLEV FROM UMS.SYS_RIGHT WHERE SYS_CODE=? AND O_SYSLEV=?");
            p.setString(1, sys);
            p.setString(2, lev);
            boolean ok = p.executeQuery().next() && userLev.compareTo(lev) >= 0;
            status = ok ? "T" : "F";
            message = ok ? "SUCCESSFUL" : "LEVEL NOT MATCH";
        }
    }
    p = c.prepareStatement("SELECT ? AS STATUS, ? AS EMP_NUM, UNIT_SEQ, ? AS LEV, ? AS MESSAGE, BANK_CODE, REGION_CODE,"
        + " DEPT_CODE, DIV_CODE, DISTRICT_CODE, BR_CODE, SEC_CODE FROM PCOWNER.PCUNIT WHERE UNIT_SEQ=?");
    p.setString(1, status);
    p.setString(2, emp);
    p.setString(3, userLev);
    p.setString(4, message);
    p.setInt(5, userUnit);
    return p.executeQuery();
} $$;
-- sign-in with rights (FindUserRightAppr): from another unit only that branch's head passes; the system
-- must have rights; the user must hold one of the comma-separated rights asked for. SYS_RIGHT gives the user's own
-- rights in the system (at most 11), comma-separated.
CREATE ALIAS IF NOT EXISTS EWPCOMM.GET_APPR AS $$
ResultSet getAppr(Connection c, String emp, String pwd, Integer unit, String sys, String rights) throws SQLException {
    String status = "F", message = "", unitSeq = "1";
    StringBuffer own = new StringBuffer();
    PreparedStatement p = c.prepareStatement("SELECT UNIT_SEQ FROM UMS.USERS WHERE EMP_NUM=? AND P_NUMBER=?");
    p.setString(1, emp);
    p.setString(2, pwd);
    ResultSet r = p.executeQuery();
    if (!r.next()) {
        message = "USER OR PASSWORD ERROR";
    } else {
        unitSeq = r.getString(1);
        if (unitSeq != null && !unitSeq.equals(String.valueOf(unit))) {
            p = c.prepareStatement("SELECT HEAD1 FROM PCOWNER.BR WHERE BR_CODE IN (SELECT BR_CODE FROM PCOWNER.PCUNIT WHERE UNIT_SEQ=?) AND HEAD1=?");
            p.setObject(1, unit);
            p.setString(2, emp);
            if (!p.executeQuery().next()) message = "UNIT NOT MATCH";
        }
        if (message.length() == 0) {
            p = c.prepareStatement("SELECT SYS_CODE FROM UMS.SYS_RIGHT WHERE SYS_CODE=?");
            p.setString(1, sys);
            if (!p.executeQuery().next()) message = "SYSTEM CODE NOT MATCH";
        }
        if (message.length() == 0) {
            p = c.prepareStatement("SELECT SYS_RIGHT FROM UMS.USER_RIGHT WHERE EMP_NUM=? AND SYS_CODE=?");
            p.setString(1, emp);
            p.setString(2, sys);
            r = p.executeQuery();
            List held = new ArrayList();
            while (r.next()) {
                if (held.size() <= 10) own.append(held.isEmpty() ? "" : ",").append(r.getString(1));
                held.add(r.getString(1));
            }
            boolean found = false;
            for (StringTokenizer t = new StringTokenizer(rights == null ? "" : rights, ","); t.hasMoreTokens(); ) {
                found = held.contains(t.nextToken().trim()) || found;
            }
            status = found ? "T" : "F";
            message = found ? "SUCCESSFUL" : "LEVEL NOT MATCH";
        }
    }
    p = c.prepareStatement("SELECT ? AS STATUS, ? AS EMP_NUM, ? AS SYS_CODE, UNIT_SEQ, ? AS SYS_RIGHT, ? AS MESSAGE, BANK_CODE,"
        + " REGION_CODE, DEPT_CODE, DIV_CODE, DISTRICT_CODE, BR_CODE, SEC_CODE FROM PCOWNER.PCUNIT WHERE UNIT_SEQ=?");
    p.setString(1, status);
    p.setString(2, emp);
    p.setString(3, sys);
    p.setString(4, own.toString());
    p.setString(5, message);
    p.setString(6, unitSeq);
    return p.executeQuery();
} $$;

-- systems: FindSysDb, GetSysClass, GetSys, Portal.updSys, FindSysAvail
CREATE ALIAS IF NOT EXISTS EWPCOMM.GET_SYSDB AS $$
ResultSet getSysdb(Connection c, String sys, String appId) throws SQLException {
    PreparedStatement p = c.prepareStatement("SELECT SYS_CODE, DI AS DBUSER, DD AS JNDINAME, DP AS DBPASSWORD, DJ AS DBNAME,"
        + " DS AS DBSCHEMA FROM UMS.SYS WHERE SYS_CODE=? AND APP_ID=?");
    p.setString(1, sys);
    p.setString(2, appId);
    return p.executeQuery();
} $$;
-- a staff number (five digits, 00001-99999) gets the public systems and its own; any other user only its own
-- systems that are S9999 or of class C0002
CREATE ALIAS IF NOT EXISTS EWPCOMM.GET_SYSCLASS AS $$
ResultSet getSysclass(Connection c, String emp) throws SQLException {
    boolean staff = false;
    try {
        int n = Integer.parseInt(emp);
        staff = n >= 1 && n <= 99999 && emp.trim().length() == 5;
    } catch (NumberFormatException e) {
    }
    String own = "SELECT S.CLASS_CODE, S.SYS_CODE, S.WEB_SITE, U.EMP_NUM, S.SYS_CHI_NAME AS SYS_CHINAME, S.SYS_ABBR, U.F_SEQ"
        + " FROM UMS.SYS S, UMS.USER_SYS U WHERE U.EMP_NUM=? AND U.SYS_CODE=S.SYS_CODE";
    PreparedStatement p = c.prepareStatement(staff
        ? "SELECT CLASS_CODE, SYS_CODE, WEB_SITE, CAST(? AS VARCHAR(11)) AS EMP_NUM, SYS_CHI_NAME AS SYS_CHINAME, SYS_ABBR, 99 AS F_SEQ"
            + " FROM UMS.SYS WHERE PUBLIC_IND='Y' AND SYS_CODE NOT IN (SELECT SYS_CODE FROM UMS.USER_SYS WHERE EMP_NUM=?)"
            + " UNION " + own + " ORDER BY CLASS_CODE, F_SEQ"
        : own + " AND (S.SYS_CODE='S9999' OR S.CLASS_CODE='C0002') ORDER BY CLASS_CODE, F_SEQ");
    p.setString(1, emp);
    if (staff) {
        p.setString(2, emp);
        p.setString(3, emp);
    }
    return p.executeQuery();
} $$;
-- a prototype system (class C0003) needs no right; any other only for the users it is given to
CREATE ALIAS IF NOT EXISTS EWPCOMM.GET_SYS AS $$
ResultSet getSys(Connection c, String emp, String sys) throws SQLException {
    PreparedStatement p = c.prepareStatement("SELECT SYS_CODE, DI AS DBUSER, DD AS DBNAME, DP AS DBPASSWORD FROM UMS.SYS"
        + " WHERE SYS_CODE=? AND (CLASS_CODE='C0003' OR SYS_CODE IN (SELECT SYS_CODE FROM UMS.USER_SYS WHERE EMP_NUM=?))");
    p.setString(1, sys);
    p.setString(2, emp);
    return p.executeQuery();
} $$;
-- OUT parameter 5 is the SQL code of the update: 0 when the system's row was updated, 100 when there is no such row
CREATE ALIAS IF NOT EXISTS EWPCOMM.UPD_SYS AS $$
ResultSet updSys(Connection c, String dbUser, String dbPasswd, String dbName, String sys, Integer sqlCode) throws SQLException {
    int rows = 0;
    if (!c.getMetaData().getURL().startsWith("jdbc:columnlist:")) {
        PreparedStatement p = c.prepareStatement("UPDATE UMS.SYS SET DI=?, DP=?, DD=? WHERE SYS_CODE=?");
        p.setString(1, dbUser);
        p.setString(2, dbPasswd);
        p.setString(3, dbName);
        p.setString(4, sys);
        rows = p.executeUpdate();
    }
    PreparedStatement p = c.prepareStatement("SELECT ? AS DI, ? AS DP, ? AS DD, ? AS SYS_CODE, ? AS SQLCODE");
    p.setString(1, dbUser);
    p.setString(2, dbPasswd);
    p.setString(3, dbName);
    p.setString(4, sys);
    p.setInt(5, rows > 0 ? 0 : 100);
    return p.executeQuery();
} $$;
-- OUT parameters 2 and 3: return code 0 = available, 1 = not, with message code 1 no such system, 3 closed,
-- 4 all systems off now (S9999 today), 5 this system off now (today's row), 6 holiday outside its Sunday hours,
-- 7 outside its hours for today's weekday
CREATE ALIAS IF NOT EXISTS EWPCOMM.SYSAVAILABLE AS $$
ResultSet sysavailable(Connection c, String sys, Integer returnCode, Integer messageCode) throws SQLException {
    int msg;
    String open = first(c, "SELECT CASE WHEN CLOSE_DATE IS NOT NULL AND CLOSE_DATE <= CURRENT DATE THEN 'N' ELSE 'Y' END"
        + " FROM UMS.SYS WHERE SYS_CODE=?", sys);
    String all = first(c, "SELECT ALL_AVAL FROM UMS.SYS_TIME WHERE SYS_CODE='S9999' AND W_DATE=CURRENT DATE"
        + " AND CURRENT TIME BETWEEN BEGIN_TIME AND END_TIME AND SYS_AVAL='X'");
    String one = first(c, "SELECT SYS_AVAL FROM UMS.SYS_TIME WHERE SYS_CODE=? AND W_DATE=CURRENT DATE"
        + " AND CURRENT TIME BETWEEN BEGIN_TIME AND END_TIME AND ALL_AVAL='X'", sys);
    if (open == null) msg = 1;
    else if (open.equals("N")) msg = 3;
    else if (all != null) msg = all.equals("Y") ? 0 : 4;
    else if (one != null) msg = one.equals("Y") ? 0 : 5;
    else {
        boolean holiday = first(c, "SELECT ACDATE FROM PCOWNER.HOLIDAY WHERE ACDATE=CURRENT DATE AND HKD='Y'") != null;
        String[] days = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
        String d = holiday ? "SUN" : days[java.time.LocalDate.parse(first(c, "SELECT CURRENT DATE")).getDayOfWeek().getValue() % 7];
        boolean inHours = first(c, "SELECT SYS_CODE FROM UMS.SYS WHERE SYS_CODE=? AND CURRENT TIME BETWEEN "
            + d + "_BEGIN AND " + d + "_END", sys) != null;
        msg = inHours ? 0 : holiday ? 6 : 7;
    }
    PreparedStatement p = c.prepareStatement("SELECT ? AS SYS_CODE, ? AS RETURN_CODE, ? AS MESSAGE_CODE");
    p.setString(1, sys);
    p.setInt(2, msg == 0 ? 0 : 1);
    p.setInt(3, msg);
    return p.executeQuery();
}
static String first(Connection c, String sql, Object... values) throws SQLException {
    PreparedStatement p = c.prepareStatement(sql);
    for (int i = 0; i < values.length; i++) p.setObject(i + 1, values[i]);
    ResultSet r = p.executeQuery();
    return !r.next() ? null : r.getString(1) == null ? "" : r.getString(1);
} $$;
