/*
 * Feeds a pager with one answer page for each answer of a single SRS item, choosing a word page or
 * a kana page from the answer type at each position. setItem replaces the item, makes the pager
 * rebuild its pages and refreshes the circle indicator. When no item is set the pager has zero
 * pages, so getItem is never reached.
 */
package fr.renbevio.kanatown.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import fr.renbevio.kanatown.fragment.AnswerFragment;
import fr.renbevio.kanatown.fragment.KanaAnswerFragment;
import fr.renbevio.kanatown.model.database.KTWord;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.views.CircleContainer;

public class AnswerAdapter extends FragmentStatePagerAdapter {
    private SRSItem mItem;
    private CircleContainer mCircleContainer;

    public AnswerAdapter(FragmentManager fm, CircleContainer circleContainer) {
        super(fm);
        mCircleContainer = circleContainer;
    }

    public void setItem(SRSItem item) {
        mItem = item;
        this.notifyDataSetChanged();
        mCircleContainer.refresh();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = null;

        // A TYPE_WORD answer is cast to KTWord, and every other answer type is cast to a String of
        // kana.
        if (mItem.getAnswerType(position) == SRSItem.TYPE_WORD) {
             f = AnswerFragment.getInstance((KTWord) mItem.getAnswerAt(position));
        } else {
             f = KanaAnswerFragment.newInstance((String) mItem.getAnswerAt(position));
        }

        return f;
    }

    @Override
    public int getItemPosition(Object object) {
        // Causes adapter to reload all Fragments when
        // notifyDataSetChanged is called
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mItem != null ? mItem.answerCount() : 0;
    }
}
