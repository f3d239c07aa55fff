/*
 * Binds the KTVocab model to one row of the KTVocab table in a Realm database: every accessor
 * reads or writes that row through proxyState, using column indices held in KTVocabColumnInfo. The
 * static methods move whole objects between unmanaged instances, JSON and the database. A proxy
 * gets its Realm, row, default-value flag and excluded fields from the thread's
 * BaseRealm.objectContext, so callers set that context, construct the proxy and then clear it, as
 * createOrUpdateUsingJsonObject and copyOrUpdate do. The copy, insert and update routines share an
 * identity cache keyed by source object, so linked KTWord and KTRubric objects and reference
 * cycles are written once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import fr.renbevio.kanatown.model.database.KTRubric;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.model.database.KTWord;
import fr.renbevio.kanatown.model.database.SRSItem;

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

/**
 * Subclass of KTVocab whose accessors are the realmGet$/realmSet$ pairs below, each of which goes
 * to the database row instead of Java fields. columnInfo and proxyState stay null until
 * realm$injectObjectContext runs, so none of the instance accessors may be used on a proxy that
 * was never bound to a row.
 */
public class KTVocabRealmProxy extends KTVocab
    implements RealmObjectProxy, KTVocabRealmProxyInterface {

    /**
     * Caches the column index of each KTVocab property for one schema, so accessors look up
     * columns by a stored long and not by name on every call. Instances come from createColumnInfo
     * and are passed in through the object context.
     */
    static final class KTVocabColumnInfo extends ColumnInfo {
        /**
         * Column of the string primary key, also used by every lookup in copyOrUpdate, insert and
         * createOrUpdateUsingJsonObject.
         */
        long _idIndex;
        /**
         * Column holding the ordered list of links to KTWord rows.
         */
        long wordsIndex;
        long translation_frIndex;
        long translation_enIndex;
        long translation_info_frIndex;
        long translation_info_enIndex;
        long invisible_translation_frIndex;
        long invisible_translation_enIndex;
        long description_frIndex;
        long description_enIndex;
        long jlpt_lvlIndex;
        long orderIndex;
        /**
         * Column holding a single, nullable link to a KTRubric row.
         */
        long rubricIndex;
        long rubric_orderIndex;

        /**
         * The value 14 passed to super matches the fourteen persisted properties registered below,
         * and also the capacity of FIELD_NAMES.
         */
        KTVocabColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            // Every index below is resolved against the "KTVocab" entry of the live schema, so the
            // numbers follow the database file and not the order of declaration here.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("KTVocab");
            this._idIndex = addColumnDetails("_id", objectSchemaInfo);
            this.wordsIndex = addColumnDetails("words", objectSchemaInfo);
            this.translation_frIndex = addColumnDetails("translation_fr", objectSchemaInfo);
            this.translation_enIndex = addColumnDetails("translation_en", objectSchemaInfo);
            this.translation_info_frIndex = addColumnDetails("translation_info_fr", objectSchemaInfo);
            this.translation_info_enIndex = addColumnDetails("translation_info_en", objectSchemaInfo);
            this.invisible_translation_frIndex = addColumnDetails("invisible_translation_fr", objectSchemaInfo);
            this.invisible_translation_enIndex = addColumnDetails("invisible_translation_en", objectSchemaInfo);
            this.description_frIndex = addColumnDetails("description_fr", objectSchemaInfo);
            this.description_enIndex = addColumnDetails("description_en", objectSchemaInfo);
            this.jlpt_lvlIndex = addColumnDetails("jlpt_lvl", objectSchemaInfo);
            this.orderIndex = addColumnDetails("order", objectSchemaInfo);
            this.rubricIndex = addColumnDetails("rubric", objectSchemaInfo);
            this.rubric_orderIndex = addColumnDetails("rubric_order", objectSchemaInfo);
            // Registers the computed "score" property, which has no column of its own: it is the
            // set of SRSItem rows whose "vocab" link points at this row, read by realmGet$score.
            addBacklinkDetails(schemaInfo, "score", "SRSItem", "vocab");
        }

        /**
         * Builds a copy of an existing column map; the mutable flag is handed to ColumnInfo, and
         * copy then duplicates every index field.
         */
        KTVocabColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Used by ColumnInfo when a separate, possibly mutable, snapshot of these indices is
         * needed.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new KTVocabColumnInfo(this, mutable);
        }

        /**
         * Both arguments must really be KTVocabColumnInfo, because the casts below throw
         * ClassCastException for any other ColumnInfo subclass.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final KTVocabColumnInfo src = (KTVocabColumnInfo) rawSrc;
            final KTVocabColumnInfo dst = (KTVocabColumnInfo) rawDst;
            // Every index field must be listed here; a field added to the class but left out of
            // this method would keep its default value of 0 in copies and point at the wrong
            // column.
            dst._idIndex = src._idIndex;
            dst.wordsIndex = src.wordsIndex;
            dst.translation_frIndex = src.translation_frIndex;
            dst.translation_enIndex = src.translation_enIndex;
            dst.translation_info_frIndex = src.translation_info_frIndex;
            dst.translation_info_enIndex = src.translation_info_enIndex;
            dst.invisible_translation_frIndex = src.invisible_translation_frIndex;
            dst.invisible_translation_enIndex = src.invisible_translation_enIndex;
            dst.description_frIndex = src.description_frIndex;
            dst.description_enIndex = src.description_enIndex;
            dst.jlpt_lvlIndex = src.jlpt_lvlIndex;
            dst.orderIndex = src.orderIndex;
            dst.rubricIndex = src.rubricIndex;
            dst.rubric_orderIndex = src.rubric_orderIndex;
        }
    }

    /**
     * Built once when the class loads and used to check or create the KTVocab table layout.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Property names in schema order, wrapped unmodifiable so callers of getFieldNames cannot
     * change the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The capacity of 14 equals the number of names added below; "score" is left out because
        // it has no column.
        List<String> fieldNames = new ArrayList<String>(14);
        fieldNames.add("_id");
        fieldNames.add("words");
        fieldNames.add("translation_fr");
        fieldNames.add("translation_en");
        fieldNames.add("translation_info_fr");
        fieldNames.add("translation_info_en");
        fieldNames.add("invisible_translation_fr");
        fieldNames.add("invisible_translation_en");
        fieldNames.add("description_fr");
        fieldNames.add("description_en");
        fieldNames.add("jlpt_lvl");
        fieldNames.add("order");
        fieldNames.add("rubric");
        fieldNames.add("rubric_order");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    private KTVocabColumnInfo columnInfo;
    private ProxyState<KTVocab> proxyState;
    private RealmList<KTWord> wordsRealmList;
    private RealmResults<SRSItem> scoreBacklinks;

    /**
     * Relies on realm$injectObjectContext having filled proxyState before this body runs; that is
     * why createOrUpdateUsingJsonObject and copyOrUpdate set BaseRealm.objectContext before
     * calling new and clear it afterwards.
     */
    KTVocabRealmProxy() {
        // Ends the construction phase, so from here on the setters write straight to the row and
        // no longer treat values as defaults.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds the proxy to the Realm and row that the caller stored in the thread-local object
     * context, together with the default-value flag and the excluded field names that the setters
     * read while under construction.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call returns at once, so the first binding is never replaced and a proxy cannot
        // be moved to a different row.
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local, so it must have been set on this same thread just before
        // construction; an unset context would give null Realm and row values.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (KTVocabColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<KTVocab>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key string of the bound row after checking that the owning Realm is still
     * usable on this thread.
     */
    @SuppressWarnings("cast")
    public String realmGet$_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo._idIndex);
    }

    /**
     * While under construction the key is ignored, because the row was already created with its
     * key; after construction any call throws, even when the new value equals the current one.
     */
    public void realmSet$_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        proxyState.getRealm$realm().checkIfValid();
        // The validity check runs first, so a closed Realm or a wrong thread is reported before
        // the immutability error.
        throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
    }

    /**
     * Returns a RealmList that works directly on the row's link list, so adding to or removing
     * from it changes the database at once.
     */
    @SuppressWarnings("cast")
    public RealmList<KTWord> realmGet$words() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (wordsRealmList != null) {
            return wordsRealmList;
        } else {
            // The OsList is created only on the first call; later calls reuse wordsRealmList,
            // which stays tied to the same row column.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.wordsIndex);
            wordsRealmList = new RealmList<KTWord>(KTWord.class, osList, proxyState.getRealm$realm());
            return wordsRealmList;
        }
    }

    /**
     * Replaces the linked KTWord list. During construction it obeys the default-value flag and the
     * excluded fields, and it stores unmanaged items into the Realm first, because only managed
     * rows can be linked.
     */
    public void realmSet$words(RealmList<KTWord> value) {
        if (proxyState.isUnderConstruction()) {
            // Returning here keeps the initializer's list out of the row when defaults are
            // rejected, or when the JSON import will fill "words" itself.
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("words")) {
                return;
            }
            // An unmanaged list is rebuilt into a new list: null and already managed items are
            // kept as they are, and each unmanaged KTWord is replaced by the managed copy returned
            // by copyToRealm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<KTWord> original = value;
                value = new RealmList<KTWord>();
                for (KTWord item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // From here on, both the construction path and the normal path write through the row's
        // native list.
        proxyState.getRealm$realm().checkIfValid();
        // A fresh OsList is read here instead of the cached wordsRealmList, and both work on the
        // same stored list.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.wordsIndex);
        // Example: the row holds 3 links and value has 3 items, so positions 0 to 2 are
        // overwritten in place; if value has 2 items, the list is emptied and the 2 items are
        // appended.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input
            // list is a filtered view of the same list.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                KTWord linkedObject = value.get(i);
                // checkValidObject rejects objects that are not managed or belong to another
                // Realm, so only proxies reach the cast on the next line.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // A null value leaves the list empty, because the clearing happens before the null
            // check.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                KTWord linkedObject = value.get(i);
                // Each item is checked before its row index is appended, so an invalid item part
                // way through leaves the earlier appends in place.
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Returns the string stored for translation_fr; reading needs a valid Realm on the calling
     * thread.
     */
    @SuppressWarnings("cast")
    public String realmGet$translation_fr() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.translation_frIndex);
    }

    /**
     * translation_fr is a required column, so null is rejected in both modes with
     * IllegalArgumentException.
     */
    public void realmSet$translation_fr(String value) {
        if (proxyState.isUnderConstruction()) {
            // When defaults are rejected, the value from the model's initializer is dropped and
            // the column keeps what the row was created with.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'translation_fr' to null.");
            }
            // The final true marks this write as a default value, kept apart from a normal user
            // write.
            row.getTable().setString(columnInfo.translation_frIndex, row.getIndex(), value, true);
            return;
        }

        // After construction each write checks that the Realm is usable, and that check runs
        // before the null check.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'translation_fr' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.translation_frIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$translation_en() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.translation_enIndex);
    }

    /**
     * Same rules as realmSet$translation_fr: required column, null rejected, default writes
     * flagged.
     */
    public void realmSet$translation_en(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'translation_en' to null.");
            }
            row.getTable().setString(columnInfo.translation_enIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'translation_en' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.translation_enIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$translation_info_fr() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.translation_info_frIndex);
    }

    /**
     * Nullable column: null clears the value instead of throwing, in both the construction and the
     * normal path.
     */
    public void realmSet$translation_info_fr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The default-value flag true is passed to setNull too, so a null initializer
                // counts as a default just like a string does.
                row.getTable().setNull(columnInfo.translation_info_frIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.translation_info_frIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.translation_info_frIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.translation_info_frIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$translation_info_en() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.translation_info_enIndex);
    }

    /**
     * Nullable string column with the same two-mode behaviour as realmSet$translation_info_fr.
     */
    public void realmSet$translation_info_en(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.translation_info_enIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.translation_info_enIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.translation_info_enIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.translation_info_enIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$invisible_translation_fr() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.invisible_translation_frIndex);
    }

    /**
     * Nullable string column; null is stored as null, never as an empty string.
     */
    public void realmSet$invisible_translation_fr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.invisible_translation_frIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.invisible_translation_frIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.invisible_translation_frIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.invisible_translation_frIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$invisible_translation_en() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.invisible_translation_enIndex);
    }

    /**
     * Nullable string column; same structure as the other optional text setters.
     */
    public void realmSet$invisible_translation_en(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.invisible_translation_enIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.invisible_translation_enIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.invisible_translation_enIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.invisible_translation_enIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$description_fr() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.description_frIndex);
    }

    /**
     * Nullable string column; null goes to setNull, anything else to setString.
     */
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

    @SuppressWarnings("cast")
    public String realmGet$description_en() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.description_enIndex);
    }

    /**
     * Nullable string column; a construction-time write is flagged as a default value.
     */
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

    /**
     * jlpt_lvl is stored as a string, not a number, so any text, null included, round-trips
     * unchanged.
     */
    @SuppressWarnings("cast")
    public String realmGet$jlpt_lvl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.jlpt_lvlIndex);
    }

    /**
     * Nullable string column; behaves like the other optional text setters.
     */
    public void realmSet$jlpt_lvl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.jlpt_lvlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.jlpt_lvlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.jlpt_lvlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.jlpt_lvlIndex, value);
    }

    /**
     * The column is a 64-bit integer; the cast keeps only the low 32 bits, so a stored 4294967297
     * would read back as 1.
     */
    @SuppressWarnings("cast")
    public int realmGet$order() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.orderIndex);
    }

    /**
     * Primitive int column, so there is no null case; a construction-time write happens only when
     * defaults are accepted.
     */
    public void realmSet$order(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.orderIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.orderIndex, value);
    }

    /**
     * Follows the single link to KTRubric and returns a proxy for the target row, or null when the
     * link is empty.
     */
    @SuppressWarnings("cast")
    public KTRubric realmGet$rubric() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.rubricIndex)) {
            return null;
        }
        // The target is fetched by row index with no excluded fields; a new proxy object is built
        // on each call, since nothing is cached here.
        return proxyState.getRealm$realm().get(KTRubric.class, proxyState.getRow$realm().getLink(columnInfo.rubricIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the rubric link; an unmanaged KTRubric is first copied into the Realm so that
     * there is a row to point at.
     */
    public void realmSet$rubric(KTRubric value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when the JSON import will set rubric itself, so the initializer does not
            // also create a KTRubric row.
            if (proxyState.getExcludeFields$realm().contains("rubric")) {
                return;
            }
            // copyToRealm returns a new managed object; the link then targets that copy, not the
            // argument passed in.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // nullifyLink clears the link column; the KTRubric row it pointed to stays in its
                // table.
                row.nullifyLink(columnInfo.rubricIndex);
            } else {
                // Rejects a value that is not a valid object of this same Realm before its row
                // index is used.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.rubricIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction, null clears the link directly and skips the object check.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.rubricIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // The link stores only the target's row index, taken from that object's own proxy state.
        proxyState.getRow$realm().setLink(columnInfo.rubricIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same 32-bit narrowing as realmGet$order applies to this integer column.
     */
    @SuppressWarnings("cast")
    public int realmGet$rubric_order() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.rubric_orderIndex);
    }

    /**
     * Integer setter with no null case; a construction-time write is flagged as a default.
     */
    public void realmSet$rubric_order(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.rubric_orderIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.rubric_orderIndex, value);
    }

    /**
     * Returns the SRSItem objects whose "vocab" link points at this row, as live results.
     */
    public RealmResults<SRSItem> realmGet$score() {
        final BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        // Backlinks need a row that is still attached; checkIfAttached is called before the
        // results are built.
        proxyState.getRow$realm().checkIfAttached();
        // The results are built once per proxy and reused, so later calls see the same live
        // collection.
        if (scoreBacklinks == null) {
            scoreBacklinks = RealmResults.createBacklinkResults(realm, proxyState.getRow$realm(), SRSItem.class, "vocab");
        }
        return scoreBacklinks;
    }

    /**
     * Describes the layout the KTVocab table must have: 14 persisted properties and 1 computed
     * property, as the builder arguments state.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("KTVocab", 14, 1);
        // For addPersistedProperty the flags are primary key, indexed and required, so _id is a
        // required, indexed primary key.
        builder.addPersistedProperty("_id", RealmFieldType.STRING, true, true, true);
        // A LIST link to KTWord; a link property carries no required flag.
        builder.addPersistedLinkProperty("words", RealmFieldType.LIST, "KTWord");
        // translation_fr and translation_en are required strings, matching the setters that reject
        // null.
        builder.addPersistedProperty("translation_fr", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("translation_en", RealmFieldType.STRING, false, false, true);
        // The optional strings run from translation_info_fr down to jlpt_lvl; these are the
        // columns whose setters accept null.
        builder.addPersistedProperty("translation_info_fr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("translation_info_en", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("invisible_translation_fr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("invisible_translation_en", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description_fr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description_en", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("jlpt_lvl", RealmFieldType.STRING, false, false, false);
        // order and rubric_order are required integers because they map to the Java primitive int.
        builder.addPersistedProperty("order", RealmFieldType.INTEGER, false, false, true);
        // A single OBJECT link to KTRubric, which may be null.
        builder.addPersistedLinkProperty("rubric", RealmFieldType.OBJECT, "KTRubric");
        builder.addPersistedProperty("rubric_order", RealmFieldType.INTEGER, false, false, true);
        // The computed backlink has no storage; it is derived from SRSItem.vocab.
        builder.addComputedLinkProperty("score", "SRSItem", "vocab");
        return builder.build();
    }

    /**
     * Returns the shared instance built when the class loaded, not a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds new column indices from the given schema.
     */
    public static KTVocabColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new KTVocabColumnInfo(schemaInfo);
    }

    /**
     * The table and class name used in the schema and in every error message here.
     */
    public static String getSimpleClassName() {
        return "KTVocab";
    }

    @SuppressWarnings("cast")
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Imports one JSON object. With update true it reuses the row whose _id matches; otherwise, or
     * when no row matches, it creates a row with that key. Keys missing from the JSON leave their
     * columns as they were.
     */
    @SuppressWarnings("cast")
    public static KTVocab createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Filled with "words" and/or "rubric" when the JSON supplies them, so object creation does
        // not also store the model's default values for those links.
        final List<String> excludeFields = new ArrayList<String>(2);
        KTVocab obj = null;
        if (update) {
            Table table = realm.getTable(KTVocab.class);
            KTVocabColumnInfo columnInfo = (KTVocabColumnInfo) realm.getSchema().getColumnInfo(KTVocab.class);
            long pkColumnIndex = columnInfo._idIndex;
            // Stays NO_MATCH when _id is JSON null, so an update with a null key always takes the
            // creation path.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("_id")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("_id"));
            }
            // A matching row is wrapped in a proxy by placing it in the thread's object context
            // just for the constructor.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Passing false for acceptDefaultValue keeps the model's initializers from
                    // overwriting the existing row's columns.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(KTVocab.class), false, Collections.<String> emptyList());
                    obj = new KTVocabRealmProxy();
                } finally {
                    // The context is cleared in finally, so an exception in the constructor does
                    // not leave stale state for the next proxy built on this thread.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, or when no row matched the key.
        if (obj == null) {
            if (json.has("words")) {
                excludeFields.add("words");
            }
            if (json.has("rubric")) {
                excludeFields.add("rubric");
            }
            // A JSON object with no "_id" key is rejected only here, on the creation path; an
            // update that found its row has already returned a proxy.
            if (json.has("_id")) {
                if (json.isNull("_id")) {
                    // An explicit JSON null creates the row with a null primary key.
                    obj = (KTVocabRealmProxy) realm.createObjectInternal(KTVocab.class, null, true, excludeFields);
                } else {
                    obj = (KTVocabRealmProxy) realm.createObjectInternal(KTVocab.class, json.getString("_id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
        }
        // From here both paths fill the same proxy through its setters, so the non-null rules of
        // each setter also apply to JSON input.
        final KTVocabRealmProxyInterface objProxy = (KTVocabRealmProxyInterface) obj;
        // A JSON null clears the list; an array replaces its contents. Example: existing links [a,
        // b] and JSON [c] leave just [c].
        if (json.has("words")) {
            if (json.isNull("words")) {
                objProxy.realmSet$words(null);
            } else {
                // Clearing first means the list holds exactly the array's items afterwards, in
                // array order.
                objProxy.realmGet$words().clear();
                JSONArray array = json.getJSONArray("words");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is itself created or updated by _id according to the same
                    // update flag, so nested words are also imported by key.
                    KTWord item = KTWordRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$words().add(item);
                }
            }
        }
        // An explicit null reaches realmSet$translation_fr, which throws, since the column is
        // required.
        if (json.has("translation_fr")) {
            if (json.isNull("translation_fr")) {
                objProxy.realmSet$translation_fr(null);
            } else {
                objProxy.realmSet$translation_fr((String) json.getString("translation_fr"));
            }
        }
        if (json.has("translation_en")) {
            if (json.isNull("translation_en")) {
                objProxy.realmSet$translation_en(null);
            } else {
                objProxy.realmSet$translation_en((String) json.getString("translation_en"));
            }
        }
        if (json.has("translation_info_fr")) {
            if (json.isNull("translation_info_fr")) {
                objProxy.realmSet$translation_info_fr(null);
            } else {
                objProxy.realmSet$translation_info_fr((String) json.getString("translation_info_fr"));
            }
        }
        if (json.has("translation_info_en")) {
            if (json.isNull("translation_info_en")) {
                objProxy.realmSet$translation_info_en(null);
            } else {
                objProxy.realmSet$translation_info_en((String) json.getString("translation_info_en"));
            }
        }
        if (json.has("invisible_translation_fr")) {
            if (json.isNull("invisible_translation_fr")) {
                objProxy.realmSet$invisible_translation_fr(null);
            } else {
                objProxy.realmSet$invisible_translation_fr((String) json.getString("invisible_translation_fr"));
            }
        }
        if (json.has("invisible_translation_en")) {
            if (json.isNull("invisible_translation_en")) {
                objProxy.realmSet$invisible_translation_en(null);
            } else {
                objProxy.realmSet$invisible_translation_en((String) json.getString("invisible_translation_en"));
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
        if (json.has("jlpt_lvl")) {
            if (json.isNull("jlpt_lvl")) {
                objProxy.realmSet$jlpt_lvl(null);
            } else {
                objProxy.realmSet$jlpt_lvl((String) json.getString("jlpt_lvl"));
            }
        }
        // Null for a required integer is rejected here, before any setter is called.
        if (json.has("order")) {
            if (json.isNull("order")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'order' to null.");
            } else {
                objProxy.realmSet$order((int) json.getInt("order"));
            }
        }
        // A nested object is imported with the same update flag, and the returned managed KTRubric
        // is then linked.
        if (json.has("rubric")) {
            if (json.isNull("rubric")) {
                objProxy.realmSet$rubric(null);
            } else {
                KTRubric rubricObj = KTRubricRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("rubric"), update);
                objProxy.realmSet$rubric(rubricObj);
            }
        }
        // Same null rejection as order, for the other required integer.
        if (json.has("rubric_order")) {
            if (json.isNull("rubric_order")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rubric_order' to null.");
            } else {
                objProxy.realmSet$rubric_order((int) json.getInt("rubric_order"));
            }
        }
        // The returned object is managed, whichever path created it.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged KTVocab, then copies it into the Realm in one
     * step; nested words and rubric are read recursively from the same reader.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static KTVocab createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Tracks whether the key appeared at all, since a JSON null key still counts as present.
        boolean jsonHasPrimaryKey = false;
        // Starts unmanaged, so the setters below only fill Java fields and no row exists until
        // copyToRealm.
        final KTVocab obj = new KTVocab();
        final KTVocabRealmProxyInterface objProxy = (KTVocabRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // JSON null is consumed with skipValue and stored as a null key; that key is then
            // passed to copyToRealm.
            if (name.equals("_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$_id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("words")) {
                // A null array sets the list to null; any other value is read as an array of
                // KTWord objects.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$words(null);
                } else {
                    // A new empty list is installed first, so the loop appends to it through the
                    // getter.
                    objProxy.realmSet$words(new RealmList<KTWord>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each element is read by KTWordRealmProxy from the same reader, which
                        // moves forward past that element.
                        KTWord item = KTWordRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$words().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("translation_fr")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$translation_fr((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$translation_fr(null);
                }
            } else if (name.equals("translation_en")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$translation_en((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$translation_en(null);
                }
            } else if (name.equals("translation_info_fr")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$translation_info_fr((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$translation_info_fr(null);
                }
            } else if (name.equals("translation_info_en")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$translation_info_en((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$translation_info_en(null);
                }
            } else if (name.equals("invisible_translation_fr")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$invisible_translation_fr((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$invisible_translation_fr(null);
                }
            } else if (name.equals("invisible_translation_en")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$invisible_translation_en((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$invisible_translation_en(null);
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
            } else if (name.equals("jlpt_lvl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$jlpt_lvl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$jlpt_lvl(null);
                }
            } else if (name.equals("order")) {
                // The null token is consumed before throwing, although the import stops at this
                // point either way.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'order' to null.");
                } else {
                    objProxy.realmSet$order((int) reader.nextInt());
                }
            } else if (name.equals("rubric")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$rubric(null);
                } else {
                    // The nested object is consumed from the reader by KTRubricRealmProxy before
                    // it is linked.
                    KTRubric rubricObj = KTRubricRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$rubric(rubricObj);
                }
            } else if (name.equals("rubric_order")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'rubric_order' to null.");
                } else {
                    objProxy.realmSet$rubric_order((int) reader.nextInt());
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // JSON fields are ignored.
                reader.skipValue();
            }
        }
        // endObject must match the beginObject above; a malformed stream fails here with an
        // exception from the reader.
        reader.endObject();
        // The key check runs only after the whole object has been read, so a later key order does
        // not matter.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        // copyToRealm stores the object and its nested words and rubric, and returns the managed
        // copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed KTVocab for the given object: the object itself if it already belongs to
     * this Realm file, a cached result, an updated existing row with the same _id when update is
     * true, or a new copy.
     */
    public static KTVocab copyOrUpdate(Realm realm, KTVocab object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Only objects already bound to a Realm are checked here; unmanaged objects go on to the
        // cache and copy steps.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Managed objects from a Realm opened on another thread are rejected rather than
            // copied.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same thread and same file path: the object is already stored here and is returned
            // unchanged.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result, so an object reached twice
        // within one operation is stored only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (KTVocab) cachedRealmObject;
        } else {
            KTVocab realmObject = null;
            // canUpdate starts as update and becomes false when no row has the key, so the object
            // is then copied instead.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(KTVocab.class);
                KTVocabColumnInfo columnInfo = (KTVocabColumnInfo) realm.getSchema().getColumnInfo(KTVocab.class);
                long pkColumnIndex = columnInfo._idIndex;
                // Looks up the row by the source's _id; the lookup runs only when update is true.
                long rowIndex = table.findFirstString(pkColumnIndex, ((KTVocabRealmProxyInterface) object).realmGet$_id());
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // As in the JSON import, false stops default values from overwriting the
                        // row found.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(KTVocab.class), false, Collections.<String> emptyList());
                        realmObject = new KTVocabRealmProxy();
                        // Cached before update runs, so links that lead back to this object
                        // resolve to the same proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No matching row: fall back to creating one through copy.
                    canUpdate = false;
                }
            }

            // update copies every field of the source onto the row found; copy creates a new row.
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source's _id and copies every field, recursing into words and
     * rubric through copyOrUpdate with the same update flag.
     */
    public static KTVocab copy(Realm realm, KTVocab newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Returns early for an object already copied in this operation, which also ends recursion
        // through cycles.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (KTVocab) cachedRealmObject;
        } else {
            // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields
            KTVocab realmObject = realm.createObjectInternal(KTVocab.class, ((KTVocabRealmProxyInterface) newObject).realmGet$_id(), false, Collections.<String>emptyList());
            // Cached right after the row exists and before any links are followed, so a KTWord or
            // KTRubric that links back here finds this copy.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            KTVocabRealmProxyInterface realmObjectSource = (KTVocabRealmProxyInterface) newObject;
            KTVocabRealmProxyInterface realmObjectCopy = (KTVocabRealmProxyInterface) realmObject;

            // A null source list leaves the new row's list as it was created.
            RealmList<KTWord> wordsList = realmObjectSource.realmGet$words();
            if (wordsList != null) {
                RealmList<KTWord> wordsRealmList = realmObjectCopy.realmGet$words();
                // Cleared before appending so the copy's list holds exactly the source items, in
                // source order.
                wordsRealmList.clear();
                for (int i = 0; i < wordsList.size(); i++) {
                    KTWord wordsItem = wordsList.get(i);
                    // Cached items are reused; the others are stored through
                    // KTWordRealmProxy.copyOrUpdate, which may update rows by key.
                    KTWord cachewords = (KTWord) cache.get(wordsItem);
                    if (cachewords != null) {
                        wordsRealmList.add(cachewords);
                    } else {
                        wordsRealmList.add(KTWordRealmProxy.copyOrUpdate(realm, wordsItem, update, cache));
                    }
                }
            }

            // Required string setters throw on null, so a source with a null translation_fr or
            // translation_en fails at this point, after the row and its words were already
            // written.
            realmObjectCopy.realmSet$translation_fr(realmObjectSource.realmGet$translation_fr());
            realmObjectCopy.realmSet$translation_en(realmObjectSource.realmGet$translation_en());
            realmObjectCopy.realmSet$translation_info_fr(realmObjectSource.realmGet$translation_info_fr());
            realmObjectCopy.realmSet$translation_info_en(realmObjectSource.realmGet$translation_info_en());
            realmObjectCopy.realmSet$invisible_translation_fr(realmObjectSource.realmGet$invisible_translation_fr());
            realmObjectCopy.realmSet$invisible_translation_en(realmObjectSource.realmGet$invisible_translation_en());
            realmObjectCopy.realmSet$description_fr(realmObjectSource.realmGet$description_fr());
            realmObjectCopy.realmSet$description_en(realmObjectSource.realmGet$description_en());
            realmObjectCopy.realmSet$jlpt_lvl(realmObjectSource.realmGet$jlpt_lvl());
            // Primitive values are copied as they are, 0 included.
            realmObjectCopy.realmSet$order(realmObjectSource.realmGet$order());

            // A null rubric clears the link; otherwise the cached or newly copied KTRubric is
            // linked.
            KTRubric rubricObj = realmObjectSource.realmGet$rubric();
            if (rubricObj == null) {
                realmObjectCopy.realmSet$rubric(null);
            } else {
                KTRubric cacherubric = (KTRubric) cache.get(rubricObj);
                if (cacherubric != null) {
                    realmObjectCopy.realmSet$rubric(cacherubric);
                } else {
                    realmObjectCopy.realmSet$rubric(KTRubricRealmProxy.copyOrUpdate(realm, rubricObj, update, cache));
                }
            }

            // Set last; with the fields above it completes every persisted column of the copy.
            realmObjectCopy.realmSet$rubric_order(realmObjectSource.realmGet$rubric_order());
            return realmObject;
        }
    }

    /**
     * Writes one object straight through native table calls without building proxies, and returns
     * the row index. An existing row with the same _id makes it throw, so it only ever inserts.
     */
    public static long insert(Realm realm, KTVocab object, Map<RealmModel,Long> cache) {
        // An object already managed by this Realm file is not written again; its current row index
        // is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(KTVocab.class);
        long tableNativePtr = table.getNativePtr();
        KTVocabColumnInfo columnInfo = (KTVocabColumnInfo) realm.getSchema().getColumnInfo(KTVocab.class);
        long pkColumnIndex = columnInfo._idIndex;
        String primaryKeyValue = ((KTVocabRealmProxyInterface) object).realmGet$_id();
        long rowIndex = Table.NO_MATCH;
        // A null key is not looked up, so rowIndex stays NO_MATCH and the row is created with a
        // null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Example: a key found at row 7 throws a duplicate-key exception, while a key not found
        // leads to a new row being created.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the links are followed, so a KTWord or KTRubric that links back here
        // reuses this row index.
        cache.put(object, rowIndex);
        RealmList<KTWord> wordsList = ((KTVocabRealmProxyInterface) object).realmGet$words();
        if (wordsList != null) {
            // The row is new, so its list starts empty and every item is appended.
            OsList wordsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.wordsIndex);
            for (KTWord wordsItem : wordsList) {
                // An item already in the cache is linked by its recorded row; otherwise it is
                // inserted first and its new index is linked.
                Long cacheItemIndexwords = cache.get(wordsItem);
                if (cacheItemIndexwords == null) {
                    cacheItemIndexwords = KTWordRealmProxy.insert(realm, wordsItem, cache);
                }
                wordsOsList.addRow(cacheItemIndexwords);
            }
        }
        // Null strings are skipped instead of written, so the new row keeps its column defaults.
        String realmGet$translation_fr = ((KTVocabRealmProxyInterface)object).realmGet$translation_fr();
        if (realmGet$translation_fr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.translation_frIndex, rowIndex, realmGet$translation_fr, false);
        }
        String realmGet$translation_en = ((KTVocabRealmProxyInterface)object).realmGet$translation_en();
        if (realmGet$translation_en != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.translation_enIndex, rowIndex, realmGet$translation_en, false);
        }
        String realmGet$translation_info_fr = ((KTVocabRealmProxyInterface)object).realmGet$translation_info_fr();
        if (realmGet$translation_info_fr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.translation_info_frIndex, rowIndex, realmGet$translation_info_fr, false);
        }
        String realmGet$translation_info_en = ((KTVocabRealmProxyInterface)object).realmGet$translation_info_en();
        if (realmGet$translation_info_en != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.translation_info_enIndex, rowIndex, realmGet$translation_info_en, false);
        }
        String realmGet$invisible_translation_fr = ((KTVocabRealmProxyInterface)object).realmGet$invisible_translation_fr();
        if (realmGet$invisible_translation_fr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.invisible_translation_frIndex, rowIndex, realmGet$invisible_translation_fr, false);
        }
        String realmGet$invisible_translation_en = ((KTVocabRealmProxyInterface)object).realmGet$invisible_translation_en();
        if (realmGet$invisible_translation_en != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.invisible_translation_enIndex, rowIndex, realmGet$invisible_translation_en, false);
        }
        String realmGet$description_fr = ((KTVocabRealmProxyInterface)object).realmGet$description_fr();
        if (realmGet$description_fr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.description_frIndex, rowIndex, realmGet$description_fr, false);
        }
        String realmGet$description_en = ((KTVocabRealmProxyInterface)object).realmGet$description_en();
        if (realmGet$description_en != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.description_enIndex, rowIndex, realmGet$description_en, false);
        }
        String realmGet$jlpt_lvl = ((KTVocabRealmProxyInterface)object).realmGet$jlpt_lvl();
        if (realmGet$jlpt_lvl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jlpt_lvlIndex, rowIndex, realmGet$jlpt_lvl, false);
        }
        // The final false on these native writes marks them as normal values, not defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.orderIndex, rowIndex, ((KTVocabRealmProxyInterface)object).realmGet$order(), false);

        // The link is written only when a rubric exists; otherwise the new row's link stays empty.
        KTRubric rubricObj = ((KTVocabRealmProxyInterface)object).realmGet$rubric();
        if (rubricObj != null) {
            Long cacherubric = cache.get(rubricObj);
            if (cacherubric == null) {
                cacherubric = KTRubricRealmProxy.insert(realm, rubricObj, cache);
            }
            // cacherubric holds the row index of the KTRubric in its own table.
            Table.nativeSetLink(tableNativePtr, columnInfo.rubricIndex, rowIndex, cacherubric, false);
        }

        // Written last, and the index of the row written is returned.
        Table.nativeSetLong(tableNativePtr, columnInfo.rubric_orderIndex, rowIndex, ((KTVocabRealmProxyInterface)object).realmGet$rubric_order(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: same per-object steps, but the table, native pointer and column
     * indices are looked up once for the whole iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(KTVocab.class);
        long tableNativePtr = table.getNativePtr();
        KTVocabColumnInfo columnInfo = (KTVocabColumnInfo) realm.getSchema().getColumnInfo(KTVocab.class);
        long pkColumnIndex = columnInfo._idIndex;
        KTVocab object = null;
        while (objects.hasNext()) {
            object = (KTVocab) objects.next();
            // Objects already in the cache, whether met earlier in this batch or inserted as links
            // of another object, are skipped.
            if(!cache.containsKey(object)) {
                // Managed objects from this same file are only recorded with their row index; none
                // of their fields is written.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // A duplicate key throws in the middle of the batch, after the earlier objects
                // have already been written.
                String primaryKeyValue = ((KTVocabRealmProxyInterface) object).realmGet$_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the links are written, as in the single-object insert.
                cache.put(object, rowIndex);
                RealmList<KTWord> wordsList = ((KTVocabRealmProxyInterface) object).realmGet$words();
                if (wordsList != null) {
                    OsList wordsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.wordsIndex);
                    for (KTWord wordsItem : wordsList) {
                        Long cacheItemIndexwords = cache.get(wordsItem);
                        if (cacheItemIndexwords == null) {
                            cacheItemIndexwords = KTWordRealmProxy.insert(realm, wordsItem, cache);
                        }
                        wordsOsList.addRow(cacheItemIndexwords);
                    }
                }
                String realmGet$translation_fr = ((KTVocabRealmProxyInterface)object).realmGet$translation_fr();
                if (realmGet$translation_fr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.translation_frIndex, rowIndex, realmGet$translation_fr, false);
                }
                String realmGet$translation_en = ((KTVocabRealmProxyInterface)object).realmGet$translation_en();
                if (realmGet$translation_en != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.translation_enIndex, rowIndex, realmGet$translation_en, false);
                }
                String realmGet$translation_info_fr = ((KTVocabRealmProxyInterface)object).realmGet$translation_info_fr();
                if (realmGet$translation_info_fr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.translation_info_frIndex, rowIndex, realmGet$translation_info_fr, false);
                }
                String realmGet$translation_info_en = ((KTVocabRealmProxyInterface)object).realmGet$translation_info_en();
                if (realmGet$translation_info_en != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.translation_info_enIndex, rowIndex, realmGet$translation_info_en, false);
                }
                String realmGet$invisible_translation_fr = ((KTVocabRealmProxyInterface)object).realmGet$invisible_translation_fr();
                if (realmGet$invisible_translation_fr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.invisible_translation_frIndex, rowIndex, realmGet$invisible_translation_fr, false);
                }
                String realmGet$invisible_translation_en = ((KTVocabRealmProxyInterface)object).realmGet$invisible_translation_en();
                if (realmGet$invisible_translation_en != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.invisible_translation_enIndex, rowIndex, realmGet$invisible_translation_en, false);
                }
                String realmGet$description_fr = ((KTVocabRealmProxyInterface)object).realmGet$description_fr();
                if (realmGet$description_fr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.description_frIndex, rowIndex, realmGet$description_fr, false);
                }
                String realmGet$description_en = ((KTVocabRealmProxyInterface)object).realmGet$description_en();
                if (realmGet$description_en != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.description_enIndex, rowIndex, realmGet$description_en, false);
                }
                String realmGet$jlpt_lvl = ((KTVocabRealmProxyInterface)object).realmGet$jlpt_lvl();
                if (realmGet$jlpt_lvl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jlpt_lvlIndex, rowIndex, realmGet$jlpt_lvl, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderIndex, rowIndex, ((KTVocabRealmProxyInterface)object).realmGet$order(), false);

                KTRubric rubricObj = ((KTVocabRealmProxyInterface)object).realmGet$rubric();
                if (rubricObj != null) {
                    Long cacherubric = cache.get(rubricObj);
                    if (cacherubric == null) {
                        cacherubric = KTRubricRealmProxy.insert(realm, rubricObj, cache);
                    }
                    // Sets the link through the Table object instead of the native pointer; the
                    // target row index comes from the cache or a recursive insert.
                    table.setLink(columnInfo.rubricIndex, rowIndex, cacherubric, false);
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.rubric_orderIndex, rowIndex, ((KTVocabRealmProxyInterface)object).realmGet$rubric_order(), false);
            }
        }
    }

    /**
     * Like insert, but a row with the same _id is overwritten instead of rejected, and every
     * column is written, including nulls and empty links, so nothing from the old row survives
     * unless the source has the same value.
     */
    public static long insertOrUpdate(Realm realm, KTVocab object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(KTVocab.class);
        long tableNativePtr = table.getNativePtr();
        KTVocabColumnInfo columnInfo = (KTVocabColumnInfo) realm.getSchema().getColumnInfo(KTVocab.class);
        long pkColumnIndex = columnInfo._idIndex;
        String primaryKeyValue = ((KTVocabRealmProxyInterface) object).realmGet$_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // The row is created only when the key is missing; an existing row is reused for the
        // update.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the words and rubric links are written, so a cycle resolves to this row.
        cache.put(object, rowIndex);
        // A view of the row's stored list, used to compare its length with the source list.
        OsList wordsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.wordsIndex);
        RealmList<KTWord> wordsList = ((KTVocabRealmProxyInterface) object).realmGet$words();
        // Equal lengths overwrite positions in place; other lengths, or a null source, empty the
        // list and append. Example: stored 4 and source 2 means clear, then append 2.
        if (wordsList != null && wordsList.size() == wordsOsList.size()) {
            int objects = wordsList.size();
            for (int i = 0; i < objects; i++) {
                KTWord wordsItem = wordsList.get(i);
                Long cacheItemIndexwords = cache.get(wordsItem);
                if (cacheItemIndexwords == null) {
                    cacheItemIndexwords = KTWordRealmProxy.insertOrUpdate(realm, wordsItem, cache);
                }
                wordsOsList.setRow(i, cacheItemIndexwords);
            }
        } else {
            // A null source list ends with an empty stored list.
            wordsOsList.removeAll();
            if (wordsList != null) {
                for (KTWord wordsItem : wordsList) {
                    Long cacheItemIndexwords = cache.get(wordsItem);
                    if (cacheItemIndexwords == null) {
                        cacheItemIndexwords = KTWordRealmProxy.insertOrUpdate(realm, wordsItem, cache);
                    }
                    wordsOsList.addRow(cacheItemIndexwords);
                }
            }
        }
        // Unlike insert, a null source value is written as null so that a value left on an
        // existing row is cleared.
        String realmGet$translation_fr = ((KTVocabRealmProxyInterface)object).realmGet$translation_fr();
        if (realmGet$translation_fr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.translation_frIndex, rowIndex, realmGet$translation_fr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.translation_frIndex, rowIndex, false);
        }
        String realmGet$translation_en = ((KTVocabRealmProxyInterface)object).realmGet$translation_en();
        if (realmGet$translation_en != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.translation_enIndex, rowIndex, realmGet$translation_en, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.translation_enIndex, rowIndex, false);
        }
        String realmGet$translation_info_fr = ((KTVocabRealmProxyInterface)object).realmGet$translation_info_fr();
        if (realmGet$translation_info_fr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.translation_info_frIndex, rowIndex, realmGet$translation_info_fr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.translation_info_frIndex, rowIndex, false);
        }
        String realmGet$translation_info_en = ((KTVocabRealmProxyInterface)object).realmGet$translation_info_en();
        if (realmGet$translation_info_en != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.translation_info_enIndex, rowIndex, realmGet$translation_info_en, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.translation_info_enIndex, rowIndex, false);
        }
        String realmGet$invisible_translation_fr = ((KTVocabRealmProxyInterface)object).realmGet$invisible_translation_fr();
        if (realmGet$invisible_translation_fr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.invisible_translation_frIndex, rowIndex, realmGet$invisible_translation_fr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.invisible_translation_frIndex, rowIndex, false);
        }
        String realmGet$invisible_translation_en = ((KTVocabRealmProxyInterface)object).realmGet$invisible_translation_en();
        if (realmGet$invisible_translation_en != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.invisible_translation_enIndex, rowIndex, realmGet$invisible_translation_en, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.invisible_translation_enIndex, rowIndex, false);
        }
        String realmGet$description_fr = ((KTVocabRealmProxyInterface)object).realmGet$description_fr();
        if (realmGet$description_fr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.description_frIndex, rowIndex, realmGet$description_fr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.description_frIndex, rowIndex, false);
        }
        String realmGet$description_en = ((KTVocabRealmProxyInterface)object).realmGet$description_en();
        if (realmGet$description_en != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.description_enIndex, rowIndex, realmGet$description_en, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.description_enIndex, rowIndex, false);
        }
        String realmGet$jlpt_lvl = ((KTVocabRealmProxyInterface)object).realmGet$jlpt_lvl();
        if (realmGet$jlpt_lvl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jlpt_lvlIndex, rowIndex, realmGet$jlpt_lvl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.jlpt_lvlIndex, rowIndex, false);
        }
        // Primitive ints are always written, 0 included.
        Table.nativeSetLong(tableNativePtr, columnInfo.orderIndex, rowIndex, ((KTVocabRealmProxyInterface)object).realmGet$order(), false);

        KTRubric rubricObj = ((KTVocabRealmProxyInterface)object).realmGet$rubric();
        if (rubricObj != null) {
            Long cacherubric = cache.get(rubricObj);
            if (cacherubric == null) {
                cacherubric = KTRubricRealmProxy.insertOrUpdate(realm, rubricObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.rubricIndex, rowIndex, cacherubric, false);
        } else {
            // No rubric in the source clears any link that the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.rubricIndex, rowIndex);
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.rubric_orderIndex, rowIndex, ((KTVocabRealmProxyInterface)object).realmGet$rubric_order(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with lookups hoisted out of the loop; for each object not yet
     * cached it runs the same overwrite-or-create steps.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(KTVocab.class);
        long tableNativePtr = table.getNativePtr();
        KTVocabColumnInfo columnInfo = (KTVocabColumnInfo) realm.getSchema().getColumnInfo(KTVocab.class);
        long pkColumnIndex = columnInfo._idIndex;
        KTVocab object = null;
        while (objects.hasNext()) {
            object = (KTVocab) objects.next();
            // The cache check makes each source object processed at most once per batch, even if
            // it appears several times or was already reached as a link.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((KTVocabRealmProxyInterface) object).realmGet$_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                OsList wordsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.wordsIndex);
                RealmList<KTWord> wordsList = ((KTVocabRealmProxyInterface) object).realmGet$words();
                if (wordsList != null && wordsList.size() == wordsOsList.size()) {
                    int objectCount = wordsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        KTWord wordsItem = wordsList.get(i);
                        Long cacheItemIndexwords = cache.get(wordsItem);
                        if (cacheItemIndexwords == null) {
                            cacheItemIndexwords = KTWordRealmProxy.insertOrUpdate(realm, wordsItem, cache);
                        }
                        wordsOsList.setRow(i, cacheItemIndexwords);
                    }
                } else {
                    wordsOsList.removeAll();
                    if (wordsList != null) {
                        for (KTWord wordsItem : wordsList) {
                            Long cacheItemIndexwords = cache.get(wordsItem);
                            if (cacheItemIndexwords == null) {
                                cacheItemIndexwords = KTWordRealmProxy.insertOrUpdate(realm, wordsItem, cache);
                            }
                            wordsOsList.addRow(cacheItemIndexwords);
                        }
                    }
                }
                String realmGet$translation_fr = ((KTVocabRealmProxyInterface)object).realmGet$translation_fr();
                if (realmGet$translation_fr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.translation_frIndex, rowIndex, realmGet$translation_fr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.translation_frIndex, rowIndex, false);
                }
                String realmGet$translation_en = ((KTVocabRealmProxyInterface)object).realmGet$translation_en();
                if (realmGet$translation_en != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.translation_enIndex, rowIndex, realmGet$translation_en, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.translation_enIndex, rowIndex, false);
                }
                String realmGet$translation_info_fr = ((KTVocabRealmProxyInterface)object).realmGet$translation_info_fr();
                if (realmGet$translation_info_fr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.translation_info_frIndex, rowIndex, realmGet$translation_info_fr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.translation_info_frIndex, rowIndex, false);
                }
                String realmGet$translation_info_en = ((KTVocabRealmProxyInterface)object).realmGet$translation_info_en();
                if (realmGet$translation_info_en != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.translation_info_enIndex, rowIndex, realmGet$translation_info_en, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.translation_info_enIndex, rowIndex, false);
                }
                String realmGet$invisible_translation_fr = ((KTVocabRealmProxyInterface)object).realmGet$invisible_translation_fr();
                if (realmGet$invisible_translation_fr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.invisible_translation_frIndex, rowIndex, realmGet$invisible_translation_fr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.invisible_translation_frIndex, rowIndex, false);
                }
                String realmGet$invisible_translation_en = ((KTVocabRealmProxyInterface)object).realmGet$invisible_translation_en();
                if (realmGet$invisible_translation_en != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.invisible_translation_enIndex, rowIndex, realmGet$invisible_translation_en, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.invisible_translation_enIndex, rowIndex, false);
                }
                String realmGet$description_fr = ((KTVocabRealmProxyInterface)object).realmGet$description_fr();
                if (realmGet$description_fr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.description_frIndex, rowIndex, realmGet$description_fr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.description_frIndex, rowIndex, false);
                }
                String realmGet$description_en = ((KTVocabRealmProxyInterface)object).realmGet$description_en();
                if (realmGet$description_en != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.description_enIndex, rowIndex, realmGet$description_en, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.description_enIndex, rowIndex, false);
                }
                String realmGet$jlpt_lvl = ((KTVocabRealmProxyInterface)object).realmGet$jlpt_lvl();
                if (realmGet$jlpt_lvl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jlpt_lvlIndex, rowIndex, realmGet$jlpt_lvl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.jlpt_lvlIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderIndex, rowIndex, ((KTVocabRealmProxyInterface)object).realmGet$order(), false);

                KTRubric rubricObj = ((KTVocabRealmProxyInterface)object).realmGet$rubric();
                if (rubricObj != null) {
                    Long cacherubric = cache.get(rubricObj);
                    if (cacherubric == null) {
                        cacherubric = KTRubricRealmProxy.insertOrUpdate(realm, rubricObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.rubricIndex, rowIndex, cacherubric, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.rubricIndex, rowIndex);
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.rubric_orderIndex, rowIndex, ((KTVocabRealmProxyInterface)object).realmGet$rubric_order(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed KTVocab down to maxDepth levels of links, sharing
     * copies of repeated objects through the cache. Example: maxDepth 0 copies the scalar fields,
     * sets words to null and hands rubric to KTRubricRealmProxy at depth 1.
     */
    public static KTVocab createDetachedCopy(KTVocab realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth beyond the limit, or a null input, gives null; a null rubric therefore stays null
        // in the copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache entry records the shallowest depth at which this object has been copied so
        // far.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        KTVocab unmanagedObject;
        // Registered before the links are copied, so a cycle back to this object returns the same
        // unmanaged instance.
        if (cachedObject == null) {
            unmanagedObject = new KTVocab();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (KTVocab)cachedObject.object;
            }
            // Example: first reached at depth 2 with maxDepth 2, words was set to null; reached
            // again at depth 0, the same instance is filled again so its words are copied this
            // time.
            unmanagedObject = (KTVocab)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        KTVocabRealmProxyInterface unmanagedCopy = (KTVocabRealmProxyInterface) unmanagedObject;
        KTVocabRealmProxyInterface realmSource = (KTVocabRealmProxyInterface) realmObject;
        // The instance is unmanaged, so this setter only stores the field and does not take the
        // primary-key path of the proxy.
        unmanagedCopy.realmSet$_id(realmSource.realmGet$_id());

        // Deep copy of words
        if (currentDepth == maxDepth) {
            // At the depth limit the list is null, not empty, which tells the caller it was not
            // loaded.
            unmanagedCopy.realmSet$words(null);
        } else {
            RealmList<KTWord> managedwordsList = realmSource.realmGet$words();
            RealmList<KTWord> unmanagedwordsList = new RealmList<KTWord>();
            unmanagedCopy.realmSet$words(unmanagedwordsList);
            // Each item is copied one level deeper, through the same cache.
            int nextDepth = currentDepth + 1;
            int size = managedwordsList.size();
            for (int i = 0; i < size; i++) {
                KTWord item = KTWordRealmProxy.createDetachedCopy(managedwordsList.get(i), nextDepth, maxDepth, cache);
                unmanagedwordsList.add(item);
            }
        }

        // Scalar fields are copied at any depth, including the limit.
        unmanagedCopy.realmSet$translation_fr(realmSource.realmGet$translation_fr());
        unmanagedCopy.realmSet$translation_en(realmSource.realmGet$translation_en());
        unmanagedCopy.realmSet$translation_info_fr(realmSource.realmGet$translation_info_fr());
        unmanagedCopy.realmSet$translation_info_en(realmSource.realmGet$translation_info_en());
        unmanagedCopy.realmSet$invisible_translation_fr(realmSource.realmGet$invisible_translation_fr());
        unmanagedCopy.realmSet$invisible_translation_en(realmSource.realmGet$invisible_translation_en());
        unmanagedCopy.realmSet$description_fr(realmSource.realmGet$description_fr());
        unmanagedCopy.realmSet$description_en(realmSource.realmGet$description_en());
        unmanagedCopy.realmSet$jlpt_lvl(realmSource.realmGet$jlpt_lvl());
        unmanagedCopy.realmSet$order(realmSource.realmGet$order());

        // Deep copy of rubric
        unmanagedCopy.realmSet$rubric(KTRubricRealmProxy.createDetachedCopy(realmSource.realmGet$rubric(), currentDepth + 1, maxDepth, cache));
        // Set last; the returned object is the one registered in the cache.
        unmanagedCopy.realmSet$rubric_order(realmSource.realmGet$rubric_order());
        return unmanagedObject;
    }

    /**
     * Overwrites every field of the managed realmObject with the values of newObject, resolving
     * linked words and rubric through the cache or copyOrUpdate with update always true.
     */
    static KTVocab update(Realm realm, KTVocab realmObject, KTVocab newObject, Map<RealmModel, RealmObjectProxy> cache) {
        KTVocabRealmProxyInterface realmObjectTarget = (KTVocabRealmProxyInterface) realmObject;
        KTVocabRealmProxyInterface realmObjectSource = (KTVocabRealmProxyInterface) newObject;
        RealmList<KTWord> wordsList = realmObjectSource.realmGet$words();
        RealmList<KTWord> wordsRealmList = realmObjectTarget.realmGet$words();
        // Same in-place versus rebuild choice as realmSet$words, based on the two list lengths.
        if (wordsList != null && wordsList.size() == wordsRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input
            // list is a filtered view of the same list.
            int objects = wordsList.size();
            for (int i = 0; i < objects; i++) {
                KTWord wordsItem = wordsList.get(i);
                KTWord cachewords = (KTWord) cache.get(wordsItem);
                if (cachewords != null) {
                    wordsRealmList.set(i, cachewords);
                } else {
                    // Passing true means a word whose _id already exists updates that row instead
                    // of adding a duplicate.
                    wordsRealmList.set(i, KTWordRealmProxy.copyOrUpdate(realm, wordsItem, true, cache));
                }
            }
        } else {
            // Different length or a null source: the list is emptied, and a null source leaves it
            // empty.
            wordsRealmList.clear();
            if (wordsList != null) {
                for (int i = 0; i < wordsList.size(); i++) {
                    KTWord wordsItem = wordsList.get(i);
                    KTWord cachewords = (KTWord) cache.get(wordsItem);
                    if (cachewords != null) {
                        wordsRealmList.add(cachewords);
                    } else {
                        wordsRealmList.add(KTWordRealmProxy.copyOrUpdate(realm, wordsItem, true, cache));
                    }
                }
            }
        }
        // These setters run on a constructed proxy, so the required strings throw on null here,
        // after the words list has already been changed.
        realmObjectTarget.realmSet$translation_fr(realmObjectSource.realmGet$translation_fr());
        realmObjectTarget.realmSet$translation_en(realmObjectSource.realmGet$translation_en());
        realmObjectTarget.realmSet$translation_info_fr(realmObjectSource.realmGet$translation_info_fr());
        realmObjectTarget.realmSet$translation_info_en(realmObjectSource.realmGet$translation_info_en());
        realmObjectTarget.realmSet$invisible_translation_fr(realmObjectSource.realmGet$invisible_translation_fr());
        realmObjectTarget.realmSet$invisible_translation_en(realmObjectSource.realmGet$invisible_translation_en());
        realmObjectTarget.realmSet$description_fr(realmObjectSource.realmGet$description_fr());
        realmObjectTarget.realmSet$description_en(realmObjectSource.realmGet$description_en());
        realmObjectTarget.realmSet$jlpt_lvl(realmObjectSource.realmGet$jlpt_lvl());
        realmObjectTarget.realmSet$order(realmObjectSource.realmGet$order());
        // null clears the link; a cached object is reused; otherwise the KTRubric is copied or
        // updated by key.
        KTRubric rubricObj = realmObjectSource.realmGet$rubric();
        if (rubricObj == null) {
            realmObjectTarget.realmSet$rubric(null);
        } else {
            KTRubric cacherubric = (KTRubric) cache.get(rubricObj);
            if (cacherubric != null) {
                realmObjectTarget.realmSet$rubric(cacherubric);
            } else {
                realmObjectTarget.realmSet$rubric(KTRubricRealmProxy.copyOrUpdate(realm, rubricObj, true, cache));
            }
        }
        // Written last; the same managed object that was passed in is returned.
        realmObjectTarget.realmSet$rubric_order(realmObjectSource.realmGet$rubric_order());
        return realmObject;
    }

    /**
     * Builds a one-line description of the row; the Realm must be usable on this thread because
     * every value is read from the database.
     */
    @Override
    @SuppressWarnings("cast")
    public String toString() {
        // Deleted or detached rows give a fixed text, and no column is read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: KTVocab =
        // proxy[{_id:abc},{words:RealmList<KTWord>[2]},...,{rubric_order:0}].
        StringBuilder stringBuilder = new StringBuilder("KTVocab = proxy[");
        stringBuilder.append("{_id:");
        stringBuilder.append(realmGet$_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{words:");
        // Only the list size is printed, not the words themselves.
        stringBuilder.append("RealmList<KTWord>[").append(realmGet$words().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{translation_fr:");
        stringBuilder.append(realmGet$translation_fr());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{translation_en:");
        stringBuilder.append(realmGet$translation_en());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{translation_info_fr:");
        // Nullable fields print the text null explicitly; StringBuilder would print the same for a
        // null String, so both forms give that output.
        stringBuilder.append(realmGet$translation_info_fr() != null ? realmGet$translation_info_fr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{translation_info_en:");
        stringBuilder.append(realmGet$translation_info_en() != null ? realmGet$translation_info_en() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{invisible_translation_fr:");
        stringBuilder.append(realmGet$invisible_translation_fr() != null ? realmGet$invisible_translation_fr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{invisible_translation_en:");
        stringBuilder.append(realmGet$invisible_translation_en() != null ? realmGet$invisible_translation_en() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description_fr:");
        stringBuilder.append(realmGet$description_fr() != null ? realmGet$description_fr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description_en:");
        stringBuilder.append(realmGet$description_en() != null ? realmGet$description_en() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{jlpt_lvl:");
        stringBuilder.append(realmGet$jlpt_lvl() != null ? realmGet$jlpt_lvl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order:");
        stringBuilder.append(realmGet$order());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rubric:");
        // Prints only the class name of the link target, so the text does not recurse into the
        // KTRubric.
        stringBuilder.append(realmGet$rubric() != null ? "KTRubric" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rubric_order:");
        stringBuilder.append(realmGet$rubric_order());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns null for a proxy whose context was never injected.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash comes from the Realm file path, the table name and the row index, so two proxies
     * for the same row hash the same.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and multiplies by 31 at each step, matching the three fields that equals
        // compares.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int; for example 4294967297 XOR 1 gives 4294967296, and
        // the int cast then gives 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file, whatever values that row holds.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class equality, so a plain KTVocab or any other subclass is never equal to a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        KTVocabRealmProxy aKTVocab = (KTVocabRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aKTVocab.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aKTVocab.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, after the file and table have been shown to match.
        if (proxyState.getRow$realm().getIndex() != aKTVocab.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
