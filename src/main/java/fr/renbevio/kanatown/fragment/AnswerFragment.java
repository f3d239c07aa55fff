/*
 * Shows the answer for one word. getInstance stores only the word's id in the arguments bundle.
 * onCreate injects the repository and SRS settings, then asks the repository for the word with
 * that id. onCreateView binds a WordViewModel built from that word and the settings to the
 * inflated layout. Injection has to run before the lookup, because the lookup uses the injected
 * repository.
 */
package fr.renbevio.kanatown.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.binding.WordViewModel;
import fr.renbevio.kanatown.databinding.FragmentAnswerBinding;
import fr.renbevio.kanatown.model.database.KTWord;
import fr.renbevio.kanatown.repository.ReportRepository;
import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Inject;

public class AnswerFragment extends BaseFragment {
    private static final String WORD = "WORD";
    /**
     * Stays null when the fragment has no arguments, and that null is then handed to WordViewModel
     * in onCreateView.
     */
    private KTWord mWord;

        // DATA
    @Inject ReportRepository mRepository;
    @Inject SettingsSRS mSettingsSRS;

    public AnswerFragment() {
        // Required empty public constructor
    }

    /**
     * Create a new instance of this fragment using the provided parameters.
     *
     * @param answerWord a word
     * @return A new instance of fragment AnswerFragment.
     */
    public static AnswerFragment getInstance(KTWord answerWord) {
        AnswerFragment fragment = new AnswerFragment();

        //Fill bundle use to recreate object in case of destruction.
        Bundle args = new Bundle();
        // Only the id goes into the bundle, not the word itself, so the word is read again from
        // the repository each time onCreate runs, including after the system recreates the
        // fragment from its arguments.
        args.putString(WORD, answerWord._id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Inject
        KanaTownApp app = (KanaTownApp) getActivity().getApplication();
        // Fills mRepository and mSettingsSRS. This must come before the argument check below,
        // which dereferences mRepository.
        app.getComponent().inject(this);

        if (getArguments() != null)
            mWord = mRepository.findWordById(getArguments().getString(WORD));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        FragmentAnswerBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_answer, container, false);
        View view = binding.getRoot();
        WordViewModel vm = new WordViewModel(getContext(), mWord, mSettingsSRS);
        binding.setVm(vm);
        return view;
    }
}
