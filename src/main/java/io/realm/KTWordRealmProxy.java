/*
 * Maps the KTWord model onto one row of a Realm table. Each accessor reads or writes one column of
 * the row held in proxyState, using column indices resolved once into KTWordColumnInfo. Static
 * helpers move whole objects in several ways: from a JSON object or stream, by copying or updating
 * from another KTWord, by bulk insert and insertOrUpdate through native table calls, and back out
 * with createDetachedCopy. Each of these helpers recurses into KTGrammarRealmProxy for the grammar
 * list and passes along an identity cache, so an object met twice in one call maps to a single
 * row. A proxy is built only while BaseRealm.objectContext holds its realm, row and column info,
 * because realm$injectObjectContext must fill proxyState before the constructor body runs.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import fr.renbevio.kanatown.model.database.KTGrammar;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.model.database.KTWord;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KTWordRealmProxy extends fr.renbevio.kanatown.model.database.KTWord
    implements RealmObjectProxy, KTWordRealmProxyInterface {

    /**
     * Holds the native column index of each persisted KTWord field, looked up by name in the
     * schema so accessors can address cells by number. The 10 passed to super matches the ten
     * persisted properties; the vocab backlink is registered separately and has no index field
     * here.
     */
    static final class KTWordColumnInfo extends ColumnInfo {
        /**
         * Each ...Index field is a column position in the KTWord table and is valid only for the
         * schema it was read from.
         */
        long _idIndex;
        long kanjiIndex;
        long kanaIndex;
        long romajiIndex;
        long grammarIndex;
        long use_kanjiIndex;
        long go_wordIndex;
        long o_wordIndex;
        long description_frIndex;
        long description_enIndex;

        KTWordColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            // The lookup is by the string "KTWord", so it must match the name given to the builder
            // in createExpectedObjectSchemaInfo and returned by getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("KTWord");
            this._idIndex = addColumnDetails("_id", objectSchemaInfo);
            this.kanjiIndex = addColumnDetails("kanji", objectSchemaInfo);
            this.kanaIndex = addColumnDetails("kana", objectSchemaInfo);
            this.romajiIndex = addColumnDetails("romaji", objectSchemaInfo);
            this.grammarIndex = addColumnDetails("grammar", objectSchemaInfo);
            this.use_kanjiIndex = addColumnDetails("use_kanji", objectSchemaInfo);
            this.go_wordIndex = addColumnDetails("go_word", objectSchemaInfo);
            this.o_wordIndex = addColumnDetails("o_word", objectSchemaInfo);
            this.description_frIndex = addColumnDetails("description_fr", objectSchemaInfo);
            this.description_enIndex = addColumnDetails("description_en", objectSchemaInfo);
            // Registers the computed vocab property: the KTVocab objects whose words list links to
            // this row. It is derived by query rather than stored, which is why no column index is
            // kept for it.
            addBacklinkDetails(schemaInfo, "vocab", "KTVocab", "words");
        }

        /**
         * Builds a copy of src with the requested mutability; copy(src, this) then carries over
         * every index, so the new instance addresses the same columns.
         */
        KTWordColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new KTWordColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final KTWordColumnInfo src = (KTWordColumnInfo) rawSrc;
            final KTWordColumnInfo dst = (KTWordColumnInfo) rawDst;
            dst._idIndex = src._idIndex;
            dst.kanjiIndex = src.kanjiIndex;
            dst.kanaIndex = src.kanaIndex;
            dst.romajiIndex = src.romajiIndex;
            dst.grammarIndex = src.grammarIndex;
            dst.use_kanjiIndex = src.use_kanjiIndex;
            dst.go_wordIndex = src.go_wordIndex;
            dst.o_wordIndex = src.o_wordIndex;
            dst.description_frIndex = src.description_frIndex;
            dst.description_enIndex = src.description_enIndex;
        }
    }

    /**
     * Set once in realm$injectObjectContext from the object context; every getter and setter reads
     * its column indices from here.
     */
    private KTWordColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. After that it carries the realm, the row, the
     * default-value flag, the excluded field names and the construction phase that all setters
     * consult.
     */
    private ProxyState<fr.renbevio.kanatown.model.database.KTWord> proxyState;
    /**
     * Built lazily by realmGet$grammar and then reused, so repeated calls return the same live
     * list instance.
     */
    private RealmList<fr.renbevio.kanatown.model.database.KTGrammar> grammarRealmList;
    /**
     * Built lazily by realmGet$vocab on first call and then returned as is; it stays a live query
     * result.
     */
    private RealmResults<fr.renbevio.kanatown.model.database.KTVocab> vocabBacklinks;
    /**
     * Persisted field names in schema order; the computed vocab backlink is not among them. The
     * list is wrapped unmodifiable so getFieldNames can return it directly without a copy.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>(10);
        fieldNames.add("_id");
        fieldNames.add("kanji");
        fieldNames.add("kana");
        fieldNames.add("romaji");
        fieldNames.add("grammar");
        fieldNames.add("use_kanji");
        fieldNames.add("go_word");
        fieldNames.add("o_word");
        fieldNames.add("description_fr");
        fieldNames.add("description_en");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState is non-null here only because realm$injectObjectContext filled it before this
     * body ran. Marking construction finished switches every setter from default-value handling to
     * normal checked writes.
     */
    KTWordRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (KTWordColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<fr.renbevio.kanatown.model.database.KTWord>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$_id() {
        // Every getter checks that the realm is still valid before reading the cell at the cached
        // index, so a closed realm fails here rather than reading a stale row.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo._idIndex);
    }

    @Override
    public void realmSet$_id(String value) {
        // While the object is under construction, the key has already been given to
        // createObjectInternal, so any value passed here is dropped. Once construction has
        // finished, every call throws, which keeps _id fixed for the life of the row.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field '_id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$kanji() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.kanjiIndex);
    }

    @Override
    public void realmSet$kanji(String value) {
        // During construction a value is written only if the context accepts defaults; otherwise
        // it is ignored. The write goes through the table call with the trailing true, marking it
        // as a default value. kanji is nullable, so null stores a null cell in either phase rather
        // than throwing.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.kanjiIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.kanjiIndex, row.getIndex(), value, true);
            return;
        }
        // After construction, writes go through the row itself and first require a valid realm.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.kanjiIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.kanjiIndex, value);
    }

    @Override
    public String realmGet$kana() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.kanaIndex);
    }

    @Override
    public void realmSet$kana(String value) {
        // kana is required in the schema, so null throws IllegalArgumentException in both phases
        // before anything is written. A non-null value follows the same default-value and normal
        // paths as kanji.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'kana' to null.");
            }
            row.getTable().setString(columnInfo.kanaIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'kana' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.kanaIndex, value);
    }

    @Override
    public String realmGet$romaji() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.romajiIndex);
    }

    @Override
    public void realmSet$romaji(String value) {
        // Same rules as kana: romaji is required, so null is rejected in both phases and any other
        // string is written.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'romaji' to null.");
            }
            row.getTable().setString(columnInfo.romajiIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'romaji' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.romajiIndex, value);
    }

    @Override
    public RealmList<fr.renbevio.kanatown.model.database.KTGrammar> realmGet$grammar() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (grammarRealmList != null) {
            return grammarRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.grammarIndex);
            grammarRealmList = new RealmList<fr.renbevio.kanatown.model.database.KTGrammar>(fr.renbevio.kanatown.model.database.KTGrammar.class, osList, proxyState.getRealm$realm());
            return grammarRealmList;
        }
    }

    @Override
    public void realmSet$grammar(RealmList<fr.renbevio.kanatown.model.database.KTGrammar> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("grammar")) {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<fr.renbevio.kanatown.model.database.KTGrammar> original = value;
                    value = new RealmList<fr.renbevio.kanatown.model.database.KTGrammar>();
                    for (fr.renbevio.kanatown.model.database.KTGrammar item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        // Each item must be a valid managed object of this realm; checkValidObject enforces this
        // before the item's row index is linked.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.grammarIndex);
        // Lists of equal length are overwritten element by element instead of being cleared.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                fr.renbevio.kanatown.model.database.KTGrammar linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // On different lengths or a null value, the native list is emptied first, and null
            // leaves it empty. For example, 3 stored links and a 2-item value give removeAll and
            // then 2 addRow calls; 2 stored links and 2 items take the setRow branch above
            // instead.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                fr.renbevio.kanatown.model.database.KTGrammar linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public boolean realmGet$use_kanji() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.use_kanjiIndex);
    }

    @Override
    public void realmSet$use_kanji(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.use_kanjiIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.use_kanjiIndex, value);
    }

    @Override
    public int realmGet$go_word() {
        proxyState.getRealm$realm().checkIfValid();
        // Integers are stored as 64-bit longs and narrowed here. The cast keeps the low 32 bits,
        // so any value written through realmSet$go_word, which takes an int, comes back unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.go_wordIndex);
    }

    @Override
    public void realmSet$go_word(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.go_wordIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.go_wordIndex, value);
    }

    @Override
    public int realmGet$o_word() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.o_wordIndex);
    }

    @Override
    public void realmSet$o_word(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.o_wordIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.o_wordIndex, value);
    }

    @Override
    public String realmGet$description_fr() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.description_frIndex);
    }

    @Override
    public void realmSet$description_fr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.description_frIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.description_frIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.description_frIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.description_frIndex, value);
    }

    @Override
    public String realmGet$description_en() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.description_enIndex);
    }

    @Override
    public void realmSet$description_en(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.description_enIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.description_enIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.description_enIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.description_enIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public RealmResults<fr.renbevio.kanatown.model.database.KTVocab> realmGet$vocab() {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().checkIfAttached();
        if (vocabBacklinks == null) {
            vocabBacklinks = RealmResults.createBacklinkResults(proxyState.getRealm$realm(), proxyState.getRow$realm(), fr.renbevio.kanatown.model.database.KTVocab.class, "words");
        }
        return vocabBacklinks;
    }

    /**
     * Returns the schema description built when the class was loaded; it describes the table
     * layout the accessors expect.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is sized for 10 persisted properties and 1 computed property. For
        // addPersistedProperty the three flags are primary key, indexed and required: _id is a
        // required, indexed primary key; kanji and both descriptions may be null; kana, romaji,
        // use_kanji, go_word and o_word are required. grammar is a list of links to KTGrammar.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("KTWord", 10, 1);
        builder.addPersistedProperty("_id", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("kanji", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("kana", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("romaji", RealmFieldType.STRING, false, false, true);
        builder.addPersistedLinkProperty("grammar", RealmFieldType.LIST, "KTGrammar");
        builder.addPersistedProperty("use_kanji", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("go_word", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("o_word", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("description_fr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description_en", RealmFieldType.STRING, false, false, false);
        builder.addComputedLinkProperty("vocab", "KTVocab", "words");
        return builder.build();
    }

    /**
     * Static initializers run in textual order, so this runs after the FIELD_NAMES block. It must
     * be set before getExpectedObjectSchemaInfo is first called.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * The given schema must contain a KTWord object schema, since the constructor resolves every
     * column from it by name.
     */
    public static KTWordColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new KTWordColumnInfo(schemaInfo);
    }

    /**
     * Table name for this model; it must match the strings used in KTWordColumnInfo and in the
     * schema builder.
     */
    public static String getSimpleClassName() {
        return "KTWord";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot alter it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static KTWord createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        fr.renbevio.kanatown.model.database.KTWord obj = null;
        if (update) {
            Table table = realm.getTable(fr.renbevio.kanatown.model.database.KTWord.class);
            KTWordColumnInfo columnInfo = (KTWordColumnInfo) realm.getSchema().getColumnInfo(fr.renbevio.kanatown.model.database.KTWord.class);
            long pkColumnIndex = columnInfo._idIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null _id skips the lookup and leaves rowIndex at NO_MATCH, so the code below
            // creates a new object.
            if (!json.isNull("_id")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("_id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(fr.renbevio.kanatown.model.database.KTWord.class), false, Collections.<String> emptyList());
                    obj = new io.realm.KTWordRealmProxy();
                } finally {
                    // Clearing in finally ensures the context does not stay set if construction
                    // throws, which would otherwise affect the next proxy built from it.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding grammar keeps the setter from applying a default list while the object is
            // created, since the JSON list is written below.
            if (json.has("grammar")) {
                excludeFields.add("grammar");
            }
            if (!json.has("_id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
            if (json.isNull("_id")) {
                // A null _id is passed on as a null primary key value; true lets setters called
                // during construction store default values.
                obj = (io.realm.KTWordRealmProxy) realm.createObjectInternal(fr.renbevio.kanatown.model.database.KTWord.class, null, true, excludeFields);
            } else {
                obj = (io.realm.KTWordRealmProxy) realm.createObjectInternal(fr.renbevio.kanatown.model.database.KTWord.class, json.getString("_id"), true, excludeFields);
            }
        }

        final KTWordRealmProxyInterface objProxy = (KTWordRealmProxyInterface) obj;
        if (json.has("kanji")) {
            if (json.isNull("kanji")) {
                objProxy.realmSet$kanji(null);
            } else {
                objProxy.realmSet$kanji((String) json.getString("kanji"));
            }
        }
        if (json.has("kana")) {
            if (json.isNull("kana")) {
                objProxy.realmSet$kana(null);
            } else {
                objProxy.realmSet$kana((String) json.getString("kana"));
            }
        }
        if (json.has("romaji")) {
            if (json.isNull("romaji")) {
                objProxy.realmSet$romaji(null);
            } else {
                objProxy.realmSet$romaji((String) json.getString("romaji"));
            }
        }
        if (json.has("grammar")) {
            if (json.isNull("grammar")) {
                objProxy.realmSet$grammar(null);
            } else {
                // The existing list is cleared and each element is created or updated by
                // KTGrammarRealmProxy with the same update flag, then appended. The row therefore
                // ends up holding exactly the JSON elements in their JSON order.
                objProxy.realmGet$grammar().clear();
                JSONArray array = json.getJSONArray("grammar");
                for (int i = 0; i < array.length(); i++) {
                    fr.renbevio.kanatown.model.database.KTGrammar item = KTGrammarRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$grammar().add(item);
                }
            }
        }
        if (json.has("use_kanji")) {
            if (json.isNull("use_kanji")) {
                // A required primitive has no null cell to write, so JSON null throws rather than
                // picking a value.
                throw new IllegalArgumentException("Trying to set non-nullable field 'use_kanji' to null.");
            } else {
                objProxy.realmSet$use_kanji((boolean) json.getBoolean("use_kanji"));
            }
        }
        if (json.has("go_word")) {
            if (json.isNull("go_word")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'go_word' to null.");
            } else {
                objProxy.realmSet$go_word((int) json.getInt("go_word"));
            }
        }
        if (json.has("o_word")) {
            if (json.isNull("o_word")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'o_word' to null.");
            } else {
                objProxy.realmSet$o_word((int) json.getInt("o_word"));
            }
        }
        if (json.has("description_fr")) {
            if (json.isNull("description_fr")) {
                objProxy.realmSet$description_fr(null);
            } else {
                objProxy.realmSet$description_fr((String) json.getString("description_fr"));
            }
        }
        if (json.has("description_en")) {
            if (json.isNull("description_en")) {
                objProxy.realmSet$description_en(null);
            } else {
                objProxy.realmSet$description_en((String) json.getString("description_en"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static KTWord createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final fr.renbevio.kanatown.model.database.KTWord obj = new fr.renbevio.kanatown.model.database.KTWord();
        final KTWordRealmProxyInterface objProxy = (KTWordRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$_id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("kanji")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$kanji((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$kanji(null);
                }
            } else if (name.equals("kana")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$kana((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$kana(null);
                }
            } else if (name.equals("romaji")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$romaji((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$romaji(null);
                }
            } else if (name.equals("grammar")) {
                if (reader.peek() != JsonToken.NULL) {
                    // A fresh list replaces any earlier one. Each element is read by
                    // KTGrammarRealmProxy.createUsingJsonStream from the same reader, which must
                    // consume exactly one array element per call for endArray to line up.
                    objProxy.realmSet$grammar(new RealmList<fr.renbevio.kanatown.model.database.KTGrammar>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        fr.renbevio.kanatown.model.database.KTGrammar item = KTGrammarRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$grammar().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                    objProxy.realmSet$grammar(null);
                }
            } else if (name.equals("use_kanji")) {
                if (reader.peek() != JsonToken.NULL) {
                    // JSON null is rejected for the three primitive fields; the null token is
                    // consumed first and then IllegalArgumentException is thrown.
                    objProxy.realmSet$use_kanji((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'use_kanji' to null.");
                }
            } else if (name.equals("go_word")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$go_word((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'go_word' to null.");
                }
            } else if (name.equals("o_word")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$o_word((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'o_word' to null.");
                }
            } else if (name.equals("description_fr")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$description_fr((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$description_fr(null);
                }
            } else if (name.equals("description_en")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$description_en((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$description_en(null);
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects and
                // arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        // copyToRealm stores the assembled object and returns its managed counterpart; the local
        // plain object is not itself managed.
        return realm.copyToRealm(obj);
    }

    /**
     * An object already managed by a realm at the same path is returned as it is, and a managed
     * object from another thread is refused. The cache maps each source object to its managed
     * result, so a repeat within one call yields the same row. With update true, an existing row
     * with a matching _id is wrapped and updated in place. Otherwise copy creates a new row.
     */
    public static KTWord copyOrUpdate(Realm realm, KTWord object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // An object managed by a realm at a different path falls through and is copied like an
            // unmanaged one.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (KTWord) cachedRealmObject;
        } else {
            KTWord realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(fr.renbevio.kanatown.model.database.KTWord.class);
                KTWordColumnInfo columnInfo = (KTWordColumnInfo) realm.getSchema().getColumnInfo(fr.renbevio.kanatown.model.database.KTWord.class);
                long pkColumnIndex = columnInfo._idIndex;
                long rowIndex = table.findFirstString(pkColumnIndex, ((KTWordRealmProxyInterface) object).realmGet$_id());
                if (rowIndex == Table.NO_MATCH) {
                    // No row with this key exists, so the call falls back to copy even though an
                    // update was asked for.
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(fr.renbevio.kanatown.model.database.KTWord.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.KTWordRealmProxy();
                        // Caching before update runs means a repeat of this object met while
                        // updating the grammar list resolves to this same proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * A cached source returns its earlier copy. Otherwise a new row keyed by the source _id is
     * created and cached before any field is copied, so a repeat of newObject during the grammar
     * recursion maps to this row instead of creating a second row with the same key.
     */
    public static KTWord copy(Realm realm, KTWord newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (KTWord) cachedRealmObject;
        } else {
            // default values are not accepted for the new object
            KTWord realmObject = realm.createObjectInternal(fr.renbevio.kanatown.model.database.KTWord.class, ((KTWordRealmProxyInterface) newObject).realmGet$_id(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);

            KTWordRealmProxyInterface realmObjectSource = (KTWordRealmProxyInterface) newObject;
            KTWordRealmProxyInterface realmObjectCopy = (KTWordRealmProxyInterface) realmObject;

            realmObjectCopy.realmSet$kanji(realmObjectSource.realmGet$kanji());
            realmObjectCopy.realmSet$kana(realmObjectSource.realmGet$kana());
            realmObjectCopy.realmSet$romaji(realmObjectSource.realmGet$romaji());

            RealmList<fr.renbevio.kanatown.model.database.KTGrammar> grammarList = realmObjectSource.realmGet$grammar();
            // A null source list leaves the new row's list empty. Otherwise each item is taken
            // from the cache or passed to KTGrammarRealmProxy.copyOrUpdate with the same update
            // flag, keeping the source order.
            if (grammarList != null) {
                RealmList<fr.renbevio.kanatown.model.database.KTGrammar> grammarRealmList = realmObjectCopy.realmGet$grammar();
                grammarRealmList.clear();
                for (int i = 0; i < grammarList.size(); i++) {
                    fr.renbevio.kanatown.model.database.KTGrammar grammarItem = grammarList.get(i);
                    fr.renbevio.kanatown.model.database.KTGrammar cachegrammar = (fr.renbevio.kanatown.model.database.KTGrammar) cache.get(grammarItem);
                    if (cachegrammar != null) {
                        grammarRealmList.add(cachegrammar);
                    } else {
                        grammarRealmList.add(KTGrammarRealmProxy.copyOrUpdate(realm, grammarItem, update, cache));
                    }
                }
            }

            realmObjectCopy.realmSet$use_kanji(realmObjectSource.realmGet$use_kanji());
            realmObjectCopy.realmSet$go_word(realmObjectSource.realmGet$go_word());
            realmObjectCopy.realmSet$o_word(realmObjectSource.realmGet$o_word());
            realmObjectCopy.realmSet$description_fr(realmObjectSource.realmGet$description_fr());
            realmObjectCopy.realmSet$description_en(realmObjectSource.realmGet$description_en());
            return realmObject;
        }
    }

    /**
     * Writes directly into native table cells without creating a proxy and returns the row index.
     * An object already managed by this realm returns its own index and nothing is written. An
     * existing row with the same _id makes it throw a duplicate primary key exception. Null
     * strings are skipped, leaving those cells as the new row holds them.
     */
    public static long insert(Realm realm, KTWord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(KTWord.class);
        long tableNativePtr = table.getNativePtr();
        KTWordColumnInfo columnInfo = (KTWordColumnInfo) realm.getSchema().getColumnInfo(KTWord.class);
        long pkColumnIndex = columnInfo._idIndex;
        String primaryKeyValue = ((KTWordRealmProxyInterface) object).realmGet$_id();
        long rowIndex = Table.NO_MATCH;
        // A null key skips the lookup, so createRowWithPrimaryKey is asked to create a row with a
        // null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The object is cached before the grammar loop, so anything that reaches it again during
        // the loop reuses this row index.
        cache.put(object, rowIndex);
        String realmGet$kanji = ((KTWordRealmProxyInterface) object).realmGet$kanji();
        if (realmGet$kanji != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.kanjiIndex, rowIndex, realmGet$kanji, false);
        }
        String realmGet$kana = ((KTWordRealmProxyInterface) object).realmGet$kana();
        if (realmGet$kana != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.kanaIndex, rowIndex, realmGet$kana, false);
        }
        String realmGet$romaji = ((KTWordRealmProxyInterface) object).realmGet$romaji();
        if (realmGet$romaji != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.romajiIndex, rowIndex, realmGet$romaji, false);
        }

        RealmList<fr.renbevio.kanatown.model.database.KTGrammar> grammarList = ((KTWordRealmProxyInterface) object).realmGet$grammar();
        if (grammarList != null) {
            // Items already in the cache reuse their row index; others are inserted by
            // KTGrammarRealmProxy.insert, which records them in the same cache. Links are appended
            // one by one to the new row's list.
            OsList grammarOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.grammarIndex);
            for (fr.renbevio.kanatown.model.database.KTGrammar grammarItem : grammarList) {
                Long cacheItemIndexgrammar = cache.get(grammarItem);
                if (cacheItemIndexgrammar == null) {
                    cacheItemIndexgrammar = KTGrammarRealmProxy.insert(realm, grammarItem, cache);
                }
                grammarOsList.addRow(cacheItemIndexgrammar);
            }
        }

        // The primitives have no null case and are written unconditionally.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.use_kanjiIndex, rowIndex, ((KTWordRealmProxyInterface) object).realmGet$use_kanji(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.go_wordIndex, rowIndex, ((KTWordRealmProxyInterface) object).realmGet$go_word(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.o_wordIndex, rowIndex, ((KTWordRealmProxyInterface) object).realmGet$o_word(), false);
        String realmGet$description_fr = ((KTWordRealmProxyInterface) object).realmGet$description_fr();
        if (realmGet$description_fr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.description_frIndex, rowIndex, realmGet$description_fr, false);
        }
        String realmGet$description_en = ((KTWordRealmProxyInterface) object).realmGet$description_en();
        if (realmGet$description_en != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.description_enIndex, rowIndex, realmGet$description_en, false);
        }
        return rowIndex;
    }

    /**
     * Runs the same steps as the single-object insert for each object, but the table, native
     * pointer and column info are fetched once for the whole batch. Objects already in the cache
     * are skipped, so a repeated object is written once. Managed objects of this realm are cached
     * with their own row index and not rewritten.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(KTWord.class);
        long tableNativePtr = table.getNativePtr();
        KTWordColumnInfo columnInfo = (KTWordColumnInfo) realm.getSchema().getColumnInfo(KTWord.class);
        long pkColumnIndex = columnInfo._idIndex;
        KTWord object = null;
        while (objects.hasNext()) {
            object = (KTWord) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((KTWordRealmProxyInterface) object).realmGet$_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$kanji = ((KTWordRealmProxyInterface) object).realmGet$kanji();
                if (realmGet$kanji != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.kanjiIndex, rowIndex, realmGet$kanji, false);
                }
                String realmGet$kana = ((KTWordRealmProxyInterface) object).realmGet$kana();
                if (realmGet$kana != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.kanaIndex, rowIndex, realmGet$kana, false);
                }
                String realmGet$romaji = ((KTWordRealmProxyInterface) object).realmGet$romaji();
                if (realmGet$romaji != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.romajiIndex, rowIndex, realmGet$romaji, false);
                }

                RealmList<fr.renbevio.kanatown.model.database.KTGrammar> grammarList = ((KTWordRealmProxyInterface) object).realmGet$grammar();
                if (grammarList != null) {
                    OsList grammarOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.grammarIndex);
                    for (fr.renbevio.kanatown.model.database.KTGrammar grammarItem : grammarList) {
                        Long cacheItemIndexgrammar = cache.get(grammarItem);
                        if (cacheItemIndexgrammar == null) {
                            cacheItemIndexgrammar = KTGrammarRealmProxy.insert(realm, grammarItem, cache);
                        }
                        grammarOsList.addRow(cacheItemIndexgrammar);
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.use_kanjiIndex, rowIndex, ((KTWordRealmProxyInterface) object).realmGet$use_kanji(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.go_wordIndex, rowIndex, ((KTWordRealmProxyInterface) object).realmGet$go_word(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.o_wordIndex, rowIndex, ((KTWordRealmProxyInterface) object).realmGet$o_word(), false);
                String realmGet$description_fr = ((KTWordRealmProxyInterface) object).realmGet$description_fr();
                if (realmGet$description_fr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.description_frIndex, rowIndex, realmGet$description_fr, false);
                }
                String realmGet$description_en = ((KTWordRealmProxyInterface) object).realmGet$description_en();
                if (realmGet$description_en != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.description_enIndex, rowIndex, realmGet$description_en, false);
                }
            }
        }
    }

    /**
     * Unlike insert, a matching _id reuses the existing row instead of throwing, and every column
     * is overwritten. A null string is written as a null cell, so values the source lacks are
     * cleared rather than kept. Grammar items are written through
     * KTGrammarRealmProxy.insertOrUpdate and share the cache.
     */
    public static long insertOrUpdate(Realm realm, KTWord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(KTWord.class);
        long tableNativePtr = table.getNativePtr();
        KTWordColumnInfo columnInfo = (KTWordColumnInfo) realm.getSchema().getColumnInfo(KTWord.class);
        long pkColumnIndex = columnInfo._idIndex;
        String primaryKeyValue = ((KTWordRealmProxyInterface) object).realmGet$_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$kanji = ((KTWordRealmProxyInterface) object).realmGet$kanji();
        if (realmGet$kanji != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.kanjiIndex, rowIndex, realmGet$kanji, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.kanjiIndex, rowIndex, false);
        }
        String realmGet$kana = ((KTWordRealmProxyInterface) object).realmGet$kana();
        if (realmGet$kana != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.kanaIndex, rowIndex, realmGet$kana, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.kanaIndex, rowIndex, false);
        }
        String realmGet$romaji = ((KTWordRealmProxyInterface) object).realmGet$romaji();
        if (realmGet$romaji != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.romajiIndex, rowIndex, realmGet$romaji, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.romajiIndex, rowIndex, false);
        }

        // The grammar links are always replaced to match the source. With equal lengths each slot
        // is overwritten with setRow; otherwise the list is emptied and refilled, and a null
        // source leaves it empty. For example, 2 stored links and 2 source items give two setRow
        // calls, while 2 stored and 3 source give removeAll and then 3 addRow calls.
        OsList grammarOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.grammarIndex);
        RealmList<fr.renbevio.kanatown.model.database.KTGrammar> grammarList = ((KTWordRealmProxyInterface) object).realmGet$grammar();
        if (grammarList != null && grammarList.size() == grammarOsList.size()) {
            int objects = grammarList.size();
            for (int i = 0; i < objects; i++) {
                fr.renbevio.kanatown.model.database.KTGrammar grammarItem = grammarList.get(i);
                Long cacheItemIndexgrammar = cache.get(grammarItem);
                if (cacheItemIndexgrammar == null) {
                    cacheItemIndexgrammar = KTGrammarRealmProxy.insertOrUpdate(realm, grammarItem, cache);
                }
                grammarOsList.setRow(i, cacheItemIndexgrammar);
            }
        } else {
            grammarOsList.removeAll();
            if (grammarList != null) {
                for (fr.renbevio.kanatown.model.database.KTGrammar grammarItem : grammarList) {
                    Long cacheItemIndexgrammar = cache.get(grammarItem);
                    if (cacheItemIndexgrammar == null) {
                        cacheItemIndexgrammar = KTGrammarRealmProxy.insertOrUpdate(realm, grammarItem, cache);
                    }
                    grammarOsList.addRow(cacheItemIndexgrammar);
                }
            }
        }

        // The primitives are copied unconditionally, as in insert.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.use_kanjiIndex, rowIndex, ((KTWordRealmProxyInterface) object).realmGet$use_kanji(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.go_wordIndex, rowIndex, ((KTWordRealmProxyInterface) object).realmGet$go_word(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.o_wordIndex, rowIndex, ((KTWordRealmProxyInterface) object).realmGet$o_word(), false);
        String realmGet$description_fr = ((KTWordRealmProxyInterface) object).realmGet$description_fr();
        if (realmGet$description_fr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.description_frIndex, rowIndex, realmGet$description_fr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.description_frIndex, rowIndex, false);
        }
        String realmGet$description_en = ((KTWordRealmProxyInterface) object).realmGet$description_en();
        if (realmGet$description_en != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.description_enIndex, rowIndex, realmGet$description_en, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.description_enIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Runs the single-object insertOrUpdate steps for each object, with the table lookups done
     * once for the batch. Objects already in the cache are skipped and managed objects of this
     * realm keep their own row. Like the single version, a matching key updates the row rather
     * than throwing.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(KTWord.class);
        long tableNativePtr = table.getNativePtr();
        KTWordColumnInfo columnInfo = (KTWordColumnInfo) realm.getSchema().getColumnInfo(KTWord.class);
        long pkColumnIndex = columnInfo._idIndex;
        KTWord object = null;
        while (objects.hasNext()) {
            object = (KTWord) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((KTWordRealmProxyInterface) object).realmGet$_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$kanji = ((KTWordRealmProxyInterface) object).realmGet$kanji();
                if (realmGet$kanji != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.kanjiIndex, rowIndex, realmGet$kanji, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.kanjiIndex, rowIndex, false);
                }
                String realmGet$kana = ((KTWordRealmProxyInterface) object).realmGet$kana();
                if (realmGet$kana != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.kanaIndex, rowIndex, realmGet$kana, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.kanaIndex, rowIndex, false);
                }
                String realmGet$romaji = ((KTWordRealmProxyInterface) object).realmGet$romaji();
                if (realmGet$romaji != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.romajiIndex, rowIndex, realmGet$romaji, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.romajiIndex, rowIndex, false);
                }

                OsList grammarOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.grammarIndex);
                RealmList<fr.renbevio.kanatown.model.database.KTGrammar> grammarList = ((KTWordRealmProxyInterface) object).realmGet$grammar();
                if (grammarList != null && grammarList.size() == grammarOsList.size()) {
                    int objectCount = grammarList.size();
                    for (int i = 0; i < objectCount; i++) {
                        fr.renbevio.kanatown.model.database.KTGrammar grammarItem = grammarList.get(i);
                        Long cacheItemIndexgrammar = cache.get(grammarItem);
                        if (cacheItemIndexgrammar == null) {
                            cacheItemIndexgrammar = KTGrammarRealmProxy.insertOrUpdate(realm, grammarItem, cache);
                        }
                        grammarOsList.setRow(i, cacheItemIndexgrammar);
                    }
                } else {
                    grammarOsList.removeAll();
                    if (grammarList != null) {
                        for (fr.renbevio.kanatown.model.database.KTGrammar grammarItem : grammarList) {
                            Long cacheItemIndexgrammar = cache.get(grammarItem);
                            if (cacheItemIndexgrammar == null) {
                                cacheItemIndexgrammar = KTGrammarRealmProxy.insertOrUpdate(realm, grammarItem, cache);
                            }
                            grammarOsList.addRow(cacheItemIndexgrammar);
                        }
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.use_kanjiIndex, rowIndex, ((KTWordRealmProxyInterface) object).realmGet$use_kanji(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.go_wordIndex, rowIndex, ((KTWordRealmProxyInterface) object).realmGet$go_word(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.o_wordIndex, rowIndex, ((KTWordRealmProxyInterface) object).realmGet$o_word(), false);
                String realmGet$description_fr = ((KTWordRealmProxyInterface) object).realmGet$description_fr();
                if (realmGet$description_fr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.description_frIndex, rowIndex, realmGet$description_fr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.description_frIndex, rowIndex, false);
                }
                String realmGet$description_en = ((KTWordRealmProxyInterface) object).realmGet$description_en();
                if (realmGet$description_en != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.description_enIndex, rowIndex, realmGet$description_en, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.description_enIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed KTWord into plain objects down to maxDepth links, returning null past that
     * depth or for a null input. The cache records, for each managed object, its plain copy and
     * the shallowest depth at which it was filled. Repeats and cycles therefore reuse one copy
     * instead of recursing without end.
     */
    public static KTWord createDetachedCopy(KTWord realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        KTWord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new KTWord();
            // The entry is stored before any field is filled, so a cycle that leads back to this
            // object stops at the cache.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (KTWord)cachedObject.object;
            } else {
                // A shallower visit refills the same instance, so anything already holding it sees
                // the deeper fields. For example, with maxDepth 1, an object first met at depth 1
                // gets a null grammar list; met again at depth 0, it is refilled with its grammar
                // items copied at depth 1.
                unmanagedObject = (KTWord)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        KTWordRealmProxyInterface unmanagedCopy = (KTWordRealmProxyInterface) unmanagedObject;
        KTWordRealmProxyInterface realmSource = (KTWordRealmProxyInterface) realmObject;

        // Deep copy of _id
        unmanagedCopy.realmSet$_id(realmSource.realmGet$_id());

        // Deep copy of kanji
        unmanagedCopy.realmSet$kanji(realmSource.realmGet$kanji());

        // Deep copy of kana
        unmanagedCopy.realmSet$kana(realmSource.realmGet$kana());

        // Deep copy of romaji
        unmanagedCopy.realmSet$romaji(realmSource.realmGet$romaji());

        // Deep copy of grammar
        if (currentDepth == maxDepth) {
            // At the depth limit the list is left null rather than empty, which keeps a cut-off
            // link distinct from a row with no grammar items.
            unmanagedCopy.realmSet$grammar(null);
        } else {
            RealmList<fr.renbevio.kanatown.model.database.KTGrammar> managedgrammarList = realmSource.realmGet$grammar();
            RealmList<fr.renbevio.kanatown.model.database.KTGrammar> unmanagedgrammarList = new RealmList<fr.renbevio.kanatown.model.database.KTGrammar>();
            // The plain list is attached before it is filled; each item is copied one level deeper
            // with the same cache.
            unmanagedCopy.realmSet$grammar(unmanagedgrammarList);
            int nextDepth = currentDepth + 1;
            int size = managedgrammarList.size();
            for (int i = 0; i < size; i++) {
                fr.renbevio.kanatown.model.database.KTGrammar item = KTGrammarRealmProxy.createDetachedCopy(managedgrammarList.get(i), nextDepth, maxDepth, cache);
                unmanagedgrammarList.add(item);
            }
        }

        // Deep copy of use_kanji
        unmanagedCopy.realmSet$use_kanji(realmSource.realmGet$use_kanji());

        // Deep copy of go_word
        unmanagedCopy.realmSet$go_word(realmSource.realmGet$go_word());

        // Deep copy of o_word
        unmanagedCopy.realmSet$o_word(realmSource.realmGet$o_word());

        // Deep copy of description_fr
        unmanagedCopy.realmSet$description_fr(realmSource.realmGet$description_fr());

        // Deep copy of description_en
        unmanagedCopy.realmSet$description_en(realmSource.realmGet$description_en());

        return unmanagedObject;
    }

    /**
     * Writes every field of newObject into the managed realmObject in place; the primary key is
     * not touched. Grammar items come from the cache or are passed to
     * KTGrammarRealmProxy.copyOrUpdate with update true. The call returns the same managed object
     * it was given.
     */
    static KTWord update(Realm realm, KTWord realmObject, KTWord newObject, Map<RealmModel, RealmObjectProxy> cache) {
        KTWordRealmProxyInterface realmObjectTarget = (KTWordRealmProxyInterface) realmObject;
        KTWordRealmProxyInterface realmObjectSource = (KTWordRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$kanji(realmObjectSource.realmGet$kanji());
        realmObjectTarget.realmSet$kana(realmObjectSource.realmGet$kana());
        realmObjectTarget.realmSet$romaji(realmObjectSource.realmGet$romaji());
        RealmList<fr.renbevio.kanatown.model.database.KTGrammar> grammarList = realmObjectSource.realmGet$grammar();
        RealmList<fr.renbevio.kanatown.model.database.KTGrammar> grammarRealmList = realmObjectTarget.realmGet$grammar();
        if (grammarList != null && grammarList.size() == grammarRealmList.size()) {
            // Lists of equal length are overwritten element by element instead of being cleared.
            int objects = grammarList.size();
            for (int i = 0; i < objects; i++) {
                fr.renbevio.kanatown.model.database.KTGrammar grammarItem = grammarList.get(i);
                fr.renbevio.kanatown.model.database.KTGrammar cachegrammar = (fr.renbevio.kanatown.model.database.KTGrammar) cache.get(grammarItem);
                if (cachegrammar != null) {
                    grammarRealmList.set(i, cachegrammar);
                } else {
                    grammarRealmList.set(i, KTGrammarRealmProxy.copyOrUpdate(realm, grammarItem, true, cache));
                }
            }
        } else {
            // When the lengths differ or the source is null, the list is cleared first, and a null
            // source leaves it empty.
            grammarRealmList.clear();
            if (grammarList != null) {
                for (int i = 0; i < grammarList.size(); i++) {
                    fr.renbevio.kanatown.model.database.KTGrammar grammarItem = grammarList.get(i);
                    fr.renbevio.kanatown.model.database.KTGrammar cachegrammar = (fr.renbevio.kanatown.model.database.KTGrammar) cache.get(grammarItem);
                    if (cachegrammar != null) {
                        grammarRealmList.add(cachegrammar);
                    } else {
                        grammarRealmList.add(KTGrammarRealmProxy.copyOrUpdate(realm, grammarItem, true, cache));
                    }
                }
            }
        }
        realmObjectTarget.realmSet$use_kanji(realmObjectSource.realmGet$use_kanji());
        realmObjectTarget.realmSet$go_word(realmObjectSource.realmGet$go_word());
        realmObjectTarget.realmSet$o_word(realmObjectSource.realmGet$o_word());
        realmObjectTarget.realmSet$description_fr(realmObjectSource.realmGet$description_fr());
        realmObjectTarget.realmSet$description_en(realmObjectSource.realmGet$description_en());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("KTWord = proxy[");
        stringBuilder.append("{_id:");
        stringBuilder.append(realmGet$_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{kanji:");
        stringBuilder.append(realmGet$kanji() != null ? realmGet$kanji() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{kana:");
        stringBuilder.append(realmGet$kana());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{romaji:");
        stringBuilder.append(realmGet$romaji());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{grammar:");
        stringBuilder.append("RealmList<KTGrammar>[").append(realmGet$grammar().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{use_kanji:");
        stringBuilder.append(realmGet$use_kanji());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{go_word:");
        stringBuilder.append(realmGet$go_word());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{o_word:");
        stringBuilder.append(realmGet$o_word());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description_fr:");
        stringBuilder.append(realmGet$description_fr() != null ? realmGet$description_fr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description_en:");
        stringBuilder.append(realmGet$description_en() != null ? realmGet$description_en() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KTWordRealmProxy aKTWord = (KTWordRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aKTWord.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aKTWord.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aKTWord.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
