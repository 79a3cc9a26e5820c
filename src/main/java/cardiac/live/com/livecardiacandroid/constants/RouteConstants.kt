/*
 * Collects the app's page identifiers and a few data keys as compile-time String constants in one
 * object, so callers name a page by its constant. Route values start with a slash and a group
 * segment such as main, live, chat or userinfo, and no two constants share a value, so each name
 * points at one page. The constants without a leading slash (VERIFY_OBJ, USERINFO_MAKEORDER_OBJ,
 * ROOMID, ROOMOBJ) are keys for data handed to a page, not routes. Because every member is a const
 * val, its value is inlined into each caller at compile time, so a changed value only reaches code
 * that is recompiled.
 */
package cardiac.live.com.livecardiacandroid.constants

/**
 * 全局路由常量
 */
object RouteConstants {

    /**
     * 给每个页面取一个标识，其他页面可以根据这个标识跳转到指定页面
     */



    ///////////////////////////// Main /////////////////////////////
    /**
     * 主页
     */
    const val MAIN_ROUTE: String = "/main/mainActivity"

    /**
     * 测试主页
     */
    const val MAIN_ROUTE_TEST = "/main/testPagerActivity"

    /**
     * 全部分类
     */
    const val MAIN_ALL_CATEGORY = "/main/allcategory"

    /**
     * 普通聊天室的页面
     */
    const val NORMAL_CHAT_ROOM = "/main/speakRoom"

    /**
     * 声音匹配界面
     */
    const val COMMON_ONLY_VOICE = "/main/onlyVoice"
    /**
     * 声音接单界面
     */
    const val COMMON_ORDER_VOICE = "/main/orderVoice"

    /**
     * 按摩匹配界面
     */
    const val COMMON_MALE_VOICE = "/main/maleVoice"
    /**
     * 按摩匹配界面
     */
    const val COMMON_MALE_VIDEO = "/main/maleVideo"
    /**
     * 1v1语音聊天
     */
    const val COMMON_SIGNLE_VOICE = "/main/singleVoice1v1"

    /**
     * 1v1 视频聊天
     */
    const val COMMON_SIGNLE_VIDEO = "/main/singleVideo1v1"



    ///////////////////////////// Common /////////////////////////////

    /**
     * 通用 web页面
     */
    const val COMMENT_WEB: String = "/common/web"

    /**
     * 无权限或内容不存在页面
     */
    const val PAGE_NOT_FOUND: String = "/common/pageNotFound"

    /**
     * 游戏详情页
     */
    const val GAME_DETAIL: String = "/common/gameDetail"


    ///////////////////////////// LOGIN /////////////////////////////

    /**
     * 登录-入口页
     */
    const val LOGIN_TYPE: String = "/login/loginType"


    ///////////////////////////// Live /////////////////////////////

    /**
     * 男性开播准备页
     */
    const val LIVE_PREPARE = "/live/prepare"

    /**
     * 男性直播间
     */
    const val LIVE_NOW: String = "/live/now"

    /**
     * 男性直播间-测试
     */
    const val LIVE_TEST: String = "/live/test"

    /**
     * 男性主播美颜设置
     */
    const val LIVE_MALE_BEAUTY: String = "/live/maleBeautySetting"

    /**
     * 男性主播黑名用户管理
     */
    const val LIVE_BLACK_LIST: String = "/live/blackList"

    /**
     * 在线男主播列表
     */
    const val LIVE_ONLINE: String = "/live/online"

    /**
     * 管理员列表
     */
    const val LIVE_MANAGER: String = "/live/manager"
    ///////////////////////////// Circle /////////////////////////////

    /**
     * 话题广场 ...
     */
    const val CIRCLE_SQUARE: String = "/circle/square"

    /**
     * 关注
     */
    const val CIRCLE_FOLLOW: String = "/circle/follow"

    /**
     * 动态
     */
    const val CIRCLE_DYNAMIC: String = "/circle/dynamic"

    /**
     * 发布动态
     */
    const val CIRCLE_PUBLISH_INTERACTION:String = "/circle/publishInteraction"





    ///////////////////////////// Chat /////////////////////////////

    const val CHAT_BLACK_LIST = "/chat/blackList"

    /**
     * Route of the user's own chat room list; like every route here, its first segment (chat)
     * names the group it belongs to.
     */
    const val CHAT_MY_ROOM_LIST = "/chat/myRoomList"

    /**
     * Route of the chat-side manager list, a different page from LIVE_MANAGER (/live/manager)
     * because both the group and the last segment differ.
     */
    const val CHAT_MANAGER_LIST = "/chat/managerList"

    /**
     * 会话列表
     */
    const val CHAT_LIST = "/chat/list"

    /**
     * Route of the chat online page; its last segment matches LIVE_ONLINE, but the chat group
     * makes it a separate value, so the two are not interchangeable.
     */
    const val CHAT_ONLINE = "/chat/online"

    /**
     * 真实聊天
     */
    const val CHAT_REAL_CHAT = "/chat/realChat"

    /**
     * 选择聊天室类型
     */
    const val CHAT_SELECT_ROOM_TYPE = "/chat/selectRoom"


    /**
     * 创建聊天室
     */
    const val CHAT_CREATE_ROOM = "/chat/createRoom"

    ///////////////////////////// Map /////////////////////////////

    const val MAP_H5_GET_LOCATION = "/map/h5Map"

    /**
     * Route of the map navigation page, paired with MAP_H5_GET_LOCATION in the map group; both are
     * plain route strings, unlike the key constants below, which have no leading slash.
     */
    const val MAP_H5_NAVIGATION = "/map/navigation"

    ///////////////////////////// UserInfo /////////////////////////////
    //注册用到的单位控件的 json   标识
    const val VERIFY_OBJ = "verify_obj"
    //自定制的接单-下单页面的  json   标识
    const val USERINFO_MAKEORDER_OBJ = "userinfo_makeorder"

    /**
     * Route of the personal message page; this and the following userinfo constants share the
     * userinfo group segment, even those listed under wallet, skill or order headings.
     */
    const val USERINFO_PERSONAL_MSG = "/userinfo/personalMsg"

    /**
     * Route of the user detail page, a different value from USERINFO_OTHER_DETAILL
     * (/userinfo/otherDetail), which its comment ties to another person's data.
     */
    const val USERINFO_DETAIL = "/userinfo/detail"

    /**
     * Route of the order records list; USERINFO_ORDER_DETAIL (/userinfo/orderDetail) is a separate
     * value for the detail of a single order.
     */
    const val USERINFO_ORDER_RECORDS = "/userinfo/orderRecords"

    /**
     * Route of the edit page, distinct from USERINFO_EDIT_TEXT (/userinfo/editText), which its
     * comment ties to editing single values such as a nickname or remark name.
     */
    const val USERINFO_EDIT = "/userinfo/edit"

    /**
     * Route of the real verification page; the path's last segment is verify, so a lookup by path
     * string must use that and not the constant's name.
     */
    const val USERINFO_REAL_RERIFY = "/userinfo/verify"

    /**
     * Route of the general settings page; notification, privacy and account settings each have
     * their own separate path in the same userinfo group.
     */
    const val USERINFO_SETTING = "/userinfo/setting"

    //其他人的资料
    const val USERINFO_OTHER_DETAILL = "/userinfo/otherDetail"

    //编辑资料/昵称/备注名  等 值
    const val USERINFO_EDIT_TEXT = "/userinfo/editText"

    //账号安全
    const val USERINFO_ACCOUNT_SETTING = "/userinfo/accountSetting"

    ////////////////////////////// 钱包 ///////////////////////////////////
    const val USERINFO_USER_WALLET = "/userinfo/wallet"

    /**
     * 用户提现页面-新
     */
    const val USERINFO_USER_WITHDRAWAL = "/userinfo/withdrawal"

    /**
     * 用户提现页面-新-结果
     */
    const val USERINFO_USER_WITHDRAWAL_RESULT = "/userinfo/withdrawalResult"

    //用户充值VIP页面-
    const val USERINFO_USER_RECHARGE_MEMBER = "/userinfo/rechargeMember"
    //用户充值页面-
    const val USERINFO_USER_RECHARGE = "/userinfo/recharge"

    ////////////////////////////// 我的技能 ///////////////////////////////////
    /**
     * 我的技能
     */
    const val USERINFO_SKILLS = "/userinfo/skills"
    /**
     * 技能认证
     */
    const val USERINFO_SKILL_VERIFY = "/userinfo/skillVerify"

    //需要重新认证的技能列表
    const val USERINFO_WILL_VERIFY_SKILL_LIST = "/userinfo/willRerifySkills"
    //技能分类
    const val USERINFO_SKILL_CATEGORY = "/userinfo/skillCategory"


    ////////////////////////////// 聊天设置 ///////////////////////////////////
    /**
     * 编辑兴趣
     */
    const val USERINFO_EDIT_HOBBY = "/userinfo/editHobby"
    //黑名单
    const val USER_BLACK_LIST = "/userinfo/userBlackList"
    //举报页面
    const val USER_REPORT = "/userinfo/report"

    ////////////////////////////////////// 主播收礼设置  ///////////////////////////////////
    const val USERINFO_GIFT_SETTING = "/userinfo/giftSetting"
    /**
     * 跳转到音频视频
     */
    const val SHORTVIDEO_START_RECORD = "/shortvideo/startRecord"
    /**
     * 跳转到选择主播认证
     */
    const val SHORTVIDEO_CHOOSE_AUTHED = "/shortvideo/chooseAuthed"

    /**
     * 跳转到选择短视频频道
     */
    const val SHORTVIDEO_CHOOSE_CHANNEL = "/shortvideo/chooseChannel"

    /**
     * 短视频进播放页面
     */
    const val SHORTVIDEO_PLAY_VIDEO = "/shortvideo/playVideo"

    /**
     * 短视频进编辑发布页面
     */
    const val SHORTVIDEO_PUBLISH = "/shortvideo/publish"

    /**
     * 短视频详情页面
     */
    const val SHORTVIDEO_DETAIL = "/shortvideo/detail"


    ////////////////////////////////////// 聊天订单   ///////////////////////////////////
    //聊天订单
    const val USERINFO_CHAT_ORDER = "/userinfo/chatOrder"
    //接单下单
    const val USERINFO_MAKE_ORDER = "/userinfo/makeOrder"

    ////////////////////////////////////// 订单界面   ///////////////////////////////////
    /**
     * 订单详情
     */
    const val USERINFO_ORDER_DETAIL = "/userinfo/orderDetail"

    /**
     * 订单成功界面
     */
    const val USERINFO_ORDER_SUCCESS = "/userinfo/orderSuccess"

    /**
     * 订单评价界面
     */
    const val USERINFO_ORDER_EVALUATE = "/userinfo/evaluate"

    /**
     * 订单评价成功界面
     */
    const val USERINFO_ORDER_EVALUATE_RESULT = "/userinfo/evaluateResult"

    ///////////////////////////// 关于咱们 /////////////////////////////
    /**
     * 关于咱们
     */
    const val USERINFO_ABOUT_US:String = "/userinfo/aboutUs"

    /**
     * 联系我们
     */
    const val USERINFO_CONTACT_US:String = "/userinfo/contactUs"


    /**
     * 用户反馈
     */
    const val USER_FEEDBACK = "/userinfo/feedback"

    //////////////////////// 对具体主播聊天的 Room  ///////////////////////////////////////////
    /**
     * 对具体主播聊天的 Room  的ID key
     */
    const val ROOMID = "roomId"

    /**
     * 对具体主播聊天的 Room 的对象 key
     */
    const val ROOMOBJ = "roomObj"


    /**
     * 通知设置
     */
    const val USERINFO_NOTIFICATION_SETTING = "/userinfo/notificationSetting"

    //隐私设置
    const val USERINFO_PRIVATE_SETTING: String = "/userinfo/privateSetting"

    //聊天会话 页面
    const val USERINFO_CHAT_CONVERSATION: String = "/userinfo/conversation"

    /**
     * 家族成员列表
     */
    const val USERINFO_GUARD_LIST = "/userinfo/memberGuardList"

    /**
     * 评论列表
     */
    const val USERINFO_COMMENT_LIST = "/userinfo/commentList"

}
