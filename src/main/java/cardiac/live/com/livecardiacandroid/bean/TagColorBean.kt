package cardiac.live.com.livecardiacandroid.bean

/**
 * 描述:   设置标签颜色
 */

data class TagColorBean(var normalBgDrawable : Int , var checkedBgDrawable: Int ,var normalTextStyle : Int ,var checkedTextStyle: Int)
