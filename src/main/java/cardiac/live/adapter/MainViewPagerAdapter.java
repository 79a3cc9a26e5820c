/*
 * Builds the pages of a view pager by creating a new fragment of a fixed class for each position,
 * and takes the page count from the length of that class array.
 */
package cardiac.live.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cardiac.live.circle.fragment.CircleFragment;
import cardiac.live.circle.fragment.CircleRootFragment;
import cardiac.live.firstpage.fragment.FirstPageFragment;
import cardiac.live.live.fragment.LiveVideoFragment;
import cardiac.live.makefriends.fragment.MainMakeFriendsRootFragment;
import cardiac.live.mine.MineRootFragment;

public class MainViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Gives the page order. getCount and getItem both read this array, so adding or moving a class
     * changes both the count and which fragment each index builds.
     */
    private Class<? extends Fragment>[] fragmentClass = new Class[]{
            FirstPageFragment.class, LiveVideoFragment.class, CircleRootFragment.class, MineRootFragment.class,
            MainMakeFriendsRootFragment.class, CircleFragment.class
    };

    public MainViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragmentClass.length;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            // Reflection needs each listed class to have an accessible no-argument constructor. If
            // that is missing, the caught exception is printed and null is returned below.
            return fragmentClass[position].newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }
}
