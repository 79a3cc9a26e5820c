package cardiac.live.com.shortvideo.event;

import cardiac.live.com.livecardiacandroid.bean.SendGiftParams;
import cardiac.live.com.shortvideo.bean.SVMusicTypeBean;

/**
 * Bus events of the short video screens and the music picker.
 */
public class ShortVideoEvent {

    /** Close the short video detail screen. */
    public static class CloseActivityEvent {
    }

    /** Close the music picker. */
    public static class DismissDialogEvent {
    }

    /** A video was deleted: reload the video lists. */
    public static class RefreshShortVideoEvent {
    }

    /** A category cell of the recommended page was tapped (the last cell opens all categories). */
    public static class CategoryClickEvent {
        private final int position;
        private final SVMusicTypeBean.DataBean.ListBean item;

        public CategoryClickEvent(int position, SVMusicTypeBean.DataBean.ListBean item) {
            this.position = position;
            this.item = item;
        }

        public int getPosition() {
            return position;
        }

        public SVMusicTypeBean.DataBean.ListBean getItem() {
            return item;
        }
    }

    /** A category of the all-categories page was tapped. */
    public static class CategoryDetailEvent {
        private final SVMusicTypeBean.DataBean.ListBean item;

        public CategoryDetailEvent(SVMusicTypeBean.DataBean.ListBean item) {
            this.item = item;
        }

        public SVMusicTypeBean.DataBean.ListBean getItem() {
            return item;
        }
    }

    /** The search words of the music lists changed. */
    public static class RefreshMusicListEvent {
        private final String keywords;

        public RefreshMusicListEvent(String keywords) {
            this.keywords = keywords;
        }

        public String getKeywords() {
            return keywords;
        }
    }

    /** A gift was sent on a video; the sender's name and avatar go with it. */
    public static class SendGiftEvent {
        private final SendGiftParams params;
        private String userName;
        private String userAvatar;

        public SendGiftEvent(SendGiftParams params) {
            this.params = params;
        }

        public SendGiftParams getParams() {
            return params;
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
    }

    /** A music was chosen: its local file and its id on the server. */
    public static class UserMusicSuccessEvent {
        private final String localFile;
        private final String musicId;

        public UserMusicSuccessEvent(String localFile, String musicId) {
            this.localFile = localFile;
            this.musicId = musicId;
        }

        public String getLocalFile() {
            return localFile;
        }

        public String getMusicId() {
            return musicId;
        }
    }
}
