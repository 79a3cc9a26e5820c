/*
 * Dagger's member injector for MainActivity: injectMembers takes a fresh Repo from the provider on
 * each call and passes it to injectMRepo, which writes the public mRepo field directly.
 */
package cardiac.live;

import cardiac.live.bean.Repo;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects MainActivity's Repo, in the form dagger generates.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Repo> mRepoProvider;

  public MainActivity_MembersInjector(Provider<Repo> mRepoProvider) {
    this.mRepoProvider = mRepoProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectMRepo(instance, mRepoProvider.get());
  }

  public static void injectMRepo(MainActivity instance, Repo mRepo) {
    instance.mRepo = mRepo;
  }
}
