/*
 * Drives a practice session as a small state machine over a fixed list of SRSItem loaded once by
 * init. The activity feeds it events (pending when the paper is shown, validateAnswer,
 * animErrorFinish, nextItem, execTryAgain) and watches the LiveData fields; setState keeps the
 * input, answer-button and start-panel flags in step with mState. Mistakes for the current item
 * gather in mMistakes: the first one counts the item as negative and, in a regular session, is
 * reported to SRSRepository, while a right answer is recorded into a KTReport created on first
 * use. A CountDownTimer turns an expired time limit into a wrong answer, and shutDown releases it
 * along with the speech engine.
 */
package fr.renbevio.kanatown.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.livedata.RetryVisibilityLiveData;
import fr.renbevio.kanatown.livedata.SingleLiveEvent;
import fr.renbevio.kanatown.model.database.KTMistake;
import fr.renbevio.kanatown.model.database.KTReport;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.repository.SRSRepository;
import fr.renbevio.kanatown.service.notification.NotificationHelper;
import fr.renbevio.kanatown.utils.EventLogger;
import fr.renbevio.kanatown.utils.HintHelper;
import fr.renbevio.kanatown.utils.IntentHelper;
import fr.renbevio.kanatown.utils.IntentHelper.PracticeParam;
import fr.renbevio.kanatown.utils.SettingsGeneral;
import fr.renbevio.kanatown.utils.SettingsReading;
import fr.renbevio.kanatown.utils.SettingsSRS;
import fr.renbevio.kanatown.utils.TextToSpeechUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * Runs one practice session for SRSPracticeActivity. A mock session saves nothing; a regular one
 * records every answer in a report and moves each item's SRS level.
 */
public class SRSPracticeViewModel extends ViewModel {

    /**
     * States: 1 before the start panel is touched, 2 awaiting an answer, 3 while the stamp
     * animates, 4 after an error (try again, answer sheet), 5 when every item is done.
     */
    private static final int STATE_START = 1;
    private static final int STATE_PENDING = 2;
    private static final int STATE_CHECKED = 3;
    private static final int STATE_ERROR = 4;
    private static final int STATE_FINISHED = 5;

    /**
     * Countdown refresh period; at each tick timeLeft is pushed in seconds, e.g. 7350 ms left
     * gives 7.35.
     */
    private static final long TIMER_TICK_MS = 50;

    @Inject
    SRSRepository mRepository;
    @Inject
    EventLogger mEventLogger;
    @Inject
    NotificationHelper mNotificationHelper;
    @Inject
    SettingsSRS mSettingsSRS;
    @Inject
    SettingsReading mSettingsReading;
    @Inject
    SettingsGeneral mSettingsGeneral;

    /**
     * Zero-based position in mItems; it reaches the item count when the session ends.
     */
    public MutableLiveData<Integer> curIndex = new MutableLiveData<>();
    public MutableLiveData<Integer> positive = new MutableLiveData<>();
    public MutableLiveData<Integer> negative = new MutableLiveData<>();
    public MutableLiveData<Boolean> showAnswerButton = new MutableLiveData<>();
    public MutableLiveData<Boolean> answerEditable = new MutableLiveData<>();
    public MutableLiveData<SRSItem> curItem = new MutableLiveData<>();
    public MutableLiveData<List<KTMistake>> mistakeList = new MutableLiveData<>();
    public MutableLiveData<Double> timeLeft = new MutableLiveData<>();
    public MutableLiveData<Boolean> showAnswerSheet = new MutableLiveData<>();
    public MutableLiveData<Boolean> showTouchToStart = new MutableLiveData<>();
    public MutableLiveData<Boolean> audioOn = new MutableLiveData<>();
    public MutableLiveData<Integer> ttsStatus = new MutableLiveData<>();
    /**
     * Null until the first init, which builds it from mState and mistakeList.
     */
    public RetryVisibilityLiveData showTryAgain;

    /**
     * Single-delivery events, so an activity recreated after a rotation does not replay an answer
     * stamp, a hint or a finish.
     */
    public SingleLiveEvent<Boolean> answerCheckEmitter = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> hintEmitter = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> finishEventEmitter = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> showResumeEventEmitter = new SingleLiveEvent<>();

    /**
     * Read through getState, which unboxes it, so state queries need init to have run first.
     */
    private MutableLiveData<Integer> mState = new MutableLiveData<>();

    private PracticeParam mParam;
    private List<SRSItem> mItems;
    private int mIndex;
    /**
     * Read once per session; a value outside MIN_TIME_LIMIT..MAX_TIME_LIMIT means no countdown.
     */
    private int mTimeLimit;
    /**
     * Holds only the current item's mistakes; nextItem and execTryAgain swap in a new list rather
     * than clearing this one.
     */
    private List<KTMistake> mMistakes = new ArrayList<>();
    // The current item's answer is already in the report
    private boolean mItemRecorded;
    // Last SRS date of the current item before its first mistake, restored by execTryAgain
    private long mPreviousSRSDate;
    /**
     * Created by the first call to recordAnswer or createReportWithErrorIfNeeded and reused for
     * the rest of the session.
     */
    private KTReport mReport;

    private TextToSpeechUtil mTTSUtil;
    /**
     * Null whenever no countdown runs; stopTimer and onFinish both reset it.
     */
    private CountDownTimer mTimer;

    /**
     * Loads the session the intent asks for; throws IllegalArgumentException when the intent
     * names no session or the session has no item. Called again after a rotation: the session
     * goes on, only the speech engine and a running countdown are restarted.
     */
    public void init(Context ctx, Intent intent) {
        // mItems is null only before the first successful load, which tells a fresh start from a
        // rotation.
        if (mItems == null) {
            PracticeParam param = Parcels.unwrap(intent.getParcelableExtra(IntentHelper.PARAM));
            if (param == null) {
                throw new IllegalArgumentException("No practice param");
            }
            // The param and the items are checked before any field is set, so a throw leaves
            // mItems null and nothing loaded.
            List<SRSItem> items = findItems(param, intent);
            if (items.isEmpty()) {
                throw new IllegalArgumentException("No item to practice");
            }
            mParam = param;
            mItems = items;
            mIndex = 0;
            mTimeLimit = mSettingsReading.getTimeLimit().getValue();

            curIndex.setValue(0);
            positive.setValue(0);
            negative.setValue(0);
            mistakeList.setValue(mMistakes);
            showAnswerSheet.setValue(false);
            audioOn.setValue(mSettingsSRS.getDefaultAudioState());
            // Set before showTryAgain is built, because that LiveData is handed mState.
            setState(STATE_START);
            showTryAgain = new RetryVisibilityLiveData(mParam.isMock, mState, mistakeList, false);
            curItem.setValue(mItems.get(0));

            mEventLogger.logStartSRSPractice(mParam, mItems.size());
        } else if (getState() == STATE_PENDING && timeLeft.getValue() != null) {
            // Resumes the countdown from the last value shown, e.g. 4.2 s left restarts a 4200 ms
            // timer; with no limit timeLeft stays null and this is skipped.
            startTimer((long) (timeLeft.getValue() * 1000));
        }

        // Rebuilt on every call because it holds the given Context; ttsStatus receives the
        // engine's init status.
        mTTSUtil = new TextToSpeechUtil(ctx, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                ttsStatus.setValue(status);
            }
        });
    }

    private List<SRSItem> findItems(PracticeParam param, Intent intent) {
        switch (param.type) {
            case PracticeParam.TYPE_MIXED:
                // A regular mixed session takes the items that are due; a mock one takes the ids
                // passed as extras, and both lists are required.
                if (!param.isMock) {
                    return mRepository.findSRSReady();
                }
                return mRepository.findItemById(getIdList(intent, "KANA_LIST"), getIdList(intent, "VOCAB_LIST"));
            case PracticeParam.TYPE_KANA:
                if (param.practice == PracticeParam.PRACTICE_KANA_RANDOM) {
                    // A random kana session takes its length from the reading settings, not from
                    // the intent.
                    return mRepository.findRandomKana(mSettingsReading.getRandomSessionLength().getValue());
                }
                return mRepository.findSelectedKana(getIdList(intent, "KANA_SELECTED_LIST"));
            case PracticeParam.TYPE_VOCAB:
                if (param.rubric == null) {
                    throw new IllegalArgumentException("No rubric");
                }
                return mRepository.findFromRubric(param.rubric);
            default:
                throw new IllegalArgumentException("Unknown practice type " + param.type);
        }
    }

    private static ArrayList<String> getIdList(Intent intent, String key) {
        ArrayList<String> ids = intent.getStringArrayListExtra(key);
        // A missing extra is an error, while an empty list passes here.
        if (ids == null) {
            throw new IllegalArgumentException("No " + key);
        }
        return ids;
    }

    /**
     * Validation without Enter only holds with a time limit, as the settings screen shows it.
     */
    public boolean isValidWithoutEnter() {
        return mSettingsReading.getValidateAnswerWithoutEnter().getValue() && hasTimeLimit();
    }

    private boolean hasTimeLimit() {
        // Both bounds are inclusive.
        return mTimeLimit >= SettingsReading.MIN_TIME_LIMIT && mTimeLimit <= SettingsReading.MAX_TIME_LIMIT;
    }

    public int getTotalCount() {
        return mItems.size();
    }

    public int getState() {
        return mState.getValue();
    }

    public boolean isMockPractice() {
        return mParam.isMock;
    }

    public KTReport getReport() {
        return mReport;
    }

    public SRSItem getCurItem() {
        return curItem.getValue();
    }

    private void setState(int state) {
        mState.setValue(state);
        // Example: STATE_ERROR turns on input and the show-answer button, while STATE_CHECKED
        // turns all three flags off, locking input while the stamp plays.
        answerEditable.setValue(state == STATE_PENDING || state == STATE_ERROR);
        showAnswerButton.setValue(state == STATE_ERROR);
        showTouchToStart.setValue(state == STATE_START);
    }

    /**
     * The current paper is in place: the answer can be typed and the countdown starts.
     */
    public void pending() {
        setState(STATE_PENDING);
        if (hasTimeLimit()) {
            // timeLeft gets the full limit first, so the display starts at e.g. 10.0 before the
            // 10000 ms countdown ticks.
            timeLeft.setValue((double) mTimeLimit);
            startTimer(mTimeLimit * 1000L);
        }
    }

    public void validateAnswer(CharSequence answer) {
        // Ignores answers outside the input states, such as a second Enter while the stamp
        // animates.
        if (getState() != STATE_PENDING && getState() != STATE_ERROR) {
            return;
        }
        // Stopped first so the countdown cannot also fire a timeout for this item.
        stopTimer();
        String input = answer.toString();
        SRSItem item = curItem.getValue();

        if (item.checkAnswer(input)) {
            // A right answer that follows a mistake is not counted as a success.
            if (mMistakes.isEmpty()) {
                positive.setValue(positive.getValue() + 1);
            }
            // Mock sessions touch neither the report nor any SRS level.
            if (!mParam.isMock) {
                recordAnswer(item);
            }
            if (audioOn.getValue() && item.isAudioItem()) {
                mTTSUtil.readJapanese(item.getAudioText());
            }
            setState(STATE_CHECKED);
            answerCheckEmitter.setValue(true);
        } else {
            if (item.getType() == SRSItem.TYPE_VOCAB) {
                // Only vocabulary gets hints; a 0 from getHint means none applies.
                int hint = getHint(item.vocab, input);
                if (hint != 0) {
                    hintEmitter.setValue(hint);
                }
            }
            giveWrongAnswer(new KTMistake(input));
        }
    }

    private static int getHint(KTVocab vocab, String input) {
        // The checks run in this order and the first match wins, so a wrong answer gets one hint
        // at most.
        if (HintHelper.shouldHaveMixHiraganaKatakanaButDont(vocab, input)) {
            return R.string.hint_mix_hiragana_katakana;
        } else if (HintHelper.shouldHaveKatakanaButDont(vocab, input)) {
            return R.string.hint_katakana;
        } else if (HintHelper.shouldHaveSmallKatakanaButDont(vocab, input)) {
            return R.string.hint_small_katakana;
        } else if (HintHelper.shoudHaveSmallYaYoYuButHaveBigYaYoYu(vocab, input)) {
            return R.string.hint_small_ya_yo_yu;
        }
        return 0;
    }

    /**
     * A wrong input or the time running out. The item counts as failed once, at its first mistake.
     */
    private void giveWrongAnswer(KTMistake mistake) {
        addMistake(mistake);
        mistakeList.setValue(mMistakes);
        // The same CHECKED state a right answer gets; animErrorFinish moves on to STATE_ERROR once
        // the stamp is shown.
        setState(STATE_CHECKED);
        answerCheckEmitter.setValue(false);
    }

    private void addMistake(KTMistake mistake) {
        if (mMistakes.isEmpty()) {
            negative.setValue(negative.getValue() + 1);
            if (!mParam.isMock) {
                SRSItem item = curItem.getValue();
                // Saved before onBadAnswerGiven so that execTryAgain can hand this date back;
                // later mistakes on the same item keep it.
                mPreviousSRSDate = item.getLastSRSDate();
                mRepository.onBadAnswerGiven(item);
            }
        }
        mMistakes.add(mistake);
    }

    /**
     * A first-time right answer moves the item up a level; after a mistake it goes back to level 0.
     */
    private void recordAnswer(SRSItem item) {
        if (mReport == null) {
            mReport = mRepository.createReport();
        }
        if (mMistakes.isEmpty()) {
            mRepository.onGoodAnswerGiven(item, mMistakes, mReport);
        } else {
            mRepository.onBackAfterError(item, mMistakes, mReport);
        }
        // Keeps createReportWithErrorIfNeeded from recording this item a second time.
        mItemRecorded = true;
    }

    /**
     * The invalid stamp is shown: the user may type again, see the answer or try again.
     */
    public void animErrorFinish() {
        setState(STATE_ERROR);
    }

    public boolean haveNextItem() {
        // E.g. with 10 items, index 9 gives false.
        return mIndex + 1 < mItems.size();
    }

    /**
     * Moves to the next item, or ends the session when none is left.
     */
    public void nextItem() {
        // Incremented before the bounds check: past the last item mIndex equals the item count,
        // which createReportWithErrorIfNeeded reads as a finished session, and curItem keeps the
        // last item.
        mIndex++;
        curIndex.setValue(mIndex);
        mItemRecorded = false;
        showAnswerSheet.setValue(false);
        showTryAgain.setHasShownAnswer(false);
        if (mIndex < mItems.size()) {
            curItem.setValue(mItems.get(mIndex));
            mMistakes = new ArrayList<>();
            mistakeList.setValue(mMistakes);
        } else {
            finishSession();
        }
    }

    private void finishSession() {
        setState(STATE_FINISHED);
        // Here mIndex equals the item count.
        mEventLogger.logEndSRSPractice(mParam, mIndex, positive.getValue(), negative.getValue(), mItems.size());
        mSettingsGeneral.incPracticeCount();
        if (!mSettingsGeneral.hasSuggestedSocialNetwork()) {
            mSettingsGeneral.setSuggestSocialNetworkNow();
        }
        if (!mParam.isMock) {
            // Only a regular session moves the last SRS date and removes the review notification.
            mSettingsSRS.setLastSRSDateToNow();
            mNotificationHelper.removeSRSNotification();
        }
        showResumeEventEmitter.setValue(true);
    }

    public float getSuccessRate() {
        // The cast comes before the division to avoid integer division, e.g. 7 right out of 10
        // gives 0.7.
        return (float) positive.getValue() / mItems.size();
    }

    /**
     * After the summary: the report of a regular session, else the rating prompt or home.
     */
    public void summaryDismissed(Context ctx) {
        if (!mParam.isMock) {
            // Codes for the activity: 1 opens the report, 2 the rating prompt, and 0 goes home.
            finishEventEmitter.setValue(1);
        } else {
            finishEventEmitter.setValue(mSettingsGeneral.shouldPromptRating(ctx) ? 2 : 0);
        }
    }

    public void showAnswer() {
        showAnswerSheet.setValue(true);
        showTryAgain.setHasShownAnswer(true);
    }

    public void closeAnswer() {
        showAnswerSheet.setValue(false);
    }

    /**
     * Undoes the single mistake of the current item and asks it again.
     */
    public void execTryAgain() {
        // Hands back the SRS date saved at the first mistake and removes the item from the failure
        // count, so a right answer next is counted and recorded as a first-time success.
        mRepository.removeLastError(curItem.getValue(), mPreviousSRSDate);
        negative.setValue(negative.getValue() - 1);
        mMistakes = new ArrayList<>();
        mistakeList.setValue(mMistakes);
        // Back to input, with the countdown restarted at the full limit.
        pending();
    }

    public void switchAudio() {
        boolean on = !audioOn.getValue();
        audioOn.setValue(on);
        // Stored as the default for later sessions.
        mSettingsSRS.setDefaultAudioState(on);
    }

    /**
     * The user quits a regular session: the current item, unless already answered, is recorded
     * as failed.
     */
    public void createReportWithErrorIfNeeded() {
        stopTimer();
        if (mReport == null) {
            mReport = mRepository.createReport();
        }
        // Skipped once the session has finished or the current answer is already recorded.
        if (mIndex < mItems.size() && !mItemRecorded) {
            if (mMistakes.isEmpty()) {
                // An empty mistake marks the item as failed, so recordAnswer then takes the
                // after-error path.
                addMistake(new KTMistake());
            }
            recordAnswer(curItem.getValue());
        }
        mEventLogger.logEndSRSPractice(mParam, mIndex, positive.getValue(), negative.getValue(), mItems.size());
    }

    private void startTimer(long millis) {
        // Only one countdown runs at a time.
        stopTimer();
        mTimer = new CountDownTimer(millis, TIMER_TICK_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeft.setValue(millisUntilFinished / 1000d);
            }

            @Override
            public void onFinish() {
                // Cleared before giveWrongAnswer so that no later stopTimer cancels a timer that
                // has already ended.
                mTimer = null;
                timeLeft.setValue(0d);
                giveWrongAnswer(new KTMistake());
            }
        }.start();
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void shutDown() {
        stopTimer();
        // Null when init never ran.
        if (mTTSUtil != null) {
            mTTSUtil.shutdown();
        }
    }
}
