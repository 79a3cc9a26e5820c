package cardiac.live.com.userprofile.bean

/**
 * 用户个人相册
 */
data class UserPhotoBean(
        var imagePhotoId: String,//照片ID
        var fullImagePhotoUrl: String,//照片路径
        var memberId//用户id
        : String
)
