/*
 * Handles a newly created tourist IM account. It stores the account's id, easemob id and password
 * as tourist login data, then logs into IM with the same credentials through the LoginHelper it
 * was given.
 */
package cardiac.live.com.livecard

import cardiac.live.com.livecardiacandroid.bean.AssertImAccountResult
import cardiac.live.com.livecardiacandroid.bean.TouristLoginData
import cardiac.live.com.livecardiacandroid.config.saveTouristLoginData
import cardiac.live.com.login.LoginHelper

class NewTouristAccountHandler(private val imLoginHelper: LoginHelper) : (AssertImAccountResult.DataBean?) -> Unit {
  override fun invoke(bean: AssertImAccountResult.DataBean?) {
    //保存账号
    saveTouristLoginData(TouristLoginData(bean?.id, bean?.easemobId, bean?.easemobPassword))
    //已经获取到新创建的环信账号了
    //登录im
    imLoginHelper.imLogin(bean?.easemobId, bean?.easemobPassword)
  }

}
