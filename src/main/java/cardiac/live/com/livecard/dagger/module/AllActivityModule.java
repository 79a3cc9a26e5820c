/*
 * Dagger module with no bindings, so listing it adds nothing.
 */
package cardiac.live.com.livecard.dagger.module;

import dagger.Module;

@Module
public class AllActivityModule {
}
