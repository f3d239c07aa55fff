/*
 * Checks kana seeding from the bundled file through KanaRepository, and the counts and SRS
 * switches that KanaRepository and SRSRepository expose over the same Realm. setUp seeds once.
 * Both hiragana and katakana are seeded, so the totals are twice KANA_PER_TYPE. The tests also
 * cover the list copies returned as RealmCopyLiveData and the migration from OldKana records.
 */
package fr.renbevio.kanatown.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import fr.renbevio.kanatown.livedata.RealmCopyLiveData;
import fr.renbevio.kanatown.model.database.KTKana;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.model.legacy.OldKana;
import fr.renbevio.kanatown.utils.SettingsReading;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Kana seeding, counting and the SRS switches of the kana screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KanaRepositoryTest {

    /**
     * Kana in one script: the sum of the monograph, diacritic and diagraph totals.
     */
    private static final int KANA_PER_TYPE = KTKana.totalCountForGraphClass(KTKana.MONOGRAPH)
            + KTKana.totalCountForGraphClass(KTKana.DIACRITIC) + KTKana.totalCountForGraphClass(KTKana.DIAGRAPH);

    private Context ctx;
    private Realm realm;
    private SRSRepository srs;
    private KanaRepository kanas;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        Realm.init(ctx);
        realm = Realm.getDefaultInstance();
        srs = new SRSRepository(realm, new SettingsReading(ctx));
        kanas = new KanaRepository(realm, ctx);
        kanas.updateKanaDBFromFile();
    }

    @Test
    public void seedingStoresEveryKanaOnceInFileOrder() {
        // Seeding again must not duplicate anything: every count stays at twice KANA_PER_TYPE and
        // each script at KANA_PER_TYPE.
        kanas.updateKanaDBFromFile();
        assertEquals(2 * KANA_PER_TYPE, kanas.countAll());
        assertEquals(2 * KANA_PER_TYPE, srs.countAllKana());
        assertEquals(KANA_PER_TYPE, srs.countKanaByType(KTKana.TYPE_HIRAGANA));
        assertEquals(KANA_PER_TYPE, srs.countKanaByType(KTKana.TYPE_KATAKANA));

        List<SRSItem> hiragana = kanas.findAllByType(KTKana.TYPE_HIRAGANA).getValue();
        // Hiragana must come back in non-decreasing line order, checked on each neighbouring pair.
        for (int i = 1; i < hiragana.size(); i++) {
            assertTrue(hiragana.get(i - 1).kana.line <= hiragana.get(i).kana.line);
        }

        List<SRSItem> chosen = srs.fetchKanaFedByTypeAndClass(true, false, false, false, false, true);
        assertEquals(KTKana.totalCountForGraphClass(KTKana.MONOGRAPH) + KTKana.totalCountForGraphClass(KTKana.DIAGRAPH), chosen.size());
        for (SRSItem item : chosen) {
            assertTrue(item.kana.kanaType == KTKana.TYPE_HIRAGANA ? item.kana.line < 12 : item.kana.line > 16);
        }
    }

    @Test
    public void addingAndRemovingKanaFromTheSrsShowsInTheListCopies() {
        RealmCopyLiveData<SRSItem> list = kanas.findAllByType(KTKana.TYPE_KATAKANA);
        // An observer keeps the LiveData active, so getValue reflects changes made after this
        // point.
        list.observeForever(items -> { });
        List<SRSItem> copies = list.getValue();

        // Adding the first three gives three items in SRS, and the list shows the third as active.
        kanas.addToSRS(copies.subList(0, 3));
        assertEquals(3, srs.getInSRSItemCount());
        assertTrue(list.getValue().get(2).getSRSActive());
        // Removing the first and activating the sixth leaves the count at 3; the refreshed list
        // must show both changes.
        kanas.removeFromSRS(copies.subList(0, 1));
        kanas.setSRSActive(copies.get(5), true);
        assertEquals(3, srs.getInSRSItemCount());
        assertFalse(list.getValue().get(0).getSRSActive());
        assertTrue(list.getValue().get(5).getSRSActive());
    }

    @Test
    public void aMigrationThrowsOnAnUnknownGlyphAndMasteryCountsTheStreak() {
        // A seeded kana's glyph and romaji are reused so the migration can match the old record to
        // it.
        SRSItem first = realm.where(SRSItem.class).findAll().get(0);
        OldKana known = new OldKana(first.kana.glyph, first.kana.romaji, OldKana.MONOGRAPH, OldKana.TYPE_HIRAGANA, 0);
        known.positive = 7;
        known.successive = 2;
        OldKana unknown = new OldKana("?", "?", OldKana.MONOGRAPH, OldKana.TYPE_HIRAGANA, 0);
        // A list that holds one glyph with no matching kana must make the whole migration throw a
        // RuntimeException.
        try {
            kanas.migrateFromOldKana(Arrays.asList(known, unknown));
            fail();
        } catch (RuntimeException expected) {
        }
        // With only the known record, positive (7) and successive (2) are copied onto the matching
        // item; a streak of 2 must not yet count as mastered, so the mastery count is 0.
        kanas.migrateFromOldKana(Arrays.asList(known));
        assertEquals(7, first.positive);
        assertEquals(2, first.successive);
        assertEquals(0, srs.countKanaMasterByType(first.kana.kanaType));
    }
}
