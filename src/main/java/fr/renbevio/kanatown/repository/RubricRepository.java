package fr.renbevio.kanatown.repository;

import android.content.Context;

import fr.renbevio.kanatown.livedata.RealmLiveData;
import fr.renbevio.kanatown.model.database.KTRubric;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.model.database.SRSItem;

import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RubricRepository {

    private Realm mRealm;
    private Context mContext;

    @Inject
    public RubricRepository(Realm realm, Context ctx) {
        mRealm = realm;
        mContext = ctx;
    }

    // Returns a Rubric, by its id
    public KTRubric findRubricById(String id) {
        return mRealm.where(KTRubric.class).equalTo("_id", id).findFirst();
    }

    // Returns a RealmLiveData, a list of all the SRSItems (ordered) of the Rubric (id = rubricId).
    public RealmLiveData<SRSItem> findVocabList(String rubricId) {
        // Returns scores rather than vocabs. SRSItems are filtered through vocab.rubric, sorted by
        // the vocab's rubric_order, and loaded asynchronously.
        return new RealmLiveData<>(mRealm.where(SRSItem.class).equalTo("vocab.rubric._id", rubricId).sort("vocab.rubric_order").findAllAsync());
    }

    // Set the Vocab scores to active or inactive.
    public void addOrRemoveVocabsToSRS(final boolean active, final List<SRSItem> vocabList) {
        // Items are changed in place with no lookup by id, so they are expected to be managed by
        // this Realm.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for(SRSItem item : vocabList) {
                    item.setSRSActive(active, mContext);
                }
            }
        });
    }

    // Toggle the vocab SRS state between active and inactive.
    public void switchSRSActive(final KTVocab vocab) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The current state is read and flipped inside the same transaction, so the toggle
                // is based on the latest stored value.
                vocab.getVocabScore().setSRSActive(!vocab.getVocabScore().getSRSActive(), mContext);
            }
        });
    }

    // Returns a Vocab, by its id
    public KTVocab findVocabById(String id) {
        return mRealm.where(KTVocab.class).equalTo("_id", id).findFirst();
    }
}
