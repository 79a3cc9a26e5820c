/*
 * Dagger singleton graph built from the Android injection, app and activity modules, with one
 * entry point that injects the application object.
 */
package cardiac.live.com.livecard.dagger.component;

import cardiac.live.com.livecard.BaseApplication;
import cardiac.live.com.livecard.dagger.module.AllActivityModule;
import cardiac.live.com.livecard.dagger.module.AppModule;

import dagger.Component;
import dagger.android.AndroidInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AndroidInjectionModule.class,
        AppModule.class,
        AllActivityModule.class})
public interface AppComponent {
    // The generated implementation sets a dispatching activity injector built from two empty maps
    // on the application.
    void inject(BaseApplication baseApplication);
}
