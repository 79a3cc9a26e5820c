package cardiac.live.com.userprofile.bean

/**
 * 举报理由
 */
class UserReportBean(
        var id: String?,//类型id
        var title: String?,//类型标题
        var checked: Boolean = false //是否选中
)
