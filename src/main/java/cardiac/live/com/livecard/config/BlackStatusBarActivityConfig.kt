/*
 * Holds a fixed list of fully qualified activity class names for the black status bar style, kept
 * in one companion-level list that any caller can read without an instance. The names come from
 * class references rather than string literals. Each entry therefore follows renames and package
 * moves at compile time, and this file depends on every listed module's activity class. Matching
 * is by exact string, so callers must compare against the same Class.getName form.
 */
package cardiac.live.com.livecard.config

import cardiac.live.MainActivity
import cardiac.live.com.chatroom.activity.ChatBlackListActivity
import cardiac.live.com.chatroom.activity.ChatManagerListActivity
import cardiac.live.com.chatroom.activity.ChatMyRoomListActivity
import cardiac.live.com.chatroom.activity.ChatOnlineActivity
import cardiac.live.com.chatroom.activity.ChatRoomListActivity
import cardiac.live.com.chatroom.activity.CreateRoomActivity
import cardiac.live.com.chatroom.activity.SelectRoomTypeActivity
import cardiac.live.com.circle.follow.activity.CircleDynamicActivity
import cardiac.live.com.circle.follow.activity.CircleSquareActivity
import cardiac.live.com.circle.follow.activity.FollowActivity
import cardiac.live.com.circle.follow.activity.InteractionPublishActivity
import cardiac.live.com.live.activity.LiveBlackListActivity
import cardiac.live.com.live.activity.LiveManagerActivity
import cardiac.live.com.live.activity.LiveOnlineActivity
import cardiac.live.com.livecardiacandroid.activity.CommonWebActivity
import cardiac.live.com.livecardiacandroid.activity.GameDetailActivity
import cardiac.live.com.map.activity.H5MapActivity
import cardiac.live.com.map.activity.NavigationMapActivity
import cardiac.live.com.shortvideo.activity.ChooseAuthedPersonActivity
import cardiac.live.com.shortvideo.activity.ChooseChannelActivity
import cardiac.live.com.shortvideo.activity.VideoPublishActivity
import cardiac.live.com.userprofile.activity.ChatConversationActivity
import cardiac.live.com.userprofile.activity.ChatMessageListActivity
import cardiac.live.com.userprofile.activity.ChatOrderActivity
import cardiac.live.com.userprofile.activity.CommentListActivity
import cardiac.live.com.userprofile.activity.NotificationSettingActivity
import cardiac.live.com.userprofile.activity.OrderEvaluateActivity
import cardiac.live.com.userprofile.activity.OrderEvaluateResultActivity
import cardiac.live.com.userprofile.activity.OrderSuccessActivity
import cardiac.live.com.userprofile.activity.ProfileAnchorVerifyActivity
import cardiac.live.com.userprofile.activity.ProfileAuthDetailActivity
import cardiac.live.com.userprofile.activity.ProfileAuthListActivity
import cardiac.live.com.userprofile.activity.ProfileConfirmOrderActivity
import cardiac.live.com.userprofile.activity.ProfileGuardListActivity
import cardiac.live.com.userprofile.activity.ProfileOrderDetailActivity
import cardiac.live.com.userprofile.activity.ProfileOrderRecordsActivity
import cardiac.live.com.userprofile.activity.ProfileSkillsDetailActivity
import cardiac.live.com.userprofile.activity.SkillCategoryActivity
import cardiac.live.com.userprofile.activity.UserFeedbackActivity
import cardiac.live.com.userprofile.activity.UserProfileBlackListActivity
import cardiac.live.com.userprofile.activity.UserRechargeActivity
import cardiac.live.com.userprofile.activity.UserRechargeMemberActivity
import cardiac.live.com.userprofile.activity.UserReportActivity
import cardiac.live.com.userprofile.activity.UserWalletActivity
import cardiac.live.com.userprofile.activity.UserWithdrawalActivity
import cardiac.live.com.userprofile.activity.UserWithdrawalResultActivity

/**
 * Has no instance members; everything lives in the companion, so constructing it gives nothing
 * useful and reads go through BlackStatusBarActivityConfig.arrayrs.
 */
class BlackStatusBarActivityConfig {

    /**
     * Companion members compile to statics of the outer class. The list is built once per class
     * loader, the first time the class is initialized, and every reader then shares it.
     */
    companion object {
        // Class names of the activities listed for the black status bar style
        var arrayrs: List<String>

        /**
         * The init block runs during that static initialization, before any read can see the
         * property, which is why the non-null var needs no initializer at its declaration.
         */
        init {
            // Each entry is the binary name from Class.getName: MainActivity::class.java.name
            // gives cardiac.live.MainActivity, and a nested class would appear with a dollar sign,
            // so a caller comparing against simpleName would never match. listOf returns a
            // read-only List, so adding an activity needs another import plus another line here,
            // or a replacement of the whole list through the var. The grouping by feature module
            // only helps reading; order has no effect on a contains lookup.
            arrayrs = listOf(
                MainActivity::class.java.name,
                InteractionPublishActivity::class.java.name,

                ChatRoomListActivity::class.java.name,
                ChatMyRoomListActivity::class.java.name,
                SelectRoomTypeActivity::class.java.name,
                CreateRoomActivity::class.java.name,
                ChatOnlineActivity::class.java.name,
                ChatManagerListActivity::class.java.name,
                ChatBlackListActivity::class.java.name,
                ChatBlackListActivity::class.java.name,

                FollowActivity::class.java.name,
                CircleDynamicActivity::class.java.name,
                CircleSquareActivity::class.java.name,

                LiveOnlineActivity::class.java.name,
                LiveBlackListActivity::class.java.name,
                LiveManagerActivity::class.java.name,
                VideoPublishActivity::class.java.name,
                ChooseAuthedPersonActivity::class.java.name,
                ChooseChannelActivity::class.java.name,

                ProfileAnchorVerifyActivity::class.java.name,
                ProfileConfirmOrderActivity::class.java.name,
                ProfileSkillsDetailActivity::class.java.name,
                CommentListActivity::class.java.name,
                ProfileAuthListActivity::class.java.name,
                ProfileAuthDetailActivity::class.java.name,
                ChatOrderActivity::class.java.name,
                OrderSuccessActivity::class.java.name,
                ChatConversationActivity::class.java.name,
                OrderEvaluateActivity::class.java.name,
                OrderEvaluateResultActivity::class.java.name,
                ProfileOrderDetailActivity::class.java.name,
                ProfileOrderRecordsActivity::class.java.name,
                SkillCategoryActivity::class.java.name,
                ChatMessageListActivity::class.java.name,
                CommonWebActivity::class.java.name,
                NotificationSettingActivity::class.java.name,
                UserFeedbackActivity::class.java.name,
                UserRechargeActivity::class.java.name,
                UserWalletActivity::class.java.name,
                UserWithdrawalActivity::class.java.name,
                UserWithdrawalResultActivity::class.java.name,
                UserRechargeMemberActivity::class.java.name,
                ProfileGuardListActivity::class.java.name,
                GameDetailActivity::class.java.name,
                UserReportActivity::class.java.name,
                H5MapActivity::class.java.name,
                NavigationMapActivity::class.java.name,
                UserProfileBlackListActivity::class.java.name,
            )
        }
    }

}
