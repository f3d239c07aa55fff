/*
 * Main tabbed pager whose pages depend on orientation. Portrait shows home, kana, vocabulary and
 * settings, and landscape drops home. The constructor picks the title array and sets the static
 * KANA_ITEM_INDEX. getItem and getItemId both shift landscape positions up by one, so each
 * fragment type keeps the same id in both orientations.
 */
package fr.renbevio.kanatown.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.fragment.BaseFragment;
import fr.renbevio.kanatown.fragment.HomeFragment;
import fr.renbevio.kanatown.fragment.KanaPagerFragment;
import fr.renbevio.kanatown.fragment.SettingsFragment;
import fr.renbevio.kanatown.fragment.VocabBundleFragment;

public class MainPagerAdapter extends FixedFragmentPagerAdapter {
    private static final String IS_LANDSCAPE = "IsLandscape";

    /**
     * Static, so it is shared by every instance, and the most recently built adapter decides its
     * value: 1 in portrait, 0 in landscape.
     */
    public static int KANA_ITEM_INDEX = 1;

    private boolean mHasChangedOrientation;
    private boolean mIsLandScape;

    /**
     * Its length is the page count, and its entries supply the tab titles in display order.
     */
    private int[] PAGE_TITLES;
    private Context mContext;

    public MainPagerAdapter(Context ctx, boolean isLandscape, FragmentManager fm) {
        super(fm);

        mIsLandScape = isLandscape;

        if (!isLandscape) {
            KANA_ITEM_INDEX = 1;
            //FIXME: use enum index instead
            PAGE_TITLES = new int[4];
            PAGE_TITLES[0] = R.string.home_title;
            PAGE_TITLES[1] = R.string.kana_title;
            PAGE_TITLES[2] = R.string.vocab_title;
            PAGE_TITLES[3] = R.string.settings_title;
        }
        else {
            KANA_ITEM_INDEX = 0;
            //FIXME: use enum index instead
            PAGE_TITLES = new int[3];
            PAGE_TITLES[0] = R.string.kana_title;
            PAGE_TITLES[1] = R.string.vocab_title;
            PAGE_TITLES[2] = R.string.settings_title;
        }

        mContext = ctx;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment frag;

        if (mIsLandScape) {
            // Shifting lets landscape reuse the portrait switch, for example landscape position 0
            // becomes case 1, the kana pager.
            position++;
        }

        switch (position) {
            case 0 :
                frag = HomeFragment.newInstance();
                break;
            case 1 :
                frag = KanaPagerFragment.newInstance();
                break;
            case 2 :
                frag = VocabBundleFragment.newInstance();
                break;
            case 3 :
                frag = SettingsFragment.newInstance();
                break;
            default:
                throw new RuntimeException("Invalid item number");
        }

        return frag;
    }

    @Override
    public int getCount() {
        return PAGE_TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Rejects positions past the current title array, for example position 3 in landscape.
        if (position >= PAGE_TITLES.length) throw new RuntimeException("Invalid item number");

        // Tab titles are shown in upper case.
        return mContext.getString(PAGE_TITLES[position]).toUpperCase();
    }

    @Override
    public long getItemId(int position) {
        // A landscape id is the position plus one, for example position 2 gives id 3 (settings),
        // the same id as in portrait. Any other landscape position returns -1.
        if (mIsLandScape) {
            switch (position) {
                case 0:
                    return 1;
                case 1:
                    return 2;
                case 2:
                    return 3;
            }
            return -1;
        }
        else {
            return position;
        }
    }
}
