/*
 * Edits the random-practice settings: six switches choose which hiragana and katakana monograph,
 * diacritic and diagraph groups enter a random session, and a seek bar sets the session length.
 * The injected SettingsReading is both store and source: user input writes to it, and its LiveData
 * values flow back through observers that check the switches, position the bar and refresh the
 * label. Injection happens in onCreate, before onCreateView and onViewCreated touch
 * mSettingsReading. Every switch value that arrives re-runs updateRandomSeekBar, which rescales
 * the bar and locks the last switch left on.
 */
package fr.renbevio.kanatown.fragment;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.databinding.FragmentRandomSettingsBinding;
import fr.renbevio.kanatown.utils.SettingsReading;

import javax.inject.Inject;

public class KanaRandomSettingsFragment extends Fragment {

    /**
     * Binding for fragment_random_settings, assigned in onCreateView and read by every observer
     * and by updateRandomSeekBar.
     */
    FragmentRandomSettingsBinding mLayout;

    @Inject SettingsReading mSettingsReading;

    public static KanaRandomSettingsFragment newInstance() {
        return new KanaRandomSettingsFragment();
    }


    public KanaRandomSettingsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application object must be a KanaTownApp to reach its component, which fills
        // mSettingsReading.
        KanaTownApp kanaTownApp = (KanaTownApp) getActivity().getApplication();
        kanaTownApp.getComponent().inject(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mLayout = DataBindingUtil.inflate(inflater, R.layout.fragment_random_settings,
                container, false);

        // Each switch writes its checked state as a boolean under its own settings key.
        mLayout.switchMonograph.setOnCheckedChangeListener(new CheckListener("RANDOM_MONOGRAPH"));
        mLayout.switchDiacritic.setOnCheckedChangeListener(new CheckListener("RANDOM_DIACRITIC"));
        mLayout.switchDiagraph.setOnCheckedChangeListener(new CheckListener("RANDOM_DIAGRAPH"));
        mLayout.switchMonographKatakana.setOnCheckedChangeListener(
                new CheckListener("RANDOM_MONOGRAPH_KATAKANA"));
        mLayout.switchDiacriticKatakana.setOnCheckedChangeListener(
                new CheckListener("RANDOM_DIACRITIC_KATAKANA"));
        mLayout.switchDiagraphKatakana.setOnCheckedChangeListener(
                new CheckListener("RANDOM_DIAGRAPH_KATAKANA"));

        // The bar counts from 0 while session lengths start at 1, so the max is one below the kana
        // count and progress p stands for length p + 1. With 46 kana, the bar runs from 0 to 45,
        // covering lengths 1 to 46.
        mLayout.seekSessionLength.setMax(mSettingsReading.getKanaMaxCount() - 1);
        mLayout.seekSessionLength.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are written back; the observer's own setProgress calls arrive
                // with fromUser false and are not stored again.
                if (fromUser) {
                    mSettingsReading.setRandomSessionLength(progress + 1);
                }
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        return mLayout.getRoot();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each observer receives the current stored value when the fragment starts, which is how
        // the switches, bar and label get their initial state.
        mSettingsReading.getRandomSessionLength().observe(this, mProgressValueObserver);

        mSettingsReading.getRandomMonographHiragana().observe(this,
                new SwitchObserver(mLayout.switchMonograph));
        mSettingsReading.getRandomDiacriticHiragana().observe(this,
                new SwitchObserver(mLayout.switchDiacritic));
        mSettingsReading.getRandomDiagraphHiragana().observe(this,
                new SwitchObserver(mLayout.switchDiagraph));
        mSettingsReading.getRandomMonographKatakana().observe(this,
                new SwitchObserver(mLayout.switchMonographKatakana));
        mSettingsReading.getRandomDiacriticKatakana().observe(this,
                new SwitchObserver(mLayout.switchDiacriticKatakana));
        mSettingsReading.getRandomDiagraphKatakana().observe(this,
                new SwitchObserver(mLayout.switchDiagraphKatakana));
    }


    private Observer<Integer> mProgressValueObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer progress) {
            // A stored length of 10 puts the bar at 9 and the label reads 10; setProgress is
            // skipped when the bar is already there.
            if (progress != null) {
                // SeekBar progress is one less than kana length
                if (mLayout.seekSessionLength.getProgress() != (progress - 1)) {
                    mLayout.seekSessionLength.setProgress(progress - 1);
                }
                mLayout.tvLengthSession.setText(String.format(getString(R.string.session_length),
                        String.valueOf(progress)));
            }
        }
    };


    /**
     * Runs after every switch value arrives, so the max is recomputed from getKanaMaxCount. setMax
     * clamps the progress to the new max, and writing progress + 1 back stores the possibly
     * reduced length.
     */
    private void updateRandomSeekBar() {
        mLayout.seekSessionLength.setMax(mSettingsReading.getKanaMaxCount() - 1);
        mSettingsReading.setRandomSessionLength(mLayout.seekSessionLength.getProgress() + 1);


        int switchOnCount = 0;
        if (mSettingsReading.getRandomMonographHiragana().getValue()) switchOnCount++;
        if (mSettingsReading.getRandomDiacriticHiragana().getValue()) switchOnCount++;
        if (mSettingsReading.getRandomDiagraphHiragana().getValue()) switchOnCount++;
        if (mSettingsReading.getRandomMonographKatakana().getValue()) switchOnCount++;
        if (mSettingsReading.getRandomDiacriticKatakana().getValue()) switchOnCount++;
        if (mSettingsReading.getRandomDiagraphKatakana().getValue()) switchOnCount++;

        // With exactly one group on, that switch is disabled so the last group cannot be turned
        // off. With zero, or two or more on, all six are enabled again; for example, turning on a
        // second group unlocks the first.
        if (switchOnCount == 1) {
            if (mSettingsReading.getRandomMonographHiragana().getValue())
                mLayout.switchMonograph.setEnabled(false);
            if (mSettingsReading.getRandomDiacriticHiragana().getValue())
                mLayout.switchDiacritic.setEnabled(false);
            if (mSettingsReading.getRandomDiagraphHiragana().getValue())
                mLayout.switchDiagraph.setEnabled(false);

            if (mSettingsReading.getRandomMonographKatakana().getValue())
                mLayout.switchMonographKatakana.setEnabled(false);
            if (mSettingsReading.getRandomDiacriticKatakana().getValue())
                mLayout.switchDiacriticKatakana.setEnabled(false);
            if (mSettingsReading.getRandomDiagraphKatakana().getValue())
                mLayout.switchDiagraphKatakana.setEnabled(false);

        } else {
            mLayout.switchMonograph.setEnabled(true);
            mLayout.switchDiacritic.setEnabled(true);
            mLayout.switchDiagraph.setEnabled(true);

            mLayout.switchMonographKatakana.setEnabled(true);
            mLayout.switchDiacriticKatakana.setEnabled(true);
            mLayout.switchDiagraphKatakana.setEnabled(true);
        }
    }
    
    
    /**
     * Fires for every check change, including the ones made by setChecked in SwitchObserver, and
     * stores the new state under mKey.
     */
    class CheckListener implements CompoundButton.OnCheckedChangeListener {

        private String mKey;

        public CheckListener(String key) {
            this.mKey = key;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            mSettingsReading.setValueBoolean(mKey, isChecked);
        }
    }


    /**
     * Mirrors one boolean setting onto its switch and then re-evaluates the bar and the switch
     * locks; null values are ignored.
     */
    class SwitchObserver implements Observer<Boolean> {

        private SwitchCompat mSwitchView;

        public SwitchObserver(SwitchCompat switchView) {
            this.mSwitchView = switchView;
        }

        @Override
        public void onChanged(@Nullable Boolean show) {
            if (show != null) {
                mSwitchView.setChecked(show);
                updateRandomSeekBar();
            }
        }
    }
}
