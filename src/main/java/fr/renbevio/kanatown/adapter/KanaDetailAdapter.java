/*
 * Pages through kana detail screens, one page per SRS item in the given list. Each page fragment
 * receives only its position, so the list here decides only the page count. The adapter keeps the
 * caller's list reference, so changes made to that list change getCount.
 */
package fr.renbevio.kanatown.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import fr.renbevio.kanatown.fragment.KanaDetailPageFragment;
import fr.renbevio.kanatown.model.database.SRSItem;

import java.util.List;

public class KanaDetailAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private List<SRSItem> mKanaScoreLists;

    public KanaDetailAdapter(Context ctx, List<SRSItem> scoreLists, FragmentManager fm) {
        super(fm);
        mContext = ctx;
        mKanaScoreLists = scoreLists;
    }

    @Override
    public Fragment getItem(int position) {
        return KanaDetailPageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return mKanaScoreLists.size();
    }
}
