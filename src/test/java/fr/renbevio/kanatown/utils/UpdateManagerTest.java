package fr.renbevio.kanatown.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.TestApp;
import fr.renbevio.kanatown.billing.TestPurchases;
import fr.renbevio.kanatown.di.ApplicationModule;
import fr.renbevio.kanatown.di.ApplicationModule_GetGsonFactory;
import fr.renbevio.kanatown.di.ApplicationModule_GetServiceFactory;
import fr.renbevio.kanatown.livedata.SingleLiveEvent;
import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.model.database.KTRubric;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.model.database.KTWord;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.network.KanaTownService;
import fr.renbevio.kanatown.repository.BundleRepository;
import io.realm.Realm;

/** Sync with the content server, its error path, the purchase check; Deserializer on the served JSON. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    private KanaTownApp app;
    private Realm realm;
    private Gson gson;
    private KanaTownService service;
    private IabService iab;
    private UpdateManager manager;
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private final SingleLiveEvent<Throwable> errors = new SingleLiveEvent<>();

    @Before
    public void setUp() {
        TestApp.serverUp();
        app = (KanaTownApp) RuntimeEnvironment.getApplication();
        ApplicationModule module = new ApplicationModule(app);
        realm = Realm.getDefaultInstance();
        gson = ApplicationModule_GetGsonFactory.proxyGetGson(module);
        service = ApplicationModule_GetServiceFactory.proxyGetService(module);
        iab = new IabService(app, new EventLogger(app));
        manager = new UpdateManager(service, iab, new BundleRepository(realm, gson, app), gson);
    }

    @After
    public void tearDown() {
        TestApp.serverDown();
        TestPurchases.clear();
    }

    private KTBundle bundle(String id) {
        return realm.where(KTBundle.class).equalTo("_id", id).findFirst();
    }

    @Test
    public void syncStoresServedBundlesAndTheContentOfOwnedOnes() {
        TestPurchases.own("bundle_1");
        manager.synchronize(isLoading, errors);
        assertTrue(isLoading.getValue());
        TestApp.idleUntil(() -> !isLoading.getValue());

        assertEquals(2, realm.where(KTBundle.class).count());
        assertFalse(bundle("basics").getUnlock());
        assertTrue(bundle("basics").getRubrics().isEmpty());
        assertTrue(bundle("food").getUnlock());
        assertEquals("$1.99", bundle("food").getPrice(app));
        assertEquals(2, bundle("food").getRubrics().size());
        assertEquals(5, realm.where(KTVocab.class).equalTo("rubric.bundle._id", "food").count());
        assertEquals(5, realm.where(SRSItem.class).isNotNull("vocab").count());
        assertNull(errors.getValue());
    }

    @Test
    public void syncWithTheServerDownReachesTheErrorPath() {
        TestApp.serverDown();
        manager.synchronize(isLoading, errors);
        TestApp.idleUntil(() -> errors.getValue() != null);
        assertFalse(isLoading.getValue());
        assertEquals(0, realm.where(KTBundle.class).count());
    }

    @Test
    public void purchaseCheckAnswersNotPurchased() {
        Boolean[] purchased = new Boolean[1];
        iab.checkPurchase(gson.fromJson("{'_id':'food','product_id':'bundle_1'}", KTBundle.class), success -> purchased[0] = success);
        assertFalse(purchased[0]);
    }

    /** Rubrics link to their bundle by id (none when unknown); vocabs read their words, texts, orders and rubric. */
    @Test
    public void deserializerReadsServedJson() throws IOException {
        JsonArray rubricsJson = service.getRubricsOfBundle("food").execute().body();
        JsonArray vocabsJson = service.getVocabsOfBundle("food").execute().body();
        List<KTRubric> rubrics = Deserializer.deserializeRubrics(gson, rubricsJson,
                Arrays.asList(gson.fromJson("{'_id':'food'}", KTBundle.class)));
        assertEquals(2, rubrics.size());
        assertEquals("Drinks", rubrics.get(0).getName(app));
        assertEquals(2, rubrics.get(1).realmGet$order());
        assertEquals("food", rubrics.get(1).realmGet$bundle().getId());
        assertNull(Deserializer.deserializeRubrics(gson, rubricsJson, Arrays.asList(gson.fromJson("{'_id':'basics'}", KTBundle.class)))
                .get(0).realmGet$bundle());

        List<KTVocab> vocabs = Deserializer.deserializeVocabs(gson, vocabsJson, rubrics.subList(0, 1));
        KTVocab tea = vocabs.get(1);
        assertEquals("v-ocha", tea.realmGet$_id());
        assertEquals("tea", tea.realmGet$translation_en());
        assertEquals("green tea", tea.realmGet$translation_info_en());
        assertEquals("", vocabs.get(0).realmGet$translation_info_en());
        assertEquals(2, tea.realmGet$order());
        assertEquals(2, tea.realmGet$rubric_order());
        assertEquals("N5", tea.realmGet$jlpt_lvl());
        assertEquals("food-drinks", tea.realmGet$rubric().realmGet$_id());
        assertNull(vocabs.get(3).realmGet$rubric());
        KTWord word = tea.realmGet$words().get(0);
        assertEquals("ちゃ", word.kana);
        assertEquals("茶", word.kanji);
        assertEquals("cha", word.romaji);
        assertTrue(word.use_kanji);
        assertTrue(word.isOWord());
        assertTrue(word.isNoun());
        assertTrue(vocabs.get(2).realmGet$words().get(0).isGroup1Verb());
    }
}
