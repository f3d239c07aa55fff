/*
 * Supplies one VocabDetailFragment per SRSItem to a ViewPager, each built from the item at its
 * position plus the shared speak listener. setVocabList replaces the adapter's own list and
 * notifies, and getItemPosition marks every page as changed so pages are rebuilt for the new list.
 */
package fr.renbevio.kanatown.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import fr.renbevio.kanatown.fragment.VocabDetailFragment;
import fr.renbevio.kanatown.model.database.SRSItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to present a list of {@link SRSItem} via a {@link android.support.v4.view.ViewPager}
 */
public class VocabPagerAdapter extends FragmentPagerAdapter {

    private List<SRSItem> mVocabs;
    private Context mContext;
    private VocabDetailAdapter.OnSpeakListener mListener;

    public VocabPagerAdapter(Context ctx, FragmentManager fm, VocabDetailAdapter.OnSpeakListener listener) {
        super(fm);
        mContext = ctx;
        mListener = listener;
        mVocabs = new ArrayList<>();
    }

    /**
     * Copies into the existing list, so later changes to the caller's list are not seen until the
     * next call.
     */
    public void setVocabList(List<SRSItem> vocabs){
        mVocabs.clear();
        mVocabs.addAll(vocabs);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so changing it here does not notify the pager.
     */
    public List<SRSItem> getVocabList(){
        return mVocabs;
    }

    @Override
    public Fragment getItem(int position) {
        return VocabDetailFragment.newInstance(mVocabs.get(position), mListener);
    }

    @Override
    public int getCount() {
        return mVocabs != null ? mVocabs.size() : 0;
    }

    /**
     * POSITION_NONE tells ViewPager that each current page is gone after notifyDataSetChanged, so
     * pages are instantiated again rather than kept at their old positions.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
