/*
 * Keeps a coin balance and a list of coin prices in one DataBean; amounts use BigDecimal so
 * decimal values are held exactly. Each price entry has an id, sort, rechargeValue,
 * rechargeRechergeValueCommon and a selection flag. The flag starts false and can be read through
 * either isChecked or getChecked.
 */
package cardiac.live.com.userprofile.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Coin prices and my coin balance: {statusCode, message, data}.
 */
public class RechargeMoneyListBean {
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
         * BigDecimal equals also compares scale, so 10.0 and 10.00 are unequal by equals while
         * compareTo gives 0; use compareTo when testing amounts. Null until its setter runs.
         */
        private BigDecimal throbValueBalance;
        private List<ListRechargeValuePriceBean> listRechargeValuePrice;

        public BigDecimal getThrobValueBalance() {
            return throbValueBalance;
        }

        public void setThrobValueBalance(BigDecimal throbValueBalance) {
            this.throbValueBalance = throbValueBalance;
        }

        public List<ListRechargeValuePriceBean> getListRechargeValuePrice() {
            return listRechargeValuePrice;
        }

        public void setListRechargeValuePrice(List<ListRechargeValuePriceBean> listRechargeValuePrice) {
            this.listRechargeValuePrice = listRechargeValuePrice;
        }

        public static class ListRechargeValuePriceBean {
            private String id;
            /**
             * Stored as given; nothing here orders the list by it, so the list keeps the order it
             * was set with.
             */
            private int sort;
            /**
             * Follow the same compareTo rule as the balance. Sums done with add stay exact, e.g.
             * 0.1 plus 0.2 gives 0.3 when both were built from decimal text.
             */
            private BigDecimal rechargeValue;
            private int rechargeRechergeValueCommon;
            /**
             * Starts false and is written only through setChecked. Nothing here clears the other
             * entries, so keeping a single choice selected is up to the caller.
             */
            private boolean isChecked;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public BigDecimal getRechargeValue() {
                return rechargeValue;
            }

            public void setRechargeValue(BigDecimal rechargeValue) {
                this.rechargeValue = rechargeValue;
            }

            public int getRechargeRechergeValueCommon() {
                return rechargeRechergeValueCommon;
            }

            public void setRechargeRechergeValueCommon(int rechargeRechergeValueCommon) {
                this.rechargeRechergeValueCommon = rechargeRechergeValueCommon;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }

            /** The same flag under the name the screens set it by. */
            public boolean getChecked() {
                return isChecked;
            }
        }
    }
}
