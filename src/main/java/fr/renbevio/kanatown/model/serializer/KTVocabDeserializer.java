/*
 * Builds a detached KTVocab from one JSON object of a vocab list. It copies the text and order
 * fields, parses the nested "words" array into KTWord objects, and links the vocab to a rubric
 * already stored in the local Realm. When that rubric is not found, the vocab is still returned
 * without a rubric and the miss is logged to Crashlytics.
 */
package fr.renbevio.kanatown.model.serializer;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import fr.renbevio.kanatown.model.database.KTRubric;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.model.database.KTWord;
import fr.renbevio.kanatown.utils.GsonHelper;

import io.realm.Realm;
import io.realm.RealmList;

import java.lang.reflect.Type;
import java.util.List;

public class KTVocabDeserializer implements JsonDeserializer<KTVocab> {

    /**
     * Realm queried for the rubric; rubrics must be stored before vocabs are parsed for the link
     * to be set.
     */
    private Realm mRealm;

    public KTVocabDeserializer(Realm realm) {
        super();
        mRealm = realm;
    }

    @Override
    public KTVocab deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A fresh Gson with default settings parses the words by reflection, so no adapter
        // registered on the calling Gson or in the context applies to KTWord.
        Gson gson = new Gson();

        JsonObject jsonObject = json.getAsJsonObject();
        KTVocab vocab = new KTVocab();

        vocab.realmSet$_id(jsonObject.get("_id").getAsString());

        // The list is set to a new unmanaged RealmList first, so the parsed words are added to it
        // rather than to a null field.
        vocab.realmSet$words(new RealmList<KTWord>());
        List<KTWord> words = gson.fromJson(jsonObject.get("words"), new TypeToken<List<KTWord>>() {}.getType());
        vocab.realmGet$words().addAll(words);

        vocab.realmSet$translation_fr(GsonHelper.getString(jsonObject, "translation_fr"));
        vocab.realmSet$translation_en(GsonHelper.getString(jsonObject, "translation_en"));
        vocab.realmSet$translation_info_fr(GsonHelper.getString(jsonObject, "translation_info_fr"));
        vocab.realmSet$translation_info_en(GsonHelper.getString(jsonObject, "translation_info_en"));

        vocab.realmSet$invisible_translation_en(GsonHelper.getString(jsonObject, "invisible_translation_en"));
        vocab.realmSet$invisible_translation_fr(GsonHelper.getString(jsonObject, "invisible_translation_fr"));
        vocab.realmSet$jlpt_lvl(GsonHelper.getString(jsonObject, "jlpt_lvl"));
        vocab.realmSet$description_fr(GsonHelper.getString(jsonObject, "description_fr"));
        vocab.realmSet$description_en(GsonHelper.getString(jsonObject, "description_en"));

        // Both orders go through GsonHelper.getInt, while "rubric" below is read directly and must
        // be present.
        vocab.realmSet$order(GsonHelper.getInt(jsonObject, "order"));
        vocab.realmSet$rubric_order(GsonHelper.getInt(jsonObject, "rubric_order"));

        final String rubricId = jsonObject.get("rubric").getAsString();
        // findFirst returns null when no stored rubric has this _id, which selects the logging
        // branch.
        KTRubric rubric = mRealm.where(KTRubric.class).equalTo("_id", rubricId).findFirst();
        if (rubric != null) {
            // The stored rubric is copied out of Realm so the vocab holds an unmanaged graph that
            // can be written later in any transaction.
            vocab.realmSet$rubric(mRealm.copyFromRealm(rubric));
        } else {
            Crashlytics.log("unfound rubric " + rubricId + " during deserialization of " + vocab.realmGet$_id());
        }

        return vocab;
    }



}
