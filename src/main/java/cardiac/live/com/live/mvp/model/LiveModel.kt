package cardiac.live.com.live.mvp.model

import cardiac.live.com.livecardiacandroid.model.IModel

//直播中间层
class LiveModel : IModel
