/*
 * Presenter that passes its view and model to BasePresenter and defines nothing else.
 */
package cardiac.live.com.circle.follow.mvp.presenter;

import cardiac.live.com.livecardiacandroid.model.IModel;
import cardiac.live.com.livecardiacandroid.presenter.BasePresenter;
import cardiac.live.com.livecardiacandroid.view.IView;

public class FollowPresenter extends BasePresenter{


    public FollowPresenter(IView mView, IModel mModel) {
        super(mView, mModel);
    }

}
