/*
 * Holds gift-related event types. ClickGiftEvent pairs the gift item bean with the View that was
 * clicked, storing both as passed in, so a receiver gets the item data and the exact View instance
 * together.
 */
package cardiac.live.com.livecardiacandroid.event;

import android.view.View;

import cardiac.live.com.livecardiacandroid.bean.GiftItemBean;

/**
 * 礼物相关的事件
 */

public class GiftEvent {

    public static class ClickGiftEvent {

        private GiftItemBean itemBean;
        private View view;

        public ClickGiftEvent(GiftItemBean giftItemBean, View view) {
            this.itemBean = giftItemBean;
            this.view = view;
        }

        public GiftItemBean getItemBean() {
            return itemBean;
        }

        public void setItemBean(GiftItemBean itemBean) {
            this.itemBean = itemBean;
        }

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }
    }
}
