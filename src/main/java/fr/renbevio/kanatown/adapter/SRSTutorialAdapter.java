/*
 * Feeds the SRS tutorial pager with five pages, four step fragments followed by a conclusion
 * fragment, each created by its class's getInstance. getTitle maps the same five positions to
 * title strings read through the stored Context. PAGE_COUNT must stay equal to the number of cases
 * in both switches.
 */
package fr.renbevio.kanatown.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.fragment.tutorial.SRSTuto0Fragment;
import fr.renbevio.kanatown.fragment.tutorial.SRSTuto1Fragment;
import fr.renbevio.kanatown.fragment.tutorial.SRSTuto2Fragment;
import fr.renbevio.kanatown.fragment.tutorial.SRSTuto3Fragment;
import fr.renbevio.kanatown.fragment.tutorial.SRSTutoConclusionFragment;

public class SRSTutorialAdapter extends FragmentPagerAdapter {
    /**
     * The pager asks for positions 0 to 4 only, and each of them has a case in getItem and
     * getTitle.
     */
    private static final int PAGE_COUNT = 5;
    private Context mContext;

    public SRSTutorialAdapter(Context ctx, FragmentManager fm) {
        super(fm);
        mContext = ctx;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position outside 0 to 4.
        Fragment f = null;

        switch (position) {
            case 0:
                f = SRSTuto0Fragment.getInstance();
                break;
            case 1:
                f = SRSTuto1Fragment.getInstance();
                break;
            case 2:
                f = SRSTuto2Fragment.getInstance();
                break;
            case 3:
                f = SRSTuto3Fragment.getInstance();
                break;
            case 4:
                f = SRSTutoConclusionFragment.getInstance();
                break;
        }

        return f;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    public String getTitle(int position) {
        // Stays empty for any position outside 0 to 4.
        String title = "";

        switch (position) {
            case 0:
                title = mContext.getString(R.string.srs_tuto0_title);
                break;
            case 1:
                title = mContext.getString(R.string.srs_tuto1_title);
                break;
            case 2:
                title = mContext.getString(R.string.srs_tuto2_title);
                break;
            case 3:
                title = mContext.getString(R.string.srs_tuto4_title);
                break;
            case 4:
                title = mContext.getString(R.string.end_of_tutorial_title);
                break;
        }

        return title;
    }
}
