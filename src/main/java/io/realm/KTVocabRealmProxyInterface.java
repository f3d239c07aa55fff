/*
 * Lists the realmGet$ and realmSet$ accessor pairs for a vocabulary record's fields: an id,
 * English and French translations, translation notes, descriptions and invisible translations, two
 * integer orderings, a jlpt_lvl kept as a string, a link to one rubric and a list of words.
 */
package io.realm;

import fr.renbevio.kanatown.model.database.KTRubric;
import fr.renbevio.kanatown.model.database.KTWord;
import fr.renbevio.kanatown.model.database.SRSItem;

public interface KTVocabRealmProxyInterface {
    public String realmGet$_id();
    public void realmSet$_id(String value);
    public String realmGet$translation_en();
    public void realmSet$translation_en(String value);
    public String realmGet$translation_fr();
    public void realmSet$translation_fr(String value);
    public String realmGet$translation_info_en();
    public void realmSet$translation_info_en(String value);
    public String realmGet$translation_info_fr();
    public void realmSet$translation_info_fr(String value);
    public String realmGet$description_en();
    public void realmSet$description_en(String value);
    public String realmGet$description_fr();
    public void realmSet$description_fr(String value);
    public String realmGet$invisible_translation_en();
    public void realmSet$invisible_translation_en(String value);
    public String realmGet$invisible_translation_fr();
    public void realmSet$invisible_translation_fr(String value);
    public int realmGet$rubric_order();
    public void realmSet$rubric_order(int value);
    public int realmGet$order();
    public void realmSet$order(int value);
    public String realmGet$jlpt_lvl();
    public void realmSet$jlpt_lvl(String value);
    public KTRubric realmGet$rubric();
    public void realmSet$rubric(KTRubric value);
    /**
     * RealmList is a stored to-many link, so unlike the score results below it can be replaced
     * whole through the setter.
     */
    public RealmList<KTWord> realmGet$words();
    public void realmSet$words(RealmList<KTWord> value);
    /**
     * Getter only: the SRS items come back as a RealmResults, a query result with no setter.
     */
    public RealmResults<SRSItem> realmGet$score();
}
