package cardiac.live.bean

/**
 * 我的-功能条目: ids 96-107 open web pages, the others their routePath.
 */
class MineFunctionItem(var id: Int, var title: String?, var drawableId: Int, var rightText: String?, var routePath: String?)
