/*
 * Stores kana SRS data in Realm: each SRSItem links one KTKana with its review counters and active
 * flag. Lists are seeded from a file through DBSeederService and upserted by primary key. SRS
 * switches always re-fetch the stored item by its kana's _id, so callers may pass detached copies
 * such as those from RealmCopyLiveData. Legacy counters are moved onto the stored items by glyph
 * in one transaction.
 */
package fr.renbevio.kanatown.repository;

import android.content.Context;

import fr.renbevio.kanatown.livedata.RealmCopyLiveData;
import fr.renbevio.kanatown.model.database.KTKana;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.model.legacy.OldKana;
import fr.renbevio.kanatown.service.DBSeederService;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This repository is dedicated to operations involving KTKana and the SRS.
 */
@Singleton
public class KanaRepository {

    /**
     * Every query and transaction runs on this Realm, so callers must stay on its thread.
     */
    private Realm mRealm;
    private Context mContext;

    @Inject
    public KanaRepository(Realm realm, Context ctx) {
        mRealm = realm;
        mContext = ctx;
    }

    // Returns the SRSItems of all KTKanas of the given type.
    public RealmCopyLiveData<SRSItem> findAllByType(int type) {
        // The "kana.kanaType" link query matches items whose kana has this type; the results are
        // handed to RealmCopyLiveData together with the Realm.
        RealmResults<SRSItem> realmResults = mRealm.where(SRSItem.class).equalTo("kana.kanaType", type).findAll();
        return new RealmCopyLiveData<>(mRealm, realmResults);
    }

    // Write all the given SRSItems.
    public void createKanaDB(final List<SRSItem> list) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Rows with an existing primary key are replaced, so reseeding does not add
                // duplicates.
                realm.copyToRealmOrUpdate(list);
            }
        });
    }

    // Add all the KTKanas inside scores to the user's SRS.
    public void addToSRS(final List<SRSItem> scores) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (SRSItem score : scores) {
                    // The item is looked up again by its kana's _id so the change is written to
                    // the stored row rather than to the passed object.
                    SRSItem newScore = mRealm.where(SRSItem.class).equalTo("kana._id", score.realmGet$kana().realmGet$_id()).findFirst();
                    newScore.setSRSActive(true, mContext);
                }
            }
        });
    }

    // Remove all the KTKanas inside scores from the user's SRS.
    public void removeFromSRS(final List<SRSItem> scores) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (SRSItem score : scores) {
                    SRSItem newScore = mRealm.where(SRSItem.class).equalTo("kana._id", score.realmGet$kana().realmGet$_id()).findFirst();
                    newScore.setSRSActive(false, mContext);
                }
            }
        });
    }

    // Update the active state of the SRS Item corresponding to the KTKana kana.
    public void setSRSActive(final SRSItem item, final boolean active) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // As in addToSRS, the stored item for the kana's _id is the one updated.
                SRSItem newScore = mRealm.where(SRSItem.class).equalTo("kana._id", item.realmGet$kana().realmGet$_id()).findFirst();
                newScore.setSRSActive(active, mContext);
            }
        });
    }

    // Counts all KTKanas in db.
    public long countAll() {
        // Counts KTKana rows, not SRSItems.
        RealmQuery<KTKana> queryCount = mRealm.where(KTKana.class);
        return queryCount.count();
    }

    public void removeAll() {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Only KTKana rows are deleted; the SRSItem rows are not deleted here.
                RealmQuery<KTKana> queryAll = realm.where(KTKana.class);
                queryAll.findAll().deleteAllFromRealm();
            }
        });
    }

    // Update the Kana list from file.
    public void updateKanaDBFromFile() {
        // File parsing happens before createKanaDB opens its own transaction.
        List<SRSItem> itemList = DBSeederService.createKanaArrayFromFile(mContext);
        createKanaDB(itemList);
    }

    public void migrateFromOldKana(final List<OldKana> oldKanaList) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (OldKana oldKana : oldKanaList) {
                    // mRealm is the instance executeTransaction runs on, so the lookup sees the
                    // open transaction.
                    SRSItem score = fetchKanaByGlyph(mRealm, oldKana.glyph);
                    if (score == null) {
                        // executeTransaction cancels the transaction and rethrows, so if any glyph
                        // is missing none of the old counters are kept.
                        throw new RuntimeException("WHAT? Score est null??");
                    }
                    score.realmSet$positive(oldKana.positive);
                    score.realmSet$negative(oldKana.negative);
                    score.realmSet$successive(oldKana.successive);
                }
            }
        });
    }

    /**
     * Returns the first SRSItem whose kana has this glyph, or null; the realm parameter lets
     * callers query any open Realm.
     */
    public SRSItem fetchKanaByGlyph(Realm realm, String glyph) {
        RealmQuery<SRSItem> queryType = realm.where(SRSItem.class);
        queryType.equalTo("kana.glyph", glyph);
        return queryType.findFirst();
    }
}
