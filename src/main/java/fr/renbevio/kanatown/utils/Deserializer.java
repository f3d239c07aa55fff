/*
 * Turns Gson JSON arrays into Realm model objects for rubrics and vocab entries, linking each one
 * to its parent by id. Each List overload first builds an id-to-object HashMap from the parents
 * and then calls the HashMap overload, so each element's parent lookup is a hash get. Rubrics
 * point to bundles through "bundle" and vocabs point to rubrics through "rubric". Rubric objects
 * must therefore exist before vocabs can be linked to them.
 */
package fr.renbevio.kanatown.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.model.database.KTRubric;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.model.database.KTWord;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Deserializer {

    public static List<KTRubric> deserializeRubrics(Gson gson, JsonArray rubricList, List<KTBundle> bundles) {
        HashMap<String, KTBundle> bundlesMap = new HashMap<>();
        for (KTBundle bundle : bundles) {
            // If two bundles share an id, the later one replaces the earlier one in the map.
            bundlesMap.put(bundle.getId(), bundle);
        }

        return deserializeRubrics(gson, rubricList, bundlesMap);
    }

    public static List<KTRubric> deserializeRubrics(Gson gson, JsonArray rubricList, HashMap<String, KTBundle> bundles) {
        List<KTRubric> rubricsDeserialized = new ArrayList<>();
        for (JsonElement rubricJson : rubricList) {
            JsonObject rubricJO = rubricJson.getAsJsonObject();
            KTRubric rubric = new KTRubric();
            // "_id", "order" and "bundle" are read directly, so a missing key makes get return
            // null and the getAs call throws. The text fields go through GsonHelper and default to
            // "".
            rubric.realmSet$_id(rubricJO.get("_id").getAsString());
            rubric.realmSet$name_en(GsonHelper.getString(rubricJO, "name_en"));
            rubric.realmSet$name_fr(GsonHelper.getString(rubricJO, "name_fr"));
            rubric.realmSet$description_en(GsonHelper.getString(rubricJO, "description_en"));
            rubric.realmSet$description_fr(GsonHelper.getString(rubricJO, "description_fr"));
            rubric.realmSet$order(rubricJO.get("order").getAsInt());
            rubric.realmSet$createdAt(GsonHelper.getString(rubricJO, "createdAt"));
            rubric.realmSet$updatedAt(GsonHelper.getString(rubricJO, "updatedAt"));
            // An id with no matching bundle gives a null bundle link and raises no error.
            rubric.realmSet$bundle(bundles.get(rubricJO.get("bundle").getAsString()));
            rubricsDeserialized.add(rubric);
        }

        return rubricsDeserialized;
    }

    public static List<KTVocab> deserializeVocabs(Gson gson, JsonArray vocabList, List<KTRubric> rubrics) {
        HashMap<String, KTRubric> rubricsMap = new HashMap<>();
        for (KTRubric rubric : rubrics) {
            rubricsMap.put(rubric.realmGet$_id(), rubric);
        }

        return deserializeVocabs(gson, vocabList, rubricsMap);
    }

    public static List<KTVocab> deserializeVocabs(Gson gson, JsonArray vocabList, HashMap<String, KTRubric> rubrics) {
        List<KTVocab> vocabDeserialized = new ArrayList<>();
        for (JsonElement vocabJE : vocabList) {
            JsonObject vocabJO = vocabJE.getAsJsonObject();
            KTVocab vocab = new KTVocab();
            vocab.realmSet$_id(vocabJO.get("_id").getAsString());
            // A fresh RealmList is needed as the target of addAll below.
            vocab.realmSet$words(new RealmList<KTWord>());

            // The anonymous TypeToken subclass keeps the generic type List<KTWord> at runtime,
            // which List.class alone could not express to Gson.
            TypeToken<List<KTWord>> listOfWords = new TypeToken<List<KTWord>>() {
            };
            // Gson maps each element of "words" onto KTWord by reflection. If "words" is missing,
            // fromJson gets a null element and returns null, so the field is required for addAll.
            List<KTWord> words = gson.fromJson(vocabJO.get("words"), listOfWords.getType());
            vocab.realmGet$words().addAll(words);

            vocab.realmSet$translation_fr(GsonHelper.getString(vocabJO, "translation_fr"));
            vocab.realmSet$translation_en(GsonHelper.getString(vocabJO, "translation_en"));
            vocab.realmSet$translation_info_fr(GsonHelper.getString(vocabJO, "translation_info_fr"));
            vocab.realmSet$translation_info_en(GsonHelper.getString(vocabJO, "translation_info_en"));
            vocab.realmSet$invisible_translation_en(GsonHelper.getString(vocabJO, "invisible_translation_en"));
            vocab.realmSet$invisible_translation_fr(GsonHelper.getString(vocabJO, "invisible_translation_fr"));
            vocab.realmSet$jlpt_lvl(GsonHelper.getString(vocabJO, "jlpt_lvl"));
            vocab.realmSet$description_fr(GsonHelper.getString(vocabJO, "description_fr"));
            vocab.realmSet$description_en(GsonHelper.getString(vocabJO, "description_en"));
            // order and rubric_order default to 0 when absent. A rubric's order, by contrast, is
            // required.
            vocab.realmSet$order(GsonHelper.getInt(vocabJO, "order"));
            vocab.realmSet$rubric_order(GsonHelper.getInt(vocabJO, "rubric_order"));
            vocab.realmSet$rubric(rubrics.get(vocabJO.get("rubric").getAsString()));

            vocabDeserialized.add(vocab);
        }

        return vocabDeserialized;
    }
}
