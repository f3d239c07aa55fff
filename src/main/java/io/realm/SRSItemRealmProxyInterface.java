/*
 * Declares realmGet$ and realmSet$ accessors for an SRS item: an active flag, an item_id, two
 * dates held as longs, links to one kana and one vocab record, and three integer counters named
 * positive, negative and successive.
 */
package io.realm;

import fr.renbevio.kanatown.model.database.KTKana;
import fr.renbevio.kanatown.model.database.KTVocab;

public interface SRSItemRealmProxyInterface {
    public boolean realmGet$SRSActive();
    public void realmSet$SRSActive(boolean value);
    public String realmGet$item_id();
    public void realmSet$item_id(String value);
    /**
     * Both dates are plain longs; nothing here fixes a unit or epoch, so readers and writers must
     * agree on one.
     */
    public long realmGet$last_SRS_date();
    public void realmSet$last_SRS_date(long value);
    public long realmGet$last_added_to_SRS_date();
    public void realmSet$last_added_to_SRS_date(long value);
    public KTKana realmGet$kana();
    public void realmSet$kana(KTKana value);
    public KTVocab realmGet$vocab();
    public void realmSet$vocab(KTVocab value);
    public int realmGet$positive();
    public void realmSet$positive(int value);
    public int realmGet$negative();
    public void realmSet$negative(int value);
    public int realmGet$successive();
    public void realmSet$successive(int value);
}
