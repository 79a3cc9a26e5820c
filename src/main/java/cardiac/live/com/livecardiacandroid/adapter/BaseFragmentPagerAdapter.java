package cardiac.live.com.livecardiacandroid.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Constructor for {@link FragmentPagerAdapter}
     *
     * @param fm fragment manager that will interact with this adapter
     */
    public BaseFragmentPagerAdapter(@NonNull FragmentManager fm) {
        // The one-argument constructor keeps the default behavior, so off-screen fragments still
        // get setUserVisibleHint calls.
        super(fm);
    }
}
