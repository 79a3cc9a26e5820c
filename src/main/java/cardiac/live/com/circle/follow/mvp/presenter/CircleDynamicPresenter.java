/*
 * Presenter that only forwards its view and model to BasePresenter and adds no behavior.
 */
package cardiac.live.com.circle.follow.mvp.presenter;

import cardiac.live.com.livecardiacandroid.model.IModel;
import cardiac.live.com.livecardiacandroid.presenter.BasePresenter;
import cardiac.live.com.livecardiacandroid.view.IView;

public class CircleDynamicPresenter extends BasePresenter {

    /**
     * Both arguments are handed to BasePresenter unchanged.
     */
    public CircleDynamicPresenter(IView mView, IModel mModel) {
        super(mView, mModel);
    }
}
