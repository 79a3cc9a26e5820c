package cardiac.live.com.livecard.dagger.component;

import cardiac.live.com.livecard.dagger.module.LoginModule;
import cardiac.live.com.livecardiacandroid.net.interceptors.NetResultInterceptor;

import dagger.internal.Preconditions;

public final class DaggerLoginComponent implements LoginComponent {
  private DaggerLoginComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new instance of {@link LoginComponent}.
   */
  public static LoginComponent create() {
    return new Builder().build();
  }

  /**
   * The body is empty, so calling inject leaves the interceptor unchanged.
   */
  @Override
  public void inject(NetResultInterceptor netResultInterceptor) {
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. For more, see https://google.github.io/dagger/unused-modules.
     */
    @Deprecated
    public Builder loginModule(LoginModule loginModule) {
      // A null still throws here, even though the module is never stored.
      Preconditions.checkNotNull(loginModule);
      return this;
    }

    public LoginComponent build() {
      return new DaggerLoginComponent();
    }
  }
}
