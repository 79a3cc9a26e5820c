/*
 * Keeps a list of VIP plans, each with an id, sort, a month count, three float prices and a
 * selection flag readable through isChecked or getChecked. No price is derived from another here:
 * price, originalPrice and allPrice are each stored as given.
 */
package cardiac.live.com.userprofile.bean;

import java.util.List;

/**
 * VIP plans: {statusCode, message, data: [..]}.
 */
public class RechargeVipBean {
    private int statusCode;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private int sort;
        /**
         * An int month count; reads 0 when never set.
         */
        private int monthNum;
        /**
         * A float is binary, so 0.1f holds a value close to but not exactly 0.1. Showing a price
         * may need rounding to two decimals, and equality tests with == can fail; the same holds
         * for originalPrice and allPrice.
         */
        private float price;
        private float originalPrice;
        private float allPrice;
        /**
         * Starts false and changes only through setChecked. Selecting one plan does not unset
         * another, so keeping a single choice is up to the caller.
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

        public int getMonthNum() {
            return monthNum;
        }

        public void setMonthNum(int monthNum) {
            this.monthNum = monthNum;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public float getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(float originalPrice) {
            this.originalPrice = originalPrice;
        }

        public float getAllPrice() {
            return allPrice;
        }

        public void setAllPrice(float allPrice) {
            this.allPrice = allPrice;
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
