/*
 * Passes a MainView and MainModel to BasePresenter's constructor and adds no behaviour of its own.
 */
package cardiac.live.mvp.presenter

import cardiac.live.com.livecardiacandroid.presenter.BasePresenter
import cardiac.live.mvp.model.MainModel
import cardiac.live.mvp.view.MainView

class MainPresenter(var mainView: MainView,
                    var mainModel: MainModel): BasePresenter<MainView,MainModel>(mainView, mainModel) {

}
