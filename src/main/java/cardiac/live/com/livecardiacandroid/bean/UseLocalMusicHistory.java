/*
 * Records which local music id was used with which basic music id, as a row LitePal can store and
 * query through LitePalSupport.
 */
package cardiac.live.com.livecardiacandroid.bean;

import org.litepal.crud.LitePalSupport;

public class UseLocalMusicHistory extends LitePalSupport {
    private String localMusicId;
    private String musicBasicId;

    public String getLocalMusicId() {
        return localMusicId;
    }

    public void setLocalMusicId(String localMusicId) {
        this.localMusicId = localMusicId;
    }

    public String getMusicBasicId() {
        return musicBasicId;
    }

    public void setMusicBasicId(String musicBasicId) {
        this.musicBasicId = musicBasicId;
    }

    /**
     * Needed because declaring the two-argument constructor removes Java's default one, and
     * LitePal builds objects reflectively when reading rows.
     */
    public UseLocalMusicHistory() {
    }

    public UseLocalMusicHistory(String localMusicId, String musicBasicId) {
        this.localMusicId = localMusicId;
        this.musicBasicId = musicBasicId;
    }
}
