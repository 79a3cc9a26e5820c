/*
 * Uses reflection to empty a FragmentManager's internal lists of added and active fragments, so
 * fragments from an earlier ViewPager adapter are no longer held there. It acts only when the
 * pager already has an adapter.
 */
package cardiac.live.module;

import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MainUtils {
    /**
     * 通过反射清空FragmentManager中已添加和活动的fragment
     */
    public static void removeFragmentIfExist(ViewPager mViewPager, FragmentManager fm) {
        // With no adapter, no pages were set, so there is nothing to clear.
        if (mViewPager.getAdapter() == null) {
            return;
        }
        Class<?> fragmentManagerClass = fm.getClass();
        try {
            // The lookup is on the runtime class of fm, so the field must be declared there and
            // not on a superclass; otherwise getDeclaredField throws.
            Field mAddedField = fragmentManagerClass.getDeclaredField("mAdded");
            mAddedField.setAccessible(true);
            ArrayList mAddedFragments = (ArrayList) mAddedField.get(fm);
            mAddedFragments.clear();

            Field typeMField = fragmentManagerClass.getDeclaredField("mActive");
            typeMField.setAccessible(true);
            SparseArray mAddedFragments2 = ((SparseArray)typeMField.get(fm));
            mAddedFragments2.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
