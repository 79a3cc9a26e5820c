/*
 * Dagger component at activity scope that injects a MainActivity using bindings from MainModule.
 */
package cardiac.live.dagger;

import cardiac.live.MainActivity;
import cardiac.live.com.livecardiacandroid.dagger.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = MainModule.class)
public interface MainComponent {

    void inject(MainActivity mainActivity);

}
