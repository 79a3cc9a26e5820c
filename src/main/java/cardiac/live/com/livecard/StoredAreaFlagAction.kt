/*
 * RxJava completion action that sets the hasStoredArea preference to true, writing synchronously
 * through commit.
 */
package cardiac.live.com.livecard

import cardiac.live.com.livecardiacandroid.config.getSharePrefrences

import io.reactivex.functions.Action

object StoredAreaFlagAction : Action {
  override fun run() {
    getSharePrefrences().edit().putBoolean("hasStoredArea", true).commit()
  }

}
