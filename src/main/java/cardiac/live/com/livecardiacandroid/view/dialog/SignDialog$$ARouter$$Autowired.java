/*
 * Fills a SignDialog's mSignProvider by looking up IMainSignProvider through ARouter; the target
 * passed to inject must be a SignDialog, or the cast throws ClassCastException.
 */
package cardiac.live.com.livecardiacandroid.view.dialog;

import cardiac.live.com.livecardiacandroid.provider.IMainSignProvider;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignDialog$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SignDialog signDialog = (SignDialog) target;
        signDialog.mSignProvider = ARouter.getInstance().navigation(IMainSignProvider.class);
    }
}
