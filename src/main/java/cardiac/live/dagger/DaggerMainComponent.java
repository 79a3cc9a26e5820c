/*
 * Builds the MainComponent that injects MainActivity. The Builder takes an optional MainModule and
 * makes a default one if none is given. inject then sets MainActivity's repo from that module
 * through the factory.
 */
package cardiac.live.dagger;

import cardiac.live.MainActivity;
import cardiac.live.MainActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Keeps a single MainModule for the component's lifetime; every injection goes through it.
 */
public final class DaggerMainComponent implements MainComponent {
  private final MainModule mainModule;

  private DaggerMainComponent(MainModule mainModuleParam) {
    this.mainModule = mainModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new instance of {@link MainComponent}.
   */
  public static MainComponent create() {
    // Same as builder().build(), with a default MainModule.
    return new Builder().build();
  }

  @Override
  public void inject(MainActivity mainActivity) {
    // Returns nothing; the activity's field is set in place.
    injectMainActivity(mainActivity);
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // MainModule has no scope, so each injection gets a new Repo.
    MainActivity_MembersInjector.injectMRepo(instance, MainModule_ProvideRepoFactory.proxyProvideRepo(mainModule));
    return instance;
  }

  public static final class Builder {
    private MainModule mainModule;

    private Builder() {
    }

    public Builder mainModule(MainModule mainModule) {
      // A null module throws here rather than later during injection.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public MainComponent build() {
      // If mainModule(...) was never called, a new MainModule is used.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      return new DaggerMainComponent(mainModule);
    }
  }
}
