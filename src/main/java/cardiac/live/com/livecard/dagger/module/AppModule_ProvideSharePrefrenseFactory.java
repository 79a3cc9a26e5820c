/*
 * Dagger factory for the preferences binding. get and the static proxy both call
 * AppModule.provideSharePrefrense on the held module, and create only wraps the module.
 */
package cardiac.live.com.livecard.dagger.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSharePrefrenseFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_ProvideSharePrefrenseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return proxyProvideSharePrefrense(module);
  }

  public static AppModule_ProvideSharePrefrenseFactory create(AppModule module) {
    return new AppModule_ProvideSharePrefrenseFactory(module);
  }

  public static SharedPreferences proxyProvideSharePrefrense(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSharePrefrense(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
