/*
 * Declares realmGet$ and realmSet$ accessors for a word record: an id, a use_kanji flag with kanji
 * and kana strings, two integer fields go_word and o_word, French and English descriptions,
 * romaji, and a settable list of grammar links.
 */
package io.realm;

import fr.renbevio.kanatown.model.database.KTGrammar;
import fr.renbevio.kanatown.model.database.KTVocab;

public interface KTWordRealmProxyInterface {
    public String realmGet$_id();
    public void realmSet$_id(String value);
    public boolean realmGet$use_kanji();
    public void realmSet$use_kanji(boolean value);
    public String realmGet$kanji();
    public void realmSet$kanji(String value);
    public String realmGet$kana();
    public void realmSet$kana(String value);
    public int realmGet$go_word();
    public void realmSet$go_word(int value);
    public int realmGet$o_word();
    public void realmSet$o_word(int value);
    public String realmGet$description_fr();
    public void realmSet$description_fr(String value);
    public String realmGet$description_en();
    public void realmSet$description_en(String value);
    public String realmGet$romaji();
    public void realmSet$romaji(String value);
    public RealmList<KTGrammar> realmGet$grammar();
    public void realmSet$grammar(RealmList<KTGrammar> value);
    /**
     * Getter only: the vocab records come back as a RealmResults, a query result with no setter.
     */
    public RealmResults<KTVocab> realmGet$vocab();
}
