/*
 * Fills ImlPkCmdProvider's @Autowired field when ARouter.inject is called on it: inject looks up
 * the IChatMsgProvider service and assigns it to iChatMsgProvider.
 */
package cardiac.live.com.live.module;

import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ImlPkCmdProvider$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not an ImlPkCmdProvider.
    ImlPkCmdProvider substitute = (ImlPkCmdProvider)target;
    substitute.iChatMsgProvider = ARouter.getInstance().navigation(IChatMsgProvider.class);
  }
}
