package cardiac.live.com.shortvideo.bean

/**
 * One thumbnail of the cover strip: the file path of a small frame picture.
 */
class FramePicBean(var path: String?)
