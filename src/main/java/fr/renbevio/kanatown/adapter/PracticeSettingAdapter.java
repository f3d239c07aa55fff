/*
 * Two-page settings pager: position 0 shows the settings for the selected kana, and any other
 * position shows random-practice settings. getTitle and getPageTitle return the same "selected"
 * and "random" strings, so either can label the tabs. The selected list is passed in at
 * construction and handed to the first page's fragment each time that fragment is created.
 */
package fr.renbevio.kanatown.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.fragment.KanaRandomSettingsFragment;
import fr.renbevio.kanatown.fragment.KanaSelectedSettingsFragment;
import fr.renbevio.kanatown.model.database.SRSItem;

import java.util.ArrayList;

public class PracticeSettingAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private ArrayList<SRSItem> mSelectedKana;

    public PracticeSettingAdapter(Context context, FragmentManager fm, ArrayList<SRSItem> selectedKana) {
        super(fm);
        mContext = context;
        mSelectedKana = selectedKana;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? KanaSelectedSettingsFragment.newInstance(mSelectedKana) : KanaRandomSettingsFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }

    public String getTitle(int position) {
        return position == 0 ? mContext.getString(R.string.selected) : mContext.getString(R.string.random);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? mContext.getString(R.string.selected) : mContext.getString(R.string.random);
    }
}
