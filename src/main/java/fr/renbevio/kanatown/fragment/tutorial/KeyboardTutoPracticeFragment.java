/*
 * Runs a fixed typing drill. onCreate builds eight romaji-to-kana pairs, and onCreateView wires a
 * TextSwitcher prompt and an EditText whose kana watcher advances mStep each time the field's text
 * equals the current pair's kana. The watcher, onResume and updateUI share mStep, and each checks
 * it against the list size before reading a pair; once mStep reaches the size, the end message
 * replaces the prompt. onResume restores an in-range prompt without animation, while updateUI
 * animates to the next word.
 */
package fr.renbevio.kanatown.fragment.tutorial;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.utils.TextMapper;
import fr.renbevio.kanatown.views.TextFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment displaying the last page of the tutorial to practice some words
 */

@SuppressWarnings({"ConstantConditions", "unused", "FieldCanBeLocal", "deprecation"})
public class KeyboardTutoPracticeFragment extends Fragment {

// ============================================================================================== //
//  Variables
// ============================================================================================== //

    // Practice list
    private List<Pair<String, String>> mPracticeWords;

    // Views
    private TextSwitcher mTVMessage;
    private EditText mETInput;

    // Current practice step
    private int mStep = 0;

// ============================================================================================== //
//  Static instances
// ============================================================================================== //

    public static KeyboardTutoPracticeFragment getInstance() {
        return new KeyboardTutoPracticeFragment();
    }

// ============================================================================================== //
//  Context
// ============================================================================================== //

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // create the practice words
        mPracticeWords = new ArrayList<>();
        // Each pair holds the romaji shown as the hint (first) and the exact kana the input must
        // equal (second). Insertion order is the drill order.
        mPracticeWords.add(new Pair<>("hajimemashite", "はじめまして"));
        mPracticeWords.add(new Pair<>("konnichiha", "こんにちは"));
        mPracticeWords.add(new Pair<>("arigatou", "ありがとう"));
        mPracticeWords.add(new Pair<>("asatte", "あさって"));
        mPracticeWords.add(new Pair<>("kin youbi", "きんようび"));

        // The uppercase romaji entries are paired with katakana answers, as FURANSU is with フランス.
        mPracticeWords.add(new Pair<>("FURANSU", "フランス")); // France
        mPracticeWords.add(new Pair<>("CHI-ZU", "チーズ")); // Cheese
        mPracticeWords.add(new Pair<>("PA-TEXI-", "パーティー")); // Party
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // init the inflater
        View root = inflater.inflate(R.layout.fragment_srstutokeyboard, container, false);

        // find views
        mTVMessage = (TextSwitcher) root.findViewById(R.id.text_view);
        mETInput = (EditText) root.findViewById(R.id.edit_text);

        // Set animation effect
        mTVMessage.setInAnimation(getContext(), R.anim.slide_in_right_fade);
        mTVMessage.setOutAnimation(getContext(), R.anim.slide_out_left_fade);
        // A TextSwitcher needs a factory for its two child views. Each one is centered, 14sp, and
        // capped at 200dp, converted to pixels with the system display metrics, for example 400px
        // at density 2.0.
        mTVMessage.setFactory(new TextFactory(getContext(), getResources().getColor(R.color.text_default)) {
            @Override
            public TextView makeView() {
                TextView tv = (TextView) super.makeView();
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                tv.setMaxWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,200, Resources.getSystem().getDisplayMetrics()));
                return tv;
            }
        });

        mETInput.addTextChangedListener(new TextMapper.KanaTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                // Example: at mStep 0, input that yields はじめまして clears the field, sets mStep to 1
                // and shows the konnichiha prompt. Clearing re-enters this watcher with empty
                // text, which equals none of the listed kana. The size check keeps input after the
                // last word from indexing past the list.
                if (mStep < mPracticeWords.size() && s.toString().equals(mPracticeWords.get(mStep).second)) {
                    mETInput.setText("");
                    mStep++;
                    updateUI();
                }
            }
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mStep is a plain field that is not written to the saved state, so it lasts only as long
        // as this instance. Each resume puts the current prompt back without the slide animation.
        if (mStep < mPracticeWords.size())
            mTVMessage.setCurrentText(getFormattedMessage());
        else
            mTVMessage.setText(getString(R.string.tutorial_keyboard_end_text));
    }

    // Called only after a correct answer. setText runs the in and out animations, unlike
    // setCurrentText in onResume.
    private void updateUI() {
        if (mStep < mPracticeWords.size())
            mTVMessage.setText(getFormattedMessage());
        else
            mTVMessage.setText(getString(R.string.tutorial_keyboard_end_text));
    }

    private String getFormattedMessage() {
        // The format string receives the current pair's romaji, then its kana. Callers must first
        // check that mStep is below the list size.
        return String.format(getString(R.string.keyboard_training_message), mPracticeWords.get(mStep).first, mPracticeWords.get(mStep).second);
    }
}
