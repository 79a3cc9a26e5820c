/*
 * Holds feedback input: a numeric type, text content and picture URLs, all with defaults.
 */
package cardiac.live.com.userprofile.bean

class FeedbackParams(
    var type: Int = 0,
    var content: String? = "",
    var picurls: String? = "")
