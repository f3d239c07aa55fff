/*
 * Runs one spaced-repetition practice screen: it binds the layout, connects the ViewModel's
 * LiveData to the views through observers, and passes clicks, key presses and typed text back to
 * the ViewModel. Control runs in a loop. The ViewModel emits the current item, counters, answer
 * results, mistakes and timer values. The observers update and animate the views, and the
 * animation-end callbacks call back into the ViewModel through pending, nextItem and
 * animErrorFinish. The ViewModel must be injected and initialised before any observer is attached.
 * The audio menu item is shared state that the observers can only touch once the options menu has
 * been inflated.
 */
package fr.renbevio.kanatown.activity;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.adapter.AnswerAdapter;
import fr.renbevio.kanatown.animation.SimpleAnimationListener;
import fr.renbevio.kanatown.animation.SlideInTopAnimation;
import fr.renbevio.kanatown.animation.SlideOutTopAnimation;
import fr.renbevio.kanatown.animation.TranslateInRightAnimation;
import fr.renbevio.kanatown.animation.TranslateOutLeftAnimation;
import fr.renbevio.kanatown.databinding.ActivitySrspracticeBinding;
import fr.renbevio.kanatown.databinding.PracticeResumeDialogBinding;
import fr.renbevio.kanatown.di.AppComponent;
import fr.renbevio.kanatown.model.database.KTMistake;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.utils.IntentHelper;
import fr.renbevio.kanatown.utils.KeyboardUtil;
import fr.renbevio.kanatown.utils.SettingsSRS;
import fr.renbevio.kanatown.utils.SimpleTextWatcher;
import fr.renbevio.kanatown.utils.TextMapper;
import fr.renbevio.kanatown.viewmodel.SRSPracticeViewModel;
import fr.renbevio.kanatown.views.TextFactory;

import java.util.List;

import javax.inject.Inject;

public class SRSPracticeActivity extends BaseActivity {

    /**
     * Obtained through ViewModelProviders, so the same instance survives configuration changes. It
     * is injected in onCreate before init is called on it.
     */
    SRSPracticeViewModel mViewModel;

    /**
     * Set by setContentView in onCreate. Every observer and listener reaches the views through it,
     * and all of them are attached after it is assigned.
     */
    ActivitySrspracticeBinding mLayout;

    /**
     * Attached to the answer field only while the current item is a vocabulary item.
     * mCurItemObserver removes it before each item so that it is never registered twice.
     */
    private TextWatcher mKanaTextWatcher = new TextMapper.KanaTextWatcher();

    /**
     * Injected in onCreate. Only the try-again click reads it, to decide whether to ask for
     * confirmation first.
     */
    @Inject
    SettingsSRS mSettingsSRS;

    /**
     * Stays null until onCreateOptionsMenu runs. Both audio observers check it and skip their work
     * while it is null.
     */
    private MenuItem mAudioMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init ViewModel
        mViewModel = ViewModelProviders.of(this).get(SRSPracticeViewModel.class);
        // Both injections happen before mViewModel.init further down, so injected fields are
        // already populated when init and the observers run.
        AppComponent appComponent = ((KanaTownApp) getApplication()).getComponent();
        appComponent.inject(this);
        appComponent.inject(mViewModel);

        // Binding
        mLayout = DataBindingUtil.setContentView(this, R.layout.activity_srspractice);

        // The up button shows a stop icon instead of the default arrow.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stop);
        }

        // The total counter uses a light sans-serif face at 16sp. ViewSwitcher.setFactory builds
        // both child views right away, so the overridden makeView styles both of them.
        mLayout.tvCounter.setFactory(new TextFactory(this, getResources().getColor(R.color.text_default)) {
            @Override
            public TextView makeView() {
                TextView tv = (TextView) super.makeView();
                tv.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                return tv;
            }
        });
        // The positive and negative counters use the default factory views and differ only in text
        // colour.
        mLayout.tvCounterPositive.setFactory(new TextFactory(this, getResources().getColor(R.color.text_positive)));
        mLayout.tvCounterNegative.setFactory(new TextFactory(this, getResources().getColor(R.color.text_negative)));

        // Each counter gets its own enter and exit animations. The positive and negative counters
        // use mirrored directions, and they play whenever CountObserver calls setText.
        mLayout.tvCounter.setInAnimation(this, R.anim.slide_in_bottom_fade);
        mLayout.tvCounter.setOutAnimation(this, R.anim.slide_out_top);
        mLayout.tvCounterPositive.setInAnimation(this, R.anim.slide_in_right_fade);
        mLayout.tvCounterPositive.setOutAnimation(this, R.anim.slide_out_left_fade);
        mLayout.tvCounterNegative.setInAnimation(this, R.anim.slide_in_left_fade);
        mLayout.tvCounterNegative.setOutAnimation(this, R.anim.slide_out_right_fade);

        // The adapter is given the circle container, and setupViewPager below ties that container
        // to the same pager.
        AnswerAdapter adapter = new AnswerAdapter(getSupportFragmentManager(),
                mLayout.circleContainer);
        mLayout.answerViewpager.setAdapter(adapter);

        mLayout.imgTryAgain.setOnClickListener(onTryAgainClick);
        mLayout.butAnswer.setOnClickListener(onShowAnswerClick);
        mLayout.imgClose.setOnClickListener(onCloseAnswerClick);
        // Posted so that fullScroll runs after the scroll view has been laid out and the mistake
        // list starts scrolled to the top.
        mLayout.scrollMistake.post(new Runnable() {
            @Override
            public void run() {
                mLayout.scrollMistake.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        mLayout.circleContainer.setupViewPager(mLayout.answerViewpager);
        // The editor listener is set here and later replaced or cleared by mAnswerEditableObserver
        // as answering is enabled or locked.
        mLayout.etAnswer.setOnEditorActionListener(mEditorActionListener);
        // The start overlay opens the keyboard, slides itself out to the left and slides the
        // question paper in from the right, both over 300 ms. When the exit animation ends, the
        // copy is hidden and the ViewModel is told it is pending.
        mLayout.touchToStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtil.openKeyboard(mLayout.etAnswer);

                TranslateOutLeftAnimation animOutLeft = new TranslateOutLeftAnimation(300);
                animOutLeft.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mLayout.questionPaperCopy.setVisibility(View.GONE);
                        mViewModel.pending();
                    }
                });
                TranslateInRightAnimation animInRight = new TranslateInRightAnimation(300);

                mLayout.touchToStart.startAnimation(animOutLeft);
                mLayout.questionPaper.startAnimation(animInRight);
            }
        });

        // An IllegalArgumentException from init closes the activity and returns before any
        // observer is registered, so no LiveData callback runs on a screen that is finishing.
        try {
            // Init ViewModel
            mViewModel.init(getApplicationContext(), getIntent());
            // The auto-validating text watcher is only added if the flag is true at init. The
            // watcher still re-checks the flag on every edit.
            if (mViewModel.isValidWithoutEnter()) {
                mLayout.etAnswer.addTextChangedListener(mOnTextChanged);
            }
        } catch (IllegalArgumentException e) {
            finish();
            return;
        }

        // The three counters share one observer class, and each one only differs in the switcher
        // it writes to.
        mViewModel.curIndex.observe(this, new CountObserver(mLayout.tvCounter));
        mViewModel.positive.observe(this, new CountObserver(mLayout.tvCounterPositive));
        mViewModel.negative.observe(this, new CountObserver(mLayout.tvCounterNegative));


        // Observers tied to this activity's lifecycle receive values only while the activity is
        // started. When they become active, each one receives the latest value.
        mViewModel.showAnswerButton.observe(this, mShowAnswerButton);
        mViewModel.answerEditable.observe(this, mAnswerEditableObserver);
        mViewModel.curItem.observe(this, mCurItemObserver);
        mViewModel.answerCheckEmitter.observe(this, mCheckAnswerObserver);
        mViewModel.mistakeList.observe(this, mMistakeListObserver);
        mViewModel.hintEmitter.observe(this, mHintEmitterObserver);
        mViewModel.timeLeft.observe(this, mTimeLeftObserver);
        mViewModel.showTryAgain.observe(this, mTryAgainVisibilityObserver);
        mViewModel.showAnswerSheet.observe(this, mShowAnswerSheet);
        mViewModel.showTouchToStart.observe(this, mShowTouchToStart);
        mViewModel.finishEventEmitter.observe(this, mFinishObserver);
        mViewModel.showResumeEventEmitter.observe(this, mShowResumeObserver);

        mViewModel.audioOn.observe(this, mAudioOnObserver);
        mViewModel.ttsStatus.observe(this, mTTSStatusObserver);

        // Set once rather than observed; for example, 20 items gives "/20" next to the animated
        // current index.
        mLayout.tvTotalCount.setText("/" + mViewModel.getTotalCount());
    }


    /**
     * Status SUCCESS shows the audio menu item; a null or any other status hides it. Values that
     * arrive before the menu is inflated are dropped, because mAudioMenuItem is still null.
     */
    private Observer<Integer> mTTSStatusObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer status) {
            if (mAudioMenuItem != null) {
                if (status != null) {
                    if (status == TextToSpeech.SUCCESS) {
                        mAudioMenuItem.setVisible(true);
                    } else {
                        mAudioMenuItem.setVisible(false);
                    }
                } else {
                    mAudioMenuItem.setVisible(false);
                }
            }
        }
    };

    /**
     * True selects the volume icon and false the muted icon. Null, or any value that arrives
     * before the menu exists, is ignored. onCreateOptionsMenu replays the current value
     * afterwards.
     */
    public Observer<Boolean> mAudioOnObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean audioOn) {
            if (audioOn != null && mAudioMenuItem != null) {
                if (audioOn) {
                    mAudioMenuItem.setIcon(R.drawable.ic_action_volume);
                } else {
                    mAudioMenuItem.setIcon(R.drawable.ic_action_volume_off);
                }
            }
        }
    };

    /// UI

    public View.OnClickListener onShowAnswerClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The click changes no view itself; any visible change has to come back through the
            // observed LiveData.
            mViewModel.showAnswer();
        }
    };

    public View.OnClickListener onCloseAnswerClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // As with the answer button, closing is only requested here; the answer sheet hides
            // through mShowAnswerSheet.
            mViewModel.closeAnswer();
        }
    };

    /**
     * Writes a count into one TextSwitcher. A non-zero value goes through setText and plays the
     * switch animation, so 3 then 4 slides. Zero uses setCurrentText, which replaces the text
     * without animating, so a reset to 0 snaps into place. Null is ignored.
     */
    private class CountObserver implements Observer<Integer> {

        private TextSwitcher switcher;

        CountObserver(TextSwitcher switcher) {
            this.switcher = switcher;
        }

        @Override
        public void onChanged(@Nullable Integer count) {
            if (count != null) {
                String posCountText = String.valueOf(count);
                if (count != 0) {
                    switcher.setText(posCountText);
                } else {
                    switcher.setCurrentText(posCountText);
                }
            }
        }
    }

    /**
     * Keeps the mistake chips in step with the list. An empty list removes every child except the
     * first and hides the stamps. A non-empty list shows the error state once and appends a chip
     * for each entry that has no matching view yet.
     */
    private Observer<List<KTMistake>> mMistakeListObserver = new Observer<List<KTMistake>>() {
        @Override
        public void onChanged(@Nullable List<KTMistake> mistakeList) {
            if (mistakeList != null) {
                if (mistakeList.isEmpty()) {
                    int count = mLayout.mistakeContainer.getChildCount();
                    // Walks down from the last index to 1 so that removals never shift the views
                    // still to be removed. With four children, indices 3, 2 and 1 go and index 0
                    // stays.
                    for (int i = count - 1; i >= 1; i--) {
                        mLayout.mistakeContainer.removeViewAt(i);
                    }
                    mLayout.questionPaper.hideStamps();
                } else {
                    // The check avoids calling showError again when the paper is already in its
                    // error state.
                    if (!mLayout.questionPaper.isShowingError()) {
                        mLayout.questionPaper.showError();
                    }

                    for (int i = 0; i < mistakeList.size(); i++) {
                        // Each tag is String.valueOf(mistake) + "#" + position, so delivering the
                        // same list again adds nothing. A list that grows by one entry at its end
                        // adds exactly one chip.
                        View v = mLayout.mistakeContainer
                                .findViewWithTag(String.valueOf(mistakeList.get(i)) + "#" + i);
                        if (v == null) {
                            TextView tv = new TextView(mLayout.mistakeContainer.getContext());
                            tv.setTag(String.valueOf(mistakeList.get(i)) + "#" + i);
                            tv.setText(mistakeList.get(i).realmGet$input());
                            tv.setGravity(Gravity.CENTER_VERTICAL);
                            tv.setBackground(mLayout.mistakeContainer.getContext().getResources().getDrawable(R.drawable.bg_mistake));
                            tv.setTextColor(Color.WHITE);
                            tv.setFocusable(false);

                            // Converts 4dp to pixels using the screen density; at a density of 2.0
                            // this gives 8px. The value is used for both the margins and the
                            // padding.
                            int pxPadding = (int) TypedValue.
                                    applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, mLayout.mistakeContainer.getContext().getResources().getDisplayMetrics());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(pxPadding, pxPadding, pxPadding, pxPadding);

                            tv.setLayoutParams(params);
                            tv.setPadding(pxPadding, pxPadding, pxPadding, pxPadding);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            tv.setAlpha(0.5f);
                            mLayout.mistakeContainer.addView(tv);
                        }
                    }
                }
            }
        }
    };

    private Observer<Integer> mHintEmitterObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer hintId) {
            // Zero counts as "no hint", like null; any other value is read as a string resource id
            // and shown as a long toast.
            if (hintId != null && hintId != 0) {
                displayHint(getString(hintId));
            }
        }
    };

    private Observer<SRSItem> mCurItemObserver = new Observer<SRSItem>() {
        @Override
        public void onChanged(@Nullable SRSItem item) {
            if (item != null) {
                // The paper is copied into questionPaperCopy before its text changes, so the copy
                // can show the previous question while it slides out in mCheckAnswerObserver.
                mLayout.questionPaperCopy.copy(mLayout.questionPaper);
                mLayout.circleContainer.refresh();

                AnswerAdapter adapter = (AnswerAdapter) mLayout.answerViewpager.getAdapter();
                adapter.setItem(item);

                mLayout.questionPaper.setText(item.getQuestion(getContext()));
                // Each new item starts on the first answer page with its stamps cleared.
                mLayout.answerViewpager.setCurrentItem(0);
                mLayout.questionPaper.hideStamps();

                // Removing the watcher first is harmless when it is absent, and it prevents a
                // second registration when two vocabulary items follow each other.
                mLayout.etAnswer.removeTextChangedListener(mKanaTextWatcher);
                // Vocabulary items use small text and the kana watcher; kana items use big text
                // without it. Any other type changes neither, so the text size from the previous
                // item remains.
                if (item.getType() == SRSItem.TYPE_VOCAB) {
                    mLayout.questionPaper.setTextSmall();
                    mLayout.etAnswer.addTextChangedListener(mKanaTextWatcher);
                } else if (item.getType() == SRSItem.TYPE_KANA) {
                    mLayout.questionPaper.setTextBig();
                }
            }
        }
    };

    private Observer<Boolean> mTryAgainVisibilityObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean visible) {
            // Null is treated as hidden.
            mLayout.imgTryAgain.setVisibility(visible != null && visible ? View.VISIBLE : View.GONE);
        }
    };

    private Observer<Boolean> mAnswerEditableObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean editable) {
            if (editable != null) {
                // While locked, the field gets TYPE_NULL and loses its editor listener, so Enter
                // cannot validate. Unlocking restores suggestion-free text input, focus and the
                // listener. Null is ignored.
                mLayout.etAnswer.setFocusable(editable);
                mLayout.etAnswer.setCursorVisible(editable);
                if (editable) {
                    mLayout.etAnswer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    mLayout.etAnswer.setFocusableInTouchMode(true);
                    mLayout.etAnswer.requestFocus();
                    mLayout.etAnswer.setOnEditorActionListener(mEditorActionListener);
                } else {
                    mLayout.etAnswer.setInputType(InputType.TYPE_NULL);
                    mLayout.etAnswer.setOnEditorActionListener(null);
                }
                mLayout.etAnswer.invalidate();
            }
        }
    };

    private Observer<Double> mTimeLeftObserver = new Observer<Double>() {
        @Override
        public void onChanged(@Nullable Double timeLeft) {

            if (timeLeft != null) {
                // The timer is made visible once a positive time arrives and is never hidden here.
                // Zero or negative values are still passed to setTimeLeft.
                if (timeLeft > 0) {
                    mLayout.timer.setVisibility(View.VISIBLE);
                }
                mLayout.timer.setTimeLeft(timeLeft);
            }
        }
    };

    private Observer<Boolean> mShowAnswerButton = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean show) {
            if (show != null) {
                mLayout.butAnswer.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    };

    private Observer<Boolean> mShowAnswerSheet = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean show) {
            if (show != null) {
                // The visibility checks mean that repeated values of the same kind never restart
                // an animation. On hiding, the sheet is set to GONE only when the slide-out
                // animation ends.
                if (show && mLayout.answerSheet.getVisibility() != View.VISIBLE) {
                    Animation anim = new SlideInTopAnimation(true);
                    mLayout.answerSheet.startAnimation(anim);
                    mLayout.answerSheet.setVisibility(View.VISIBLE);
                } else if (!show && mLayout.answerSheet.getVisibility() == View.VISIBLE) {
                    Animation anim = new SlideOutTopAnimation(true);
                    anim.setAnimationListener(new SimpleAnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mLayout.answerSheet.setVisibility(View.GONE);
                        }
                    });
                    mLayout.answerSheet.startAnimation(anim);
                }
            }
        }
    };

    private Observer<Boolean> mShowTouchToStart = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean show) {
            if (show != null) {
                mLayout.touchToStart.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    };

    private Observer<Boolean> mShowResumeObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean show) {
            // A new dialog is built each time true arrives. Dismissing it, whether by its button
            // or any other way, reports back through summaryDismissed.
            if (show != null && show) {
                final Dialog dialog = new Dialog(getContext());

                PracticeResumeDialogBinding layout = DataBindingUtil.inflate(dialog.getLayoutInflater(), R.layout.practice_resume_dialog, null, false);

                dialog.setContentView(layout.getRoot());

                layout.butDismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                // The success rate is scaled and truncated, so 0.876 becomes 87, which is then
                // placed into the percent_success format.
                int percentage = (int) (mViewModel.getSuccessRate() * 100);
                String unformattedString = getString(R.string.percent_success);
                layout.tvSuccessRate.setText(String.format(unformattedString, percentage));

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        mViewModel.summaryDismissed(getContext());
                    }
                });

                dialog.show();
            }
        }
    };


    private Observer<Integer> mFinishObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer finish) {
            // Code 1 opens the report for the current report id, 2 opens the rating action, and 0
            // returns home with action -1. Every other value does nothing.
            if (finish != null) {
                if (finish == 1) {
                    startActivity(IntentHelper.cleanToHome(getContext(),
                            IntentHelper.ACTION_SHOW_REPORT,
                            mViewModel.getReport().realmGet$_id()));
                } else if (finish == 2) {
                    startActivity(IntentHelper.cleanToHome(getContext(),
                            IntentHelper.ACTION_SHOW_RATING,
                            null));
                } else if (finish == 0) {
                    startActivity(IntentHelper.cleanToHome(getContext(),
                            -1,
                            null));
                }
            }
        }
    };

    /// Animation

    private Observer<Boolean> mCheckAnswerObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean correct) {
            if (correct != null) {
                // The input is cleared for both results before any stamp animation plays.
                mLayout.etAnswer.getText().clear();
                if (correct) {
                    // After the valid stamp, if another item follows, the copy slides out left as
                    // the paper slides in right, and pending is called once the slide ends.
                    // nextItem runs after those animations start. Since mCurItemObserver copies
                    // the paper before writing a new question, the sliding copy can carry the old
                    // text.
                    mLayout.questionPaper.stampValid(new SimpleAnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (mViewModel.haveNextItem()) {
                                mLayout.questionPaperCopy.setVisibility(View.VISIBLE);
                                TranslateOutLeftAnimation animOutLeft = new TranslateOutLeftAnimation(300);
                                animOutLeft.setAnimationListener(new SimpleAnimationListener() {
                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        mViewModel.pending();
                                    }
                                });
                                mLayout.questionPaperCopy.startAnimation(animOutLeft);
                                mLayout.questionPaper.startAnimation(new TranslateInRightAnimation(300));
                            }
                            mViewModel.nextItem();
                        }
                    });
                } else {
                    // A wrong answer plays the invalid stamp and leaves the next step to
                    // animErrorFinish once it ends.
                    mLayout.questionPaper.stampInvalid(new SimpleAnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mViewModel.animErrorFinish();
                        }
                    });
                }
            }
        }
    };


    /// Answer validation

    private TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Validates only non-empty text, and only on the IME Next action or on the key-up of a
            // hardware Enter, so one key press validates once. Returning true marks every editor
            // action as handled.
            if (v.getText().length() > 0 && (actionId == EditorInfo.IME_ACTION_NEXT ||
                                             (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                                              event.getAction() == KeyEvent.ACTION_UP))) {
                mViewModel.validateAnswer(v.getEditableText());
            }
            return true;
        }
    };

    /**
     * Validates as soon as the typed text passes the current item's checkAnswer, without Enter.
     * For example, typing the final character of a correct answer submits it at once.
     */
    private TextWatcher mOnTextChanged =
            new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mViewModel.isValidWithoutEnter() &&
                        mViewModel.getCurItem().checkAnswer(s.toString())) {
                        mViewModel.validateAnswer(s);
                    }
                }
            };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_srs_practice, menu);

        // Once this is assigned, the TTS and audio observers start updating the item. Only audioOn
        // is replayed below; a ttsStatus value that arrived earlier is not, so visibility stays as
        // inflated until ttsStatus changes again.
        mAudioMenuItem = menu.findItem(R.id.action_switch_audio);

        // Re-emit the audio state so the icon gets initialised
        if (mViewModel != null && mViewModel.audioOn.getValue() != null) {
            mViewModel.audioOn.setValue(mViewModel.audioOn.getValue());
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The icon only changes through mAudioOnObserver. Every item, this one included, is still
        // passed to the superclass.
        if (item.getItemId() == R.id.action_switch_audio) {
            mViewModel.switchAudio();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * If the setting asks for confirmation, a dialog with a checkbox is shown, and Continue runs
     * execTryAgain. Ticking the box writes the inverted value at once, even if Cancel is pressed
     * afterwards. Without the setting, try again runs directly.
     */
    public View.OnClickListener onTryAgainClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mSettingsSRS.getShowTryAgainDialog().getValue()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SRSPracticeActivity.this);
                builder.setTitle(R.string.try_again);
                builder.setMessage(R.string.try_again_message);

                View checkBoxView = View.inflate(SRSPracticeActivity.this, R.layout.dialog_checkbox, null);
                builder.setView(checkBoxView);

                CheckBox cb = (CheckBox) checkBoxView.findViewById(R.id.cb);
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSettingsSRS.setShowTryAgainDialog(!isChecked);
                    }
                });

                builder.setPositiveButton(R.string.continue_, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mViewModel.execTryAgain();
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
            } else {
                mViewModel.execTryAgain();
            }

        }
    };

    @Override
    public void onBackPressed() {
        // A plain back press is allowed for mock practice, or when there is no report and the
        // state is 1. In every other case the user must confirm. Yes creates a report if needed,
        // opens it and closes this screen; No leaves practice running.
        if (mViewModel.isMockPractice() || (mViewModel.getReport() == null && mViewModel.getState() == 1)) {
            super.onBackPressed();
        } else {
            // Quit the view
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
            builder.setTitle(R.string.quit_srs_practice_title);
            builder.setMessage(R.string.quit_srs_practice_message);
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mViewModel.createReportWithErrorIfNeeded();
                    startActivity(IntentHelper.getSRSReport(SRSPracticeActivity.this, mViewModel.getReport()));
                    finish();
                }
            });

            builder.setNegativeButton(R.string.no, null);
            builder.show();
        }

    }

    @Override
    public void onDestroy() {
        // Runs each time this activity is destroyed, including configuration changes in which the
        // ViewModel itself is kept.
        mViewModel.shutDown();
        super.onDestroy();
    }

    private void displayHint(String hint) {
        // Used only by mHintEmitterObserver, with an already resolved string.
        Toast.makeText(this, hint, Toast.LENGTH_LONG).show();
    }
}
