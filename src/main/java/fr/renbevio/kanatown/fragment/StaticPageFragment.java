package fr.renbevio.kanatown.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment displaying a static layout given at creation
 */

public class StaticPageFragment extends BaseFragment {

    private static final String LAYOUT_RES = "LAYOUT_RES";

    public static StaticPageFragment getInstance(@LayoutRes int layoutRes) {
        StaticPageFragment fragment = new StaticPageFragment();

        // Kept in the arguments, so a fragment rebuilt by the manager shows the same page.
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_RES, layoutRes);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getInt(LAYOUT_RES), container, false);
    }
}
