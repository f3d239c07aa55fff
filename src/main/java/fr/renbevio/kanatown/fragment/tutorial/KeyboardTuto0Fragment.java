/*
 * Shows the first keyboard tutorial page as a static layout. It is created through getInstance
 * with no arguments and holds no state.
 */
package fr.renbevio.kanatown.fragment.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.renbevio.kanatown.R;

/**
 * Fragment displaying the keyboard tutorial page 0
 */

public class KeyboardTuto0Fragment extends Fragment {

    public static KeyboardTuto0Fragment getInstance() {
        return new KeyboardTuto0Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container only supplies layout parameters; the fragment manager attaches the view.
        return inflater.inflate(R.layout.view_keyboard_tuto_0, container, false);
    }
}
