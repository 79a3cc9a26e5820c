/*
 * Wraps a message as a target type, a sender id, a receiver id and a message body kept as a raw
 * string, which getRootObj parses on demand.
 */
package cardiac.live.com.livecardiacandroid.bean;

import cardiac.live.com.livecardiacandroid.utils.GsonUtil;

public class TransportRootContainerObj {
    private String targetTypeEnum;
    private String receiverId;
    private String senderId;
    private String messageBean;

    public String getTargetTypeEnum() {
        return targetTypeEnum;
    }

    public void setTargetTypeEnum(String targetTypeEnum) {
        this.targetTypeEnum = targetTypeEnum;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getMessageBean() {
        return messageBean;
    }

    public void setMessageBean(String messageBean) {
        this.messageBean = messageBean;
    }

    /**
     * Parses messageBean again on every call through the GsonUtil companion; no result is cached
     * here. Any exception raised while parsing is caught and its stack trace printed, then null is
     * returned, so callers must null-check the result.
     */
    public TransportMsgRootObj getRootObj() {
        try {
            return GsonUtil.Companion.toJsonObject(messageBean, TransportMsgRootObj.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
