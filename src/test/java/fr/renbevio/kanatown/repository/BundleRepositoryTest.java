/*
 * Exercises the bundle and rubric repositories on a Robolectric Realm, seeded in setUp the way the
 * download path stores data. Bundles go through saveBundleAndCreateProducts. Rubrics and vocabs go
 * through Deserializer with a Gson that has the Realm-aware rubric and vocab deserializers, then
 * through an async update. That order matters, because rubrics are linked to the stored "free"
 * bundle and vocabs to the parsed rubric list. The tests check bundle order and locking, that a
 * server update of a vocab keeps its SRS progress, and rubric-order listing with the SRS switches.
 */
package fr.renbevio.kanatown.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.model.database.KTRubric;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.model.serializer.KTRubricDeserializer;
import fr.renbevio.kanatown.model.serializer.KTVocabDeserializer;
import fr.renbevio.kanatown.utils.Deserializer;
import fr.renbevio.kanatown.utils.SettingsReading;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Bundles, rubrics and vocabs as the download and update jobs store them, parsed as the app parses them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BundleRepositoryTest {

    /**
     * Two bundles: "free" has an empty product_id and order 2, and "paid" has a product id and
     * order 1, so sorting by order puts "paid" first and only "paid" is expected to need buying.
     */
    private static final String BUNDLES = "[{'_id':'free','name_en':'Animals','product_id':'','order':2},"
            + "{'_id':'paid','name_en':'Food','product_id':'sku.food','order':1}]";
    private static final String RUBRICS = "[{'_id':'r1','name_en':'Pets','order':1,'bundle':'free'}]";
    /**
     * The cat's English translation is a %s slot, so setUp stores "cat" and the update test later
     * sends "kitten"; rubric_order puts dog (1) before cat (2), although cat comes first in the
     * array.
     */
    private static final String VOCABS = "[{'_id':'cat','rubric':'r1','rubric_order':2,'translation_en':'%s','translation_fr':'chat',"
            + "'words':[{'_id':'w1','kana':'ねこ','romaji':'neko'}]},"
            + "{'_id':'dog','rubric':'r1','rubric_order':1,'translation_en':'dog','translation_fr':'chien',"
            + "'words':[{'_id':'w2','kana':'いぬ','romaji':'inu'}]}]";

    private Realm realm;
    private Gson gson;
    private BundleRepository bundles;
    private RubricRepository rubrics;
    private SRSRepository srs;
    /**
     * Set only by the success callback of updateRubricsAndVocabsAsync; the SRS test asserts it so
     * it knows the async write has finished before it reads.
     */
    private boolean downloaded;

    @Before
    public void setUp() {
        Context ctx = RuntimeEnvironment.getApplication();
        Realm.init(ctx);
        realm = Realm.getDefaultInstance();
        // Both deserializers get the realm so they can resolve references to objects that are
        // already stored.
        gson = new GsonBuilder()
                .registerTypeAdapter(KTRubric.class, new KTRubricDeserializer(realm))
                .registerTypeAdapter(KTVocab.class, new KTVocabDeserializer(realm))
                .create();
        bundles = new BundleRepository(realm, gson, ctx);
        rubrics = new RubricRepository(realm, ctx);
        srs = new SRSRepository(realm, new SettingsReading(ctx));
        bundles.saveBundleAndCreateProducts(parse(BUNDLES, new TypeToken<List<KTBundle>>() { }));
        // The stored "free" bundle is copied out of Realm with copyFromRealm and given as the only
        // bundle the rubrics may link to.
        List<KTRubric> rubricList = Deserializer.deserializeRubrics(gson, json(RUBRICS), Arrays.asList(realm.copyFromRealm(bundles.findById("free"))));
        List<KTVocab> vocabList = Deserializer.deserializeVocabs(gson, json(String.format(VOCABS, "cat")), rubricList);
        // Any error from the async update fails the test by being thrown as an AssertionError from
        // the error callback.
        bundles.updateRubricsAndVocabsAsync(rubricList, vocabList, () -> downloaded = true, error -> { throw new AssertionError(error); });
    }

    private static JsonArray json(String text) {
        return new JsonParser().parse(text).getAsJsonArray();
    }

    private <T> T parse(String text, TypeToken<T> type) {
        return gson.fromJson(text, type.getType());
    }

    @Test
    public void eachBundleGetsOneLockedProductThatUnlockingOpens() {
        // The same bundle list is saved a second time, yet each bundle must still have exactly one
        // product.
        bundles.saveBundleAndCreateProducts(parse(BUNDLES, new TypeToken<List<KTBundle>>() { }));
        List<KTBundle> all = bundles.findAllBundles();
        // With order 1 against order 2, the list must come back as "paid" then "free".
        assertEquals(Arrays.asList("paid", "free"), Arrays.asList(all.get(0).getId(), all.get(1).getId()));
        KTBundle paid = all.get(0);
        assertEquals(1, paid.getProducts().size());
        assertTrue(paid.hasToBeBought());
        assertFalse(all.get(1).hasToBeBought());

        // Unlocking must change the given object itself, since the same reference is checked again
        // without a new lookup.
        bundles.unlock(paid);
        assertFalse(paid.hasToBeBought());
        // The LiveData for bundle "free" must hold its single rubric r1.
        assertEquals(1, bundles.findRubricOfBundle("free").getValue().size());
    }

    @Test
    public void aVocabUpdateFromTheServerKeepsItsSrsProgress() {
        assertTrue(downloaded);
        KTVocab cat = rubrics.findVocabById("cat");
        // One good answer brings the cat's streak to 1 before the server update.
        srs.onGoodAnswerGiven(cat.getVocabScore(), Collections.emptyList(), srs.createReport());

        // The update re-parses vocabs with "kitten" as the translation, then the rubrics, through
        // the same Realm-aware gson.
        bundles.updateVocabs(parse(String.format(VOCABS, "kitten"), new TypeToken<List<KTVocab>>() { }));
        bundles.updateRubrics(parse(RUBRICS, new TypeToken<List<KTRubric>>() { }));

        // The lookup must return the same instance, with its translation changed in place, its
        // streak of 1 kept and still only two SRS items (one per vocab), so an update neither
        // duplicates nor resets SRS rows.
        assertSame(cat, rubrics.findVocabById("cat"));
        assertEquals("kitten", cat.translation_en);
        assertEquals(1, cat.getVocabScore().successive);
        assertEquals(2, realm.where(SRSItem.class).count());
    }

    @Test
    public void aRubricListsItsVocabsInRubricOrder() {
        // Dog (rubric_order 1) must come before cat (rubric_order 2), whatever the order in the
        // JSON.
        List<SRSItem> list = rubrics.findVocabList("r1").getValue();
        assertEquals(Arrays.asList("dog", "cat"), Arrays.asList(list.get(0).vocab._id, list.get(1).vocab._id));

        KTRubric rubric = rubrics.findRubricById("r1");
        // addAllToSRS puts both vocabs of the rubric in SRS; switching the first one afterwards
        // turns it off, so the count goes from 2 to 1.
        bundles.addAllToSRS(rubric);
        assertEquals(2, rubric.countVocabInSRS());
        rubrics.switchSRSActive(rubric.getVocabs().get(0));
        assertEquals(1, rubric.countVocabInSRS());
    }
}
