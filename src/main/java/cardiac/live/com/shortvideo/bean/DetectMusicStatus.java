/*
 * Holds a local file path together with an integer status, both set by the constructor and
 * replaceable through setters, and nothing here interprets the status value.
 */
package cardiac.live.com.shortvideo.bean;

public class DetectMusicStatus {
    private String localFile;
    private int status;

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DetectMusicStatus(String localFile, int status) {
        this.localFile = localFile;
        this.status = status;
    }
}
