/*
 * Declares a getter and setter pair, named realmGet$ and realmSet$, for the fields of a rubric
 * record: an id, French and English names and descriptions, creation and update strings, two
 * integer orderings and a link to one bundle.
 */
package io.realm;

import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.model.database.KTVocab;

public interface KTRubricRealmProxyInterface {
    public String realmGet$_id();
    public void realmSet$_id(String value);
    public String realmGet$name_fr();
    public void realmSet$name_fr(String value);
    public String realmGet$name_en();
    public void realmSet$name_en(String value);
    public String realmGet$description_fr();
    public void realmSet$description_fr(String value);
    public String realmGet$description_en();
    public void realmSet$description_en(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public int realmGet$rubric_order();
    public void realmSet$rubric_order(int value);
    public int realmGet$order();
    public void realmSet$order(int value);
    public KTBundle realmGet$bundle();
    public void realmSet$bundle(KTBundle value);
    /**
     * Getter only: the vocab records come back as a RealmResults, which is a query result rather
     * than a stored field, so there is nothing to set.
     */
    public RealmResults<KTVocab> realmGet$vocabs();
}
