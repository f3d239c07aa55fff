/*
 * Runs a typing drill whose words come from fragment arguments. getInstance stores a description
 * and parallel romaji and kana arrays, onCreate zips them into pairs, and onCreateView binds the
 * description, the prompt switcher and the input. A kana watcher on the input advances mStep when
 * the text equals the current kana. updateUI then animates to the next prompt or, past the last
 * word, clears the prompt, hides the input and closes the keyboard.
 */
package fr.renbevio.kanatown.fragment.tutorial;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.databinding.FragmentKeyboardTutoSamplePracticeBinding;
import fr.renbevio.kanatown.fragment.BaseFragment;
import fr.renbevio.kanatown.utils.KeyboardUtil;
import fr.renbevio.kanatown.utils.TextMapper;
import fr.renbevio.kanatown.views.TextFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyboard practice page to test user after learning
 */

public class KeyboardTutoSamplePracticeFragment extends BaseFragment {

// ============================================================================================== //
//  Constants
// ============================================================================================== //

    private static final String DESCRIPTION = "DESCRIPTION";
    /**
     * Bundle keys for the three arguments. getInstance writes them and the lifecycle methods read
     * them back under the same names.
     */
    private static final String ROMAJI = "ROMAJI";
    private static final String KANA = "KANA";

// ============================================================================================== //
//  Variables
// ============================================================================================== //

    // Practice list
    private List<Pair<String, String>> mPracticeWords;

    // Views
    private FragmentKeyboardTutoSamplePracticeBinding mLayout;

    // User step index
    private int mStep;

// ============================================================================================== //
//  Static instances
// ============================================================================================== //

    public static KeyboardTutoSamplePracticeFragment getInstance(String description, String[] romaji, String[] kana) {
        // The words travel in the arguments Bundle rather than a constructor, because the
        // framework recreates fragments through the no-argument constructor and keeps only their
        // arguments.
        KeyboardTutoSamplePracticeFragment fragment = new KeyboardTutoSamplePracticeFragment();

        Bundle bundle = new Bundle();
        bundle.putString(DESCRIPTION, description);
        bundle.putStringArray(ROMAJI, romaji);
        bundle.putStringArray(KANA, kana);
        fragment.setArguments(bundle);

        return fragment;
    }

// ============================================================================================== //
//  Life cycle
// ============================================================================================== //

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // create game words
        mPracticeWords = new ArrayList<>();

        // Without arguments the list stays empty. Each romaji[i] is paired with kana[i], so the
        // kana array needs at least as many entries as romaji; extra kana entries are ignored.
        if (getArguments() != null) {
            String[] romajiList = getArguments().getStringArray(ROMAJI);
            String[] kanaList = getArguments().getStringArray(KANA);
            for (int i = 0; i < romajiList.length; i++) {
                mPracticeWords.add(Pair.create(romajiList[i], kanaList[i]));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Get view
        mLayout = DataBindingUtil.inflate(inflater, R.layout.fragment_keyboard_tuto_sample_practice, container, false);

        // Init view
        mLayout.tvDescription.setText(getArguments().getString(DESCRIPTION));

        // Set animation effect
        mLayout.tvMessage.setInAnimation(getContext(), R.anim.slide_in_right_fade);
        mLayout.tvMessage.setOutAnimation(getContext(), R.anim.slide_out_left_fade);

        // Each switcher child keeps the factory's default colour and only gets a 16sp text size.
        // Unlike the fixed drill, it is neither centered nor width-capped.
        mLayout.tvMessage.setFactory(new TextFactory(getContext(), getResources().getColor(R.color.text_default)) {
            @Override
            public TextView makeView() {
                TextView tv = (TextView) super.makeView();
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                return tv;
            }
        });

        // Watch user text change
        mLayout.etInput.addTextChangedListener(new TextMapper.KanaTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                // Example: with romaji {"asatte"} and kana {"あさって"}, matching input clears the
                // field and sets mStep to 1. That equals the list size, so updateUI ends the
                // drill.
                if (mStep < mPracticeWords.size() && s.toString().equals(mPracticeWords.get(mStep).second)) {
                    mLayout.etInput.setText("");
                    mStep++;
                    updateUI();
                }
            }
        });

        // Called once here so the first prompt is in place before the view appears. If mStep is
        // already past the end, this hides the input again on a rebuilt view.
        updateUI();

        return mLayout.getRoot();
    }

// ============================================================================================== //
//  Actions
// ============================================================================================== //

    private void updateUI() {
        // mStep can be 0 only on the call from onCreateView, because the watcher increments it
        // first, so the prompt is set without animation. Reading the first pair requires a
        // non-empty list.
        if (mStep == 0)
            mLayout.tvMessage.setCurrentText(getFormattedMessage());
        else if (mStep < mPracticeWords.size()) {
            mLayout.tvMessage.setText(getFormattedMessage());
        } else {
            mLayout.tvMessage.setText("");
            // INVISIBLE keeps the field's space in the layout so the surrounding views do not
            // move. The keyboard is closed only while the fragment has an activity.
            mLayout.etInput.setVisibility(View.INVISIBLE);
            if(getActivity() != null)
                KeyboardUtil.closeKeyboard(getActivity(), mLayout.etInput);
        }
    }

    private String getFormattedMessage() {
        // The format string receives the current pair's romaji, then its kana. Callers keep mStep
        // within the list.
        return String.format(getString(R.string.keyboard_training_message), mPracticeWords.get(mStep).first, mPracticeWords.get(mStep).second);
    }
}
