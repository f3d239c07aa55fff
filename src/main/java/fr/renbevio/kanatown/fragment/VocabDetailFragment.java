/*
 * Shows the details of one vocabulary entry in a RecyclerView. newInstance stores only the vocab
 * id in the arguments and keeps the speak listener in a public field. onCreate injects the
 * repository and SRS settings, then resolves the id to a KTVocab. onCreateView passes that vocab,
 * the listener and the settings to a VocabDetailAdapter and adds a divider decoration.
 */
package fr.renbevio.kanatown.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.adapter.VocabDetailAdapter;
import fr.renbevio.kanatown.decorator.SelectiveDividerItemDecoration;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.repository.RubricRepository;
import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Inject;

public class VocabDetailFragment extends BaseFragment {

    private static final String VOCAB = "VOCAB";

    private VocabDetailAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private KTVocab mVocab;
    public VocabDetailAdapter.OnSpeakListener mListener;
    @Inject
    RubricRepository mRepository;
    @Inject
    SettingsSRS mSettingsSRS;

    public static VocabDetailFragment newInstance(SRSItem items, VocabDetailAdapter.OnSpeakListener listener) {
        VocabDetailFragment f = new VocabDetailFragment();
        Bundle args = new Bundle();
        // Only the id of the item's vocab goes into the arguments, as a string, and onCreate looks
        // the entry up again from it.
        args.putString(VOCAB, items.realmGet$vocab().realmGet$_id());
        f.setArguments(args);
        f.mListener = listener;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Inject repos
        ((KanaTownApp)getActivity().getApplication()).getComponent().inject(this);

        // This lookup needs mRepository, so it must come after injection. Without arguments mVocab
        // stays null and reaches the adapter as null. An id the repository cannot resolve makes
        // onCreate throw IllegalArgumentException.
        if(getArguments() != null) {
            String vocabId = getArguments().getString(VOCAB);
            mVocab = mRepository.findVocabById(vocabId);

            if(mVocab == null) {
                throw new IllegalArgumentException("Vocab unfound with id "+vocabId+" in VocabFragment.");
            }
        }

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_vocab, container, false);

        mRecyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // mListener is whatever newInstance stored, or null if the fragment was created another
        // way.
        mAdapter = new VocabDetailAdapter(getContext(), mVocab, mListener, mSettingsSRS);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new SelectiveDividerItemDecoration(getContext()));

        return root;
    }

}
