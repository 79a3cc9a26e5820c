/*
 * Holds the wallet response: a status code, a message and a DataBean with two BigDecimal amounts.
 * The class only stores values and has no logic.
 */
package cardiac.live.com.userprofile.bean;

import java.math.BigDecimal;

/**
 * My wallet: {statusCode, message, data: {throbValue, earnValue}} (coins and earnings).
 */
public class WalletBalanceBean {
    private int statusCode;
    private String message;
    private DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * BigDecimal keeps the amount exact, with no float rounding; null when the key is absent.
         */
        private BigDecimal throbValue;
        /**
         * Same type as throbValue so both amounts can be added or compared without conversion.
         */
        private BigDecimal earnValue;

        public BigDecimal getThrobValue() {
            return throbValue;
        }

        public void setThrobValue(BigDecimal throbValue) {
            this.throbValue = throbValue;
        }

        public BigDecimal getEarnValue() {
            return earnValue;
        }

        public void setEarnValue(BigDecimal earnValue) {
            this.earnValue = earnValue;
        }
    }
}
