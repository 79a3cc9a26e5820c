package cardiac.live.com.live.bean

/**
 * One button of the anchor's bottom bar: its id and icon.
 */
class LiveBottomItem(var id: Int, var drawableId: Int)
