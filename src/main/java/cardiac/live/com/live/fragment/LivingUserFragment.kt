/*
 * Reuses LivingBaseFragment as it is; onActivityCreated only calls the parent.
 */
package cardiac.live.com.live.fragment

import android.os.Bundle

class LivingUserFragment: LivingBaseFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

}
