/*
 * Seven-page keyboard tutorial: a static intro page, five practice pages and a conclusion page.
 * Each practice page receives an instruction string and two parallel arrays, what the user types
 * and the kana expected, matched by index. Later pages move on to uppercase input for katakana,
 * with a hyphen typed for the long-vowel mark, for example "CHI-ZU" becomes チーズ.
 */
package fr.renbevio.kanatown.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.fragment.BaseFragment;
import fr.renbevio.kanatown.fragment.StaticPageFragment;
import fr.renbevio.kanatown.fragment.tutorial.KeyboardConclusionFragment;
import fr.renbevio.kanatown.fragment.tutorial.KeyboardTutoSamplePracticeFragment;

public class KeyboardTutorialAdapter extends FragmentPagerAdapter {
    /**
     * Must match the switch cases in getItem; any position outside 0 to 6 falls through and
     * returns null.
     */
    private static final int PAGE_COUNT = 7;
    private Context mContext;


    public KeyboardTutorialAdapter(Context ctx, FragmentManager fm) {
        super(fm);
        mContext = ctx;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment frag = null;

        switch (position) {
            case 0:
                frag = StaticPageFragment.getInstance(R.layout.view_keyboard_tuto_0);
                break;
            case 1:
                frag = KeyboardTutoSamplePracticeFragment.getInstance(
                        mContext.getString(R.string.kb_tuto_1),
                        new String[]{"hajimemashite", "FURANSU"},
                        new String[]{"はじめまして", "フランス"});
                break;
            case 2:
                frag = KeyboardTutoSamplePracticeFragment.getInstance(
                        mContext.getString(R.string.kb_tuto_2),
                        new String[]{"konnichiha", "kin youbi"},
                        new String[]{"こんにちは", "きんようび"});
                break;
            // Doubled consonants in these examples produce the small tsu, as in "asatte" becoming
            // あさって.
            case 3:
                frag = KeyboardTutoSamplePracticeFragment.getInstance(
                    mContext.getString(R.string.kb_tuto_3),
                    new String[]{"asatte", "irasshaimase"},
                    new String[]{"あさって", "いらっしゃいませ"});
                break;
            case 4:
                frag = KeyboardTutoSamplePracticeFragment.getInstance(
                        mContext.getString(R.string.kb_tuto_4),
                        new String[]{"CHI-ZU", "SE-TA-"},
                        new String[]{"チーズ", "セーター"});
                break;
            // An x before a vowel gives the small vowel form, so "TEXI" becomes ティ and "SHIXE"
            // becomes シェ.
            case 5:
                frag = KeyboardTutoSamplePracticeFragment.getInstance(
                        mContext.getString(R.string.kb_tuto_5),
                        new String[]{"PA-TEXI-", "SHIXEFU"},
                        new String[]{"パーティー", "シェフ"});
                break;
            case 6:
                frag = KeyboardConclusionFragment.getInstance();
                break;
        }

        return frag;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    /**
     * Every page returns an empty title.
     */
    public String getTitle(int position) {
        return "";
    }
}
