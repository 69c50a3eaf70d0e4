-- STAND-IN for the bank's DB2 stored procedures of schema EWPUSR, run at the end of ewpcomm-db2.sql.
-- Each procedure the code CALLs is a Java alias that runs the real query over the stand-in's tables (the matching
-- inline query in ewp.comm.db is the model) and returns the columns its callers read; for OUT parameters H2 reads
-- OUT parameter N from column N of the returned result set. H2 also calls an alias on a "jdbc:columnlist:connection"
-- to learn its columns (once with NULL arguments): only SP_CHGPWD writes, and it writes only on the real call.

-- SP_BANK(bank): the bank's names (FindBank)
CREATE ALIAS IF NOT EXISTS EWPUSR.SP_BANK AS $$ import java.sql.*;@CODE
ResultSet spBank(Connection c, String bank) throws SQLException {
    PreparedStatement ps = c.prepareStatement("SELECT B.BANK_CODE AS BANK_CODE, B.ENG_NAME AS BANK_ENGNAME, "
        + "B.CHI_NAME AS BANK_CHINAME FROM PCOWNER.BANK B WHERE B.BANK_CODE = ?");
    ps.setString(1, bank);
    return ps.executeQuery();
} $$;

-- SP_REGION(region): the region's names (FindRegion)
CREATE ALIAS IF NOT EXISTS EWPUSR.SP_REGION AS $$ import java.sql.*;@CODE
ResultSet spRegion(Connection c, String region) throws SQLException {
    PreparedStatement ps = c.prepareStatement("SELECT R.REGION_CODE AS REGION_CODE, R.ENG_NAME AS REGION_ENGNAME, "
        + "R.CHI_NAME AS REGION_CHINAME FROM PCOWNER.REGION R WHERE R.REGION_CODE = ?");
    ps.setString(1, region);
    return ps.executeQuery();
} $$;

-- SP_DISTRICT(district): the district's division (divisions H12..H20 are the districts; FindDistrict)
CREATE ALIAS IF NOT EXISTS EWPUSR.SP_DISTRICT AS $$ import java.sql.*;@CODE
ResultSet spDistrict(Connection c, String district) throws SQLException {
    PreparedStatement ps = c.prepareStatement("SELECT D.DISTRICT_CODE AS DISTRICT_CODE, D.ENG_NAME AS DISTRICT_ENGNAME, "
        + "D.CHI_NAME AS DISTRICT_CHINAME, D.CHI_ADDR AS DISTRICT_CHIADDR, D.ENG_ADDR AS DISTRICT_ENGADDR, "
        + "D.TEL_NUM AS TEL_NUM FROM PCOWNER.DIV D "
        + "WHERE D.DIV_CODE >= 'H12' AND D.DIV_CODE <= 'H20' AND D.DISTRICT_CODE = ?");
    ps.setString(1, district);
    return ps.executeQuery();
} $$;

-- SP_BRANCH(bank, branch): the branch with its unit tree; the district's names come from its division when the
-- division has a district code, else the unit's district code stands for them (FindBranchInfo)
CREATE ALIAS IF NOT EXISTS EWPUSR.SP_BRANCH AS $$ import java.sql.*;@CODE
ResultSet spBranch(Connection c, String bank, String br) throws SQLException {
    PreparedStatement ps = c.prepareStatement("SELECT B.DISTRICT_CODE FROM PCOWNER.BR A, PCOWNER.DIV B "
        + "WHERE A.BANK_CODE = ? AND A.BR_CODE = ? AND A.BANK_CODE = B.BANK_CODE AND A.DIV_CODE = B.DIV_CODE "
        + "AND B.DISTRICT_CODE IS NOT NULL AND B.DISTRICT_CODE <> ''");
    ps.setString(1, bank);
    ps.setString(2, br);
    String district = ps.executeQuery().next()
        ? "B.DISTRICT_CODE AS DISTRICT_CODE, B.ENG_NAME AS DISTRICT_ENGNAME, B.CHI_NAME AS DISTRICT_CHINAME"
        : "P.DISTRICT_CODE AS DISTRICT_CODE, P.DISTRICT_CODE AS DISTRICT_ENGNAME, P.DISTRICT_CODE AS DISTRICT_CHINAME";
    ps = c.prepareStatement("SELECT P.UNIT_SEQ AS UNIT_SEQ, "
        + "K.BANK_CODE AS BANK_CODE, K.ENG_NAME AS BANK_ENGNAME, K.CHI_NAME AS BANK_CHINAME, "
        + "R.REGION_CODE AS REGION_CODE, R.ENG_NAME AS REGION_ENGNAME, R.CHI_NAME AS REGION_CHINAME, "
        + "D.DEPT_CODE AS DEPT_CODE, D.ENG_NAME AS DEPT_ENGNAME, D.CHI_NAME AS DEPT_CHINAME, "
        + "B.DIV_CODE AS DIV_CODE, B.ENG_NAME AS DIV_ENGNAME, B.CHI_NAME AS DIV_CHINAME, " + district + ", "
        + "A.BR_CODE AS BR_CODE, A.ENG_NAME AS BR_ENGNAME, A.CHI_NAME AS BR_CHINAME, A.TEL_NUM AS TEL_NUM, "
        + "A.ENG_ADDR AS BR_ENGADDR, A.CHI_ADDR AS BR_CHIADDR, A.FAX_NUM AS FAX_NUM, A.HEAD1 AS HEAD1, "
        + "A.HEAD2 AS HEAD2, A.CLOSE_DATE AS CLOSE_DATE "
        + "FROM PCOWNER.BR A, PCOWNER.PCUNIT P, PCOWNER.DIV B, PCOWNER.BANK K, PCOWNER.REGION R, PCOWNER.DEPT D "
        + "WHERE A.BANK_CODE = ? AND A.BR_CODE = ? AND A.BANK_CODE = P.BANK_CODE AND A.BR_CODE = P.BR_CODE "
        + "AND P.BANK_CODE = K.BANK_CODE AND P.REGION_CODE = R.REGION_CODE "
        + "AND P.BANK_CODE = D.BANK_CODE AND P.DEPT_CODE = D.DEPT_CODE "
        + "AND P.BANK_CODE = B.BANK_CODE AND P.DIV_CODE = B.DIV_CODE");
    ps.setString(1, bank);
    ps.setString(2, br);
    return ps.executeQuery();
} $$;

-- SP_BANK_getBR(bank): the bank's branches (FindBranchByBank)
CREATE ALIAS IF NOT EXISTS EWPUSR.SP_BANK_GETBR AS $$ import java.sql.*;@CODE
ResultSet spBankGetBr(Connection c, String bank) throws SQLException {
    PreparedStatement ps = c.prepareStatement("SELECT B.* FROM PCOWNER.BR B WHERE B.BANK_CODE = ? ORDER BY BANK_CODE, BR_CODE");
    ps.setString(1, bank);
    return ps.executeQuery();
} $$;

-- SP_BANK_getDEPT(bank): the bank's departments (FindDeptByBank)
CREATE ALIAS IF NOT EXISTS EWPUSR.SP_BANK_GETDEPT AS $$ import java.sql.*;@CODE
ResultSet spBankGetDept(Connection c, String bank) throws SQLException {
    PreparedStatement ps = c.prepareStatement("SELECT D.* FROM PCOWNER.DEPT D WHERE D.BANK_CODE = ? ORDER BY BANK_CODE, DEPT_CODE");
    ps.setString(1, bank);
    return ps.executeQuery();
} $$;

-- SP_BANK_getDIV(bank, dept): the department's divisions (FindDivByDept)
CREATE ALIAS IF NOT EXISTS EWPUSR.SP_BANK_GETDIV AS $$ import java.sql.*;@CODE
ResultSet spBankGetDiv(Connection c, String bank, String dept) throws SQLException {
    PreparedStatement ps = c.prepareStatement("SELECT D.BANK_CODE AS BANK_CODE, D.DEPT_CODE AS DEPT_CODE, "
        + "DI.DIV_CODE AS DIV_CODE, DI.ENG_NAME AS DIV_ENGNAME, DI.CHI_NAME AS DIV_CHINAME, DI.ENG_ADDR AS ENG_ADDR, "
        + "DI.CHI_ADDR AS CHI_ADDR, DI.TEL_NUM AS TEL_NUM, DI.DISTRICT_CODE AS DISTRICT_CODE, "
        + "DI.DISTRICT_NUM AS DISTRICT_NUM, DI.HEAD1 AS HEAD1, DI.HEAD2 AS HEAD2, DI.CLOSE_DATE AS CLOSE_DATE "
        + "FROM PCOWNER.DEPT D, PCOWNER.DIV DI WHERE D.BANK_CODE = DI.BANK_CODE AND D.DEPT_CODE = DI.DEPT_CODE "
        + "AND D.BANK_CODE = ? AND D.DEPT_CODE = ? ORDER BY BANK_CODE, DEPT_CODE, DIV_CODE");
    ps.setString(1, bank);
    ps.setString(2, dept);
    return ps.executeQuery();
} $$;

-- SP_DEPT(bank, dept): the department with its department-level unit (FindDept)
CREATE ALIAS IF NOT EXISTS EWPUSR.SP_DEPT AS $$ import java.sql.*;@CODE
ResultSet spDept(Connection c, String bank, String dept) throws SQLException {
    PreparedStatement ps = c.prepareStatement("SELECT P.UNIT_SEQ, D.* FROM PCOWNER.DEPT D, PCOWNER.PCUNIT P "
        + "WHERE D.BANK_CODE = ? AND D.DEPT_CODE = ? AND D.BANK_CODE = P.BANK_CODE AND D.DEPT_CODE = P.DEPT_CODE "
        + "AND P.DEPT_CODE IS NOT NULL AND P.DIV_CODE IS NULL AND P.BR_CODE IS NULL");
    ps.setString(1, bank);
    ps.setString(2, dept);
    return ps.executeQuery();
} $$;

-- SP_DIV_getBR(bank, div): the division's branches (FindBrByDiv)
CREATE ALIAS IF NOT EXISTS EWPUSR.SP_DIV_GETBR AS $$ import java.sql.*;@CODE
ResultSet spDivGetBr(Connection c, String bank, String div) throws SQLException {
    PreparedStatement ps = c.prepareStatement("SELECT D.BANK_CODE AS BANK_CODE, D.DIV_CODE AS DIV_CODE, "
        + "D.ENG_NAME AS DIV_ENGNAME, D.CHI_NAME AS DIV_CHINAME, B.BR_CODE AS BR_CODE, B.ENG_NAME AS BR_ENGNAME, "
        + "B.CHI_NAME AS BR_CHINAME, B.ENG_ADDR AS BR_ENGADDR, B.CHI_ADDR AS BR_CHIADDR, B.CLOSE_DATE AS CLOSE_DATE "
        + "FROM PCOWNER.DIV D, PCOWNER.BR B WHERE D.BANK_CODE = B.BANK_CODE AND D.DIV_CODE = B.DIV_CODE "
        + "AND D.BANK_CODE = ? AND D.DIV_CODE = ? ORDER BY BR_CODE");
    ps.setString(1, bank);
    ps.setString(2, div);
    return ps.executeQuery();
} $$;

-- SP_UNIT(emp): the unit tree of the staff member's unit (FindUnit)
CREATE ALIAS IF NOT EXISTS EWPUSR.SP_UNIT AS $$ import java.sql.*;@CODE
ResultSet spUnit(Connection c, String emp) throws SQLException {
    PreparedStatement ps = c.prepareStatement("SELECT U.UNIT_SEQ AS UNIT_SEQ, U.UNIT_SEQ AS UNIT_NUM, "
        + "P.BANK_CODE AS BANK_CODE, P.REGION_CODE AS REGION_CODE, P.DEPT_CODE AS DEPT_CODE, P.DIV_CODE AS DIV_CODE, "
        + "P.DISTRICT_CODE AS DISTRICT_CODE, P.SEC_CODE AS SEC_CODE, P.BR_CODE AS BR_CODE "
        + "FROM UMS.USERS U, PCOWNER.PCUNIT P WHERE P.UNIT_SEQ = U.UNIT_SEQ AND U.EMP_NUM = ?");
    ps.setString(1, emp);
    return ps.executeQuery();
} $$;

-- SP_EMP(emp): the staff member with unit tree, telephone and the department's SBU (FindEmplInfo)
CREATE ALIAS IF NOT EXISTS EWPUSR.SP_EMP AS $$ import java.sql.*;@CODE
ResultSet spEmp(Connection c, String emp) throws SQLException {
    PreparedStatement ps = c.prepareStatement("SELECT U.EMP_NUM AS EMP_NUM, U.EMP_NAME AS ENG_NAME, "
        + "U.EMP_CHI_NAME AS CHI_NAME, U.UNIT_SEQ AS UNIT_SEQ, U.RANK_CODE AS RANK_CODE, U.POST_CODE AS POST_CODE, "
        + "U.SETID_JOBCODE AS SETID_JOBCODE, U.JOBCODE AS JOBCODE, U.JOB_GRADE AS JOB_GRADE, "
        + "U.SETID_DEPT AS SETID_DEPT, U.DEPTID AS DEPTID, U.STATUS_CODE AS STATUS, S.TEL_NUM AS TEL_NUM, "
        + "P.BANK_CODE AS BANK_CODE, P.REGION_CODE AS REGION_CODE, P.DEPT_CODE AS DEPT_CODE, P.DIV_CODE AS DIV_CODE, "
        + "P.DISTRICT_CODE AS DISTRICT_CODE, P.BR_CODE AS BR_CODE, P.SEC_CODE AS SEC_CODE, D.SBU AS SBU "
        + "FROM UMS.USERS U, PCOWNER.PCUNIT P, HRM.STAFF S, PCOWNER.DEPT D "
        + "WHERE U.EMP_NUM = S.EMP_NUM AND U.UNIT_SEQ = P.UNIT_SEQ AND P.BANK_CODE = D.BANK_CODE "
        + "AND P.DEPT_CODE = D.DEPT_CODE AND U.EMP_NUM = ?");
    ps.setString(1, emp);
    return ps.executeQuery();
} $$;

-- SP_EMP_getHEADUNIT(emp): the open branch, division and department units the staff member heads (FindEmpHeadUnit)
CREATE ALIAS IF NOT EXISTS EWPUSR.SP_EMP_GETHEADUNIT AS $$ import java.sql.*;@CODE
ResultSet spEmpGetHeadUnit(Connection c, String emp) throws SQLException {
    String head = "FROM UMS.USERS S, PCOWNER.PCUNIT P, PCOWNER.";
    String who = " WHERE S.EMP_NUM = ? AND U.HEAD1 = ? AND U.HEAD1 IS NOT NULL AND U.HEAD1 <> '' AND P.CLOSE_DATE IS NULL "
        + "AND U.BANK_CODE = P.BANK_CODE ";
    PreparedStatement ps = c.prepareStatement(
        "SELECT P.UNIT_SEQ, S.POST_CODE AS POST_CODE, U.BANK_CODE AS BANK_CODE, U.BR_CODE AS CODE, U.HEAD1 AS HEAD1 "
        + head + "BR U" + who + "AND U.BR_CODE = P.BR_CODE AND (P.SEC_CODE IS NULL OR P.SEC_CODE = '') UNION "
        + "SELECT P.UNIT_SEQ, S.POST_CODE AS POST_CODE, U.BANK_CODE AS BANK_CODE, U.DIV_CODE AS CODE, U.HEAD1 AS HEAD1 "
        + head + "DIV U" + who + "AND U.DIV_CODE = P.DIV_CODE AND (P.BR_CODE IS NULL OR P.BR_CODE = '') "
        + "AND (P.SEC_CODE IS NULL OR P.SEC_CODE = '') UNION "
        + "SELECT P.UNIT_SEQ, S.POST_CODE AS POST_CODE, U.BANK_CODE AS BANK_CODE, U.DEPT_CODE AS CODE, U.HEAD1 AS HEAD1 "
        + head + "DEPT U" + who + "AND U.DEPT_CODE = P.DEPT_CODE AND (P.DIV_CODE IS NULL OR P.DIV_CODE = '') "
        + "AND (P.BR_CODE IS NULL OR P.BR_CODE = '') AND (P.SEC_CODE IS NULL OR P.SEC_CODE = '')");
    for (int i = 1; i <= 6; i++) ps.setString(i, emp);
    return ps.executeQuery();
} $$;

-- SP_USER(emp, encrypted password): the sign-in check (GetUser). USER_STATUS 1 unknown user, 2 wrong password,
-- 0 signed in with MESSAGE OK, NEW USER, RESET PASSWORD or PASSWORD EXPIRE (NEWU_IND Y: the password must change;
-- it expires F_CHG_PERIOD days after UPP_DATE when PCOWNER.SET_EWP 'EWP' has F_CHG_PWD Y)
CREATE ALIAS IF NOT EXISTS EWPUSR.SP_USER AS $$ import java.sql.*;@CODE
ResultSet spUser(Connection c, String emp, String pass) throws SQLException {
    String status = "1", msg = "INVALID USER NAME", name = "", chiName = "", newu = "", code = "";
    PreparedStatement ps = c.prepareStatement("SELECT U.P_NUMBER, U.NEWU_IND, U.UPP_DATE, U.EMP_NAME, U.EMP_CHI_NAME, "
        + "U.STATUS_CODE, S.F_CHG_PWD, S.F_CHG_PERIOD, DATEDIFF(DAY, U.UPP_DATE, CURRENT_TIMESTAMP), S.EWP_CODE "
        + "FROM UMS.USERS U LEFT JOIN PCOWNER.SET_EWP S ON S.EWP_CODE = 'EWP' WHERE U.EMP_NUM = ?");
    ps.setString(1, emp);
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
        status = "2";
        msg = "INVALID PASSWORD";
        if (pass != null && pass.equals(rs.getString(1)) && rs.getString(10) != null) {
            status = "0";
            msg = "OK";
            newu = rs.getString(2);
            name = rs.getString(4);
            chiName = rs.getString(5);
            code = rs.getString(6);
            boolean changed = rs.getTimestamp(3) != null;
            if ("Y".equals(newu)) {
                msg = changed ? "RESET PASSWORD" : "NEW USER";
            } else if ("N".equals(newu) && changed && "Y".equals(rs.getString(7)) && rs.getInt(9) > rs.getInt(8)) {
                newu = "Y";
                msg = "PASSWORD EXPIRE";
            }
        }
    }
    ps = c.prepareStatement("SELECT CAST(? AS VARCHAR(1)) AS USER_STATUS, CAST(? AS VARCHAR(20)) AS MESSAGE, "
        + "CAST(? AS VARCHAR(11)) AS EMP_NUM, CAST(? AS VARCHAR(60)) AS ENG_NAME, CAST(? AS VARCHAR(60)) AS CHI_NAME, "
        + "CAST(? AS VARCHAR(1)) AS NEWU_IND, CAST(? AS VARCHAR(2)) AS STATUS");
    String[] row = {status, msg, emp, name, chiName, newu, code};
    for (int i = 0; i < row.length; i++) ps.setString(i + 1, row[i]);
    return ps.executeQuery();
} $$;

-- SP_CHGPWD(emp, encrypted new password, OUT result): the password change (DoChgPwd). Result 2: the new password is
-- the current one or one of the last F_CHG_CYCLE (PCOWNER.SET_EWP 'EWP') in PWD_1..PWD_5, nothing changed; else the
-- passwords shift down one (P_NUMBER to PWD_1 ... PWD_4 to PWD_5, each with its date), the new one is set with
-- UPP_DATE now and NEWU_IND N, and the result is the number of rows changed (1, or 0 for an unknown user).
CREATE ALIAS IF NOT EXISTS EWPUSR.SP_CHGPWD AS $$ import java.sql.*;@CODE
ResultSet spChgPwd(Connection c, String emp, String pass, Integer result) throws SQLException {
    int n = 0;
    if (!"jdbc:columnlist:connection".equals(c.getMetaData().getURL())) {
        PreparedStatement ps = c.prepareStatement("SELECT U.P_NUMBER, U.PWD_1, U.PWD_2, U.PWD_3, U.PWD_4, U.PWD_5, "
            + "(SELECT S.F_CHG_CYCLE FROM PCOWNER.SET_EWP S WHERE S.EWP_CODE = 'EWP') FROM UMS.USERS U WHERE U.EMP_NUM = ?");
        ps.setString(1, emp);
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            int cycle = rs.getInt(7);
            for (int i = 1; i <= 6; i++) {
                if (cycle != 0 && pass != null && pass.equals(rs.getString(i)) && i - 1 <= cycle) n = 2;
            }
        }
        if (n == 0) {
            ps = c.prepareStatement("UPDATE UMS.USERS SET "
                + "PWD_1 = CASE WHEN P_NUMBER IS NOT NULL AND UPP_DATE IS NOT NULL THEN P_NUMBER ELSE PWD_1 END, "
                + "PWD_1_UPDATE = CASE WHEN P_NUMBER IS NOT NULL AND UPP_DATE IS NOT NULL THEN UPP_DATE ELSE PWD_1_UPDATE END, "
                + "PWD_2 = CASE WHEN PWD_1 IS NOT NULL AND PWD_1_UPDATE IS NOT NULL THEN PWD_1 ELSE PWD_2 END, "
                + "PWD_2_UPDATE = CASE WHEN PWD_1 IS NOT NULL AND PWD_1_UPDATE IS NOT NULL THEN PWD_1_UPDATE ELSE PWD_2_UPDATE END, "
                + "PWD_3 = CASE WHEN PWD_2 IS NOT NULL AND PWD_2_UPDATE IS NOT NULL THEN PWD_2 ELSE PWD_3 END, "
                + "PWD_3_UPDATE = CASE WHEN PWD_2 IS NOT NULL AND PWD_2_UPDATE IS NOT NULL THEN PWD_2_UPDATE ELSE PWD_3_UPDATE END, "
                + "PWD_4 = CASE WHEN PWD_3 IS NOT NULL AND PWD_3_UPDATE IS NOT NULL THEN PWD_3 ELSE PWD_4 END, "
                + "PWD_4_UPDATE = CASE WHEN PWD_3 IS NOT NULL AND PWD_3_UPDATE IS NOT NULL THEN PWD_3_UPDATE ELSE PWD_4_UPDATE END, "
                + "PWD_5 = CASE WHEN PWD_4 IS NOT NULL AND PWD_4_UPDATE IS NOT NULL THEN PWD_4 ELSE PWD_5 END, "
                + "PWD_5_UPDATE = CASE WHEN PWD_4 IS NOT NULL AND PWD_4_UPDATE IS NOT NULL THEN PWD_4_UPDATE ELSE PWD_5_UPDATE END, "
                + "P_NUMBER = ?, UPP_DATE = CURRENT_TIMESTAMP, NEWU_IND = 'N' WHERE EMP_NUM = ?");
            ps.setString(1, pass);
            ps.setString(2, emp);
            n = ps.executeUpdate();
        }
    }
    PreparedStatement out = c.prepareStatement("SELECT CAST(? AS VARCHAR(11)), CAST(? AS VARCHAR(200)), CAST(? AS INTEGER)");
    out.setString(1, emp);
    out.setString(2, pass);
    out.setInt(3, n);
    return out.executeQuery();
} $$;

-- SP_NDATE(date, type): type ND the first HK working day after the date, else the first date with HK blank; the
-- columns are "1" (the word ACDATE) and ACDATE (GetAcDate)
CREATE ALIAS IF NOT EXISTS EWPUSR.SP_NDATE AS $$ import java.sql.*;@CODE
ResultSet spNdate(Connection c, java.sql.Date acdate, String type) throws SQLException {
    boolean next = "ND".equals(type);
    PreparedStatement ps = c.prepareStatement(next
        ? "SELECT 'ACDATE' AS \"1\", MIN(A.ACDATE) AS ACDATE FROM PCOWNER.ACDATE A WHERE A.ACDATE > ? AND A.HK = 'Y'"
        : "SELECT DISTINCT 'ACDATE' AS \"1\", MIN(A.ACDATE) AS ACDATE FROM PCOWNER.ACDATE A WHERE A.HK = ''");
    if (next) ps.setDate(1, acdate);
    return ps.executeQuery();
} $$;

-- SP_UNITINFO() and SP_UNITINFO(bank, dept): the open units with an HR sequence at department, division, branch and
-- section level, with the bank's and units' Chinese names (Ums.getUnitinfo), all of them or those of one department
CREATE ALIAS IF NOT EXISTS EWPUSR.SP_UNITINFO AS $$ import java.sql.*;@CODE
ResultSet spUnitinfo(Connection c, String... bankDept) throws SQLException {
    String units = "SELECT A.UNIT_SEQ, A.BANK_CODE, C.CHI_NAME AS BK_NAME, A.DEPT_CODE, B.CHI_NAME AS DEPT_CNAME, "
        + "'' AS DIV_CODE, '' AS DIV_CNAME, '' AS BR_CODE, '' AS BR_CNAME, '' AS SEC_CODE, '' AS SEC_CNAME "
        + "FROM PCOWNER.PCUNIT A, PCOWNER.DEPT B, PCOWNER.BANK C WHERE A.DEPT_CODE = B.DEPT_CODE "
        + "AND A.DIV_CODE IS NULL AND A.CLOSE_DATE IS NULL AND A.BANK_CODE = B.BANK_CODE AND A.BANK_CODE = C.BANK_CODE "
        + "AND A.HR_SEQ IS NOT NULL UNION ALL "
        + "SELECT A.UNIT_SEQ, A.BANK_CODE, D.CHI_NAME, A.DEPT_CODE, B.CHI_NAME, A.DIV_CODE, C.CHI_NAME, '', '', '', '' "
        + "FROM PCOWNER.PCUNIT A, PCOWNER.DEPT B, PCOWNER.DIV C, PCOWNER.BANK D WHERE A.DEPT_CODE = B.DEPT_CODE "
        + "AND A.DIV_CODE = C.DIV_CODE AND A.BR_CODE IS NULL AND A.SEC_CODE IS NULL AND A.CLOSE_DATE IS NULL "
        + "AND A.BANK_CODE = B.BANK_CODE AND A.BANK_CODE = C.BANK_CODE AND A.BANK_CODE = D.BANK_CODE "
        + "AND A.HR_SEQ IS NOT NULL UNION ALL "
        + "SELECT A.UNIT_SEQ, A.BANK_CODE, E.CHI_NAME, A.DEPT_CODE, B.CHI_NAME, A.DIV_CODE, C.CHI_NAME, A.BR_CODE, "
        + "D.CHI_NAME, '', '' FROM PCOWNER.PCUNIT A, PCOWNER.DEPT B, PCOWNER.DIV C, PCOWNER.BR D, PCOWNER.BANK E "
        + "WHERE A.DEPT_CODE = B.DEPT_CODE AND A.DIV_CODE = C.DIV_CODE AND A.BR_CODE = D.BR_CODE "
        + "AND A.SEC_CODE IS NULL AND A.CLOSE_DATE IS NULL AND A.BANK_CODE = B.BANK_CODE AND A.BANK_CODE = C.BANK_CODE "
        + "AND A.BANK_CODE = D.BANK_CODE AND A.BANK_CODE = E.BANK_CODE AND A.HR_SEQ IS NOT NULL UNION ALL "
        + "SELECT A.UNIT_SEQ, A.BANK_CODE, F.CHI_NAME, A.DEPT_CODE, B.CHI_NAME, A.DIV_CODE, C.CHI_NAME, '', '', "
        + "A.SEC_CODE, E.CHI_NAME FROM PCOWNER.PCUNIT A, PCOWNER.DEPT B, PCOWNER.DIV C, PCOWNER.SEC E, PCOWNER.BANK F "
        + "WHERE A.DEPT_CODE = B.DEPT_CODE AND A.DIV_CODE = C.DIV_CODE AND A.SEC_CODE = E.SEC_CODE "
        + "AND A.CLOSE_DATE IS NULL AND A.BANK_CODE = B.BANK_CODE AND A.BANK_CODE = C.BANK_CODE "
        + "AND A.BANK_CODE = E.BANK_CODE AND A.BANK_CODE = F.BANK_CODE AND A.HR_SEQ IS NOT NULL";
    boolean one = bankDept.length == 2;
    PreparedStatement ps = c.prepareStatement("SELECT * FROM (" + units + ") U"
        + (one ? " WHERE U.BANK_CODE = ? AND U.DEPT_CODE = ?" : "")
        + " ORDER BY BANK_CODE, DEPT_CODE, DIV_CODE, BR_CODE, SEC_CODE");
    if (one) {
        ps.setString(1, bankDept[0]);
        ps.setString(2, bankDept[1]);
    }
    return ps.executeQuery();
} $$;
