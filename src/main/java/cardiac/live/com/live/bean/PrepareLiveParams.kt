package cardiac.live.com.live.bean

/**
 * What the prepare screen collects before a broadcast starts: cover (uploaded URL) and localCover
 * (picked file), title, label (category id), city, and whether the room opens with beauty on
 * (the room's own default, on).
 */
class PrepareLiveParams(var title: String? = null,
                        var cover: String? = null,
                        var localCover: String? = null,
                        var label: String? = null,
                        var city: String? = null,
                        var isBeauty: Boolean = true)
