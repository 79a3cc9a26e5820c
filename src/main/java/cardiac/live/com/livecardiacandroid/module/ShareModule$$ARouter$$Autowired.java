/*
 * Sets up a ShareModule through ARouter: inject casts the target and fills its
 * shortVideoEditProvider from ARouter's service lookup. It also stores the SerializationService
 * lookup in its own field.
 */
package cardiac.live.com.livecardiacandroid.module;

import cardiac.live.com.livecardiacandroid.module.arouterservice.IShortVideoEditProvider;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareModule$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject receives anything other than a ShareModule.
    ShareModule substitute = (ShareModule)target;
    substitute.shortVideoEditProvider = ARouter.getInstance().navigation(IShortVideoEditProvider.class);
  }
}
