/*
 * Shows the closing page of the keyboard tutorial. It inflates a data-binding layout and returns
 * its root, keeping no reference to the binding.
 */
package fr.renbevio.kanatown.fragment.tutorial;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.databinding.FragmentKeyboardConclusionBinding;
import fr.renbevio.kanatown.fragment.BaseFragment;

/**
 * Fragment called when the keyboards tutorial is finished
 */

public class KeyboardConclusionFragment extends BaseFragment {

    public static KeyboardConclusionFragment getInstance() {
        return new KeyboardConclusionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        FragmentKeyboardConclusionBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_keyboard_conclusion, container, false);

        return binding.getRoot();
    }
}
