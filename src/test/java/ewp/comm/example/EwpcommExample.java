/*
 * Runs the bank-unit, user and session managers once from main and prints each result to standard
 * output. The bank and branch lookups use the literal codes "001" and "B01". The session calls
 * share user "10001" and key "S0001": the session is added, then checked with the same id, then
 * deleted.
 */
package ewp.comm.example;

import java.util.Iterator;

import ewp.comm.EwpBankUnit;
import ewp.comm.EwpBankUnitManager;
import ewp.comm.EwpBankUser;
import ewp.comm.EwpBankUserManager;
import ewp.comm.EwpSession;

/**
 * The library's short example, run against the stand-ins (see README): look up the sample bank and one of its
 * branches, sign a sample user in, then add and check a session for that user.
 */
public class EwpcommExample {

    public static void main(String[] args) throws Exception {
        EwpBankUnit bank = EwpBankUnitManager.findBankInfo("001");
        System.out.println("Bank     " + bank.getBankCode() + " " + bank.getBankEngName() + " " + bank.getBankChiName());

        // The collection is walked with a raw Iterator, so each element is cast to EwpBankUnit.
        for (Iterator it = EwpBankUnitManager.findBranchByBank("001").iterator(); it.hasNext();) {
            EwpBankUnit br = (EwpBankUnit) it.next();
            System.out.println("Branch   " + br.getBranchCode() + " " + br.getBranchEngName());
        }
        EwpBankUnit branch = EwpBankUnitManager.findBranchInfo("001", "B01");
        System.out.println("Branch   " + branch.getBranchCode() + " " + branch.getBranchEngName() + ", district "
                + branch.getDistrictCode() + ", region " + branch.getRegionEngName() + ", unit " + branch.getUnitSeq());

        EwpBankUser user = EwpBankUserManager.passwordAppr("10001", "pass1234", "0");
        System.out.println("Sign-in  " + user.getEmpNum() + " " + user.getEmpEngName() + ": status "
                + user.getUserStatus() + " " + user.getUserMsg());

        // The current time in milliseconds is appended, so each run uses a different session id.
        String sessionId = "SESSION-" + System.currentTimeMillis();
        // The fifth argument is the current time in milliseconds as a string; "30" is passed
        // through unchanged.
        EwpSession.addsession("10001", sessionId, "S0001", "signed in by the example",
                String.valueOf(System.currentTimeMillis()), "30");
        System.out.println("Session  " + EwpSession.chksession("10001", sessionId, "S0001"));
        // Deletion is keyed by user and "S0001" only; the session id is not passed.
        EwpSession.delsession("10001", "S0001");
    }
}
