package cardiac.live.com.livecard.dagger.component;

import android.app.Activity;

import cardiac.live.com.livecard.BaseApplication;
import cardiac.live.com.livecard.BaseApplication_MembersInjector;
import cardiac.live.com.livecard.dagger.module.AllActivityModule;
import cardiac.live.com.livecard.dagger.module.AppModule;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

import java.util.Collections;

public final class DaggerAppComponent implements AppComponent {
  /**
   * The constructor is private, so instances come only from builder() or create().
   */
  private DaggerAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new instance of {@link AppComponent}.
   */
  public static AppComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    // Both injector maps are empty, so this dispatcher holds no activity injector factories. A new
    // one is built on every call.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap(), Collections.emptyMap());
  }

  @Override
  public void inject(BaseApplication baseApplication) {
    injectBaseApplication(baseApplication);
  }

  private BaseApplication injectBaseApplication(BaseApplication instance) {
    // Only the dispatching injector is set on the application; nothing else on it is injected.
    BaseApplication_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfActivity());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. For more, see https://google.github.io/dagger/unused-modules.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // This only null-checks the argument; the module instance is dropped.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. For more, see https://google.github.io/dagger/unused-modules.
     */
    @Deprecated
    public Builder allActivityModule(AllActivityModule allActivityModule) {
      Preconditions.checkNotNull(allActivityModule);
      return this;
    }

    public AppComponent build() {
      // Module arguments passed to the builder have no effect on the component built here.
      return new DaggerAppComponent();
    }
  }
}
