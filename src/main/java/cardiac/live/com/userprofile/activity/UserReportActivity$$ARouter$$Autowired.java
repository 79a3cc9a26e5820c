/*
 * Fills the `@Autowired` fields of a `UserReportActivity` through ARouter's `ISyringe` contract.
 * When ARouter injects into the activity, `inject` looks up the serialization service and assigns
 * `mLiveNetModule` the `ILiveNetProvider` implementation that ARouter resolves by interface.
 */
package cardiac.live.com.userprofile.activity;

import cardiac.live.com.livecardiacandroid.module.arouterservice.ILiveNetProvider;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserReportActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws `ClassCastException` if the target passed in is not a
        // `UserReportActivity`.
        UserReportActivity substitute = (UserReportActivity) target;
        substitute.mLiveNetModule = ARouter.getInstance().navigation(ILiveNetProvider.class);
    }
}
