/*
 * Models the reply to the local-music upload call (useLocalMusic in ShortVideoApi): an int
 * statusCode, a message and a single music record in data. The record repeats the field names of
 * an SVMusicBean list entry, but four of them are typed as Object. It also has no playing or
 * download state and no constructor besides the implicit default one. Getters and setters are
 * plain field accesses, so every reference field stays null until something assigns it.
 */
package cardiac.live.com.shortvideo.bean;

public class UploadMusicResultBean {

    private DataBean data;
    private int statusCode;
    private String message;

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
         * collectionState, fullMusicPictureUrl, musicUploadDate and sourcePath are declared
         * Object, unlike the int or String fields of the same names in
         * SVMusicBean.SVMusicListBean. Copying them into a list entry therefore needs a runtime
         * type check and a cast, and their runtime type depends on how the response was converted.
         */
        private Object collectionState;
        private Object fullMusicPictureUrl;
        private String fullMusicUrl;
        private String musicAuthor;
        /**
         * The musicBasicId query parameters of ShortVideoApi's collectMusic, userMusic,
         * deleteHistoryMusic and publishShortVideo are each a String with the same name as this
         * field.
         */
        private String musicBasicId;
        private String musicBasicVlassifyId;
        private int musicLabel;
        private String musicName;
        private String musicPictureUrl;
        private Object musicUploadDate;
        private String musicUploader;
        /**
         * musicUrl and fullMusicUrl are separate Strings, and nothing in this class derives one
         * from the other.
         */
        private String musicUrl;
        private Object sourcePath;

        public String getMusicBasicId() {
            return musicBasicId;
        }

        public void setMusicBasicId(String musicBasicId) {
            this.musicBasicId = musicBasicId;
        }

        public String getMusicUrl() {
            return musicUrl;
        }

        public void setMusicUrl(String musicUrl) {
            this.musicUrl = musicUrl;
        }

        public Object getCollectionState() {
            return collectionState;
        }

        public void setCollectionState(Object collectionState) {
            this.collectionState = collectionState;
        }

        public String getFullMusicUrl() {
            return fullMusicUrl;
        }

        public void setFullMusicUrl(String fullMusicUrl) {
            this.fullMusicUrl = fullMusicUrl;
        }

        public String getMusicPictureUrl() {
            return musicPictureUrl;
        }

        public void setMusicPictureUrl(String musicPictureUrl) {
            this.musicPictureUrl = musicPictureUrl;
        }

        public Object getFullMusicPictureUrl() {
            return fullMusicPictureUrl;
        }

        public void setFullMusicPictureUrl(Object fullMusicPictureUrl) {
            this.fullMusicPictureUrl = fullMusicPictureUrl;
        }

        public String getMusicName() {
            return musicName;
        }

        public void setMusicName(String musicName) {
            this.musicName = musicName;
        }

        public String getMusicAuthor() {
            return musicAuthor;
        }

        public void setMusicAuthor(String musicAuthor) {
            this.musicAuthor = musicAuthor;
        }

        public Object getSourcePath() {
            return sourcePath;
        }

        public void setSourcePath(Object sourcePath) {
            this.sourcePath = sourcePath;
        }

        public String getMusicUploader() {
            return musicUploader;
        }

        public void setMusicUploader(String musicUploader) {
            this.musicUploader = musicUploader;
        }

        public Object getMusicUploadDate() {
            return musicUploadDate;
        }

        public void setMusicUploadDate(Object musicUploadDate) {
            this.musicUploadDate = musicUploadDate;
        }

        public String getMusicBasicVlassifyId() {
            return musicBasicVlassifyId;
        }

        public void setMusicBasicVlassifyId(String musicBasicVlassifyId) {
            this.musicBasicVlassifyId = musicBasicVlassifyId;
        }

        public int getMusicLabel() {
            return musicLabel;
        }

        public void setMusicLabel(int musicLabel) {
            this.musicLabel = musicLabel;
        }
    }
}
