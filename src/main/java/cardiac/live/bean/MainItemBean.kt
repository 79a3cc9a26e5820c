package cardiac.live.bean

import cardiac.live.com.livecardiacandroid.bean.TagInterface

/**
 * 主页各页的标签
 */
class MainItemBean(override val name: String) : TagInterface
