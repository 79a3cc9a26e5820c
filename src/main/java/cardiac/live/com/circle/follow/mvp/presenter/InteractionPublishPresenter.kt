/*
 * Presenter that joins the interaction publish view and model through BasePresenter, with no
 * behavior beyond that wiring.
 */
package cardiac.live.com.circle.follow.mvp.presenter

import cardiac.live.com.circle.follow.mvp.model.InteractionPublishModel
import cardiac.live.com.circle.follow.mvp.view.InteractionPublishView
import cardiac.live.com.livecardiacandroid.presenter.BasePresenter

class InteractionPublishPresenter(view: InteractionPublishView, model: InteractionPublishModel)
        : BasePresenter<InteractionPublishView, InteractionPublishModel>(view, model) {
}
