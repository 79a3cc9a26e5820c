package cardiac.live.com.shortvideo.bean

import cardiac.live.com.livecardiacandroid.bean.TagInterface

/**
 * One tab of the music picker.
 */
class SVMusiceTagBean(val title: String) : TagInterface {
    override val name: String
        get() = title
}
