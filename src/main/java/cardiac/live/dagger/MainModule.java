/*
 * Dagger module whose provider builds a new Repo on each call.
 */
package cardiac.live.dagger;

import cardiac.live.bean.Repo;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {

    @Provides
    public Repo provideRepo() {
        return new Repo();
    }
}
