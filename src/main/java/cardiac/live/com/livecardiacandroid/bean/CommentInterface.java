/*
 * Read-only view of one comment: ids, both nicknames, avatar, text and a long creation time.
 */
package cardiac.live.com.livecardiacandroid.bean;

public interface CommentInterface {
   String getCommentId();

    String getNicknameIng();

    String getNicknameEd();

    String getHeadPortraitUrl();

    String getComments();

    String getCommentIdEd();

    String getMemberId();

    long getCreateDate();
}
