/*
 * Builds the Realm object schema when a Realm file moves from schema version 0 to 1, creating each
 * model class with its fields, keys and links through the editable schema of a DynamicRealm. Any
 * other pair of versions leaves the schema untouched. Classes are created in dependency order,
 * because each link or list field takes its target class from schema.get, which must already find
 * it. Instances compare equal to one another, so Realm configurations holding separate KTMigration
 * objects still match.
 */
package fr.renbevio.kanatown.database;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class KTMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();

        // Checks the exact pair 0 to 1; a jump such as 0 to 2 matches nothing here and changes
        // nothing.
        if (newVersion == 1 && oldVersion == 0) {

            schema.create("KTBundle")
                    .addField("_id", String.class, FieldAttribute.REQUIRED, FieldAttribute.PRIMARY_KEY)
                    .addField("name_fr", String.class)
                    .addField("name_en", String.class)
                    .addField("description_fr", String.class)
                    .addField("description_en", String.class)
                    .addField("content_description_fr", String.class)
                    .addField("content_description_en", String.class)
                    .addField("product_id", String.class)
                    .addField("order", int.class)
                    .addField("createdAt", String.class)
                    .addField("updatedAt", String.class);

            // unlock uses the boxed Boolean type, and REQUIRED makes it non-nullable; the bundle
            // link needs KTBundle, created just above.
            schema.create("KTBundleProduct")
                    .addField("bundle_id", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("price", String.class)
                    .addField("unlock", Boolean.class, FieldAttribute.REQUIRED)
                    .addRealmObjectField("bundle", schema.get("KTBundle"));

            schema.create("KTRubric")
                    .addField("_id", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("name_fr", String.class)
                    .addField("name_en", String.class)
                    .addField("description_fr", String.class)
                    .addField("description_en", String.class)
                    .addRealmObjectField("bundle", schema.get("KTBundle"))
                    .addField("order", int.class)
                    .addField("rubric_order", int.class)
                    .addField("createdAt", String.class)
                    .addField("updatedAt", String.class);

            // KTGrammar has no primary key; KTWord's grammar list links to it, so it has to exist
            // before KTWord is created.
            schema.create("KTGrammar")
                    .addField("family", String.class)
                    .addRealmListField("more", String.class);

            schema.create("KTWord")
                    .addField("_id", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("kanji", String.class)
                    .addField("kana", String.class, FieldAttribute.REQUIRED)
                    .addField("romaji", String.class, FieldAttribute.REQUIRED)
                    .addRealmListField("grammar", schema.get("KTGrammar"))
                    .addField("use_kanji", boolean.class)
                    .addField("go_word", int.class)
                    .addField("o_word", int.class)
                    .addField("description_fr", String.class)
                    .addField("description_en", String.class);

            // KTVocab lists KTWord entries and links to a KTRubric, so both are created before it.
            schema.create("KTVocab")
                    .addField("_id", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addRealmListField("words", schema.get("KTWord"))
                    .addField("translation_fr", String.class, FieldAttribute.REQUIRED)
                    .addField("translation_en", String.class, FieldAttribute.REQUIRED)
                    .addField("translation_info_fr", String.class)
                    .addField("translation_info_en", String.class)
                    .addField("invisible_translation_fr", String.class)
                    .addField("invisible_translation_en", String.class)
                    .addField("description_fr", String.class)
                    .addField("description_en", String.class)
                    .addField("jlpt_lvl", String.class)
                    .addField("order", int.class)
                    .addRealmObjectField("rubric", schema.get("KTRubric"))
                    .addField("rubric_order", int.class);

            // Links to a KTVocab and to KTKana, which is taken from the existing schema rather
            // than created in this block; the level counters are int fields and the two dates are
            // long values.
            schema.create("SRSItem")
                    .addField("item_id", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addRealmObjectField("vocab", schema.get("KTVocab"))
                    .addRealmObjectField("kana", schema.get("KTKana"))
                    .addField("successive", int.class)
                    .addField("positive", int.class)
                    .addField("negative", int.class)
                    .addField("SRSActive", boolean.class)
                    .addField("last_SRS_date", long.class)
                    .addField("last_added_to_SRS_date", long.class);

            schema.create("KTMistake")
                    .addField("state", int.class)
                    .addField("input", String.class);

            // KTAnswer depends on SRSItem and on KTMistake, which has no primary key, and KTReport
            // in turn lists KTAnswer, so these come last.
            schema.create("KTAnswer")
                    .addField("_id", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addRealmObjectField("item", schema.get("SRSItem"))
                    .addField("levelBefore", int.class)
                    .addRealmListField("mistakes", schema.get("KTMistake"));

            schema.create("KTReport")
                    .addField("_id", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addRealmListField("answers", schema.get("KTAnswer"))
                    .addField("date", long.class);
            oldVersion++;
        }
    }

    @Override
    public int hashCode() {
        // Every instance shares the class's hash, consistent with equals below.
        return KTMigration.class.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        // Any KTMigration equals any other, since the class holds no state to compare.
        if (object == null) {
            return false;
        }
        return (object instanceof KTMigration);
    }
}
