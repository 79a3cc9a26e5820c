/*
 * Writes the DispatchingAndroidInjector from its provider into BaseApplication's field when
 * DaggerAppComponent injects the application. Each injectMembers call asks the provider once and
 * hands the value to the static writer, which does the one field assignment.
 */
package cardiac.live.com.livecard;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects the activity dispatcher into BaseApplication, in the form dagger generates.
 */
public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {
  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  public BaseApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  @Override
  public void injectMembers(BaseApplication instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  /**
   * This writes the lateinit property's field directly, so that property must stay public for the
   * assignment to compile.
   */
  public static void injectDispatchingAndroidInjector(
      BaseApplication instance, DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
