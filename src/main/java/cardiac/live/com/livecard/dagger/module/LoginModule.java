/*
 * Dagger module with no bindings, used only by the login component.
 */
package cardiac.live.com.livecard.dagger.module;

import dagger.Module;

@Module
public class LoginModule {
}
