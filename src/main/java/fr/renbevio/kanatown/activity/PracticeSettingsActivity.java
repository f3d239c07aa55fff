/*
 * Lets the user set practice options and then launches a practice session. A seek bar edits the
 * time limit and a switch edits whether answers are validated without pressing enter; both are
 * saved through the injected SettingsReading, and its LiveData values are observed back to keep
 * the widgets in step. A two-tab pager chooses between practicing the kana passed in the intent
 * and a random practice, and the first tab is blocked when no kana were passed. The session is
 * started for result, and that result is handed back before this screen closes.
 */
package fr.renbevio.kanatown.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.adapter.PracticeSettingAdapter;
import fr.renbevio.kanatown.databinding.ActivityPracticeSettingsBinding;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.utils.IntentHelper;
import fr.renbevio.kanatown.utils.SettingsReading;

import java.util.ArrayList;

import javax.inject.Inject;

public class PracticeSettingsActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller passes the selected SRSItem list read in onCreate.
     */
    public static final String SELECTED = "Selected";
    private ActivityPracticeSettingsBinding mLayout;
    private PracticeSettingAdapter mPracticeSettingAdapter;
    private ArrayList<SRSItem> mSelectedKana;

    @Inject SettingsReading mSettingsReading;

    private Observer<Boolean> mWithoutEnterObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean aBoolean) {
        }
    };
    /**
     * Keeps the widgets in step with the stored time limit, which equals the slider progress plus
     * 2. Example: a limit of 11 sets progress 9, shows the infinity sign and disables and unchecks
     * the switch; a limit of 5 sets progress 3, shows "5 sec" and enables the switch.
     */
    private Observer<Integer> mTimeLimitObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer integer) {
            if(integer != null) {
                // Skips setProgress when the slider already shows this value, as when the change
                // came from the user dragging it.
                if (mLayout.timeLimitSlider.getProgress() != integer -2) {
                    mLayout.timeLimitSlider.setProgress(integer - 2);
                }
                updateTimeLimitText(integer);
                // The switch is enabled or disabled before it is checked, so setChecked(false)
                // reaches the checked listener while the switch is already disabled and the stored
                // choice is kept; when the switch is enabled again, the stored value is restored.
                mLayout.validWithoutEnterSwitch.setEnabled(integer <= 10 && integer >= 2);
                if(!mLayout.validWithoutEnterSwitch.isEnabled()) {
                    mLayout.validWithoutEnterSwitch.setChecked(false);
                } else {
                    mLayout.validWithoutEnterSwitch.setChecked(mSettingsReading.getValidateAnswerWithoutEnter().getValue());
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLayout = DataBindingUtil.setContentView(this, R.layout.activity_practice_settings);

        ((KanaTownApp) getApplication()).getComponent().inject(this);

        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // May be an empty list, which onResume handles by blocking the selected-kana tab.
        mSelectedKana = getIntent().getParcelableArrayListExtra(SELECTED);


        mLayout.validWithoutEnterSwitch.setChecked(mSettingsReading.getValidateAnswerWithoutEnter().getValue());
        mLayout.validWithoutEnterSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves only while the switch is enabled, so forced unchecking at the unlimited
                // time step leaves the saved choice intact.
                if(mLayout.validWithoutEnterSwitch.isEnabled()) {
                    mSettingsReading.setValidateAnswerWithoutEnter(isChecked);
                }
            }
        });

        //TIME LIMIT
        mLayout.timeLimitSlider.setMax(9);
        // Progress 0..9 maps to a time limit of 2..11 seconds; the top value, 11, is shown as
        // unlimited.
        mLayout.timeLimitSlider.setProgress(mSettingsReading.getTimeLimit().getValue() -2);
        // Same rule as the time limit observer: the switch is usable only below the top, unlimited
        // step.
        mLayout.validWithoutEnterSwitch.setEnabled(mLayout.timeLimitSlider.getProgress() < mLayout.timeLimitSlider.getMax());
        updateTimeLimitText(mSettingsReading.getTimeLimit().getValue());
        mLayout.timeLimitSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only user drags are saved; setProgress called from the observer reports fromUser
                // as false, so the value is not written back again.
                if(b) {
                    mSettingsReading.setTimeLimit(i + 2);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        mPracticeSettingAdapter = new PracticeSettingAdapter(this, getSupportFragmentManager(), mSelectedKana);
        mLayout.pager.setAdapter(mPracticeSettingAdapter);
        mLayout.tabs.setTabTextColors(getResources().getColor(R.color.white_unselected), Color.WHITE);


        mLayout.tabs.setTabMode(TabLayout.MODE_FIXED);
        mLayout.tabs.setupWithViewPager(mLayout.pager);

        mLayout.butStart.setOnClickListener(v -> {
            Intent session;
            // Page 1 is the random practice tab; any other page practices the kana passed to this
            // screen.
            if(mLayout.pager.getCurrentItem() == 1) { // random
                session = IntentHelper.getPracticeRandom(this);
            } else {
                 session = IntentHelper.getKanaPracticeSelected(this, mSelectedKana);
            }
            // Request code 0 is the code onActivityResult matches to forward the session's result.
            startActivityForResult(session, 0); //start for result
            overridePendingTransition(R.anim.slide_in_right_fade_activity, R.anim.hold_short);
        });

        // Both observers are bound to this activity's lifecycle.
        mSettingsReading.getValidateAnswerWithoutEnter().observe(this, mWithoutEnterObserver);
        mSettingsReading.getTimeLimit().observe(this, mTimeLimitObserver);
    }

    @Override
    public void onResume() {
        super.onResume();

        //tab dividers
        LinearLayout tabContainer = (LinearLayout) ((ViewGroup) mLayout.tabs.getChildAt(0));
        // The TabLayout's first child holds one view per tab, and the cast expects it to be a
        // LinearLayout; dividers are set again on each resume.
        tabContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabContainer.setDividerPadding(2);
        tabContainer.setDividerDrawable(new ColorDrawable(Color.WHITE));

        //grey tab if no kana selected
        if (mSelectedKana.isEmpty()) {
            // View of the first tab, the selected-kana tab.
            LinearLayout tabView = (LinearLayout) tabContainer.getChildAt(0);
            Toast noSelectionToast = Toast.makeText(this, getString(R.string.no_kana_selected), Toast.LENGTH_SHORT);
            // Returning true consumes every touch, so the tab can't be selected; a finger release
            // only shows the toast.
            tabView.setOnTouchListener((view, motionEvent) -> {
                if(motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                    noSelectionToast.show();
                }
                return true;
            });

            // Strikes through and greys the tab title, expecting the title TextView to be the tab
            // view's second child; any failure here is ignored, and the tab stays blocked either
            // way.
            try {
                TextView tv = (TextView) tabView.getChildAt(1);
                SpannableString text = new SpannableString(mLayout.tabs.getTabAt(0).getText());
                text.setSpan(new StrikethroughSpan(), 0, text.length(), 0);
                tv.setText(text, TextView.BufferType.SPANNABLE);
                tv.setTextColor(getResources().getColor(R.color.grey));
            } catch (Exception e) {}

            // After the tint, the pager moves to page 1, the random practice, because the blocked
            // tab can't be chosen.
            tabView.setBackgroundColor(getResources().getColor(R.color.primary_accent));
            //change tab
            mLayout.pager.setCurrentItem(1);
        }
    }

    /**
     * Any limit above 10 is the unlimited step and shows the infinity sign; otherwise a limit of
     * 7, for example, shows "7 sec".
     */
    private void updateTimeLimitText(int timeLimit) {
        String timeText;
        if(timeLimit > 10) {
            timeText = "\u221E";
        } else {
            timeText = timeLimit + " sec";
        }
        mLayout.timeLimitText.setText(timeText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the session started from the start button, with request 0: its result code
        // and data go to this screen's caller, and this screen closes.
        if (requestCode == 0) {
            setResult(resultCode, data);
            finish();
        }
    }
}
