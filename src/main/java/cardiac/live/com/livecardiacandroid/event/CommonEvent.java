/*
 * Groups the app's event payload types as static nested classes, so senders and receivers share
 * one set of types. The empty classes are markers whose type alone carries the signal. The others
 * take their data in the constructor and expose it through plain getters and setters, so a
 * receiver may see values changed after creation. Some types set only part of their fields in the
 * constructor, leaving the rest null until a setter is called.
 */
package cardiac.live.com.livecardiacandroid.event;

import android.graphics.drawable.Drawable;

import cardiac.live.com.livecardiacandroid.activity.BaseActivity;
import cardiac.live.com.livecardiacandroid.bean.SendGiftParams;
import cardiac.live.com.livecardiacandroid.bean.TransportLocationBean;

/**
 * 通用的事件
 */
public class CommonEvent {

    /**
     * Marker event with no fields; a receiver can tell it from the other empty events only by its
     * class.
     */
    public static class RefreshMainMsgCountEvent{

    }
    public static class RefreshTaskEvent{

    }
    public static class ShowSignInfoDialogEvent{

    }

    /**
     * 刷新IM相关页面
     */
    public static class RefreshImEvent {
    }

    /**
     * 释放界面资源的事件
     */
    public static class DestroyActivityEvent {
    }

    /**
     * Carries the search text exactly as given; null or empty strings are stored unchanged, so
     * receivers must handle them.
     */
    public static class SearchTextEvent {
        private String searchText;

        public String getSearchText() {
            return searchText;
        }

        public void setSearchText(String searchText) {
            this.searchText = searchText;
        }

        public SearchTextEvent(String searchText) {
            this.searchText = searchText;
        }
    }

    /**
     * Wraps one location bean; the reference is stored as passed, not copied, so later changes to
     * the bean are visible to whoever reads it.
     */
    public static class TransportLocationEvent {
        private TransportLocationBean locationBean;

        public TransportLocationBean getLocationBean() {
            return locationBean;
        }

        public void setLocationBean(TransportLocationBean locationBean) {
            this.locationBean = locationBean;
        }

        public TransportLocationEvent(TransportLocationBean locationBean) {
            this.locationBean = locationBean;
        }
    }

    public static class NetDisConnectedEvent {

    }

    public static class NetConnectedEvent {

    }

    /**
     * Holds a Drawable reference for a web view title; the same Drawable object is handed over,
     * not a copy.
     */
    public static class WebViewTitleColorEvent {
        Drawable drawable;

        public Drawable getDrawable() {
            return drawable;
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        public WebViewTitleColorEvent(Drawable drawable) {
            this.drawable = drawable;

        }
    }

    /**
     * Carries the remote URL string of an uploaded video, stored without any check and possibly
     * null.
     */
    public static class WebUploadVideoSuccessEvent {
        String netUrl;

        public String getNetUrl() {
            return netUrl;
        }

        public void setNetUrl(String netUrl) {
            this.netUrl = netUrl;
        }

        public WebUploadVideoSuccessEvent(String netUrl) {
            this.netUrl = netUrl;
        }
    }

    /**
     * A different class from LoginEvent.ImLoginSuccessEvent, so a type check against one never
     * matches the other.
     */
    public static class ImLoginSuccess {

    }

    /**
     * 创建游客ID
     */
    public static class CreateTouristIdEvent {

    }

    /**
     * 更新用户可用的VIP信息
     */
    public static class RefreshMemberVipInfoEvent {

    }

    /**
     * Carries only a user id string; it has the same shape as RegistePushAliasEvent below but is a
     * separate type, so a type check cannot confuse the two.
     */
    public static class UnRegistePushAliasEvent{
        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public UnRegistePushAliasEvent(String userId){
            this.userId=userId;
        }
    }

    /**
     * 注册推送别名
     */
    public static class RegistePushAliasEvent{
        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public RegistePushAliasEvent(String userId){
            this.userId=userId;
        }
    }


    /**
     * Subclass of InviteOrderVoiceEvent that adds nothing, so any instanceof check for
     * InviteOrderVoiceEvent also matches it; only its own class tells the two apart.
     */
    public static class Invite1v1VoiceEvent extends InviteOrderVoiceEvent {

        public Invite1v1VoiceEvent(String userId) {
            super(userId);
        }
    }

    public static class InviteOrderVoiceEvent {

        private String userId;

        public InviteOrderVoiceEvent(String userId){
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Carries a user id, a second id and an int type code whose meaning is not defined here; all
     * three are set in the constructor.
     */
    public static class Invite1v1VideoEvent {

        private String userId;
        private String memberGodId;
        private int type;

        public Invite1v1VideoEvent(String userId, String memberGodId, int type){
            this.userId = userId;
            this.memberGodId = memberGodId;
            this.type = type;

        }


        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getMemberGodId() {
            return memberGodId;
        }

        public void setMemberGodId(String memberGodId) {
            this.memberGodId = memberGodId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }



    /**
     * Same fields as Invite1v1VideoEvent but a separate class; the constructor takes the int type
     * last even though it is declared as the first field.
     */
    public static class InviteMaleVideoEvent {

        private int type;
        private String userId;
        private String memberGodId;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public InviteMaleVideoEvent(String userId,String memberGodId,int type){
            this.type = type;
            this.userId = userId;
            this.memberGodId = memberGodId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getMemberGodId() {
            return memberGodId;
        }

        public void setMemberGodId(String memberGodId) {
            this.memberGodId = memberGodId;
        }
    }


    /**
     * 单聊
     */
    public static class SingleChatEvent {

        /**
         * Name and avatar are not set by the constructor, so they stay null until their setters
         * run.
         */
        private String userName;
        private String userAvatar;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public SingleChatEvent(SendGiftParams params) {
            this.params = params;
        }

        private SendGiftParams params;

        public SendGiftParams getParams() {
            return params;
        }

        public void setParams(SendGiftParams params) {
            this.params = params;
        }
    }

    /**
     * 网络状态变化
     */
    public static class NetWorkStateChangeEvent {
        /**
         * True when the network is reported available; unlike the NetConnectedEvent and
         * NetDisConnectedEvent markers, this one type carries both states.
         */
        private boolean netWorkAvaiable;

        public NetWorkStateChangeEvent(boolean avaiable) {
            this.netWorkAvaiable = avaiable;
        }

        public boolean isNetWorkAvaiable() {
            return netWorkAvaiable;
        }

        public void setNetWorkAvaiable(boolean netWorkAvaiable) {
            this.netWorkAvaiable = netWorkAvaiable;
        }
    }

    /**
     * Like SingleChatEvent, only params comes through the constructor; adCode, userName and
     * userAvatar stay null until set.
     */
    public static class ChatSquareGiftEvent {

        private String adCode;
        private String userName;
        private String userAvatar;

        public String getAdCode() {
            return adCode;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public ChatSquareGiftEvent(SendGiftParams params) {
            this.params = params;
        }

        private SendGiftParams params;

        public SendGiftParams getParams() {
            return params;
        }

        public void setParams(SendGiftParams params) {
            this.params = params;
        }
    }

    /**
     * Holds a reference to the activity itself so the receiver can call into it; the activity
     * stays reachable for as long as this event object is.
     */
    public static class PushRegisteEvent {

        BaseActivity baseActivity;

        public BaseActivity getBaseActivity() {
            return baseActivity;
        }

        public void setBaseActivity(BaseActivity baseActivity) {
            this.baseActivity = baseActivity;
        }

        public PushRegisteEvent(BaseActivity baseActivity) {
            this.baseActivity = baseActivity;

        }

    }


    /**
     * Carries one boolean read through isNeedShowDialog(); the setter is named setNeedShowDialog,
     * without the "is" prefix the field has.
     */
    public static class RefreshLocationOnceEvent{
        boolean isNeedShowDialog;

        public boolean isNeedShowDialog() {
            return isNeedShowDialog;
        }

        public void setNeedShowDialog(boolean needShowDialog) {
            isNeedShowDialog = needShowDialog;
        }

        public RefreshLocationOnceEvent(boolean isNeedShowDialog) {
            this.isNeedShowDialog = isNeedShowDialog;
        }
    }



}
