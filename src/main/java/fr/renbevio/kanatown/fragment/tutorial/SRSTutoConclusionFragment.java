/*
 * Closes the SRS tutorial. onCreate injects SettingsSRS from the application's component, and
 * onCreateView wires a checkbox to SRSNotificationCheckedListener, which writes the notification
 * setting and schedules or cancels the daily alarm. A button finishes the host activity. Injection
 * must run in onCreate, before the view exists, because the listener reads mSettingsSRS on the
 * first change.
 */
package fr.renbevio.kanatown.fragment.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Inject;

/**
 * This fragment is displayed when the user finished the tutorial to congrat the user
 */

public class SRSTutoConclusionFragment extends Fragment {

// ============================================================================================== //
//  Variables
// ============================================================================================== //

    @Inject
    SettingsSRS mSettingsSRS;

// ============================================================================================== //
//  Static instances
// ============================================================================================== //

    public static SRSTutoConclusionFragment getInstance() {
        return new SRSTutoConclusionFragment();
    }

// ============================================================================================== //
//  Context
// ============================================================================================== //

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host activity's application must be a KanaTownApp, since it is cast to reach the
        // injection component.
        super.onCreate(savedInstanceState);
        // Inject settings
        ((KanaTownApp) getActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_srstuto_conclusion, container, false);
        CheckBox cb = (CheckBox) root.findViewById(R.id.cb);
        // The listener fires only on changes, so the checkbox's initial state from the layout is
        // never written to the settings.
        cb.setOnCheckedChangeListener(new SRSNotificationCheckedListener(this, cb));

        // Assign action to the button
        Button butGo = (Button) root.findViewById(R.id.but_go);
        butGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity ends the whole tutorial screen rather than returning to
                // an earlier page.
                SRSTutoConclusionFragment.this.getActivity().finish();
            }
        });
        return root;
    }
}
