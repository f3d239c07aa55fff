/*
 * Builds a detached KTRubric from one JSON object of a rubric list. It copies the scalar fields
 * and then takes the rubric's bundle from the local Realm by the id in "bundle". Because of that
 * lookup, the bundle must already be stored before rubrics are parsed.
 */
package fr.renbevio.kanatown.model.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.model.database.KTRubric;
import fr.renbevio.kanatown.utils.GsonHelper;

import io.realm.Realm;

import java.lang.reflect.Type;

public class KTRubricDeserializer implements JsonDeserializer<KTRubric> {

    /**
     * Realm used only for the bundle lookup; it must be open on the thread that runs deserialize.
     */
    private Realm mRealm;

    public KTRubricDeserializer(Realm realm) {
        super();
        mRealm = realm;
    }

    @Override
    public KTRubric deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Each element must be a JSON object; getAsJsonObject throws IllegalStateException for
        // arrays or primitives.
        JsonObject jsonObject = json.getAsJsonObject();
        KTRubric rubric = new KTRubric();

        // "_id" and "order" are read straight off the object, unlike the fields read through
        // GsonHelper, so both keys are required.
        rubric.realmSet$_id(jsonObject.get("_id").getAsString());
        rubric.realmSet$name_en(GsonHelper.getString(jsonObject, "name_en"));
        rubric.realmSet$name_fr(GsonHelper.getString(jsonObject, "name_fr"));
        rubric.realmSet$description_en(GsonHelper.getString(jsonObject, "description_en"));
        rubric.realmSet$description_fr(GsonHelper.getString(jsonObject, "description_fr"));
        rubric.realmSet$order(jsonObject.get("order").getAsInt());
        rubric.realmSet$createdAt(GsonHelper.getString(jsonObject, "createdAt"));
        rubric.realmSet$updatedAt(GsonHelper.getString(jsonObject, "updatedAt"));

        final String bundleId = GsonHelper.getString(jsonObject, "bundle");
        // copyFromRealm returns an unmanaged copy of the stored bundle, so the rubric is a plain
        // object graph that can later be written with copyToRealmOrUpdate.
        KTBundle bundle = mRealm.copyFromRealm(mRealm.where(KTBundle.class).equalTo("_id", bundleId).findFirst());

        rubric.realmSet$bundle(bundle);
        return rubric;
    }



}
