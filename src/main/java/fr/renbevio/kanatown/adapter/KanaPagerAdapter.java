/*
 * Two-tab pager with hiragana on page 0 and katakana on page 1. Each tab is a KanaGridFragment
 * created with its page number and the mSelected flag, which stays false in this code. getFragment
 * narrows the base class's fragment lookup to KanaGridFragment so callers can reach the grid
 * directly.
 */
package fr.renbevio.kanatown.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.fragment.KanaGridFragment;

public class KanaPagerAdapter extends FixedFragmentPagerAdapter {
    private Context mContext;
    private boolean mSelected = false;

    public KanaPagerAdapter(Context ctx, FragmentManager fm) {
        super(fm);
        mContext = ctx;
    }



    @Override
    public Fragment getItem(int position) {
        return position == 0 ? KanaGridFragment.newInstance(0, mSelected) : KanaGridFragment.newInstance(1, mSelected);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? mContext.getString(R.string.hiragana_title) : mContext.getString(R.string.katakana_title);
    }

    @Override
    public KanaGridFragment getFragment(int position) {
        return (KanaGridFragment) super.getFragment(position);
    }
}
