/*
 * Shows a static keyboard tutorial page from the view_keyboard_tuto_0 layout. Unlike the plain
 * fragments it extends BaseFragment, and it keeps no arguments or state.
 */
package fr.renbevio.kanatown.fragment.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.fragment.BaseFragment;

public class KeyboardTutoFragment extends BaseFragment {

    public static KeyboardTutoFragment getInstance() {
        return new KeyboardTutoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_keyboard_tuto_0, container, false);
    }
}
