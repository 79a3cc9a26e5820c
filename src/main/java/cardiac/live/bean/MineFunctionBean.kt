/*
 * Holds one entry's icon resource id and title, with content defaulting empty and arrow shown.
 */
package cardiac.live.bean

/**
 * 我的-功能按钮
 */
class MineFunctionBean(  var imgId:Int,  title: String) {
    var content:String ?=""
    var isShowArrow:Boolean = true
    var title: String? = title
}
