/*
 * Defines the live-room events as static nested classes of one outer class. Each event is a plain
 * holder: its constructor stores the arguments in fields unchanged, and getter/setter pairs read
 * and replace them, with no validation or copying. Several classes have no fields, so the class
 * type is the whole message. Many classes wrap a TransportLiveObj; others carry a flag, an id, a
 * token, PK parameters or streaming track and view objects. State is never shared between classes
 * or instances, apart from the barrage type constants.
 */
package cardiac.live.com.live.event;

import cardiac.live.com.live.bean.LiveJoinRoomBean;
import cardiac.live.com.live.bean.LiveSeatInfo;
import cardiac.live.com.live.bean.PkParams;
import cardiac.live.com.live.bean.RoomTitleParams;
import cardiac.live.com.livecardiacandroid.bean.SimpleUserBean;
import cardiac.live.com.livecardiacandroid.bean.TransportLiveObj;
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj;
import cardiac.live.com.livecardiacandroid.bean.TransportRootContainerObj;

import com.qiniu.droid.rtc.QNSurfaceView;
import com.qiniu.droid.rtc.QNTrackInfo;

import java.math.BigDecimal;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The outer class has no fields or methods of its own and only groups the events. Because every
 * nested class is static, code can write new LiveEvent.StreamChangeEvent(obj) without creating a
 * LiveEvent first.
 */
public class LiveEvent {
    /**
     * This class has no fields, so every instance is interchangeable and only the class type tells
     * receivers what happened.
     */
    public static class SendGuardAnchorEvent {

    }
    public static class SendFollowAnchorEvent {

    }
    public static class StreamChangeEvent {
        private TransportLiveObj subRootObj;

        public TransportLiveObj getSubRootObj() {
            return subRootObj;
        }

        public void setSubRootObj(TransportLiveObj subRootObj) {
            this.subRootObj = subRootObj;
        }

        public StreamChangeEvent(@NotNull TransportLiveObj subRootObj) {
            this.subRootObj = subRootObj;
        }
    }

    /**
     * The fields match SendPkCmdEvent, but the root object here can also take extra info through
     * setExtranInfo.
     */
    public static class SendPkNormalMsgEvent {
        private String toChatUserName;
        private String sendType;
        /**
         * This is typed as Object so that any payload fits, but setExtranInfo works only when it
         * actually holds a TransportMsgRootObj.
         */
        private Object rootObj;
        /**
         * Casts the stored root object and writes the extra info into it, not into this event, so
         * anyone holding the same root object reference sees the change. A null root object throws
         * NullPointerException, and a root object of any other class throws ClassCastException.
         */
        public void setExtranInfo(TransportRootContainerObj obj) {
            ((TransportMsgRootObj)rootObj).setExtraInfo(obj);
        }

        public String getSendType() {
            return sendType;
        }

        public void setSendType(String sendType) {
            this.sendType = sendType;
        }

        public String getToChatUserName() {
            return toChatUserName;
        }

        public void setToChatUserName(String toChatUserName) {
            this.toChatUserName = toChatUserName;
        }

        public Object getRootObj() {
            return rootObj;
        }

        public void setRootObj(Object rootObj) {
            this.rootObj = rootObj;
        }

        /**
         * Stores all three values as given; nothing checks that rootObj is a TransportMsgRootObj
         * until setExtranInfo is called.
         */
        public SendPkNormalMsgEvent(String toChatUserName, String sendType, Object rootObj) {
            this.toChatUserName = toChatUserName;
            this.sendType = sendType;
            this.rootObj = rootObj;
        }
    }

    /**
     * Has the same three fields as SendPkNormalMsgEvent but no cast helper, so its root object may
     * be of any type without risk of a cast failure here.
     */
    public static class SendPkCmdEvent {
        private String toChatUserName;
        private String sendType;
        private Object rootObj;

        public String getToChatUserName() {
            return toChatUserName;
        }

        public void setToChatUserName(String toChatUserName) {
            this.toChatUserName = toChatUserName;
        }

        public Object getRootObj() {
            return rootObj;
        }

        public void setRootObj(Object rootObj) {
            this.rootObj = rootObj;
        }

        public String getSendType() {
            return sendType;
        }

        public void setSendType(String sendType) {
            this.sendType = sendType;
        }

        public SendPkCmdEvent(String toChatUserName, String sendType, Object rootObj) {
            this.toChatUserName = toChatUserName;
            this.sendType = sendType;
            this.rootObj = rootObj;
        }

    }



    public static class InitLiveFailedEvent {
        //初始化直播失败
    }

    /**
     * The boolean field is named isOver, so its accessors follow the bean pattern isOver()/setOver
     * rather than getIsOver.
     */
    public static class PkOverNotifyAudienceEvent {
        private boolean isOver;

        public boolean isOver() {
            return isOver;
        }

        public void setOver(boolean over) {
            isOver = over;
        }

        public PkOverNotifyAudienceEvent(boolean isOver) {
            this.isOver = isOver;
        }
    }

    /**
     * Reports the outcome of a push attempt as one flag: true for success, false for failure.
     * There is no error detail.
     */
    public static class StreamPushStatusEvent {
        private boolean isSuccess;

        public boolean isSuccess() {
            return isSuccess;
        }

        public void setSuccess(boolean success) {
            isSuccess = success;
        }

        public StreamPushStatusEvent(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }
    }

    /**
     * This is the pull-side counterpart of StreamPushStatusEvent, with the same single success
     * flag.
     */
    public static class StreamPullStatusEvent {
        private boolean isSuccess;

        public boolean isSuccess() {
            return isSuccess;
        }

        public void setSuccess(boolean success) {
            isSuccess = success;
        }

        public StreamPullStatusEvent(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }
    }

    public static class LiveScrollStateChangeEvent {
        /**
         * This field has no access modifier, so code in the same package can read or write it
         * directly as well as through the accessors.
         */
        boolean isScrolling;
        private String classifyId;

        public String getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }

        public boolean isScrolling() {
            return isScrolling;
        }

        public void setScrolling(boolean scrolling) {
            isScrolling = scrolling;
        }

        /**
         * classifyId is stored as passed and may be null; nothing ties it to the scrolling flag.
         */
        public LiveScrollStateChangeEvent(boolean isScrolling, String classifyId) {
            this.isScrolling = isScrolling;
            this.classifyId = classifyId;
        }
    }

    public static class ShowEnterAnimationEvent {
        //展示进场动画
    }

    public static class SendGiftEvent {
    }

    public static class RefreshGuardEvent {
    }

    /**
     * Carries a single room token string, stored unchanged; the setter can replace it after
     * construction.
     */
    public static class RefreshRoomTokenEvent {
        private String roomToken;

        public String getRoomToken() {
            return roomToken;
        }

        public void setRoomToken(String roomToken) {
            this.roomToken = roomToken;
        }

        public RefreshRoomTokenEvent(String roomToken) {
            this.roomToken = roomToken;
        }
    }

    public static class SetupBeautyViewEvent {

    }

    public static class HeartValueChangedByFriendSeat {
        /**
         * This field is package-private, unlike the private fields in most sibling events.
         */
        TransportLiveObj subRootObj;

        public TransportLiveObj getSubRootObj() {
            return subRootObj;
        }

        public void setSubRootObj(TransportLiveObj subRootObj) {
            this.subRootObj = subRootObj;
        }

        public HeartValueChangedByFriendSeat(TransportLiveObj subRootObj) {
            this.subRootObj = subRootObj;
        }
    }

    public static class NotifyFollowSuccessEvent {
    }

    public static class FocusedEvent {
    }

    /**
     * The four int constants name the barrage kinds, numbered 1 to 4. The constructor does not
     * check that type is one of them, so any int is accepted.
     */
    public static class BlibliBarrageEvent {
        public static final int BIG_GIFT =1;
        public static final int OPEN_GUARD=2;
        public static final int ANCHOR_START_LIVE = 3;
        public static final int USER_ENTER = 4;
        private TransportLiveObj obj;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * This field is declared after its accessors, which Java allows. Its default would be 0,
         * which matches no constant, but the only constructor always assigns it.
         */
        private int type;

        /**
         * For example, new BlibliBarrageEvent(BlibliBarrageEvent.USER_ENTER, obj) yields getType()
         * == 4, and getObj() returns the same obj reference.
         */
        public BlibliBarrageEvent(int type,TransportLiveObj obj) {
            this.obj = obj;
            this.type = type;
        }

        public TransportLiveObj getObj() {
            return obj;
        }

        public void setObj(TransportLiveObj obj) {
            this.obj = obj;
        }
    }

    public static class HeartValueChangeEvent {
        /**
         * This field is a boxed Integer, so it can hold null. A receiver that unboxes a null value
         * into an int gets a NullPointerException.
         */
        private Integer throbValue;

        public Integer getThrobValue() {
            return throbValue;
        }

        public void setThrobValue(Integer throbValue) {
            this.throbValue = throbValue;
        }

        public HeartValueChangeEvent(Integer throbValue) {
            this.throbValue = throbValue;
        }
    }


    public static class AnchorStartPlayEvent {

    }


    /**
     * Wraps the TransportLiveObj that carries the room headcount change; the object is stored and
     * returned by reference.
     */
    public static class RoomPersonNumChangeEvent {
        private TransportLiveObj subRootObj;

        public TransportLiveObj getSubRootObj() {
            return subRootObj;
        }

        public void setSubRootObj(TransportLiveObj subRootObj) {
            this.subRootObj = subRootObj;
        }

        public RoomPersonNumChangeEvent(TransportLiveObj subRootObj) {
            this.subRootObj = subRootObj;
        }

    }

    public static class ChangeBeautyEvent {

        /**
         * A single on/off flag: true means the beauty setting is open.
         */
        private boolean isOpen;

        public ChangeBeautyEvent(boolean isOpen) {
            this.isOpen = isOpen;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }
    }

    public static class ChangeOrentationEvent {

        /**
         * true means vertical orientation and false means the other orientation; no third state
         * exists.
         */
        private boolean isVertical;

        public ChangeOrentationEvent(boolean isVertical) {
            this.isVertical = isVertical;
        }

        public boolean isVertical() {
            return isVertical;
        }

        public void setVertical(boolean vertical) {
            isVertical = vertical;
        }
    }

    public static class ChangeRoomModeEvent {

        /**
         * The mode is a bare int with no constants defined here, so any value passes through
         * unchecked.
         */
        private int mode;

        public ChangeRoomModeEvent(int mode) {
            this.mode = mode;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }
    }

    /**
     * Paired with SomeBodyDownSeatEvent. The two classes have identical shapes, and only the class
     * type distinguishes going up from going down.
     */
    public static class SomeBodyUpSeatEvent {
        private TransportLiveObj obj;

        public SomeBodyUpSeatEvent(TransportLiveObj obj) {
            this.obj = obj;
        }

        public TransportLiveObj getObj() {
            return obj;
        }

        public void setObj(TransportLiveObj obj) {
            this.obj = obj;
        }
    }

    public static class SomeBodyDownSeatEvent {
        private TransportLiveObj obj;

        public SomeBodyDownSeatEvent(TransportLiveObj obj) {
            this.obj = obj;
        }

        public TransportLiveObj getObj() {
            return obj;
        }

        public void setObj(TransportLiveObj obj) {
            this.obj = obj;
        }
    }

    /**
     * Carries a LiveSeatInfo rather than a TransportLiveObj, unlike the up and down seat events.
     */
    public static class SeatInfoRefreshEvent {
        private LiveSeatInfo obj;

        public SeatInfoRefreshEvent(LiveSeatInfo obj) {
            this.obj = obj;
        }

        public LiveSeatInfo getObj() {
            return obj;
        }

        public void setObj(LiveSeatInfo obj) {
            this.obj = obj;
        }
    }

    public static class RerefreshSurfaceEvent {

        /**
         * The constructor and setter store the caller's list reference itself, not a copy. Later
         * changes to that list by the sender are visible through getTrackInfos.
         */
        private List<QNTrackInfo> trackInfos;

        public List<QNTrackInfo> getTrackInfos() {
            return trackInfos;
        }

        public void setTrackInfos(List<QNTrackInfo> trackInfos) {
            this.trackInfos = trackInfos;
        }

        public RerefreshSurfaceEvent(List<QNTrackInfo> trackInfos) {
            this.trackInfos = trackInfos;
        }
    }


    /**
     * Pairs one track with the surface view meant to show it; the two are set together in the
     * constructor but can be replaced separately through the setters.
     */
    public static class ShowSurfaceEvent {

        private QNTrackInfo trackInfo;
        private QNSurfaceView surfaceView;


        public ShowSurfaceEvent(QNTrackInfo trackInfo, QNSurfaceView surfaceView) {
            this.trackInfo = trackInfo;
            this.surfaceView = surfaceView;
        }

        public QNSurfaceView getSurfaceView() {
            return surfaceView;
        }

        public void setSurfaceView(QNSurfaceView surfaceView) {
            this.surfaceView = surfaceView;
        }

        public QNTrackInfo getTrackInfo() {
            return trackInfo;
        }

        public void setTrackInfo(QNTrackInfo trackInfo) {
            this.trackInfo = trackInfo;
        }
    }

    /**
     * Holds the new room title parameters as a single RoomTitleParams object.
     */
    public static class RoomInfoChangedEvent {

        private RoomTitleParams params;

        public RoomInfoChangedEvent(RoomTitleParams params) {
            this.params = params;
        }

        public RoomTitleParams getParams() {
            return params;
        }

        public void setParams(RoomTitleParams params) {
            this.params = params;
        }
    }

    /**
     * The next three classes have no fields; each one signals only through its type.
     */
    public static class WaitVerifyCountChangeEvent {

    }

    public static class VerifySeatInfoEvent {

    }

    public static class SwitchCameraEvent {

    }

    public static class LiveShowMsgDialogEvent{

        private String content;

        /**
         * The no-argument constructor leaves content null, so receivers must handle a null message
         * text.
         */
        public LiveShowMsgDialogEvent() {
        }

        public LiveShowMsgDialogEvent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Identifies the affected member only by a String id; UserLeaveEvent has the same shape.
     */
    public static class UserKickOutEvent{

        private String memberId;

        public UserKickOutEvent(String memberId) {
            this.memberId = memberId;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
    }

    public static class UserLeaveEvent{

        private String memberId;

        public UserLeaveEvent(String memberId) {
            this.memberId = memberId;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
    }

    public static class ShowPkOptionsEvent{

    }


    /**
     * Wraps the PkParams chosen in the PK options step; the reference is stored unchanged.
     */
    public static class PkOptionsNextEvent{
        private PkParams params;

        public PkOptionsNextEvent(PkParams params) {
            this.params = params;
        }

        public PkParams getParams() {
            return params;
        }

        public void setParams(PkParams params) {
            this.params = params;
        }
    }

    public static class AnchorLeaveEvent{

    }

    /**
     * Carries only the id of the user whose info is requested, with no other profile data.
     */
    public static class LookMemberInfoEvent{
        private String userId;

        public LookMemberInfoEvent(String userId) {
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
     * true means speaking is banned and false means it is allowed.
     */
    public static class BanSpeakStatusEvent{
        private boolean banSpeak;

        public BanSpeakStatusEvent(boolean banSpeak) {
            this.banSpeak = banSpeak;
        }

        public boolean isBanSpeak() {
            return banSpeak;
        }

        public void setBanSpeak(boolean banSpeak) {
            this.banSpeak = banSpeak;
        }
    }

    /**
     * Wraps the TransportLiveObj for a room entry, held by reference.
     */
    public static class EnterRoomEvent{
        private TransportLiveObj obj;

        public TransportLiveObj getObj() {
            return obj;
        }

        public void setObj(TransportLiveObj obj) {
            this.obj = obj;
        }

        public EnterRoomEvent(TransportLiveObj obj) {
            this.obj = obj;
        }
    }

    public static class RequestingPkEvent{
        /**
         * This field is package-private, while compeletionId is private; the constructor sets
         * both.
         */
        PkParams params;

        public RequestingPkEvent(PkParams params, String compeletionId) {
            this.params = params;
            this.compeletionId = compeletionId;
        }

        /**
         * This field is declared after the constructor, which Java allows; the constructor still
         * assigns it before any getter can run.
         */
        private String compeletionId;


        public String getCompeletionId() {
            return compeletionId;
        }

        public void setCompeletionId(String compeletionId) {
            this.compeletionId = compeletionId;
        }

        public PkParams getParams() {
            return params;
        }

        public void setParams(PkParams params) {
            this.params = params;
        }

    }
    public static class ForbiddenCancelOutSideEvent{

        /**
         * This flag is package-private, so same-package code can bypass the accessors.
         */
        boolean isForbidden;

        public ForbiddenCancelOutSideEvent(boolean isForbidden) {
            this.isForbidden = isForbidden;
        }

        public boolean isForbidden() {
            return isForbidden;
        }

        public void setForbidden(boolean forbidden) {
            isForbidden = forbidden;
        }
    }

    /**
     * Has no fields; its type alone is the signal.
     */
    public static class RequestBackFromRandChooseEvent{

    }
    public static class PkInviteFromOtherUserEvent{

        /**
         * The field is named liveBean, but its type is TransportLiveObj, the same as in the other
         * PK events.
         */
        TransportLiveObj liveBean;

        public PkInviteFromOtherUserEvent(TransportLiveObj liveBean) {
            this.liveBean = liveBean;
        }

        public TransportLiveObj getLiveBean() {
            return liveBean;
        }

        public void setLiveBean(TransportLiveObj liveBean) {
            this.liveBean = liveBean;
        }
    }

    /**
     * This PK event and the six that follow share the same shape: one package-private
     * TransportLiveObj field named transportLiveObj, set in the constructor and exposed by a
     * getter and setter.
     */
    public static class StartPkImmediatelyEvent{

        TransportLiveObj transportLiveObj;

        public StartPkImmediatelyEvent(TransportLiveObj transportLiveObj) {
            this.transportLiveObj = transportLiveObj;
        }

        public TransportLiveObj getTransportLiveObj() {
            return transportLiveObj;
        }

        public void setTransportLiveObj(TransportLiveObj transportLiveObj) {
            this.transportLiveObj = transportLiveObj;
        }
    }
    /**
     * Has no fields, unlike PkShowProcessEvent, which carries a TransportLiveObj.
     */
    public static class PkShowProcessLineEvent{

    }
    public static class PkProcessChangeEvent{

        TransportLiveObj transportLiveObj;

        public PkProcessChangeEvent(TransportLiveObj transportLiveObj) {
            this.transportLiveObj = transportLiveObj;
        }

        public TransportLiveObj getTransportLiveObj() {
            return transportLiveObj;
        }

        public void setTransportLiveObj(TransportLiveObj transportLiveObj) {
            this.transportLiveObj = transportLiveObj;
        }
    }

    public static class PkOverNormalEvent{

        TransportLiveObj transportLiveObj;

        public PkOverNormalEvent(TransportLiveObj transportLiveObj) {
            this.transportLiveObj = transportLiveObj;
        }

        public TransportLiveObj getTransportLiveObj() {
            return transportLiveObj;
        }

        public void setTransportLiveObj(TransportLiveObj transportLiveObj) {
            this.transportLiveObj = transportLiveObj;
        }
    }

    public static class PkShowProcessEvent{

        TransportLiveObj transportLiveObj;

        public PkShowProcessEvent(TransportLiveObj transportLiveObj) {
            this.transportLiveObj = transportLiveObj;
        }

        public TransportLiveObj getTransportLiveObj() {
            return transportLiveObj;
        }

        public void setTransportLiveObj(TransportLiveObj transportLiveObj) {

            this.transportLiveObj = transportLiveObj;
        }
    }

    /**
     * These two dialog-cancel events carry no data.
     */
    public static class CancelInviteDialogEvent{

    }

    public static class CancelPkDialogEvent{

    }
    public static class BecomePkModeEvent{

        TransportLiveObj transportLiveObj;

        public BecomePkModeEvent(TransportLiveObj transportLiveObj) {
            this.transportLiveObj = transportLiveObj;
        }

        public TransportLiveObj getTransportLiveObj() {
            return transportLiveObj;
        }

        public void setTransportLiveObj(TransportLiveObj transportLiveObj) {
            this.transportLiveObj = transportLiveObj;
        }
    }
    public static class EnterPunishModeEvent{

        TransportLiveObj transportLiveObj;

        public EnterPunishModeEvent(TransportLiveObj transportLiveObj) {
            this.transportLiveObj = transportLiveObj;
        }

        public TransportLiveObj getTransportLiveObj() {
            return transportLiveObj;
        }

        public void setTransportLiveObj(TransportLiveObj transportLiveObj) {
            this.transportLiveObj = transportLiveObj;
        }
    }
      /**
       * Its body follows the same shape as the other PK events despite the extra indentation of
       * this line.
       */
      public static class PkFinishEarlyEvent{

        TransportLiveObj transportLiveObj;

        public PkFinishEarlyEvent(TransportLiveObj transportLiveObj) {
            this.transportLiveObj = transportLiveObj;
        }

        public TransportLiveObj getTransportLiveObj() {
            return transportLiveObj;
        }

        public void setTransportLiveObj(TransportLiveObj transportLiveObj) {
            this.transportLiveObj = transportLiveObj;
        }
    }



    public static class BecomeManagerEvent{

        /**
         * true means the user became a manager and false means the manager role was removed; both
         * cases use this one class.
         */
        private boolean isManager;

        public boolean isManager() {
            return isManager;
        }

        public void setManager(boolean manager) {
            isManager = manager;
        }

        public BecomeManagerEvent(boolean isManager) {
            this.isManager = isManager;
        }
    }
    /**
     * Has no fields, so there is no room id or reason attached.
     */
    public static class QuitLiveRoomEvent{

    }

    public static class RefreshRoomInfoEvent{

       /**
        * This package-private field holds the nested DataBean of LiveJoinRoomBean, not the whole
        * bean.
        */
       LiveJoinRoomBean.DataBean data;

        public RefreshRoomInfoEvent(LiveJoinRoomBean.DataBean data) {
            this.data = data;
        }

        public LiveJoinRoomBean.DataBean getData() {
            return data;
        }

        public void setData(LiveJoinRoomBean.DataBean data) {
            this.data = data;
        }
    }

    /**
     * Bundles four room figures set together in the constructor. Each can be replaced on its own
     * through its setter, so they may drift out of step afterwards.
     */
    public static class RefreshRoomInfoByUserEvent{

        private int hotRank;
        /**
         * Here the value is a BigDecimal, whereas HeartValueChangeEvent carries an Integer, so
         * receivers of the two events handle different numeric types.
         */
        private BigDecimal throbValue;
        private int onlineNum;
        /**
         * Like the track list, this list is stored by reference and not copied.
         */
        private List<SimpleUserBean> list;

        public RefreshRoomInfoByUserEvent(int hotRank, BigDecimal throbValue, int onlineNum, List<SimpleUserBean> list) {
            this.hotRank = hotRank;
            this.throbValue = throbValue;
            this.onlineNum = onlineNum;
            this.list = list;
        }

        public int getHotRank() {
            return hotRank;
        }

        public void setHotRank(int hotRank) {
            this.hotRank = hotRank;
        }

        public BigDecimal getThrobValue() {
            return throbValue;
        }

        public void setThrobValue(BigDecimal throbValue) {
            this.throbValue = throbValue;
        }

        public int getOnlineNum() {
            return onlineNum;
        }

        public void setOnlineNum(int onlineNum) {
            this.onlineNum = onlineNum;
        }

        public List<SimpleUserBean> getList() {
            return list;
        }

        public void setList(List<SimpleUserBean> list) {
            this.list = list;
        }
    }

    /**
     * Wraps the TransportLiveObj for a gift barrage entry, stored and returned unchanged.
     */
    public static class AddGiftBarrageEvent {

        private TransportLiveObj liveObj;

        public AddGiftBarrageEvent(TransportLiveObj liveObj) {
            this.liveObj = liveObj;
        }

        public TransportLiveObj getLiveObj() {
            return liveObj;
        }

        public void setLiveObj(TransportLiveObj liveObj) {
            this.liveObj = liveObj;
        }
    }



}
