/*
 * Fetches the "food" bundle's rubrics and vocabs from the test server started by TestApp.serverUp.
 * It uses the Gson and service built by the app's ApplicationModule through its factory classes,
 * then runs the data through Deserializer. The test checks that a rubric links to a bundle only
 * when its id is among those offered, and a vocab to a rubric only when that rubric is in the
 * given list. The server is stopped after each test.
 */
package fr.renbevio.kanatown.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
import fr.renbevio.kanatown.di.ApplicationModule;
import fr.renbevio.kanatown.di.ApplicationModule_GetGsonFactory;
import fr.renbevio.kanatown.di.ApplicationModule_GetServiceFactory;
import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.model.database.KTRubric;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.network.KanaTownService;

/** Deserializer on the served JSON. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    private Gson gson;
    private KanaTownService service;

    @Before
    public void setUp() {
        TestApp.serverUp();
        ApplicationModule module = new ApplicationModule((KanaTownApp) RuntimeEnvironment.getApplication());
        // The proxy methods call the module's providers directly, giving the app's own Gson and
        // service.
        gson = ApplicationModule_GetGsonFactory.proxyGetGson(module);
        service = ApplicationModule_GetServiceFactory.proxyGetService(module);
    }

    @After
    public void tearDown() {
        TestApp.serverDown();
    }

    /** Rubrics link to their bundle by id and vocabs to their rubric by id, none when unknown. */
    @Test
    public void deserializerReadsServedJson() throws IOException {
        // execute() runs each request synchronously and body() gives the parsed JSON array.
        JsonArray rubricsJson = service.getRubricsOfBundle("food").execute().body();
        JsonArray vocabsJson = service.getVocabsOfBundle("food").execute().body();
        // Offers a bundle holding only the id "food", which the second rubric must link to.
        List<KTRubric> rubrics = Deserializer.deserializeRubrics(gson, rubricsJson,
                Arrays.asList(gson.fromJson("{'_id':'food'}", KTBundle.class)));
        assertEquals("food", rubrics.get(1).realmGet$bundle().getId());
        // With only "basics" offered, the first rubric gets no bundle.
        assertNull(Deserializer.deserializeRubrics(gson, rubricsJson, Arrays.asList(gson.fromJson("{'_id':'basics'}", KTBundle.class)))
                .get(0).realmGet$bundle());

        // Only the first rubric, "food-drinks", is offered: the second vocab links to it, and the
        // fourth is left with no rubric.
        List<KTVocab> vocabs = Deserializer.deserializeVocabs(gson, vocabsJson, rubrics.subList(0, 1));
        assertEquals("food-drinks", vocabs.get(1).realmGet$rubric().realmGet$_id());
        assertNull(vocabs.get(3).realmGet$rubric());
    }
}
