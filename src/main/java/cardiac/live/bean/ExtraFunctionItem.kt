package cardiac.live.bean

/**
 * 首页额外功能格子: type 1 opens the business page, 2 to 4 the invite, god list and chat list pages.
 */
class ExtraFunctionItem(var type: Int, var url: String?)
