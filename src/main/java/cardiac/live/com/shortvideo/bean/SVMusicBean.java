/*
 * Models the paged music response that ShortVideoApi returns for the music list, history and
 * collection endpoints: an int statusCode, a message and a data wrapper holding a list of entries.
 * Each entry carries the server's music fields plus isPlaying and downloadStatus, which both
 * constructors leave at false and 0. Reference fields stay null until something assigns them, so
 * getData and getList can return null.
 */
package cardiac.live.com.shortvideo.bean;

import java.util.List;

public class SVMusicBean {

    /**
     * data is the only payload, and nothing in this class checks statusCode or message before data
     * is read.
     */
    private DataBean data;
    private int statusCode;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * Adds one level of nesting around the list, and getList returns null if the list was never
     * set.
     */
    public static class DataBean {
        private List<SVMusicListBean> list;
        public static class SVMusicListBean {

            private String fullMusicUrl;//网络音乐
            private String musicUrl;//本地音乐
            private String fullMusicPictureUrl;
            private String musicAuthor;
            private String musicBasicId;
            private String musicBasicVlassifyId;
            private int musicLabel;
            private String musicName;
            private String musicPictureUrl;
            private String musicUploadDate;
            private String musicUploader;
            private int collectionState;
            private int sourcePath;
            /**
             * isPlaying and downloadStatus change only through setPlaying and setDownloadStatus,
             * so they hold whatever a caller last stored, independent of the other fields.
             */
            private boolean isPlaying;
            private int downloadStatus;

            /**
             * Leaves every field at its Java default, so getters return null, 0 or false until
             * setters run.
             */
            public SVMusicListBean(){
            }
            public boolean isPlaying() {
                return isPlaying;
            }

            public void setPlaying(boolean playing) {
                isPlaying = playing;
            }

            /**
             * Sets only these six fields, while musicUrl, musicBasicVlassifyId, musicLabel,
             * collectionState, sourcePath and the rest keep their defaults. fullMusicUrl comes
             * last, after musicUploader, so new SVMusicListBean(pic, author, id, name, uploader,
             * url) stores url in fullMusicUrl.
             */
            public SVMusicListBean(String fullMusicPictureUrl, String musicAuthor, String musicBasicId, String musicName, String musicUploader, String fullMusicUrl){
                this.fullMusicPictureUrl = fullMusicPictureUrl;
                this.musicAuthor = musicAuthor;
                this.musicBasicId = musicBasicId;
                this.musicName = musicName;
                this.musicUploader = musicUploader;
                this.fullMusicUrl = fullMusicUrl;
            }
            public int getDownloadStatus() {
                return downloadStatus;
            }

            public void setDownloadStatus(int downloadStatus) {
                this.downloadStatus = downloadStatus;
            }
            public int getCollectionState() {
                return collectionState;
            }

            public void setCollectionState(int collectionState) {
                this.collectionState = collectionState;
            }
            public String getFullMusicPictureUrl() {
                return fullMusicPictureUrl;
            }

            public void setFullMusicPictureUrl(String fullMusicPictureUrl) {
                this.fullMusicPictureUrl = fullMusicPictureUrl;
            }

            public String getFullMusicUrl() {
                return fullMusicUrl;
            }

            public void setFullMusicUrl(String fullMusicUrl) {
                this.fullMusicUrl = fullMusicUrl;
            }

            public String getMusicAuthor() {
                return musicAuthor;
            }

            public void setMusicAuthor(String musicAuthor) {
                this.musicAuthor = musicAuthor;
            }

            public String getMusicBasicId() {
                return musicBasicId;
            }

            public void setMusicBasicId(String musicBasicId) {
                this.musicBasicId = musicBasicId;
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

            public String getMusicName() {
                return musicName;
            }

            public void setMusicName(String musicName) {
                this.musicName = musicName;
            }

            public String getMusicPictureUrl() {
                return musicPictureUrl;
            }

            public void setMusicPictureUrl(String musicPictureUrl) {
                this.musicPictureUrl = musicPictureUrl;
            }

            public String getMusicUploadDate() {
                return musicUploadDate;
            }

            public void setMusicUploadDate(String musicUploadDate) {
                this.musicUploadDate = musicUploadDate;
            }

            public String getMusicUploader() {
                return musicUploader;
            }

            public void setMusicUploader(String musicUploader) {
                this.musicUploader = musicUploader;
            }

            public String getMusicUrl() {
                return musicUrl;
            }

            public void setMusicUrl(String musicUrl) {
                this.musicUrl = musicUrl;
            }

            public int getSourcePath() {
                return sourcePath;
            }

            public void setSourcePath(int sourcePath) {
                this.sourcePath = sourcePath;
            }
        }

        public List<SVMusicListBean> getList() {
            return list;
        }

        public void setList(List<SVMusicListBean> list) {
            this.list = list;
        }
    }
}
