/*
 * Dagger factory holding a MainModule and producing a Repo from it. Both get() and the static
 * proxy call provideRepo and reject a null result.
 */
package cardiac.live.dagger;

import cardiac.live.bean.Repo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideRepoFactory implements Factory<Repo> {
  private final MainModule module;

  public MainModule_ProvideRepoFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Repo get() {
    return proxyProvideRepo(module);
  }

  public static MainModule_ProvideRepoFactory create(MainModule module) {
    return new MainModule_ProvideRepoFactory(module);
  }

  public static Repo proxyProvideRepo(MainModule instance) {
    // If provideRepo returns null, checkNotNull throws with this message instead of passing null
    // on.
    return Preconditions.checkNotNull(instance.provideRepo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
