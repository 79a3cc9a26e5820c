/*
 * Singleton Dagger graph over the login module, whose single entry point targets the network
 * result interceptor.
 */
package cardiac.live.com.livecard.dagger.component;

import cardiac.live.com.livecard.dagger.module.LoginModule;
import cardiac.live.com.livecardiacandroid.net.interceptors.NetResultInterceptor;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {LoginModule.class})
public interface LoginComponent {
    void inject(NetResultInterceptor netResultInterceptor);
}
