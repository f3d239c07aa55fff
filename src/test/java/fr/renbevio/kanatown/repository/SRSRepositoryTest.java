/*
 * Tests SRSRepository's scheduling, answer bookkeeping, reports, and the critical and recently
 * added lists, over kana seeded by KanaRepository in a Robolectric Realm. The helper set writes an
 * item's active flag, streak, error count and last SRS date in one transaction. Each test uses it
 * to build exact states relative to the now captured in setUp. ReportRepository is used to read
 * the stored reports back.
 */
package fr.renbevio.kanatown.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.content.Context;

import fr.renbevio.kanatown.model.database.KTAnswer;
import fr.renbevio.kanatown.model.database.KTMistake;
import fr.renbevio.kanatown.model.database.KTReport;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.utils.SettingsReading;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The SRS rules the practice and home screens rest on, on the kana seeded from kana.json. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SRSRepositoryTest {

    /**
     * Milliseconds, used for all date arithmetic on last_SRS_date and the added dates.
     */
    private static final long HOUR = 3600000L;
    private static final long DAY = 24 * HOUR;
    private static final List<KTMistake> NO_MISTAKE = Collections.emptyList();

    private Context ctx;
    private Realm realm;
    private SRSRepository srs;
    private KanaRepository kanas;
    private List<SRSItem> items;
    private long now;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        Realm.init(ctx);
        realm = Realm.getDefaultInstance();
        srs = new SRSRepository(realm, new SettingsReading(ctx));
        kanas = new KanaRepository(realm, ctx);
        kanas.updateKanaDBFromFile();
        items = realm.where(SRSItem.class).findAll();
        now = System.currentTimeMillis();
    }

    /**
     * All fields are written in one Realm transaction; setSRSActive also needs the context.
     */
    private void set(final SRSItem item, final boolean active, final int successive, final int negative, final long lastDate) {
        realm.executeTransaction(r -> {
            item.setSRSActive(active, ctx);
            item.successive = successive;
            item.negative = negative;
            item.last_SRS_date = lastDate;
        });
    }

    @Test
    public void anItemIsReadyOnceTheDelayOfItsStreakHasPassed() {
        // Delay in days for streak levels 0 to 5. Item 2*level was last practised exactly that
        // long ago, and item 2*level+1 one hour later. For example, at level 2 item 4 sits at now
        // minus 4 days and must be ready, while item 5 sits at now minus 4 days plus 1 hour and
        // must not be.
        int[] delayDays = {1, 2, 4, 8, 15, 30};
        for (int level = 0; level < delayDays.length; level++) {
            set(items.get(2 * level), true, level, 0, now - delayDays[level] * DAY);
            set(items.get(2 * level + 1), true, level, 0, now - delayDays[level] * DAY + HOUR);
        }
        set(items.get(12), false, 0, 0, now - 40 * DAY);
        // Observing keeps the live count of ready kana up to date.
        LiveData<Integer> kanaReady = srs.getKanaInSRSItemCount();
        kanaReady.observeForever(count -> { });

        List<SRSItem> ready = srs.findSRSReady();
        // Only the six items at their exact delay are ready; item 12 is inactive and stays out
        // even though it is 40 days old.
        assertEquals(6, ready.size());
        for (int level = 0; level < delayDays.length; level++) {
            assertTrue(ready.contains(items.get(2 * level)));
        }
        // With an argument of 2 all twelve active items count, including the ones an hour short of
        // ready; getInSRSItemCount counts the twelve active items whatever their date.
        assertEquals(12, srs.getReadySRSItemCountIn(2));
        assertEquals(12, srs.getInSRSItemCount());
        assertEquals(Integer.valueOf(6), kanaReady.getValue());
        assertEquals(Integer.valueOf(0), srs.getVocabInSRSItemCount().getValue());

        // Answering a ready item correctly takes it out of the ready set, so the live count drops
        // from 6 to 5.
        srs.onGoodAnswerGiven(items.get(0), NO_MISTAKE, srs.createReport());
        assertEquals(Integer.valueOf(5), kanaReady.getValue());
    }

    @Test
    public void answersMoveTheStreakAndAnErrorCanBeTakenBack() {
        SRSItem item = items.get(0);
        // Ten days back, so the item starts out due at streak 3.
        long before = now - 10 * DAY;
        set(item, true, 3, 0, before);
        KTReport report = srs.createReport();

        // A bad answer adds one error and stamps a later date; removeLastError with the saved date
        // must restore both.
        srs.onBadAnswerGiven(item);
        assertEquals(1, item.negative);
        assertTrue(item.last_SRS_date > before);
        srs.removeLastError(item, before);
        assertEquals(0, item.negative);
        assertEquals(before, item.last_SRS_date);

        // A good answer adds one to positive and takes the streak from 3 to 4.
        srs.onGoodAnswerGiven(item, NO_MISTAKE, report);
        assertEquals(1, item.positive);
        assertEquals(4, item.successive);
        // onBackAfterError keeps positive at 1 but resets the streak to 0.
        srs.onBackAfterError(item, Collections.singletonList(new KTMistake("ka")), report);
        assertEquals(1, item.positive);
        assertEquals(0, item.successive);

        // The report must hold both answers: the good one ending at level 4, and the bad one going
        // from level 4 to 0.
        KTReport stored = srs.findReport(report._id);
        assertEquals(2, stored.answers.size());
        assertEquals(4, stored.getGoodAnswers().get(0).getLevelAfter());
        KTAnswer bad = stored.getBadAnswers().get(0);
        assertEquals(4, bad.levelBefore);
        assertEquals(0, bad.getLevelAfter());
    }

    @Test
    public void reportsComeNewestFirstAndDeletingOneKeepsItsAnswers() {
        ReportRepository reports = new ReportRepository(realm, new SettingsReading(ctx));
        final KTReport older = srs.createReport();
        // The older report is dated one day back, so the order below depends on date and not on
        // creation order.
        realm.executeTransaction(r -> older.date = now - DAY);
        KTReport newer = srs.createReport();
        srs.onGoodAnswerGiven(items.get(0), NO_MISTAKE, newer);

        assertEquals(Arrays.asList(newer, older), reports.findAllOrdered());
        // Deleting the newer report removes it from lookups and the ordered list, but its single
        // answer stays in the KTAnswer table.
        srs.deleteReport(newer);
        assertNull(reports.findById(newer._id));
        assertEquals(Collections.singletonList(older), reports.findAllOrdered());
        assertEquals(1, realm.where(KTAnswer.class).count());
    }

    @Test
    public void criticalAndRecentlyAddedLists() {
        SRSItem critical = items.get(0);
        SRSItem onAStreak = items.get(1);
        SRSItem inactiveCritical = items.get(2);
        set(inactiveCritical, false, 0, 2, now);
        set(critical, true, 0, 3, now);
        set(onAStreak, true, 1, 5, now);
        // The expected list holds the active item with streak 0 and 3 errors, then the inactive
        // one with 2 errors, but not the item with 5 errors on a streak of 1.
        List<SRSItem> critics = new ArrayList<>();
        srs.getCriticList(critics);
        assertEquals(Arrays.asList(critical, inactiveCritical), critics);

        final SRSItem addedLongAgo = items.get(3);
        final SRSItem removed = items.get(4);
        // An item with neither kana nor vocab, stored as active, must stay out of the recent list.
        final SRSItem noKanaNorVocab = new SRSItem();
        noKanaNorVocab.item_id = "none";
        // Added and then removed, so it ends inactive and out of the recent list.
        kanas.addToSRS(Arrays.asList(addedLongAgo, removed));
        kanas.removeFromSRS(Collections.singletonList(removed));
        realm.executeTransaction(r -> {
            critical.last_added_to_SRS_date = now - HOUR;
            onAStreak.last_added_to_SRS_date = now - 2 * HOUR;
            addedLongAgo.last_added_to_SRS_date = now - 2 * DAY;
            r.copyToRealmOrUpdate(noKanaNorVocab).setSRSActive(true, ctx);
        });
        List<SRSItem> recent = new ArrayList<>();
        srs.getRecentlyAddedToSRSList(recent);
        // Expected in this order: onAStreak (added 2 hours ago), then critical (1 hour ago); the
        // item added two days ago, the removed one and the one without kana or vocab are left out.
        assertEquals(Arrays.asList(onAStreak, critical), recent);
        assertFalse(removed.getSRSActive());
    }
}
