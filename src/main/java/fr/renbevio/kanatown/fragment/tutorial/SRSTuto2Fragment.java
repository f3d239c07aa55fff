/*
 * Shows one fixed layout and holds no state: getInstance builds the fragment without arguments,
 * and onCreateView inflates the layout again each time the view is recreated.
 */
package fr.renbevio.kanatown.fragment.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.renbevio.kanatown.R;

/**
 * Fragment displaying the training feature
 */

public class SRSTuto2Fragment extends Fragment {

// ============================================================================================== //
//  Static instances
// ============================================================================================== //

    public static SRSTuto2Fragment getInstance() {
        // Nothing goes in the arguments, so a fragment the manager rebuilds after a restore is the
        // same as one made here.
        return new SRSTuto2Fragment();
    }

// ============================================================================================== //
//  Context
// ============================================================================================== //

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // False leaves attaching to the fragment manager; the container only supplies the layout
        // parameters.
        return inflater.inflate(R.layout.fragment_srstuto2, container, false);
    }
}
