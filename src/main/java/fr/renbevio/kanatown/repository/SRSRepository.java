/*
 * Keeps the spaced-repetition state of kana and vocabulary items in Realm and answers queries
 * about it. One private helper builds the "ready for review" condition, a group of six
 * alternatives that each pair a successive-answer count with a delay. The count and list methods
 * reuse that condition, sometimes shifted some hours ahead. findRandomKana reads six class
 * switches from SettingsReading and draws a fixed-size set from the matching kana. A review round
 * calls createReport first; the answer handlers then write a KTAnswer into that report and update
 * the item's counters and last review date inside one transaction on the injected Realm.
 */
package fr.renbevio.kanatown.repository;

import android.arch.lifecycle.LiveData;

import fr.renbevio.kanatown.livedata.RealmCountLiveData;
import fr.renbevio.kanatown.model.database.KTAnswer;
import fr.renbevio.kanatown.model.database.KTMistake;
import fr.renbevio.kanatown.model.database.KTReport;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.utils.SettingsReading;
import fr.renbevio.kanatown.utils.SettingsSRS;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SRSRepository {

    /**
     * Every synchronous query and write transaction here runs on this instance, so the items and
     * reports passed in are modified through it.
     */
    private Realm mRealm;
    /**
     * Read only by findRandomKana, to decide which hiragana and katakana classes join the random
     * pool.
     */
    private SettingsReading mSettingsReading;

    @Inject
    public SRSRepository(Realm realm, SettingsReading sr) {
        mRealm = realm;
        mSettingsReading = sr;
    }

    /**
     * Counts only vocabulary items that are due right now, because the hour offset is 0; the count
     * is exposed through RealmCountLiveData over the query results.
     */
    public LiveData<Integer> getVocabInSRSItemCount() {
        RealmQuery<SRSItem> querySRSActiveReady = mRealm.where(SRSItem.class);
        querySRSActiveReady.isNotNull("vocab");
        addSRSReadyInHourListCondition(querySRSActiveReady, 0);

        return new RealmCountLiveData(querySRSActiveReady.findAll());
    }

    /**
     * Counts every active item, whether due or not, so the result is always at least the ready
     * count.
     */
    public int getInSRSItemCount() {
        RealmQuery<SRSItem> querySRSActiveReady = mRealm.where(SRSItem.class);
        querySRSActiveReady.equalTo("SRSActive", true);
        return (int) querySRSActiveReady.count();
    }

    /**
     * Counts items that are due now or will be due within the given number of hours, because the
     * offset moves every cutoff later; for example, hour 3 adds 10,800,000 ms.
     */
    public int getReadySRSItemCountIn(int hour) {
        RealmQuery<SRSItem> querySRSActiveReady = mRealm.where(SRSItem.class);
        addSRSReadyInHourListCondition(querySRSActiveReady, hour);
        return (int) querySRSActiveReady.count();
    }

    public LiveData<Integer> getKanaInSRSItemCount() {
        RealmQuery<SRSItem> querySRSActiveReady = mRealm.where(SRSItem.class);
        querySRSActiveReady.isNotNull("kana");
        addSRSReadyInHourListCondition(querySRSActiveReady, 0);

        return new RealmCountLiveData(querySRSActiveReady.findAll());
    }

    // An item is ready once its delay (1, 2, 4, 8, 15 or 30 days, by successive count) has elapsed
    private static RealmQuery addSRSReadyInHourListCondition(RealmQuery querySRSActiveReady, int hours) {
        // Example: hours 2 gives 2*60*60*1000 = 7,200,000 ms, added to each cutoff date below.
        long timeOffset = hours * 60 * 60 * 1000;
        // The group keeps all six alternatives together, so a condition the caller added first
        // (such as isNotNull("vocab")) applies to the whole set rather than only to the first
        // branch.
        querySRSActiveReady.beginGroup()
                .equalTo("SRSActive", true)
                .lessThan("last_SRS_date", SettingsSRS.dateOfDaysAgo(1) + timeOffset)
                .equalTo("successive", 0);

        // Each or() starts another alternative; the three conditions inside a branch must all
        // hold, and an item whose successive count is outside 0 to 5 matches no branch.
        querySRSActiveReady.or()
                .equalTo("SRSActive", true)
                .lessThan("last_SRS_date", SettingsSRS.dateOfDaysAgo(2) + timeOffset)
                .equalTo("successive", 1);

        querySRSActiveReady.or()
                .equalTo("SRSActive", true)
                .lessThan("last_SRS_date", SettingsSRS.dateOfDaysAgo(4) + timeOffset)
                .equalTo("successive", 2);

        querySRSActiveReady.or()
                .equalTo("SRSActive", true)
                .lessThan("last_SRS_date", SettingsSRS.dateOfDaysAgo(8) + timeOffset)
                .equalTo("successive", 3);

        querySRSActiveReady.or()
                .equalTo("SRSActive", true)
                .lessThan("last_SRS_date", SettingsSRS.dateOfDaysAgo(15) + timeOffset)
                .equalTo("successive", 4);

        // endGroup closes the group opened above; without it the caller's later conditions would
        // join the last branch.
        querySRSActiveReady.or()
                .equalTo("SRSActive", true)
                .lessThan("last_SRS_date", SettingsSRS.dateOfDaysAgo(30) + timeOffset)
                .equalTo("successive", 5)
                .endGroup();

        // The same query object is changed in place, so callers may use either the return value
        // (as findSRSReady does) or their own reference.
        return querySRSActiveReady;
    }

    /**
     * An empty id list skips the query and returns an empty list; matches are copied from the
     * Realm results into a plain ArrayList.
     */
    public List<SRSItem> findSelectedKana(List<String> selectedId) {
        String[] arrayId = selectedId.toArray(new String[selectedId.size()]);
        List<SRSItem> results = new ArrayList<>();

        if (arrayId.length > 0) {
            results.addAll(mRealm.where(SRSItem.class).in("kana._id", arrayId).findAll());
        }

        return results;
    }

    /**
     * Kana matches are added first, then vocabulary matches, and each list that is empty skips its
     * own query.
     */
    public List<SRSItem> findItemById(List<String> kanaIdList, List<String> vocabIdList) {
        String[] kanaId = kanaIdList.toArray(new String[kanaIdList.size()]);
        String[] vocabId = vocabIdList.toArray(new String[vocabIdList.size()]);
        List<SRSItem> results = new ArrayList<>();

        if (kanaId.length > 0) {
            results.addAll(mRealm.where(SRSItem.class).in("kana._id", kanaId).findAll());
        }
        if (vocabId.length > 0) {
            results.addAll(mRealm.where(SRSItem.class).in("vocab._id", vocabId).findAll());
        }
        return results;
    }


    /**
     * Returns exactly count items. If the pool is large enough it is shuffled and cut; if not, it
     * is padded by cycling through it. Example: pool [a, b, c] with count 7 becomes [a, b, c, a,
     * b, c, a] before the shuffle. An empty pool throws only when count is above 0; with count 0
     * the first branch returns an empty list.
     */
    public List<SRSItem> findRandomKana(int count) {

        boolean Hmonograph = mSettingsReading.getRandomMonographHiragana().getValue();
        boolean Hdiacritic = mSettingsReading.getRandomDiacriticHiragana().getValue();
        boolean Hdiagraph = mSettingsReading.getRandomDiagraphHiragana().getValue();

        boolean Kmonograph = mSettingsReading.getRandomMonographKatakana().getValue();
        boolean Kdiacritic = mSettingsReading.getRandomDiacriticKatakana().getValue();
        boolean Kdiagraph = mSettingsReading.getRandomDiagraphKatakana().getValue();

        List<SRSItem> results = new ArrayList<>();


        List<SRSItem> kanaList = new ArrayList<>(fetchKanaFedByTypeAndClass(Hmonograph, Hdiacritic, Hdiagraph, Kmonograph, Kdiacritic, Kdiagraph));
        // Sorting fixes the order in which the padding branch repeats items; in the other branch
        // the shuffle replaces this order.
        Collections.sort(kanaList);

        if (kanaList.size() >= count) {
            Collections.shuffle(kanaList);
            // subList is a view over kanaList, so the copy into results below is what the caller
            // receives.
            kanaList = kanaList.subList(0, count);
        } else {
            int index = 0;
            if (kanaList.isEmpty())
                throw new RuntimeException("Kana list is empty");

            // Repeat kana until the requested count is reached
            while (kanaList.size() < count) {
                // index walks the growing list from its start, so every pooled kana is repeated
                // once before any is repeated twice.
                kanaList.add(kanaList.get(index));
                index++;
            }
            kanaList = new ArrayList<>(kanaList);
            Collections.shuffle(kanaList);
        }
        results.addAll(kanaList);
        return results;
    }

    // Lines 0-11 are monographs, 12-16 diacritics, 17 and above diagraphs; kanaType 0 is hiragana, 1 katakana
    public RealmResults<SRSItem> fetchKanaFedByTypeAndClass(boolean monographHiragana, boolean diacriticHiragana, boolean diagraphHiragana, boolean monographKatakana, boolean diacriticKatakana, boolean diagraphKatakana) {
        // Each enabled class appends its own block of conditions, and firstDone puts or() between
        // blocks but never before the first. With every flag false no condition is added and the
        // query matches every SRSItem.
        RealmQuery<SRSItem> queryType = mRealm.where(SRSItem.class);
        boolean firstDone = false;
        if (monographHiragana) {
            queryType
                    .equalTo("kana.kanaType", 0)
                    .lessThan("kana.line", 12);
            firstDone = true;
        }

        if (monographKatakana) {
            if (firstDone)
                queryType.or();
            queryType
                    .equalTo("kana.kanaType", 1)
                    .lessThan("kana.line", 12);
            firstDone = true;
        }

        if (diacriticHiragana) {
            if (firstDone)
                queryType.or();
            queryType
                    .equalTo("kana.kanaType", 0)
                    .lessThan("kana.line", 17)
                    .greaterThan("kana.line", 11);
            firstDone = true;
        }

        if (diacriticKatakana) {
            if (firstDone)
                queryType.or();
            queryType
                    .equalTo("kana.kanaType", 1)
                    .lessThan("kana.line", 17)
                    .greaterThan("kana.line", 11);
            firstDone = true;
        }

        if (diagraphHiragana) {
            if (firstDone)
                queryType.or();
            queryType
                    .equalTo("kana.kanaType", 0)
                    .greaterThan("kana.line", 16);
            firstDone = true;
        }

        if (diagraphKatakana) {
            if (firstDone)
                queryType.or();
            queryType
                    .equalTo("kana.kanaType", 1)
                    .greaterThan("kana.line", 16);
        }

        return queryType.findAll();
    }


    /**
     * Returns the items whose vocabulary id is in the list, copied out of the Realm results into a
     * plain list.
     */
    public List<SRSItem> findFrom(List<String> vocabIds) {
        List<SRSItem> results = new ArrayList<>();
        RealmResults<SRSItem> realmResults = mRealm.where(SRSItem.class)
                .in("vocab._id", vocabIds.toArray(new String[vocabIds.size()]))
                .findAll();
        results.addAll(realmResults);
        return results;
    }

    /**
     * Follows the vocab to rubric link, so only vocabulary items of that rubric match; kana items
     * never match.
     */
    public List<SRSItem> findFromRubric(String rubricId) {
        List<SRSItem> results = new ArrayList<>();
        results.addAll(mRealm.where(SRSItem.class).equalTo("vocab.rubric._id", rubricId).findAll());
        return results;
    }

    /**
     * Items that are due now, shuffled so each call gives a new review order.
     */
    public List<SRSItem> findSRSReady() {
        List<SRSItem> items = addSRSReadyInHourListCondition(mRealm.where(SRSItem.class), 0).findAll();
        List<SRSItem> result = new ArrayList<>();
        result.addAll(items);
        Collections.shuffle(result);
        return result;
    }

    /**
     * Realm's findFirst gives null when no report has this id.
     */
    public KTReport findReport(String id) {
        return mRealm.where(KTReport.class).equalTo("_id", id).findFirst();
    }


    /**
     * Records the answer in the report and counts one positive answer. The streak grows only when
     * the item was answered without mistakes; otherwise it drops to 0, which brings back the
     * one-day delay. Setting the date to now restarts the delay clock.
     */
    public void onGoodAnswerGiven(final SRSItem item, final List<KTMistake> mistakes, final KTReport report) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                registerAnswer(report, item, mistakes);
                item.incPositive();
                if (mistakes.isEmpty()) {
                    item.incSuccessive();
                } else {
                    item.resetSuccessive();
                }
                item.setLastSRSDate(System.currentTimeMillis());
            }
        });
    }

    /**
     * Same as onGoodAnswerGiven except that the positive count is left unchanged.
     */
    public void onBackAfterError(final SRSItem item, final List<KTMistake> mistakes, final KTReport report) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                registerAnswer(report, item, mistakes);
                if (mistakes.isEmpty()) {
                    item.incSuccessive();
                } else {
                    item.resetSuccessive();
                }
                item.setLastSRSDate(System.currentTimeMillis());
            }
        });
    }


    /**
     * Counts one wrong answer and restarts the delay clock; the streak and the report are left
     * unchanged.
     */
    public void onBadAnswerGiven(final SRSItem item) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                item.incNegative();
                item.setLastSRSDate(System.currentTimeMillis());
            }
        });
    }

    /**
     * Undoes onBadAnswerGiven; the caller must pass the date read from the item before that call,
     * because the item no longer holds it.
     */
    public void removeLastError(final SRSItem item, final long previousLastSRSDate) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                item.decNegative();
                item.setLastSRSDate(previousLastSRSDate);
            }
        });
    }

    /**
     * The report gets a random UUID as its primary key and the current time as its date, and it is
     * returned as a managed object ready for the answer handlers and findReport.
     */
    public KTReport createReport() {
        mRealm.beginTransaction();

        // Create managed object
        KTReport report = mRealm.createObject(KTReport.class, UUID.randomUUID().toString());
        // A managed object's fields may change only inside the write transaction opened above, so
        // the date is set before the commit.
        report.date = System.currentTimeMillis();
        mRealm.copyToRealmOrUpdate(report);

        mRealm.commitTransaction();

        return report;
    }

    /**
     * This method needs an open write transaction on mRealm, because createObject requires one;
     * both answer handlers call it from theirs. Each answer is appended, so report.answers keeps
     * the order in which answers were given.
     */
    private void registerAnswer(KTReport report, SRSItem item, List<KTMistake> mistakes) {
        KTAnswer answer = mRealm.createObject(KTAnswer.class, UUID.randomUUID().toString());
        answer.init(item, mistakes);
        KTAnswer answerObj = mRealm.copyToRealmOrUpdate(answer);
        report.answers.add(answerObj);
    }

    /**
     * Runs on a background Realm instance, which is why the query uses the realm argument rather
     * than mRealm. Each vocabulary item gets reset(), then onSuccess or onError is called.
     */
    public void resetAllVocabScore(Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<SRSItem> lists = realm.where(SRSItem.class)
                        .isNotNull("vocab")
                        .findAll();
                for (SRSItem score : lists) {
                    score.reset();
                }
            }
        }, onSuccess, onError);
    }

    /**
     * Same as resetAllVocabScore, but for items linked to a kana.
     */
    public void resetAllKanaScore(Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<SRSItem> lists = realm.where(SRSItem.class)
                        .isNotNull("kana")
                        .findAll();
                for (SRSItem score : lists) {
                    score.reset();
                }
            }
        }, onSuccess, onError);
    }

    /**
     * Counts every item of the given kana type (0 hiragana, 1 katakana), mastered or not; any
     * other type counts 0.
     */
    public long countKanaByType(int type) {
        RealmQuery<SRSItem> queryCountType = mRealm.where(SRSItem.class);
        return queryCountType
                .equalTo("kana.kanaType", type)
                .count();
    }

    /**
     * Mastery counts successive correct answers (4 or more), as SRSItem.isMastered does.
     */
    public long countKanaMasterByType(int type) {
        RealmQuery<SRSItem> queryCountMasterType = mRealm.where(SRSItem.class);
        queryCountMasterType
                .equalTo("kana.kanaType", type)
                .greaterThanOrEqualTo("successive", 4);
        return queryCountMasterType.count();
    }

    /**
     * Appends to the caller's list without clearing it, then sorts the whole list, including any
     * earlier entries, with CriticalComparator. Selected items have a streak of 0 and at least two
     * wrong answers.
     */
    public void getCriticList(List<SRSItem> critics) {
        List<SRSItem> scoreList = getCriticListQuery().findAll();
        for (SRSItem score : scoreList) {
            critics.add(score);
        }
        Collections.sort(critics, new SRSItem.CriticalComparator());
    }

    private RealmQuery<SRSItem> getCriticListQuery() {
        return mRealm.where(SRSItem.class)
                .equalTo("successive", 0)
                .greaterThanOrEqualTo("negative", 2);
    }

    /**
     * Appends, in ascending order of when they were added, the active items added within the last
     * day, and skips any item linked to neither a vocab nor a kana.
     */
    public void getRecentlyAddedToSRSList(List<SRSItem> items) {
        List<SRSItem> scoreList = getItemAddedToSRSRecentlyQuery().findAllSorted("last_added_to_SRS_date");
        for (SRSItem score : scoreList) {
            if (score.vocab != null || score.kana != null)
                items.add(score);
        }

    }

    private RealmQuery<SRSItem> getItemAddedToSRSRecentlyQuery() {
        return mRealm.where(SRSItem.class)
                .greaterThan("last_added_to_SRS_date", SettingsSRS.dateOfDaysAgo(1))
                .equalTo("SRSActive", true);
    }

    /**
     * Counts every kana-linked item, active or not.
     */
    public long countAllKana() {
        RealmQuery<SRSItem> queryCount = mRealm.where(SRSItem.class);
        queryCount.isNotNull("kana");
        return queryCount.count();
    }

    /**
     * Deletes only the SRSItem rows that link to a kana; Realm does not cascade, so the kana
     * objects themselves stay.
     */
    public void removeAllKana() {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<SRSItem> queryAll = realm.where(SRSItem.class);
                queryAll.isNotNull("kana");
                queryAll.findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * After this transaction the report object is no longer valid, so callers must not read it
     * again.
     */
    public void deleteReport(final KTReport report) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                report.deleteFromRealm();
            }
        });
    }
}
