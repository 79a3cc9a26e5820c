package cardiac.live.bean

/**
 *  短视频布局bean
 */
class ShortVideoLayoutBean(var type: Int, var height: Int){

}
