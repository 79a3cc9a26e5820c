/*
 * Holds one page of live rooms: the outer level, a DataBean with the list, and ListBean rooms that
 * carry a cover, host details, audience figures, a view type and banners. ListBean implements
 * UniqueInterface through getCustomId, which returns the room id. Pages merged by that key
 * therefore drop a room that is already shown. Every number is 0 and every reference null until
 * set.
 */
package cardiac.live.com.live.bean;

import cardiac.live.com.livecardiacandroid.bean.UniqueInterface;
import cardiac.live.com.livecardiacandroid.bean.ItemBannerBean;
import java.util.List;

/** One page of live rooms (GET appapi/video/room/list and /list/search). */
public class LiveListBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements UniqueInterface {
            private String id;
            private String fullCoverImageUrl;
            private String roomName;
            private String videoClassifyName;
            private String currentCity;
            private String nickname;
            /**
             * Raw ints with no value given a meaning here.
             */
            private int gender;
            private int age;
            /**
             * currentModel is an int code left uninterpreted by this class.
             */
            private int currentModel;
            /**
             * onlineNumber is a plain int count with no range check.
             */
            private int onlineNumber;
            /**
             * An int, not a boolean, so a test must compare it against a number.
             */
            private int isOnline;
            /**
             * A per-item int that list code can use to pick a layout; nothing here derives it from
             * the other fields.
             */
            private int fitViewType;
            /**
             * Banner entries carried on a room item; null unless set.
             */
            private List<ItemBannerBean> bannerList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFullCoverImageUrl() {
                return fullCoverImageUrl;
            }

            public void setFullCoverImageUrl(String fullCoverImageUrl) {
                this.fullCoverImageUrl = fullCoverImageUrl;
            }

            public String getRoomName() {
                return roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public String getVideoClassifyName() {
                return videoClassifyName;
            }

            public void setVideoClassifyName(String videoClassifyName) {
                this.videoClassifyName = videoClassifyName;
            }

            public String getCurrentCity() {
                return currentCity;
            }

            public void setCurrentCity(String currentCity) {
                this.currentCity = currentCity;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public int getCurrentModel() {
                return currentModel;
            }

            public void setCurrentModel(int currentModel) {
                this.currentModel = currentModel;
            }

            public int getOnlineNumber() {
                return onlineNumber;
            }

            public void setOnlineNumber(int onlineNumber) {
                this.onlineNumber = onlineNumber;
            }

            public int getIsOnline() {
                return isOnline;
            }

            public void setIsOnline(int isOnline) {
                this.isOnline = isOnline;
            }

            public int getFitViewType() {
                return fitViewType;
            }

            public void setFitViewType(int fitViewType) {
                this.fitViewType = fitViewType;
            }

            public List<ItemBannerBean> getBannerList() {
                return bannerList;
            }

            public void setBannerList(List<ItemBannerBean> bannerList) {
                this.bannerList = bannerList;
            }

            @Override
            public String getCustomId() {
                return id;
            }
        }
    }
}
