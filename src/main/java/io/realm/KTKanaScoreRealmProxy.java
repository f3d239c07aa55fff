/*
 * Binds the KTKanaScore model to a Realm table row: an instance of this subclass reads and writes
 * its seven persisted fields directly through a Row, using column indices cached in
 * KTKanaScoreColumnInfo. The static methods move data into and out of that table. They read from a
 * JSONObject or a JSON stream, copy or update unmanaged objects matched by the kanaId primary key,
 * bulk-insert through a native table pointer, and produce detached unmanaged copies. Every path
 * handles the linked mKana object by delegating to KTKanaRealmProxy with the same Realm and cache,
 * so an object reached twice maps to one row. A proxy gets its Realm, row and column info from the
 * shared object context, so the methods here that build one set that context first and clear it in
 * a finally block.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import fr.renbevio.kanatown.model.database.KTKana;
import fr.renbevio.kanatown.model.legacy.KTKanaScore;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each accessor first checks the owning Realm, then goes through proxyState's row, so values are
 * never held in Java fields of this subclass.
 */
public class KTKanaScoreRealmProxy extends KTKanaScore
    implements RealmObjectProxy, KTKanaScoreRealmProxyInterface {

    /**
     * Maps each persisted field name to its column index in the KTKanaScore table, so accessors
     * and insert paths can address columns by number instead of by name.
     */
    static final class KTKanaScoreColumnInfo extends ColumnInfo {

        /**
         * Column indices for each persisted field, filled in from the schema or copied from
         * another instance, and read by every getter, setter and insert path below.
         */
        long kanaIdIndex;
        long mKanaIndex;
        long positiveIndex;
        long negativeIndex;
        long successiveIndex;
        long SRSActiveIndex;
        long last_SRS_dateIndex;

        /**
         * Looks up the KTKanaScore object schema and records the index of each of the seven
         * columns. The superclass is sized for exactly that count.
         */
        KTKanaScoreColumnInfo(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("KTKanaScore");
            this.kanaIdIndex = addColumnDetails("kanaId", objectSchemaInfo);
            this.mKanaIndex = addColumnDetails("mKana", objectSchemaInfo);
            this.positiveIndex = addColumnDetails("positive", objectSchemaInfo);
            this.negativeIndex = addColumnDetails("negative", objectSchemaInfo);
            this.successiveIndex = addColumnDetails("successive", objectSchemaInfo);
            this.SRSActiveIndex = addColumnDetails("SRSActive", objectSchemaInfo);
            this.last_SRS_dateIndex = addColumnDetails("last_SRS_date", objectSchemaInfo);
        }

        /**
         * Builds a copy of an existing column map with the requested mutability, then copies all
         * seven indices across.
         */
        KTKanaScoreColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance carrying the same indices, so a caller can take a copy that is
         * independent of this one.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new KTKanaScoreColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be KTKanaScoreColumnInfo, or the casts throw ClassCastException. The
         * seven indices are copied one by one, so adding a field means adding a line here too.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final KTKanaScoreColumnInfo src = (KTKanaScoreColumnInfo) rawSrc;
            final KTKanaScoreColumnInfo dst = (KTKanaScoreColumnInfo) rawDst;
            dst.kanaIdIndex = src.kanaIdIndex;
            dst.mKanaIndex = src.mKanaIndex;
            dst.positiveIndex = src.positiveIndex;
            dst.negativeIndex = src.negativeIndex;
            dst.successiveIndex = src.successiveIndex;
            dst.SRSActiveIndex = src.SRSActiveIndex;
            dst.last_SRS_dateIndex = src.last_SRS_dateIndex;
        }
    }

    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo; it describes
     * the table layout that the code in this class expects.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set only by realm$injectObjectContext from the context's column info; the accessors rely on
     * it being the KTKanaScoreColumnInfo for this table.
     */
    private KTKanaScoreColumnInfo columnInfo;
    /**
     * Holds the Realm, row, default-value flag and excluded fields for this object; it stays null
     * until realm$injectObjectContext runs.
     */
    private ProxyState<KTKanaScore> proxyState;
    /**
     * Field names in the same order as the schema and column info; the list is wrapped as
     * unmodifiable, so callers cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("kanaId");
        fieldNames.add("mKana");
        fieldNames.add("positive");
        fieldNames.add("negative");
        fieldNames.add("successive");
        fieldNames.add("SRSActive");
        fieldNames.add("last_SRS_date");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Calls proxyState without a null check. The field has no initializer, so it keeps whatever
     * realm$injectObjectContext stored before this body runs. Construction must therefore happen
     * while the object context is set.
     */
    KTKanaScoreRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies Realm, row, column info, default-value acceptance and excluded fields from the
     * current object context into a fresh ProxyState.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Returns early on a second call so the row binding already made is not replaced by
        // whatever the context now holds.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (KTKanaScoreColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<KTKanaScore>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());

    }

    /**
     * Reads the primary key string straight from the bound row; a null key comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$kanaId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.kanaIdIndex);
    }

    /**
     * The key is written when the row is created, through createObjectInternal or
     * createRowWithPrimaryKey. So during construction this setter does nothing, and any value the
     * model's own initializer supplies is ignored. After construction, any call throws, even with
     * the current value.
     */
    public void realmSet$kanaId(String value) {
        // Primary Key fields are not allowed to be changed through Setters.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'kanaId' cannot be changed after object was created.");
        }
    }

    /**
     * Returns null for an empty link. Otherwise it returns a new KTKana object for the linked row,
     * so repeated calls give distinct Java objects for the same row.
     */
    @SuppressWarnings("cast")
    public KTKana realmGet$mKana() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.mKanaIndex)) {
            return null;
        }
        // The false flag and empty exclusion list mean the fetched KTKana takes no default values
        // and excludes no fields.
        return proxyState.getRealm$realm().get(KTKana.class, proxyState.getRow$realm().getLink(columnInfo.mKanaIndex), false, Collections.<String>emptyList());
    }

    /**
     * During construction, the link is written only when defaults are accepted and mKana is not
     * excluded. This lets JSON input that carries its own mKana skip the model's default link and
     * set it later.
     */
    public void realmSet$mKana(KTKana value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                if (!proxyState.getExcludeFields$realm().contains("mKana")) {
                    if (value != null
                            && !RealmObject.isManaged(value)) {
                        // An unmanaged KTKana is first copied into this Realm so there is a row to
                        // link to. The cast means this path works only for a typed Realm.
                        value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                    }
                    final Row row = proxyState.getRow$realm();
                    if (value == null) {
                        row.nullifyLink(columnInfo.mKanaIndex);
                    } else {
                        proxyState.checkValidObject(value);
                        // Writes the link at table level, giving the target's row index. The
                        // trailing true flag separates this construction-time write from the plain
                        // row write made after construction.
                        row.getTable().setLink(columnInfo.mKanaIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
                    }
                }
            }
        } else {
            // After construction, the only checks are that the Realm is usable and that
            // checkValidObject accepts the value. An unmanaged value is not copied here.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.mKanaIndex);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.mKanaIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$positive() {
        proxyState.getRealm$realm().checkIfValid();
        // Stored as a 64-bit integer and narrowed to int; the setter only ever stores int values,
        // so nothing is lost.
        return (int) proxyState.getRow$realm().getLong(columnInfo.positiveIndex);
    }

    /**
     * During construction, the value is written only when defaults are accepted, marked with the
     * trailing true flag. Otherwise the write goes straight to the row after checking the Realm.
     * negative, successive and SRSActive follow the same pattern.
     */
    public void realmSet$positive(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.positiveIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.positiveIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$negative() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.negativeIndex);
    }

    /**
     * Same default-versus-direct write split as realmSet$positive, for the negative column.
     */
    public void realmSet$negative(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.negativeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.negativeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$successive() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.successiveIndex);
    }

    /**
     * Same write split as realmSet$positive, for the successive column.
     */
    public void realmSet$successive(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.successiveIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.successiveIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public boolean realmGet$SRSActive() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.SRSActiveIndex);
    }

    /**
     * Same write split as the integer setters, but stores a boolean in the SRSActive column.
     */
    public void realmSet$SRSActive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setBoolean(columnInfo.SRSActiveIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.SRSActiveIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Date realmGet$last_SRS_date() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is nullable, so null is checked first and returned as a Java null instead of
        // being read as a date.
        if (proxyState.getRow$realm().isNull(columnInfo.last_SRS_dateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.last_SRS_dateIndex);
    }

    /**
     * A null date is stored as a null cell rather than a timestamp, both during construction and
     * afterward.
     */
    public void realmSet$last_SRS_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.last_SRS_dateIndex, row.getIndex(), true);
                } else {
                    row.getTable().setDate(columnInfo.last_SRS_dateIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.last_SRS_dateIndex);
            } else {
                proxyState.getRow$realm().setDate(columnInfo.last_SRS_dateIndex, value);
            }
        }
    }

    /**
     * The builder is declared with seven persisted properties, which must match the number of
     * columns registered in KTKanaScoreColumnInfo and in FIELD_NAMES.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("KTKanaScore", 7, 0);
        // kanaId is the primary key and is indexed but not required, which is why lookups
        // elsewhere also handle a null key through findFirstNull.
        builder.addPersistedProperty("kanaId", RealmFieldType.STRING, true, true, false);
        // mKana is a single object link to the KTKana table; links have no required flag, and null
        // is stored as an empty link.
        builder.addPersistedLinkProperty("mKana", RealmFieldType.OBJECT, "KTKana");
        // The three counters and SRSActive are required, matching the JSON readers that reject
        // null for them.
        builder.addPersistedProperty("positive", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("negative", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("successive", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("SRSActive", RealmFieldType.BOOLEAN, false, false, true);
        // last_SRS_date is the only non-key nullable value column.
        builder.addPersistedProperty("last_SRS_date", RealmFieldType.DATE, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves each column index from the given schema; the result is what
     * realm$injectObjectContext later receives through the context.
     */
    public static KTKanaScoreColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new KTKanaScoreColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "KTKanaScore";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set and a row matching kanaId, that row is bound and updated. Otherwise a new
     * row is created, and the JSON must then contain kanaId, even as null. Only keys present in
     * the JSON are written, and null for a counter or for SRSActive throws
     * IllegalArgumentException.
     */
    public static KTKanaScore createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        KTKanaScore obj = null;
        if (update) {
            Table table = realm.getTable(KTKanaScore.class);
            KTKanaScoreColumnInfo columnInfo = (KTKanaScoreColumnInfo) realm.getSchema().getColumnInfo(KTKanaScore.class);
            long pkColumnIndex = columnInfo.kanaIdIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null key is looked up with findFirstNull, because a string search cannot
            // match a null cell.
            if (json.isNull("kanaId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("kanaId"));
            }
            // On a match, the proxy is built against the existing row with defaults rejected, so
            // construction does not overwrite stored values.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(KTKanaScore.class), false, Collections.<String> emptyList());
                    obj = new io.realm.KTKanaScoreRealmProxy();
                } finally {
                    // Clearing in finally keeps a failed construction from leaving this row in the
                    // shared context for a later proxy.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A new row is created with defaults
        // accepted.
        if (obj == null) {
            // Excluding mKana stops the model's default link being written during construction
            // when the JSON will set the link itself below.
            if (json.has("mKana")) {
                excludeFields.add("mKana");
            }
            if (json.has("kanaId")) {
                if (json.isNull("kanaId")) {
                    obj = (io.realm.KTKanaScoreRealmProxy) realm.createObjectInternal(KTKanaScore.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.KTKanaScoreRealmProxy) realm.createObjectInternal(KTKanaScore.class, json.getString("kanaId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'kanaId'.");
            }
        }
        final KTKanaScoreRealmProxyInterface objProxy = (KTKanaScoreRealmProxyInterface) obj;
        if (json.has("mKana")) {
            if (json.isNull("mKana")) {
                objProxy.realmSet$mKana(null);
            } else {
                // A nested JSON object is turned into a KTKana row by the same logic with the same
                // update flag, and then linked.
                KTKana mKanaObj = KTKanaRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("mKana"), update);
                objProxy.realmSet$mKana(mKanaObj);
            }
        }
        // json.getInt converts numeric strings and doubles, so a value such as 3.0 is stored as 3.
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
        if (json.has("successive")) {
            if (json.isNull("successive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'successive' to null.");
            } else {
                objProxy.realmSet$successive((int) json.getInt("successive"));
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
                objProxy.realmSet$last_SRS_date(null);
            } else {
                // A string is parsed by JsonUtils.stringToDate; any other value is read as a long
                // and used as milliseconds since the epoch.
                Object timestamp = json.get("last_SRS_date");
                if (timestamp instanceof String) {
                    objProxy.realmSet$last_SRS_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$last_SRS_date(new Date(json.getLong("last_SRS_date")));
                }
            }
        }
        return obj;
    }

    /**
     * Fills an unmanaged KTKanaScore from the stream, then copies it into the Realm in one step.
     * No update is done, so an existing row with the same kanaId is not merged here.
     */
    @TargetApi(11)
    public static KTKanaScore createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // An unmanaged instance has no proxy state, so these setters store plain field values with
        // no row writes.
        final KTKanaScore obj = new KTKanaScore();
        final KTKanaScoreRealmProxyInterface objProxy = (KTKanaScoreRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // jsonHasPrimaryKey is set whether the key is a string or null; only a missing kanaId
            // name fails the check after the loop.
            if (name.equals("kanaId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$kanaId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$kanaId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("mKana")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$mKana(null);
                } else {
                    KTKana mKanaObj = KTKanaRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$mKana(mKanaObj);
                }
            } else if (name.equals("positive")) {
                // The null token is consumed before the throw so the reader sits past the value;
                // the exception still ends parsing.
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
            } else if (name.equals("successive")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'successive' to null.");
                } else {
                    objProxy.realmSet$successive((int) reader.nextInt());
                }
            } else if (name.equals("SRSActive")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'SRSActive' to null.");
                } else {
                    objProxy.realmSet$SRSActive((boolean) reader.nextBoolean());
                }
            } else if (name.equals("last_SRS_date")) {
                // Accepts null, a number read as milliseconds, or a string parsed by
                // JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$last_SRS_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$last_SRS_date(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$last_SRS_date((Date) JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Unknown names are skipped with their whole value, so extra JSON keys, including
                // nested objects, are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'kanaId'.");
        }
        // copyToRealm creates the row and copies the link and values; it is called only after the
        // primary key check has passed.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the same object when it already belongs to a Realm at this path. Otherwise it
     * updates the row with a matching kanaId when update is set and such a row exists, and copies
     * into a new row in every other case.
     */
    public static KTKanaScore copyOrUpdate(Realm realm, KTKanaScore object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // A managed object from another thread's Realm is rejected before any row is read.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same path and thread means the object is already managed here, so it is returned
            // unchanged rather than copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results, so an object reached again
        // through a link resolves to the same row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (KTKanaScore) cachedRealmObject;
        } else {
            KTKanaScore realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(KTKanaScore.class);
                KTKanaScoreColumnInfo columnInfo = (KTKanaScoreColumnInfo) realm.getSchema().getColumnInfo(KTKanaScore.class);
                long pkColumnIndex = columnInfo.kanaIdIndex;
                String value = ((KTKanaScoreRealmProxyInterface) object).realmGet$kanaId();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                // With no matching key, canUpdate drops to false and the call falls through to
                // copy, which creates a new row.
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(KTKanaScore.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.KTKanaScoreRealmProxy();
                        // Cached before update runs, so a link cycle that leads back to this
                        // object finds the managed proxy instead of recursing forever.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // Example: update is true and kanaId "a" already has a row, so update writes the
            // source's fields into that row. If "a" has no row, copy creates one.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by the source's kanaId with defaults rejected. Its other fields are then
     * copied one by one from the source.
     */
    public static KTKanaScore copy(Realm realm, KTKanaScore newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (KTKanaScore) cachedRealmObject;
        } else {
            // rejecting default values
            KTKanaScore realmObject = realm.createObjectInternal(KTKanaScore.class, ((KTKanaScoreRealmProxyInterface) newObject).realmGet$kanaId(), false, Collections.<String>emptyList());
            // Registered before the link is copied, so a cycle through mKana resolves to this new
            // row rather than creating another.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            KTKanaScoreRealmProxyInterface realmObjectSource = (KTKanaScoreRealmProxyInterface) newObject;
            KTKanaScoreRealmProxyInterface realmObjectCopy = (KTKanaScoreRealmProxyInterface) realmObject;
            // The linked KTKana comes from the cache when it has already been handled in this
            // operation; otherwise it is copied or updated with the same flag.
            KTKana mKanaObj = realmObjectSource.realmGet$mKana();
            if (mKanaObj == null) {
                realmObjectCopy.realmSet$mKana(null);
            } else {
                KTKana cachemKana = (KTKana) cache.get(mKanaObj);
                if (cachemKana != null) {
                    realmObjectCopy.realmSet$mKana(cachemKana);
                } else {
                    realmObjectCopy.realmSet$mKana(KTKanaRealmProxy.copyOrUpdate(realm, mKanaObj, update, cache));
                }
            }
            // The non-key values are copied through the proxy setters, which write straight to the
            // row because construction has finished.
            realmObjectCopy.realmSet$positive(realmObjectSource.realmGet$positive());
            realmObjectCopy.realmSet$negative(realmObjectSource.realmGet$negative());
            realmObjectCopy.realmSet$successive(realmObjectSource.realmGet$successive());
            realmObjectCopy.realmSet$SRSActive(realmObjectSource.realmGet$SRSActive());
            realmObjectCopy.realmSet$last_SRS_date(realmObjectSource.realmGet$last_SRS_date());
            return realmObject;
        }
    }

    /**
     * Writes one object through the native table API and returns its row index. A kanaId that
     * already exists throws a duplicate primary key exception instead of updating.
     */
    public static long insert(Realm realm, KTKanaScore object, Map<RealmModel, Long> cache) {
        // An object already managed in this Realm is not inserted again; its existing row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(KTKanaScore.class);
        long tableNativePtr = table.getNativePtr();
        KTKanaScoreColumnInfo columnInfo = (KTKanaScoreColumnInfo) realm.getSchema().getColumnInfo(KTKanaScore.class);
        long pkColumnIndex = columnInfo.kanaIdIndex;
        long rowIndex = Table.NO_MATCH;
        // The key is read through the interface, so this works for both unmanaged objects and
        // proxies from another Realm.
        String primaryKeyValue = ((KTKanaScoreRealmProxyInterface) object).realmGet$kanaId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A key match is an error on this path; insertOrUpdate differs here by reusing the
            // row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row is cached before the link is followed, so an mKana that leads back to this
        // object reuses the row index.
        cache.put(object, rowIndex);
        // A linked KTKana not yet in the cache is inserted first, so its row index exists when the
        // link is written.
        KTKana mKanaObj = ((KTKanaScoreRealmProxyInterface) object).realmGet$mKana();
        if (mKanaObj != null) {
            Long cachemKana = cache.get(mKanaObj);
            if (cachemKana == null) {
                cachemKana = KTKanaRealmProxy.insert(realm, mKanaObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mKanaIndex, rowIndex, cachemKana, false);
        }
        // The trailing false flag marks these writes as ordinary values rather than construction
        // defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.positiveIndex, rowIndex, ((KTKanaScoreRealmProxyInterface) object).realmGet$positive(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.negativeIndex, rowIndex, ((KTKanaScoreRealmProxyInterface) object).realmGet$negative(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.successiveIndex, rowIndex, ((KTKanaScoreRealmProxyInterface) object).realmGet$successive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.SRSActiveIndex, rowIndex, ((KTKanaScoreRealmProxyInterface) object).realmGet$SRSActive(), false);
        Date realmGet$last_SRS_date = ((KTKanaScoreRealmProxyInterface) object).realmGet$last_SRS_date();
        // A null date is not written; the row was just created, so its cell has not been given a
        // value.
        if (realmGet$last_SRS_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.last_SRS_dateIndex, rowIndex, realmGet$last_SRS_date.getTime(), false);
        }
        return rowIndex;
    }

    /**
     * Inserts a sequence of objects, fetching the table, pointer and column info once for the
     * whole loop.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(KTKanaScore.class);
        long tableNativePtr = table.getNativePtr();
        KTKanaScoreColumnInfo columnInfo = (KTKanaScoreColumnInfo) realm.getSchema().getColumnInfo(KTKanaScore.class);
        long pkColumnIndex = columnInfo.kanaIdIndex;
        KTKanaScore object = null;
        while (objects.hasNext()) {
            object = (KTKanaScore) objects.next();
            // Objects already in the cache, whether inserted earlier in this batch or reached
            // through a link, are skipped.
            if(!cache.containsKey(object)) {
                // Managed objects from this Realm are only recorded with their row index so later
                // links to them resolve.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((KTKanaScoreRealmProxyInterface) object).realmGet$kanaId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // One duplicate key throws and stops the loop, leaving rows already written
                    // earlier in this loop in the table.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                KTKana mKanaObj = ((KTKanaScoreRealmProxyInterface) object).realmGet$mKana();
                if (mKanaObj != null) {
                    Long cachemKana = cache.get(mKanaObj);
                    if (cachemKana == null) {
                        cachemKana = KTKanaRealmProxy.insert(realm, mKanaObj, cache);
                    }
                    // The link is written through the Table object, not the static native call
                    // used in the single-object insert.
                    table.setLink(columnInfo.mKanaIndex, rowIndex, cachemKana, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.positiveIndex, rowIndex, ((KTKanaScoreRealmProxyInterface) object).realmGet$positive(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.negativeIndex, rowIndex, ((KTKanaScoreRealmProxyInterface) object).realmGet$negative(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.successiveIndex, rowIndex, ((KTKanaScoreRealmProxyInterface) object).realmGet$successive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.SRSActiveIndex, rowIndex, ((KTKanaScoreRealmProxyInterface) object).realmGet$SRSActive(), false);
                Date realmGet$last_SRS_date = ((KTKanaScoreRealmProxyInterface) object).realmGet$last_SRS_date();
                if (realmGet$last_SRS_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.last_SRS_dateIndex, rowIndex, realmGet$last_SRS_date.getTime(), false);
                }
            }
        }
    }

    /**
     * Like insert, but a matching kanaId reuses the existing row and overwrites its values instead
     * of throwing.
     */
    public static long insertOrUpdate(Realm realm, KTKanaScore object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(KTKanaScore.class);
        long tableNativePtr = table.getNativePtr();
        KTKanaScoreColumnInfo columnInfo = (KTKanaScoreColumnInfo) realm.getSchema().getColumnInfo(KTKanaScore.class);
        long pkColumnIndex = columnInfo.kanaIdIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((KTKanaScoreRealmProxyInterface) object).realmGet$kanaId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A row is created only when no row has the key; otherwise the existing row index is kept.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the link is followed, so a cycle back to this object reuses the row.
        cache.put(object, rowIndex);
        KTKana mKanaObj = ((KTKanaScoreRealmProxyInterface) object).realmGet$mKana();
        if (mKanaObj != null) {
            Long cachemKana = cache.get(mKanaObj);
            if (cachemKana == null) {
                cachemKana = KTKanaRealmProxy.insertOrUpdate(realm, mKanaObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mKanaIndex, rowIndex, cachemKana, false);
        } else {
            // The link is cleared explicitly, because a reused row may still hold a link from
            // earlier data.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.mKanaIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.positiveIndex, rowIndex, ((KTKanaScoreRealmProxyInterface) object).realmGet$positive(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.negativeIndex, rowIndex, ((KTKanaScoreRealmProxyInterface) object).realmGet$negative(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.successiveIndex, rowIndex, ((KTKanaScoreRealmProxyInterface) object).realmGet$successive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.SRSActiveIndex, rowIndex, ((KTKanaScoreRealmProxyInterface) object).realmGet$SRSActive(), false);
        Date realmGet$last_SRS_date = ((KTKanaScoreRealmProxyInterface) object).realmGet$last_SRS_date();
        if (realmGet$last_SRS_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.last_SRS_dateIndex, rowIndex, realmGet$last_SRS_date.getTime(), false);
        } else {
            // Null is written explicitly for the same reason: an existing row's old date would
            // otherwise remain.
            Table.nativeSetNull(tableNativePtr, columnInfo.last_SRS_dateIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: it fetches the table handles once, skips objects already in
     * the cache, and upserts every other object by kanaId.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(KTKanaScore.class);
        long tableNativePtr = table.getNativePtr();
        KTKanaScoreColumnInfo columnInfo = (KTKanaScoreColumnInfo) realm.getSchema().getColumnInfo(KTKanaScore.class);
        long pkColumnIndex = columnInfo.kanaIdIndex;
        KTKanaScore object = null;
        while (objects.hasNext()) {
            object = (KTKanaScore) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((KTKanaScoreRealmProxyInterface) object).realmGet$kanaId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // A missing key creates a row; a present key reuses it, so duplicates within the
                // batch update the same row.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                KTKana mKanaObj = ((KTKanaScoreRealmProxyInterface) object).realmGet$mKana();
                if (mKanaObj != null) {
                    Long cachemKana = cache.get(mKanaObj);
                    if (cachemKana == null) {
                        cachemKana = KTKanaRealmProxy.insertOrUpdate(realm, mKanaObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.mKanaIndex, rowIndex, cachemKana, false);
                } else {
                    // An empty link and a null date are written explicitly so reused rows drop old
                    // values.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.mKanaIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.positiveIndex, rowIndex, ((KTKanaScoreRealmProxyInterface) object).realmGet$positive(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.negativeIndex, rowIndex, ((KTKanaScoreRealmProxyInterface) object).realmGet$negative(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.successiveIndex, rowIndex, ((KTKanaScoreRealmProxyInterface) object).realmGet$successive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.SRSActiveIndex, rowIndex, ((KTKanaScoreRealmProxyInterface) object).realmGet$SRSActive(), false);
                Date realmGet$last_SRS_date = ((KTKanaScoreRealmProxyInterface) object).realmGet$last_SRS_date();
                if (realmGet$last_SRS_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.last_SRS_dateIndex, rowIndex, realmGet$last_SRS_date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.last_SRS_dateIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed object into plain objects down to maxDepth; links beyond that depth become
     * null. The cache maps each source to its copy and the shallowest depth at which it was
     * filled.
     */
    public static KTKanaScore createDetachedCopy(KTKanaScore realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source or a depth past the limit gives null, which ends recursion through mKana.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        KTKanaScore unmanagedObject;
        // A first visit records the copy at this depth before filling it, so a cycle back to this
        // object returns the same copy.
        if (cachedObject == null) {
            unmanagedObject = new KTKanaScore();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: with maxDepth 1, an object first filled at depth 1 has mKana null.
                // Reached again at depth 0, it is refilled so mKana is copied at depth 1. Reached
                // again at depth 1 or deeper, it is returned as is.
                return (KTKanaScore)cachedObject.object;
            }
            unmanagedObject = (KTKanaScore)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        KTKanaScoreRealmProxyInterface unmanagedCopy = (KTKanaScoreRealmProxyInterface) unmanagedObject;
        KTKanaScoreRealmProxyInterface realmSource = (KTKanaScoreRealmProxyInterface) realmObject;
        // The key is set on the unmanaged copy, where the setter stores the field value.
        unmanagedCopy.realmSet$kanaId(realmSource.realmGet$kanaId());

        // Deep copy of mKana
        unmanagedCopy.realmSet$mKana(KTKanaRealmProxy.createDetachedCopy(realmSource.realmGet$mKana(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$positive(realmSource.realmGet$positive());
        unmanagedCopy.realmSet$negative(realmSource.realmGet$negative());
        unmanagedCopy.realmSet$successive(realmSource.realmGet$successive());
        unmanagedCopy.realmSet$SRSActive(realmSource.realmGet$SRSActive());
        unmanagedCopy.realmSet$last_SRS_date(realmSource.realmGet$last_SRS_date());

        return unmanagedObject;
    }

    /**
     * Writes every non-key field of newObject into the existing managed row and returns that same
     * object; the key is left alone because both objects already share it.
     */
    static KTKanaScore update(Realm realm, KTKanaScore realmObject, KTKanaScore newObject, Map<RealmModel, RealmObjectProxy> cache) {
        KTKanaScoreRealmProxyInterface realmObjectTarget = (KTKanaScoreRealmProxyInterface) realmObject;
        KTKanaScoreRealmProxyInterface realmObjectSource = (KTKanaScoreRealmProxyInterface) newObject;
        // The linked KTKana is resolved through the cache or through copyOrUpdate with update
        // forced to true, so a linked row with a matching key is updated as well.
        KTKana mKanaObj = realmObjectSource.realmGet$mKana();
        if (mKanaObj == null) {
            realmObjectTarget.realmSet$mKana(null);
        } else {
            KTKana cachemKana = (KTKana) cache.get(mKanaObj);
            if (cachemKana != null) {
                realmObjectTarget.realmSet$mKana(cachemKana);
            } else {
                realmObjectTarget.realmSet$mKana(KTKanaRealmProxy.copyOrUpdate(realm, mKanaObj, true, cache));
            }
        }
        // The plain values overwrite the row's current ones, including a null date, which clears
        // the column.
        realmObjectTarget.realmSet$positive(realmObjectSource.realmGet$positive());
        realmObjectTarget.realmSet$negative(realmObjectSource.realmGet$negative());
        realmObjectTarget.realmSet$successive(realmObjectSource.realmGet$successive());
        realmObjectTarget.realmSet$SRSActive(realmObjectSource.realmGet$SRSActive());
        realmObjectTarget.realmSet$last_SRS_date(realmObjectSource.realmGet$last_SRS_date());
        return realmObject;
    }

    /**
     * Prints each field in schema order for a valid object, or "Invalid object" for one whose row
     * or Realm is no longer usable.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("KTKanaScore = proxy[");
        stringBuilder.append("{kanaId:");
        stringBuilder.append(realmGet$kanaId() != null ? realmGet$kanaId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mKana:");
        // Only the type name is printed for the linked object, which keeps the output short and
        // avoids following links.
        stringBuilder.append(realmGet$mKana() != null ? "KTKana" : "null");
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
        stringBuilder.append("{successive:");
        stringBuilder.append(realmGet$successive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{SRSActive:");
        stringBuilder.append(realmGet$SRSActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{last_SRS_date:");
        stringBuilder.append(realmGet$last_SRS_date() != null ? realmGet$last_SRS_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the row binding so the copy and insert paths can check which Realm and row an object
     * belongs to.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Identity is the Realm path, table name and row index, the same values equals compares, so
     * equal proxies hash the same.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17 and 31 mixing; the row index is folded by XOR of its high and low 32 bits
        // before being narrowed to int.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and point to the same row of the same
     * table in the same Realm file, whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a plain KTKanaScore never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        KTKanaScoreRealmProxy aKTKanaScore = (KTKanaScoreRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aKTKanaScore.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aKTKanaScore.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, after path and table name, because a row index alone is only meaningful
        // within one table.
        if (proxyState.getRow$realm().getIndex() != aKTKanaScore.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
