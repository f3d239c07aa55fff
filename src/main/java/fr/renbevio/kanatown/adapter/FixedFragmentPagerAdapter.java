package fr.renbevio.kanatown.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Keeps the fragment actually shown at each position. After a restore FragmentPagerAdapter reuses
 * the fragments the manager kept, so getItem would build a new, detached one instead.
 */
public abstract class FixedFragmentPagerAdapter extends FragmentPagerAdapter {

    private SparseArray<Fragment> mFragments = new SparseArray<>();

    public FixedFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Null while the page at this position is not instantiated.
     */
    public Fragment getFragment(int position) {
        return mFragments.get(position);
    }
}
