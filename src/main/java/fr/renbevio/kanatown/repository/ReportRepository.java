/*
 * Reads stored reports and words from Realm; results are managed objects tied to the injected
 * Realm's thread.
 */
package fr.renbevio.kanatown.repository;

import fr.renbevio.kanatown.model.database.KTReport;
import fr.renbevio.kanatown.model.database.KTWord;
import fr.renbevio.kanatown.utils.SettingsReading;

import io.realm.Realm;
import io.realm.Sort;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ReportRepository {

    private Realm mRealm;
    /**
     * Injected with the Realm and kept alongside it.
     */
    private SettingsReading mSettingsReading;

    @Inject
    public ReportRepository(Realm realm, SettingsReading sr) {
        mRealm = realm;
        mSettingsReading = sr;
    }

    // Returns all Reports ordered by date (from the most recent to the oldest).
    public List<KTReport> findAllOrdered() {
        return mRealm.where(KTReport.class).findAllSorted("date", Sort.DESCENDING);
    }

    // Returns a Report from its id
    public KTReport findById(String id) {
        // Returns null when no report has this id.
        return mRealm.where(KTReport.class).equalTo("_id", id).findFirst();
    }

    /**
     * Looks up KTWord rows directly by _id and returns null when none matches.
     */
    public KTWord findWordById(String id) {
        return mRealm.where(KTWord.class).equalTo("_id", id).findFirst();
    }
}
