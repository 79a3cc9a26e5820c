/*
 * Base for presenters that keeps the view and model passed to its constructor in fields for
 * subclasses. The view field is public and the model is protected.
 */
package cardiac.live.com.livecardiacandroid.presenter;

import cardiac.live.com.livecardiacandroid.model.IModel;
import cardiac.live.com.livecardiacandroid.view.IView;

public abstract class BasePresenter<V extends IView, M extends IModel> implements IPresenter {

    public V iView;
    protected M mModel;

    public BasePresenter(V iView, M iModel) {
        this.iView = iView;
        this.mModel = iModel;
    }
}
