/*
 * Binds BasePresenter to DefaultView and DefaultModel and adds nothing beyond forwarding both to
 * the base constructor.
 */
package cardiac.live.com.livecardiacandroid.presenter;

import cardiac.live.com.livecardiacandroid.model.DefaultModel;
import cardiac.live.com.livecardiacandroid.view.DefaultView;

public class DefaultPresenter extends BasePresenter<DefaultView, DefaultModel> {

    public DefaultPresenter(DefaultView iView, DefaultModel iModel) {
        super(iView, iModel);
    }
}
