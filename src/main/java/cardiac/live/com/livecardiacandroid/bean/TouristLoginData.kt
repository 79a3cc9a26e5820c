package cardiac.live.com.livecardiacandroid.bean

/**
 * 描述:  游客登录所需数据 现在有 id  imAccount  imPwd
 */

class TouristLoginData(var id : String? , var imAccount: String? , var imPwd: String? )
