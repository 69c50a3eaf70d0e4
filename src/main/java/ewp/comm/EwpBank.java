/*
 * Plain bean carrying a bank's code and its English and Chinese names through getters and setters;
 * no value is checked, and all three start null.
 */
package ewp.comm;

public class EwpBank {

    public EwpBank() {
    }

    public String getBankEngName() {
        return bankEngName;
    }

    public void setBankEngName(String bankEngName) {
        this.bankEngName = bankEngName;
    }

    public String getBankChiName() {
        return bankChiName;
    }

    public void setBankChiName(String bankChiName) {
        this.bankChiName = bankChiName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    private String bankCode;
    private String bankEngName;
    private String bankChiName;
}
