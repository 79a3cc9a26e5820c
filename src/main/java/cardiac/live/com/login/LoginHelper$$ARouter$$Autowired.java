/*
 * Fills a LoginHelper's two provider fields by asking the ARouter singleton for IMainSignProvider
 * and ICodeInviteProvider implementations. LoginHelper's init block reaches this through
 * ARouter.inject, so the fields are set while the helper is being constructed.
 */
package cardiac.live.com.login;

import cardiac.live.com.livecardiacandroid.module.arouterservice.ICodeInviteProvider;
import cardiac.live.com.livecardiacandroid.provider.IMainSignProvider;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginHelper$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException if target is not a LoginHelper.
        LoginHelper substitute = (LoginHelper)target;
        substitute.mSignProvider = ARouter.getInstance().navigation(IMainSignProvider.class);
        substitute.mInviteProvider = ARouter.getInstance().navigation(ICodeInviteProvider.class);

    }
}
