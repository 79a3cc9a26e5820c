/*
 * Dagger module binding a single app-wide SharedPreferences for injection.
 */
package cardiac.live.com.livecard.dagger.module;

import android.content.Context;
import android.content.SharedPreferences;

import cardiac.live.com.livecardiacandroid.ApplicationDelegate;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    @Singleton
    @Provides
    SharedPreferences provideSharePrefrense() {
        // Opens the private "liveName" file through the application delegate, so every caller
        // using that name reads the same stored values.
        return ApplicationDelegate.INSTANCE.getSharedPreferences("liveName", Context.MODE_PRIVATE);
    }
}
