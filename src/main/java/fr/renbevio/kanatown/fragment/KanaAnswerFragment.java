package fr.renbevio.kanatown.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.databinding.FragmentKanaAnswerBinding;

/**
 * A simple {@link Fragment} subclass.
 */
public class KanaAnswerFragment extends Fragment {
    /**
     * Arguments key for the answer text.
     */
    private static final String ROMAJI = "ROMAJI";
    // DATA
    private String mRomajiAnswer;
    // WIDGETS
    private FragmentKanaAnswerBinding mLayout;

    /**
     * Fragments are recreated through this constructor, so the answer must come from the
     * arguments, not constructor parameters.
     */
    public KanaAnswerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided answer.
     * @return A new instance of fragment KanaAnswerFragment.
     */
    public static KanaAnswerFragment newInstance(String answer) {
        KanaAnswerFragment fragment = new KanaAnswerFragment();
        Bundle args = new Bundle();
        // Kept in the arguments so it survives recreation. A null answer is stored as is.
        args.putString(ROMAJI, answer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mRomajiAnswer stays null.
        if (getArguments() != null)
            mRomajiAnswer = getArguments().getString(ROMAJI);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mLayout = DataBindingUtil.inflate(inflater, R.layout.fragment_kana_answer, container, false);
        // onCreate has already run, so this is the stored answer, or null.
        mLayout.textAnswer.setText(mRomajiAnswer);
        return mLayout.getRoot();
    }
}
