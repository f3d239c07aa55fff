/*
 * Backs the SRSItem model with a row in a Realm table: each realmGet$/realmSet$ accessor reads or
 * writes one column of that row through proxyState, using the column indexes held in
 * SRSItemColumnInfo. A proxy takes its Realm, row and column info from the thread-local object
 * context, which callers set just before constructing it and clear right after. The static methods
 * move SRSItem data into and out of the database: from JSONObject or streamed JSON, by copying or
 * updating unmanaged objects, by writing rows directly through the table pointer, and by making
 * detached unmanaged copies down to a chosen depth. All of them key rows on the item_id primary
 * key and follow the vocab and kana links into the KTVocab and KTKana proxies, sharing a cache map
 * so that an object reached twice is handled only once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model so that every field access becomes a read or write on a database row; a
 * plain SRSItem keeps its values in ordinary fields, while this proxy keeps none of its own and
 * delegates each access to proxyState.
 */
public class SRSItemRealmProxy extends fr.renbevio.kanatown.model.database.SRSItem
    implements RealmObjectProxy, SRSItemRealmProxyInterface {

    /**
     * Maps each of the nine persisted SRSItem fields to its column index in the open Realm's
     * table; the indexes come from the live schema rather than from field order, so accessors keep
     * working even when the columns sit in a different order.
     */
    static final class SRSItemColumnInfo extends ColumnInfo {
        /**
         * One index per field, each filled by addColumnDetails from the column name; copy below
         * must list every one of these, or a copied ColumnInfo would keep that field's index at
         * zero.
         */
        long item_idIndex;
        long vocabIndex;
        long kanaIndex;
        long successiveIndex;
        long positiveIndex;
        long negativeIndex;
        long SRSActiveIndex;
        long last_SRS_dateIndex;
        long last_added_to_SRS_dateIndex;

        /**
         * The 9 passed to super is the number of columns this info will register, and it matches
         * the nine addColumnDetails calls below and the nine names in FIELD_NAMES.
         */
        SRSItemColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SRSItem");
            this.item_idIndex = addColumnDetails("item_id", objectSchemaInfo);
            this.vocabIndex = addColumnDetails("vocab", objectSchemaInfo);
            this.kanaIndex = addColumnDetails("kana", objectSchemaInfo);
            this.successiveIndex = addColumnDetails("successive", objectSchemaInfo);
            this.positiveIndex = addColumnDetails("positive", objectSchemaInfo);
            this.negativeIndex = addColumnDetails("negative", objectSchemaInfo);
            this.SRSActiveIndex = addColumnDetails("SRSActive", objectSchemaInfo);
            this.last_SRS_dateIndex = addColumnDetails("last_SRS_date", objectSchemaInfo);
            this.last_added_to_SRS_dateIndex = addColumnDetails("last_added_to_SRS_date", objectSchemaInfo);
        }

        /**
         * Builds a copy of an existing column info, mutable or not as asked, then uses copy(src,
         * this) to carry over all the field-specific indexes that the base constructor does not
         * know about.
         */
        SRSItemColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class clone this info without knowing the subclass; it returns a new
         * SRSItemColumnInfo built from this one through the copy constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SRSItemColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to SRSItemColumnInfo, so passing column info for another model
         * throws ClassCastException; only the nine index fields are copied here.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SRSItemColumnInfo src = (SRSItemColumnInfo) rawSrc;
            final SRSItemColumnInfo dst = (SRSItemColumnInfo) rawDst;
            dst.item_idIndex = src.item_idIndex;
            dst.vocabIndex = src.vocabIndex;
            dst.kanaIndex = src.kanaIndex;
            dst.successiveIndex = src.successiveIndex;
            dst.positiveIndex = src.positiveIndex;
            dst.negativeIndex = src.negativeIndex;
            dst.SRSActiveIndex = src.SRSActiveIndex;
            dst.last_SRS_dateIndex = src.last_SRS_dateIndex;
            dst.last_added_to_SRS_dateIndex = src.last_added_to_SRS_dateIndex;
        }
    }

    /**
     * Built once when the class loads and then shared; getExpectedObjectSchemaInfo hands out this
     * same instance each time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes for this proxy's Realm, taken from the object context in
     * realm$injectObjectContext; every accessor reads its column number from here.
     */
    private SRSItemColumnInfo columnInfo;
    /**
     * Holds the Realm, the row and the construction flags for this object; it stays null until
     * realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<fr.renbevio.kanatown.model.database.SRSItem> proxyState;

    private static final List<String> FIELD_NAMES;
    static {
        // Field names in schema order, wrapped as unmodifiable so that callers of getFieldNames
        // cannot change the shared list.
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("item_id");
        fieldNames.add("vocab");
        fieldNames.add("kana");
        fieldNames.add("successive");
        fieldNames.add("positive");
        fieldNames.add("negative");
        fieldNames.add("SRSActive");
        fieldNames.add("last_SRS_date");
        fieldNames.add("last_added_to_SRS_date");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * By this point proxyState must already hold a value from realm$injectObjectContext, because
     * the field starts out null; marking construction finished is what stops the setters from
     * treating later writes as default values.
     */
    SRSItemRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns early once proxyState is set, so calling it more than once has no effect; the first
     * call must come while the thread-local context is filled, as it is between objectContext.set
     * and objectContext.clear in the static methods below.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local, so it must be filled on the same thread that runs this
        // constructor; its realm, row, column info, default-value flag and excluded field names
        // are all copied into this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SRSItemColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<fr.renbevio.kanatown.model.database.SRSItem>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary-key string straight from the row; whether a null key can come back depends
     * on what the row stores.
     */
    @SuppressWarnings("cast")
    public String realmGet$item_id() {
        // Every getter and setter checks the Realm instance first, before it touches the row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.item_idIndex);
    }

    /**
     * Ignores any value while the object is still under construction; once it has been built, any
     * call ends in a RealmException, because the key decides which row the object is bound to.
     */
    public void realmSet$item_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Validity is checked before the throw, so a closed or otherwise invalid Realm fails with
        // that error rather than with the primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'item_id' cannot be changed after object was created.");
    }

    /**
     * Returns null for an empty link; otherwise it asks the Realm for a KTVocab proxy over the
     * linked row, so each call returns a new proxy object rather than a stored field value.
     */
    public fr.renbevio.kanatown.model.database.KTVocab realmGet$vocab() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.vocabIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(fr.renbevio.kanatown.model.database.KTVocab.class, proxyState.getRow$realm().getLink(columnInfo.vocabIndex), false, Collections.<String>emptyList());
    }

    /**
     * Has two paths: while under construction, the value counts as a default and is written only
     * when defaults are accepted and vocab is not excluded; after construction it is a normal
     * write that replaces or clears the link.
     */
    public void realmSet$vocab(fr.renbevio.kanatown.model.database.KTVocab value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                // Callers that will set vocab themselves, such as createOrUpdateUsingJsonObject,
                // put it in the exclude list so that a default set by the model's constructor does
                // not copy an extra object into the Realm.
                if (proxyState.getExcludeFields$realm().contains("vocab")) {
                    return;
                }
                // A link can only point at a managed row, so an unmanaged default value is first
                // copied into this Realm with copyToRealm and its new row is used.
                if (value != null && !RealmObject.isManaged(value)) {
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.vocabIndex);
                } else {
                    proxyState.checkValidObject(value);
                    // Writes through the table with the last argument true, so the link is stored
                    // as a default value instead of through the row accessor.
                    row.getTable().setLink(columnInfo.vocabIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
                }
            }
        } else {
            // After construction no copy is made, so the value is expected to be managed already;
            // checkValidObject is run on it before its row index is read.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.vocabIndex);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.vocabIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Same pattern as realmGet$vocab: null when the link column is empty, otherwise a KTKana proxy
     * for the linked row.
     */
    public fr.renbevio.kanatown.model.database.KTKana realmGet$kana() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.kanaIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(fr.renbevio.kanatown.model.database.KTKana.class, proxyState.getRow$realm().getLink(columnInfo.kanaIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same two paths as realmSet$vocab; kana can likewise be left out of default handling through
     * the exclude list, and an unmanaged default is first copied into the Realm.
     */
    public void realmSet$kana(fr.renbevio.kanatown.model.database.KTKana value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                if (proxyState.getExcludeFields$realm().contains("kana")) {
                    return;
                }
                if (value != null && !RealmObject.isManaged(value)) {
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.kanaIndex);
                } else {
                    proxyState.checkValidObject(value);
                    row.getTable().setLink(columnInfo.kanaIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
                }
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.kanaIndex);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.kanaIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * The column stores a long; casting to int keeps only its low 32 bits, so a stored value
     * outside int range would come back changed.
     */
    public int realmGet$successive() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.successiveIndex);
    }

    /**
     * During construction the value is written, flagged as a default, only when defaults are
     * accepted; otherwise it is dropped, which leaves an existing row unchanged when a proxy is
     * wrapped around it.
     */
    public void realmSet$successive(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.successiveIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.successiveIndex, value);
    }

    /**
     * Same long-to-int read as successive, with the same 32-bit truncation for values outside int
     * range.
     */
    public int realmGet$positive() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.positiveIndex);
    }

    /**
     * Same default-value handling as realmSet$successive, applied to the positive column.
     */
    public void realmSet$positive(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.positiveIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.positiveIndex, value);
    }

    /**
     * Same long-to-int read as successive and positive.
     */
    public int realmGet$negative() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.negativeIndex);
    }

    /**
     * Same default-value handling as the other int setters, applied to the negative column.
     */
    public void realmSet$negative(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.negativeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.negativeIndex, value);
    }

    /**
     * Reads the boolean column; like all getters it first checks that the Realm is still valid.
     */
    public boolean realmGet$SRSActive() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.SRSActiveIndex);
    }

    /**
     * While under construction, writes only when defaults are accepted, flagged as a default;
     * otherwise it writes normally after the validity check.
     */
    public void realmSet$SRSActive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.SRSActiveIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.SRSActiveIndex, value);
    }

    /**
     * Returns the stored long as is, with no narrowing, unlike the int getters.
     */
    public long realmGet$last_SRS_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.last_SRS_dateIndex);
    }

    /**
     * Same default-value handling as the other primitive setters; the full long range is kept.
     */
    public void realmSet$last_SRS_date(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.last_SRS_dateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.last_SRS_dateIndex, value);
    }

    /**
     * Same direct long read as last_SRS_date.
     */
    public long realmGet$last_added_to_SRS_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.last_added_to_SRS_dateIndex);
    }

    /**
     * Same default-value handling as realmSet$last_SRS_date, applied to its own column.
     */
    public void realmSet$last_added_to_SRS_date(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.last_added_to_SRS_dateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.last_added_to_SRS_dateIndex, value);
    }

    /**
     * Describes the table this class expects: nine persisted properties and no computed ones,
     * matching the 9 and 0 given to the builder.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SRSItem", 9, 0);
    
        // The three booleans are the primary-key, indexed and required flags; item_id sets all
        // three, while the integer and boolean fields set only required, which matches the null
        // rejections in the JSON readers.
        builder.addPersistedProperty("item_id", RealmFieldType.STRING, true, true, true);
        // Link properties name their target class, so the schema must also contain KTVocab and
        // KTKana tables.
        builder.addPersistedLinkProperty("vocab", RealmFieldType.OBJECT, "KTVocab");
        builder.addPersistedLinkProperty("kana", RealmFieldType.OBJECT, "KTKana");
        builder.addPersistedProperty("successive", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("positive", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("negative", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("SRSActive", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("last_SRS_date", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("last_added_to_SRS_date", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built when the class loaded, not a fresh one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column info from the live schema; the constructor looks up the SRSItem object schema
     * by name.
     */
    public static SRSItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SRSItemColumnInfo(schemaInfo);
    }

    /**
     * The same name used for the schema object and for the column lookups in SRSItemColumnInfo.
     */
    public static String getSimpleClassName() {
        return "SRSItem";
    }

    /**
     * Returns the shared unmodifiable list, in schema order.
     */
    public static java.util.List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Gets an existing row by item_id when update is true, or else creates a new one, then sets
     * only the fields that are present in the JSON. Example: with update true and
     * {"item_id":"a","positive":2}, an existing row "a" gets positive 2 and every other column
     * keeps its old value.
     */
    @SuppressWarnings("cast")
    public static fr.renbevio.kanatown.model.database.SRSItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Sized for the two link fields, the only names ever added to it.
        final List<String> excludeFields = new ArrayList<String>(2);
        fr.renbevio.kanatown.model.database.SRSItem obj = null;
        // An explicit JSON null key skips the lookup, rowIndex stays NO_MATCH, and the code falls
        // through to creating a new object.
        if (update) {
            Table table = realm.getTable(fr.renbevio.kanatown.model.database.SRSItem.class);
            SRSItemColumnInfo columnInfo = (SRSItemColumnInfo) realm.getSchema().getColumnInfo(fr.renbevio.kanatown.model.database.SRSItem.class);
            long pkColumnIndex = columnInfo.item_idIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("item_id")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("item_id"));
            }
            // The proxy is created between set and clear so its realm$injectObjectContext picks up
            // this row; passing false for default values means its construction-time setters write
            // nothing, leaving the stored row as it is.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(fr.renbevio.kanatown.model.database.SRSItem.class), false, Collections.<String>emptyList());
                    obj = new io.realm.SRSItemRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Links present in the JSON are excluded from default handling because they are set
            // from the JSON below; without this, a model default could create and link an extra
            // object first.
            if (json.has("vocab")) {
                excludeFields.add("vocab");
            }
            if (json.has("kana")) {
                excludeFields.add("kana");
            }
            // A present but null key still creates the object with a null primary key; only a
            // missing key is rejected.
            if (json.has("item_id")) {
                if (json.isNull("item_id")) {
                    obj = (io.realm.SRSItemRealmProxy) realm.createObjectInternal(fr.renbevio.kanatown.model.database.SRSItem.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.SRSItemRealmProxy) realm.createObjectInternal(fr.renbevio.kanatown.model.database.SRSItem.class, json.getString("item_id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'item_id'.");
            }
        }
        // From here on the same steps run whether obj wraps an existing row or a new one, so on
        // update only keys present in the JSON overwrite columns.
        final SRSItemRealmProxyInterface objProxy = (SRSItemRealmProxyInterface) obj;
        if (json.has("vocab")) {
            if (json.isNull("vocab")) {
                objProxy.realmSet$vocab(null);
            } else {
                // Nested objects go through KTVocabRealmProxy with the same update flag, so an
                // existing vocab row may be updated too rather than duplicated.
                fr.renbevio.kanatown.model.database.KTVocab vocabObj = KTVocabRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("vocab"), update);
                objProxy.realmSet$vocab(vocabObj);
            }
        }
        if (json.has("kana")) {
            if (json.isNull("kana")) {
                objProxy.realmSet$kana(null);
            } else {
                fr.renbevio.kanatown.model.database.KTKana kanaObj = KTKanaRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("kana"), update);
                objProxy.realmSet$kana(kanaObj);
            }
        }
        // Non-nullable columns reject an explicit null with IllegalArgumentException; an absent
        // key is simply skipped and leaves the column as it is.
        if (json.has("successive")) {
            if (json.isNull("successive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'successive' to null.");
            } else {
                objProxy.realmSet$successive((int) json.getInt("successive"));
            }
        }
        if (json.has("positive")) {
            if (json.isNull("positive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'positive' to null.");
            } else {
                objProxy.realmSet$positive((int) json.getInt("positive"));
            }
        }
        if (json.has("negative")) {
            if (json.isNull("negative")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'negative' to null.");
            } else {
                objProxy.realmSet$negative((int) json.getInt("negative"));
            }
        }
        if (json.has("SRSActive")) {
            if (json.isNull("SRSActive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'SRSActive' to null.");
            } else {
                objProxy.realmSet$SRSActive((boolean) json.getBoolean("SRSActive"));
            }
        }
        if (json.has("last_SRS_date")) {
            if (json.isNull("last_SRS_date")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'last_SRS_date' to null.");
            } else {
                objProxy.realmSet$last_SRS_date((long) json.getLong("last_SRS_date"));
            }
        }
        if (json.has("last_added_to_SRS_date")) {
            if (json.isNull("last_added_to_SRS_date")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'last_added_to_SRS_date' to null.");
            } else {
                objProxy.realmSet$last_added_to_SRS_date((long) json.getLong("last_added_to_SRS_date"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain unmanaged SRSItem and copies it into the
     * Realm only once the whole object has been read; there is no update path, so copyToRealm is
     * used even for a key that may already exist.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static fr.renbevio.kanatown.model.database.SRSItem createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Records that item_id appeared, even with a null value, because the check after the loop
        // can only run once the object has ended.
        boolean jsonHasPrimaryKey = false;
        // A plain model instance, not a proxy, so these setters only fill its fields and nothing
        // touches the database until copyToRealm at the end.
        fr.renbevio.kanatown.model.database.SRSItem obj = new fr.renbevio.kanatown.model.database.SRSItem();
        final SRSItemRealmProxyInterface objProxy = (SRSItemRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("item_id")) {
                // Whenever the next token is null it is consumed with skipValue before the field
                // is set or an error is thrown, so the value is always read off the stream.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$item_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$item_id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("vocab")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$vocab(null);
                } else {
                    // The nested object is read from the same reader, which moves past the whole
                    // vocab object before the loop asks for the next name.
                    fr.renbevio.kanatown.model.database.KTVocab vocabObj = KTVocabRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$vocab(vocabObj);
                }
            } else if (name.equals("kana")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$kana(null);
                } else {
                    fr.renbevio.kanatown.model.database.KTKana kanaObj = KTKanaRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$kana(kanaObj);
                }
            } else if (name.equals("successive")) {
                // For a non-nullable field the null token is consumed first and then
                // IllegalArgumentException is thrown, so the rest of the object is not read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'successive' to null.");
                } else {
                    objProxy.realmSet$successive((int) reader.nextInt());
                }
            } else if (name.equals("positive")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'positive' to null.");
                } else {
                    objProxy.realmSet$positive((int) reader.nextInt());
                }
            } else if (name.equals("negative")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'negative' to null.");
                } else {
                    objProxy.realmSet$negative((int) reader.nextInt());
                }
            } else if (name.equals("SRSActive")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'SRSActive' to null.");
                } else {
                    objProxy.realmSet$SRSActive((boolean) reader.nextBoolean());
                }
            } else if (name.equals("last_SRS_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'last_SRS_date' to null.");
                } else {
                    objProxy.realmSet$last_SRS_date((long) reader.nextLong());
                }
            } else if (name.equals("last_added_to_SRS_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'last_added_to_SRS_date' to null.");
                } else {
                    objProxy.realmSet$last_added_to_SRS_date((long) reader.nextLong());
                }
            } else {
                // Keys the schema does not know are skipped along with their whole value,
                // including nested objects and arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Example: {"positive":1} has been read in full and fields set on the unmanaged object,
        // yet it throws here and nothing is written to the Realm.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'item_id'.");
        }
        // The unmanaged object is copied in as a whole, with its linked objects, and the managed
        // copy is returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns an object managed by this Realm for the given one, either as it is, from the cache,
     * by updating the row with the same item_id, or through copy.
     */
    public static fr.renbevio.kanatown.model.database.SRSItem copyOrUpdate(Realm realm, fr.renbevio.kanatown.model.database.SRSItem object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {

        // Only proxies can already be managed; an unmanaged proxy, whose Realm is null, falls
        // through to copying.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Checked before the path test, so even an object from the same file but opened on
                // another thread is rejected.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by this same Realm file is returned unchanged, with no
                // copy or update.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results across one copy pass, so an
        // object reached by more than one link is copied once.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (fr.renbevio.kanatown.model.database.SRSItem) cachedRealmObject;
        } else {
            fr.renbevio.kanatown.model.database.SRSItem realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(fr.renbevio.kanatown.model.database.SRSItem.class);
                SRSItemColumnInfo columnInfo = (SRSItemColumnInfo) realm.getSchema().getColumnInfo(fr.renbevio.kanatown.model.database.SRSItem.class);
                long pkColumnIndex = columnInfo.item_idIndex;
                // Looks the row up by the source object's key; a match makes this an update, and
                // no match turns canUpdate off so copy is used.
                long rowIndex = table.findFirstString(pkColumnIndex, ((SRSItemRealmProxyInterface) object).realmGet$item_id());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // Defaults off: the proxy wraps the found row without any
                        // construction-time writes, and update below then overwrites its fields.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(fr.renbevio.kanatown.model.database.SRSItem.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.SRSItemRealmProxy();
                        // Cached before update runs, so a link chain that comes back to this
                        // source object resolves to this row instead of recursing forever.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // The update flag passed to copy is still the caller's, so objects linked from a newly
            // created item can be updated even though this item itself was new.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row with the source's item_id and copies every field into it; a key that
     * already exists is left to createObjectInternal to handle.
     */
    public static fr.renbevio.kanatown.model.database.SRSItem copy(Realm realm, fr.renbevio.kanatown.model.database.SRSItem newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (fr.renbevio.kanatown.model.database.SRSItem) cachedRealmObject;
        } else {
            // Default values are not accepted for the new object.
            fr.renbevio.kanatown.model.database.SRSItem realmObject = realm.createObjectInternal(fr.renbevio.kanatown.model.database.SRSItem.class, ((SRSItemRealmProxyInterface) newObject).realmGet$item_id(), false, Collections.<String>emptyList());
            // Cached before links are followed, so a cycle that comes back to newObject gets this
            // new object instead of making another copy.
            cache.put(newObject, (RealmObjectProxy) realmObject);
    
            SRSItemRealmProxyInterface realmObjectSource = (SRSItemRealmProxyInterface) newObject;
            SRSItemRealmProxyInterface realmObjectCopy = (SRSItemRealmProxyInterface) realmObject;
    
            // An object already in the cache is linked directly; otherwise
            // KTVocabRealmProxy.copyOrUpdate gets the same update flag and cache, so nested
            // objects follow the same copy rules.
            fr.renbevio.kanatown.model.database.KTVocab vocabObj = realmObjectSource.realmGet$vocab();
            if (vocabObj == null) {
                realmObjectCopy.realmSet$vocab(null);
            } else {
                fr.renbevio.kanatown.model.database.KTVocab cachevocab = (fr.renbevio.kanatown.model.database.KTVocab) cache.get(vocabObj);
                if (cachevocab != null) {
                    realmObjectCopy.realmSet$vocab(cachevocab);
                } else {
                    realmObjectCopy.realmSet$vocab(KTVocabRealmProxy.copyOrUpdate(realm,vocabObj, update, cache));
                }
            }
    
            fr.renbevio.kanatown.model.database.KTKana kanaObj = realmObjectSource.realmGet$kana();
            if (kanaObj == null) {
                realmObjectCopy.realmSet$kana(null);
            } else {
                fr.renbevio.kanatown.model.database.KTKana cachekana = (fr.renbevio.kanatown.model.database.KTKana) cache.get(kanaObj);
                if (cachekana != null) {
                    realmObjectCopy.realmSet$kana(cachekana);
                } else {
                    realmObjectCopy.realmSet$kana(KTKanaRealmProxy.copyOrUpdate(realm,kanaObj, update, cache));
                }
            }
    
            // Primitive fields are copied after the links; the primary key is not set again
            // because it was given to createObjectInternal.
            realmObjectCopy.realmSet$successive(realmObjectSource.realmGet$successive());
            realmObjectCopy.realmSet$positive(realmObjectSource.realmGet$positive());
            realmObjectCopy.realmSet$negative(realmObjectSource.realmGet$negative());
            realmObjectCopy.realmSet$SRSActive(realmObjectSource.realmGet$SRSActive());
            realmObjectCopy.realmSet$last_SRS_date(realmObjectSource.realmGet$last_SRS_date());
            realmObjectCopy.realmSet$last_added_to_SRS_date(realmObjectSource.realmGet$last_added_to_SRS_date());
            return realmObject;
        }
    }

    /**
     * Writes one object straight into the table through the native pointer, without building a
     * managed proxy, and returns its row index.
     */
    public static long insert(Realm realm, fr.renbevio.kanatown.model.database.SRSItem object, Map<RealmModel, Long> cache) {
        // An object already managed by this Realm file is not written again; its existing row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(fr.renbevio.kanatown.model.database.SRSItem.class);
        long tableNativePtr = table.getNativePtr();
        SRSItemColumnInfo columnInfo = (SRSItemColumnInfo) realm.getSchema().getColumnInfo(fr.renbevio.kanatown.model.database.SRSItem.class);
        long pkColumnIndex = columnInfo.item_idIndex;
        String primaryKeyValue = ((SRSItemRealmProxyInterface) object).realmGet$item_id();
        long rowIndex = Table.NO_MATCH;
        // A null key skips the search, so rowIndex stays NO_MATCH and a row is created with a null
        // key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // insert never overwrites: a row whose key already exists makes
        // throwDuplicatePrimaryKeyException throw, so nothing further is written for this object.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the links are followed, so a linked object that points back here reuses
        // this row instead of inserting it again.
        cache.put(object, rowIndex);

        fr.renbevio.kanatown.model.database.KTVocab vocabObj = ((SRSItemRealmProxyInterface) object).realmGet$vocab();
        Long cachevocab;
        // A null link is left as it is because the row is new; a linked object is inserted through
        // KTVocabRealmProxy.insert unless the cache already holds its row index.
        if (vocabObj != null) {
            cachevocab = cache.get(vocabObj);
            if (cachevocab == null) {
                cachevocab = KTVocabRealmProxy.insert(realm, vocabObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.vocabIndex, rowIndex, cachevocab, false);
        }
        fr.renbevio.kanatown.model.database.KTKana kanaObj = ((SRSItemRealmProxyInterface) object).realmGet$kana();
        Long cachekana;
        if (kanaObj != null) {
            cachekana = cache.get(kanaObj);
            if (cachekana == null) {
                cachekana = KTKanaRealmProxy.insert(realm, kanaObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.kanaIndex, rowIndex, cachekana, false);
        }
        // The last argument false writes these as normal values, not defaults; the int fields
        // widen to long without loss.
        Table.nativeSetLong(tableNativePtr, columnInfo.successiveIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$successive(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.positiveIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$positive(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.negativeIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$negative(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.SRSActiveIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$SRSActive(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.last_SRS_dateIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$last_SRS_date(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.last_added_to_SRS_dateIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$last_added_to_SRS_date(), false);
        return rowIndex;
    }

    /**
     * Inserts every object from the iterator with the same rules as the single-object insert,
     * looking up the table, pointer and column info only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(fr.renbevio.kanatown.model.database.SRSItem.class);
        long tableNativePtr = table.getNativePtr();
        SRSItemColumnInfo columnInfo = (SRSItemColumnInfo) realm.getSchema().getColumnInfo(fr.renbevio.kanatown.model.database.SRSItem.class);
        long pkColumnIndex = columnInfo.item_idIndex;
        fr.renbevio.kanatown.model.database.SRSItem object = null;
        while (objects.hasNext()) {
            object = (fr.renbevio.kanatown.model.database.SRSItem) objects.next();
            // Objects already in the cache, whether earlier in this iterator or reached through a
            // link, are skipped, so the same instance listed twice is written once.
            if(!cache.containsKey(object)) {
                // Objects already managed by this Realm are only recorded in the cache, by their
                // existing row index, and nothing is written for them.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((SRSItemRealmProxyInterface) object).realmGet$item_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // As in the single insert, a key already in the table throws, so some rows before
                // it may already have been written.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);

                fr.renbevio.kanatown.model.database.KTVocab vocabObj = ((SRSItemRealmProxyInterface) object).realmGet$vocab();
                Long cachevocab;
                if (vocabObj != null) {
                    cachevocab = cache.get(vocabObj);
                    if (cachevocab == null) {
                        cachevocab = KTVocabRealmProxy.insert(realm, vocabObj, cache);
                    }
                    table.setLink(columnInfo.vocabIndex, rowIndex, cachevocab, false);
                }
                fr.renbevio.kanatown.model.database.KTKana kanaObj = ((SRSItemRealmProxyInterface) object).realmGet$kana();
                Long cachekana;
                if (kanaObj != null) {
                    cachekana = cache.get(kanaObj);
                    if (cachekana == null) {
                        cachekana = KTKanaRealmProxy.insert(realm, kanaObj, cache);
                    }
                    table.setLink(columnInfo.kanaIndex, rowIndex, cachekana, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.successiveIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$successive(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.positiveIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$positive(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.negativeIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$negative(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.SRSActiveIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$SRSActive(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.last_SRS_dateIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$last_SRS_date(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.last_added_to_SRS_dateIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$last_added_to_SRS_date(), false);
            }
        }
    }

    /**
     * Like insert, but a row with the same key is reused and overwritten instead of rejected, and
     * a null link clears the column.
     */
    public static long insertOrUpdate(Realm realm, fr.renbevio.kanatown.model.database.SRSItem object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(fr.renbevio.kanatown.model.database.SRSItem.class);
        long tableNativePtr = table.getNativePtr();
        SRSItemColumnInfo columnInfo = (SRSItemColumnInfo) realm.getSchema().getColumnInfo(fr.renbevio.kanatown.model.database.SRSItem.class);
        long pkColumnIndex = columnInfo.item_idIndex;
        String primaryKeyValue = ((io.realm.SRSItemRealmProxyInterface) object).realmGet$item_id();
        long rowIndex = Table.NO_MATCH;
        // A null key skips the search and always creates a new row with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No duplicate check here: a matching row is kept and all its columns are overwritten
        // below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the links are followed, as in insert, so a cycle back to this object
        // reuses this row index.
        cache.put(object, rowIndex);

        fr.renbevio.kanatown.model.database.KTVocab vocabObj = ((io.realm.SRSItemRealmProxyInterface) object).realmGet$vocab();
        Long cachevocab;
        if (vocabObj != null) {
            cachevocab = cache.get(vocabObj);
            if (cachevocab == null) {
                cachevocab = KTVocabRealmProxy.insertOrUpdate(realm, vocabObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.vocabIndex, rowIndex, cachevocab, false);
        } else {
            // Needed because the row may be an existing one; without nullifying, an old vocab link
            // would stay after updating with a null vocab.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.vocabIndex, rowIndex);
        }
        fr.renbevio.kanatown.model.database.KTKana kanaObj = ((io.realm.SRSItemRealmProxyInterface) object).realmGet$kana();
        Long cachekana;
        if (kanaObj != null) {
            cachekana = cache.get(kanaObj);
            if (cachekana == null) {
                cachekana = KTKanaRealmProxy.insertOrUpdate(realm, kanaObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.kanaIndex, rowIndex, cachekana, false);
        } else {
            // Same reason as for vocab: clears any kana link left on a reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.kanaIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.successiveIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$successive(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.positiveIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$positive(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.negativeIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$negative(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.SRSActiveIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$SRSActive(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.last_SRS_dateIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$last_SRS_date(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.last_added_to_SRS_dateIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$last_added_to_SRS_date(), false);
        return rowIndex;
    }

    /**
     * Iterator form of insertOrUpdate: objects already in the cache are skipped, managed ones only
     * record their row index, and the others reuse or create the row for their key.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(fr.renbevio.kanatown.model.database.SRSItem.class);
        long tableNativePtr = table.getNativePtr();
        SRSItemColumnInfo columnInfo = (SRSItemColumnInfo) realm.getSchema().getColumnInfo(fr.renbevio.kanatown.model.database.SRSItem.class);
        long pkColumnIndex = columnInfo.item_idIndex;
        fr.renbevio.kanatown.model.database.SRSItem object = null;
        while (objects.hasNext()) {
            object = (fr.renbevio.kanatown.model.database.SRSItem) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((SRSItemRealmProxyInterface) object).realmGet$item_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // When the key already exists, its row is reused instead of throwing, as it would
                // in insert.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);

                fr.renbevio.kanatown.model.database.KTVocab vocabObj = ((SRSItemRealmProxyInterface) object).realmGet$vocab();
                Long cachevocab;
                if (vocabObj != null) {
                    cachevocab = cache.get(vocabObj);
                    if (cachevocab == null) {
                        cachevocab = KTVocabRealmProxy.insertOrUpdate(realm, vocabObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.vocabIndex, rowIndex, cachevocab, false);
                } else {
                    // Clears a stale link on a reused row when the source has none.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.vocabIndex, rowIndex);
                }
                fr.renbevio.kanatown.model.database.KTKana kanaObj = ((SRSItemRealmProxyInterface) object).realmGet$kana();
                Long cachekana;
                if (kanaObj != null) {
                    cachekana = cache.get(kanaObj);
                    if (cachekana == null) {
                        cachekana = KTKanaRealmProxy.insertOrUpdate(realm, kanaObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.kanaIndex, rowIndex, cachekana, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.kanaIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.successiveIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$successive(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.positiveIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$positive(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.negativeIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$negative(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.SRSActiveIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$SRSActive(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.last_SRS_dateIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$last_SRS_date(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.last_added_to_SRS_dateIndex, rowIndex, ((SRSItemRealmProxyInterface)object).realmGet$last_added_to_SRS_date(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links down to maxDepth. Example:
     * with maxDepth 0 the item is copied at depth 0, while the vocab and kana calls at depth 1
     * exceed maxDepth and return null, so the copy has no links.
     */
    @SuppressWarnings("cast")
    public static fr.renbevio.kanatown.model.database.SRSItem createDetachedCopy(fr.renbevio.kanatown.model.database.SRSItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returning null here is what ends the recursion at depth maxDepth + 1 and what turns a
        // null link into a null field.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the managed object, so every path that reaches the same object
        // shares one unmanaged copy.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        fr.renbevio.kanatown.model.database.SRSItem unmanagedObject;
        // A first visit creates the copy and records the depth it was reached at as minDepth.
        if (cachedObject == null) {
            unmanagedObject = new fr.renbevio.kanatown.model.database.SRSItem();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (fr.renbevio.kanatown.model.database.SRSItem)cachedObject.object;
            }
            // Reached at a smaller depth than before, so the same copy is filled again below and
            // its links can go one level deeper. Example: first seen at depth 2 with maxDepth 2,
            // it got null links; seen again at depth 1, its links are copied at depth 2.
            unmanagedObject = (fr.renbevio.kanatown.model.database.SRSItem)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Both objects are accessed through the proxy interface, so the source's getters read its
        // row while the copy's setters fill plain fields.
        SRSItemRealmProxyInterface unmanagedCopy = (SRSItemRealmProxyInterface) unmanagedObject;
        SRSItemRealmProxyInterface realmSource = (SRSItemRealmProxyInterface) realmObject;
        // The key is copied like any other field because the copy is unmanaged and has no row
        // bound to it.
        unmanagedCopy.realmSet$item_id(realmSource.realmGet$item_id());

        // Deep copy of vocab
        unmanagedCopy.realmSet$vocab(KTVocabRealmProxy.createDetachedCopy(realmSource.realmGet$vocab(), currentDepth + 1, maxDepth, cache));

        // Deep copy of kana
        unmanagedCopy.realmSet$kana(KTKanaRealmProxy.createDetachedCopy(realmSource.realmGet$kana(), currentDepth + 1, maxDepth, cache));
        // Primitive values are copied as they are; only links depend on the depth.
        unmanagedCopy.realmSet$successive(realmSource.realmGet$successive());
        unmanagedCopy.realmSet$positive(realmSource.realmGet$positive());
        unmanagedCopy.realmSet$negative(realmSource.realmGet$negative());
        unmanagedCopy.realmSet$SRSActive(realmSource.realmGet$SRSActive());
        unmanagedCopy.realmSet$last_SRS_date(realmSource.realmGet$last_SRS_date());
        unmanagedCopy.realmSet$last_added_to_SRS_date(realmSource.realmGet$last_added_to_SRS_date());

        return unmanagedObject;
    }

    /**
     * Overwrites every field of an already-managed object with the values from newObject, except
     * the primary key, and returns the managed object.
     */
    static fr.renbevio.kanatown.model.database.SRSItem update(Realm realm, fr.renbevio.kanatown.model.database.SRSItem realmObject, fr.renbevio.kanatown.model.database.SRSItem newObject, Map<RealmModel, RealmObjectProxy> cache) {
        SRSItemRealmProxyInterface realmObjectTarget = (SRSItemRealmProxyInterface) realmObject;
        SRSItemRealmProxyInterface realmObjectSource = (SRSItemRealmProxyInterface) newObject;
        // Links are always resolved with update set to true, so a linked object whose key already
        // exists updates its row rather than adding a second one.
        fr.renbevio.kanatown.model.database.KTVocab vocabObj = realmObjectSource.realmGet$vocab();
        if (vocabObj == null) {
            realmObjectTarget.realmSet$vocab(null);
        } else {
            fr.renbevio.kanatown.model.database.KTVocab cachevocab = (fr.renbevio.kanatown.model.database.KTVocab) cache.get(vocabObj);
            if (cachevocab != null) {
                realmObjectTarget.realmSet$vocab(cachevocab);
            } else {
                realmObjectTarget.realmSet$vocab(KTVocabRealmProxy.copyOrUpdate(realm, vocabObj, true, cache));
            }
        }
        fr.renbevio.kanatown.model.database.KTKana kanaObj = realmObjectSource.realmGet$kana();
        if (kanaObj == null) {
            realmObjectTarget.realmSet$kana(null);
        } else {
            fr.renbevio.kanatown.model.database.KTKana cachekana = (fr.renbevio.kanatown.model.database.KTKana) cache.get(kanaObj);
            if (cachekana != null) {
                realmObjectTarget.realmSet$kana(cachekana);
            } else {
                realmObjectTarget.realmSet$kana(KTKanaRealmProxy.copyOrUpdate(realm, kanaObj, true, cache));
            }
        }
        // Written through the managed proxy's setters, which are past construction, so each is a
        // normal write checked against the Realm.
        realmObjectTarget.realmSet$successive(realmObjectSource.realmGet$successive());
        realmObjectTarget.realmSet$positive(realmObjectSource.realmGet$positive());
        realmObjectTarget.realmSet$negative(realmObjectSource.realmGet$negative());
        realmObjectTarget.realmSet$SRSActive(realmObjectSource.realmGet$SRSActive());
        realmObjectTarget.realmSet$last_SRS_date(realmObjectSource.realmGet$last_SRS_date());
        realmObjectTarget.realmSet$last_added_to_SRS_date(realmObjectSource.realmGet$last_added_to_SRS_date());
        return realmObject;
    }

    /**
     * Links are printed only as their type name, not their contents, which keeps the output short
     * and avoids walking linked objects.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object returns a fixed string before any getter can run its validity check
        // and throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example for a valid row: SRSItem =
        // proxy[{item_id:a},{vocab:KTVocab},{kana:null},{successive:0},...], with each field
        // wrapped in braces and separated by commas.
        StringBuilder stringBuilder = new StringBuilder("SRSItem = proxy[");
        stringBuilder.append("{item_id:");
        stringBuilder.append(realmGet$item_id() != null ? realmGet$item_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vocab:");
        stringBuilder.append(realmGet$vocab() != null ? "KTVocab" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{kana:");
        stringBuilder.append(realmGet$kana() != null ? "KTKana" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{successive:");
        stringBuilder.append(realmGet$successive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{positive:");
        stringBuilder.append(realmGet$positive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{negative:");
        stringBuilder.append(realmGet$negative());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{SRSActive:");
        stringBuilder.append(realmGet$SRSActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{last_SRS_date:");
        stringBuilder.append(realmGet$last_SRS_date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{last_added_to_SRS_date:");
        stringBuilder.append(realmGet$last_added_to_SRS_date());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the shared state used by the static copy and insert methods to read another object's
     * Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built from the Realm path, table name and row index, so two proxies over the same row hash
     * alike and the value changes if the row index changes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17 and 31 combination; a null path or table name adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves; for row 5 the
        // high half is 0, so it adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

}
