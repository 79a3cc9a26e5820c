package cardiac.live.bean

import cardiac.live.com.livecardiacandroid.bean.TagInterface

/**
 * 交友页的标签
 */
class MakeFriendTagBean(override val name: String) : TagInterface
