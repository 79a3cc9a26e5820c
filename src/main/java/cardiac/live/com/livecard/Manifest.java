/*
 * Holds three custom permission names as string constants, each prefixed with the app package so
 * that they stay specific to this app.
 */
package cardiac.live.com.livecard;

public final class Manifest { 
  public static final class permission {
    public static final String C2D_MESSAGE="cardiac.live.com.livecard.permission.C2D_MESSAGE";
    public static final String MESSAGE="cardiac.live.com.livecard.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE="cardiac.live.com.livecard.permission.MIPUSH_RECEIVE";
  }
}
