/*
 * Shows the settings screen and connects its widgets both ways to an activity-scoped
 * SettingsViewModel. Observers copy the view model's practice length and romaji and kanji flags
 * into the seek bar and switches. The seek bar and switch listeners write user changes back to the
 * view model. The buttons either call the view model (sync, score resets after a confirmation
 * dialog), start activities from IntentHelper, or open social pages through the injected
 * SocialNetworkUtils. The click handlers are set in onCreateView but read mViewModel and
 * mSocialNetworkUtils, which are only assigned in onViewCreated.
 */
package fr.renbevio.kanatown.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.activity.BaseActivity;
import fr.renbevio.kanatown.databinding.FragmentSettingsBinding;
import fr.renbevio.kanatown.di.AppComponent;
import fr.renbevio.kanatown.utils.IntentHelper;
import fr.renbevio.kanatown.utils.SocialNetworkUtils;
import fr.renbevio.kanatown.viewmodel.SettingsViewModel;

import javax.inject.Inject;

public class SettingsFragment extends BaseFragment {

    /**
     * Assigned in onCreateView and read by every observer and listener to reach the widgets.
     */
    private FragmentSettingsBinding mLayout;
    private SettingsViewModel mViewModel;
    @Inject
    SocialNetworkUtils mSocialNetworkUtils;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    private static final String TAG = "SettingsFragment";

    /**
     * Seek bar progress starts at 0 while the session length starts at 1, so a length of 5 maps to
     * progress 4. The progress is only set when it differs from the current one, which skips a
     * redundant update. A null length changes neither the bar nor the label.
     */
    private Observer<Integer> mRandomPracticeLengthObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer length) {
            if(length != null) {
                if(mLayout.seekRandomLength.getProgress() != length-1)
                    mLayout.seekRandomLength.setProgress(length-1);
                String lengthText = getString(R.string.label_session_length_bar) + " " + length;
                mLayout.tvRandomPracticeLength.setText(lengthText);
            }
        }
    };

    /**
     * A null value leaves the switch as it is.
     */
    private Observer<Boolean> mShowRomajiObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean show) {
            if(show != null)
                mLayout.switchRomaji.setChecked(show);
        }
    };

    /**
     * A null value leaves the switch as it is.
     */
    private Observer<Boolean> mShowKanjiObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean show) {
            if(show != null)
                mLayout.switchKanji.setChecked(show);
        }
    };

    private Observer<Boolean> mNotifActivatedObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean activated) {
        }
    };

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        mLayout = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);

        mLayout.butSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewModel.synchronize();
            }
        });

        mLayout.butContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentHelper.getContact(getContext()));
            }
        });

        mLayout.butResetKana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The score reset only runs from the positive button. The negative button has a
                // null listener, so it just dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.reset_kana_title);
                builder.setMessage(R.string.reset_kana_message);

                builder.setPositiveButton(R.string.erase, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mViewModel.resetKanaScore();
                    }
                });

                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
            }
        });

        mLayout.butResetVocab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same confirmation flow as the kana reset, but the positive button calls
                // resetVocabScore.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.reset_vocab_title);
                builder.setMessage(R.string.reset_vocab_message);

                builder.setPositiveButton(R.string.erase, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mViewModel.resetVocabScore();
                    }
                });

                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
            }
        });

        mLayout.butTutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(IntentHelper.getSRSTutorial(getContext()));
            }
        });

        mLayout.butKeyboardTutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(IntentHelper.getKeyboardTutorial(getContext()));
            }
        });

        mLayout.facebookContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast needs the host activity to be a BaseActivity; otherwise the click
                // throws ClassCastException.
                mSocialNetworkUtils.goToFacebookPage((BaseActivity)getActivity());
            }
        });

        mLayout.twitterContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSocialNetworkUtils.goToTwitterPage((BaseActivity)getActivity());
            }
        });

        mLayout.instagramContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSocialNetworkUtils.goToInstagramPage((BaseActivity)getActivity());
            }
        });

        // These listeners call mViewModel, which is only assigned in onViewCreated after this
        // method returns.
        mLayout.seekRandomLength.setOnSeekBarChangeListener(mSeekBarChangeListener);
        mLayout.switchRomaji.setOnCheckedChangeListener(romajiCheckListener);
        mLayout.switchKanji.setOnCheckedChangeListener(kanjiCheckListener);

        return mLayout.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the activity, so the same view model instance is shared with that activity's
        // other fragments and kept across configuration changes.
        mViewModel = ViewModelProviders.of(getActivity()).get(SettingsViewModel.class);

        AppComponent appComponent = ((KanaTownApp)getActivity().getApplication()).getComponent();
        // Fills the @Inject field mSocialNetworkUtils, which only the social click handlers use.
        appComponent.inject(this);

        // Each observer is removed before it is registered, so it is held once even if
        // onViewCreated runs again for a new view on the same fragment instance.
        mViewModel.randomSessionLength.removeObserver(mRandomPracticeLengthObserver);
        mViewModel.showRomaji.removeObserver(mShowRomajiObserver);
        mViewModel.showKanji.removeObserver(mShowKanjiObserver);
        mViewModel.notificationActivated.removeObserver(mNotifActivatedObserver);
        // LiveData only delivers to an owner that is at least STARTED, so the first values arrive
        // after this method returns. By then setMax below has already run and the restored
        // progress is not clamped to the default maximum.
        mViewModel.randomSessionLength.observe(this, mRandomPracticeLengthObserver);
        mViewModel.showRomaji.observe(this, mShowRomajiObserver);
        mViewModel.showKanji.observe(this, mShowKanjiObserver);
        mViewModel.notificationActivated.observe(this, mNotifActivatedObserver);

        // The maximum progress is the count minus one. With a count of 10 the bar spans 0 to 9,
        // which is lengths 1 to 10.
        mLayout.seekRandomLength.setMax(mViewModel.getKanaMaxCount()-1);

    }

    /**
     * When the observer calls setProgress, onProgressChanged also fires, with fromUser false. The
     * guard keeps that from writing the value it just read back to the view model. Example: a user
     * drag to progress 0 stores length 1.
     */
    public SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if(fromUser)
                mViewModel.setRandomSessionLength(progress+1);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Fires for user taps and also when mShowRomajiObserver calls setChecked and changes the
     * state, so an observed value is written back to the view model.
     */
    public CompoundButton.OnCheckedChangeListener romajiCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mViewModel.setShowRomaji(isChecked);
        }
    };

    public CompoundButton.OnCheckedChangeListener kanjiCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mViewModel.setShowKanji(isChecked);
        }
    };

    public CompoundButton.OnCheckedChangeListener notifCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mViewModel.setNotification(getContext(), isChecked);
        }
    };


}
