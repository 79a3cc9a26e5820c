/*
 * View contract that redraws its list from supplied Repo items.
 */
package cardiac.live.mvp.view

import cardiac.live.bean.Repo
import cardiac.live.com.livecardiacandroid.view.IView

interface MainView : IView {
    fun refreshListView(list: List<Repo>)
}
