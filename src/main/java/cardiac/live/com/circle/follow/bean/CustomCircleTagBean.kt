package cardiac.live.com.circle.follow.bean

import cardiac.live.com.livecardiacandroid.bean.TagInterface

/**
 * One tab of the dynamics page (关注/热门/最新).
 */
class CustomCircleTagBean(override val name: String) : TagInterface
