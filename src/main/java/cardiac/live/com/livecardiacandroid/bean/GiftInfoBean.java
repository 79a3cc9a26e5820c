package cardiac.live.com.livecardiacandroid.bean;

/**
 * Gift entry of the voice room gift panel.
 */
public class GiftInfoBean {
    public static class Data {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
