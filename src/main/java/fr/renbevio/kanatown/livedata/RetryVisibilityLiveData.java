/*
 * Computes whether a retry control should be visible from a state stream, a mistake list and a
 * shown-answer flag. Each source update stores its latest value and recomputes; in mock mode the
 * result is always false.
 */
package fr.renbevio.kanatown.livedata;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import fr.renbevio.kanatown.model.database.KTMistake;

import java.util.List;

public class RetryVisibilityLiveData extends MediatorLiveData<Boolean> {

    /**
     * Stays 0, as does mistakeCount, until the first non-null value arrives from the matching
     * source.
     */
    private int lastState;
    private int mistakeCount;
    private boolean mIsMock;
    private boolean mHasShowAnswer;

    public RetryVisibilityLiveData(boolean isMock, LiveData<Integer> state, LiveData<List<KTMistake>> mistakeList, boolean hasShownAnswer) {
        mIsMock = isMock;
        mHasShowAnswer = hasShownAnswer;

        addSource(state, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer state) {
                if (state != null) {
                    lastState = state;
                    refreshValue();
                }
            }
        });

        addSource(mistakeList, new Observer<List<KTMistake>>() {
            @Override
            public void onChanged(@Nullable List<KTMistake> mistakes) {
                if (mistakes != null) {
                    mistakeCount = mistakes.size();
                    refreshValue();
                }
            }
        });
    }

    public void setHasShownAnswer(boolean has) {
        mHasShowAnswer = has;
        refreshValue();
    }

    private void refreshValue() {
        if (mIsMock) {
            postValue(false);
        } else {
            // Visible only when the last state equals 4, exactly one mistake is recorded and no
            // answer has been shown; with two mistakes, for example, it stays hidden.
            postValue(lastState == 4 &&
                                    mistakeCount == 1 && !mHasShowAnswer);
        }
    }
}
