/*
 * Converts romaji typed into an Editable into kana in place, lowercase sequences to hiragana and
 * uppercase to katakana, through a static lookup table. mapText scans the whole text on each call,
 * collects the romaji run after the last kana, and replaces the run's longest suffix found in the
 * table, treating a pending n and doubled consonants specially. KanaTextWatcher connects this to
 * an input field by calling mapText after each edit; the replacements modify the same Editable and
 * so re-enter the watcher. The remaining helpers test single characters or whole strings for kana
 * classes.
 */
package fr.renbevio.kanatown.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TextMapper {

    private static final String TAG = "TextMapper";

    /**
     * Keys are case-sensitive: all-lowercase keys give hiragana and all-uppercase keys katakana,
     * apart from the lowercase f-row entries, which also give katakana. Mixed case has no entry,
     * so "Ka" matches only the suffix "a" and becomes "Kあ".
     */
    private static final Map<String,String> map = new HashMap<String, String>();
    static  {
        map.put("a", "あ");		map.put("i", "い");		map.put("u", "う");		map.put("e", "え");		map.put("o", "お");
        map.put("ka", "か");	map.put("ki", "き");	map.put("ku", "く");	map.put("ke", "け");	map.put("ko", "こ");
        map.put("sa", "さ");	map.put("shi", "し");	map.put("si", "し");	map.put("su", "す");	map.put("se", "せ");	map.put("so", "そ");
        map.put("ta", "た");	map.put("chi", "ち");	map.put("ti", "ち");	map.put("tsu", "つ");	map.put("tu", "つ");	map.put("te", "て");	map.put("to", "と");
        map.put("na", "な");	map.put("ni", "に");	map.put("nu", "ぬ");	map.put("ne", "ね");	map.put("no", "の");
        map.put("ha", "は");	map.put("hi", "ひ");	map.put("fu", "ふ");	map.put("he", "へ");	map.put("ho", "ほ");
        map.put("ma", "ま");	map.put("mi", "み");	map.put("mu", "む");	map.put("me", "め");	map.put("mo", "も");
        map.put("ya", "や");	map.put("yu", "ゆ");					map.put("yo", "よ");
        map.put("ra", "ら");	map.put("ri", "り");	map.put("ru", "る");	map.put("re", "れ");	map.put("ro", "ろ");
        map.put("wa", "わ");	map.put("wo", "を");
        map.put("n", "ん");
        map.put("ga", "が");	map.put("gi", "ぎ");	map.put("gu", "ぐ");	map.put("ge", "げ");	map.put("go", "ご");
        map.put("za", "ざ");	map.put("ji", "じ");	map.put("zu", "ず");	map.put("ze", "ぜ");	map.put("zo", "ぞ");
        map.put("da", "だ");	map.put("di", "ぢ");	map.put("dzu", "づ");	map.put("du", "づ");	map.put("de", "で");	map.put("do", "ど");
        map.put("ba", "ば");	map.put("bi", "び");	map.put("bu", "ぶ");	map.put("be", "べ");	map.put("bo", "ぼ");
        map.put("pa", "ぱ");	map.put("pi", "ぴ");	map.put("pu", "ぷ");	map.put("pe", "ぺ");	map.put("po", "ぽ");
        map.put("kya", "きゃ");				map.put("kyu", "きゅ");				map.put("kyo", "きょ");
        map.put("sha", "しゃ");				map.put("shu", "しゅ");				map.put("sho", "しょ");
        map.put("cha", "ちゃ");				map.put("chu", "ちゅ");				map.put("cho", "ちょ");
        map.put("nya", "にゃ");				map.put("nyu", "にゅ");				map.put("nyo", "にょ");
        map.put("hya", "ひゃ");				map.put("hyu", "ひゅ");				map.put("hyo", "ひょ");
        map.put("mya", "みゃ");				map.put("myu", "みゅ");				map.put("myo", "みょ");
        map.put("rya", "りゃ");				map.put("ryu", "りゅ");				map.put("ryo", "りょ");
        map.put("gya", "ぎゃ");				map.put("gyu", "ぎゅ");				map.put("gyo", "ぎょ");
        map.put("ja", "じゃ");				map.put("ju", "じゅ");				map.put("jo", "じょ");
        map.put("bya", "びゃ");				map.put("byu", "びゅ");				map.put("byo", "びょ");
        map.put("pya", "ぴゃ");				map.put("pyu", "ぴゅ");				map.put("pyo", "ぴょ");
        map.put("fe", "フェ");				map.put("fi", "フィ");				map.put("fo", "フォ");				map.put("fa", "ファ");

        // Upper case to Katakana
        map.put("A", "ア");			map.put("I", "イ");			map.put("U", "ウ");			map.put("E", "エ");			map.put("O", "オ");
        map.put("KA", "カ");		map.put("KI", "キ");		map.put("KU", "ク");		map.put("KE", "ケ");		map.put("KO", "コ");
        map.put("SA", "サ");		map.put("SHI", "シ");		map.put("SI", "シ");		map.put("SU", "ス");		map.put("SE", "セ");		map.put("SO", "ソ");
        map.put("TA", "タ");		map.put("CHI", "チ");							map.put("TSU", "ツ");		map.put("TU", "ツ");		map.put("TE", "テ");		map.put("TO", "ト");
        map.put("NA", "ナ");		map.put("NI", "ニ");		map.put("NU", "ヌ");		map.put("NE", "ネ");		map.put("NO", "ノ");
        map.put("HA", "ハ");		map.put("HI", "ヒ");		map.put("FU", "フ");		map.put("FE", "フェ");		map.put("FI", "フィ");		map.put("FO", "フォ");		map.put("FA", "ファ");		map.put("HE", "ヘ");		map.put("HO", "ホ");
        map.put("MA", "マ");		map.put("MI", "ミ");		map.put("MU", "ム");		map.put("ME", "メ");		map.put("MO", "モ");
        map.put("YA", "ヤ");		map.put("YU", "ユ");						map.put("YO", "ヨ");
        map.put("RA", "ラ");		map.put("RI", "リ");		map.put("RU", "ル");		map.put("RE", "レ");		map.put("RO", "ロ");
        map.put("WA", "ワ");		map.put("WO", "ヲ");
        map.put("N", "ン");
        map.put("GA", "ガ");		map.put("GI", "ギ");		map.put("GU", "グ");		map.put("GE", "ゲ");		map.put("GO", "ゴ");
        map.put("ZA", "ザ");		map.put("JI", "ジ");		map.put("ZU", "ズ");		map.put("ZE", "ゼ");		map.put("ZO", "ゾ");
        map.put("DA", "ダ");		map.put("DI", "ヂ");		map.put("DZU", "ヅ");		map.put("DU", "ヅ");		map.put("DE", "デ");		map.put("DO", "ド");
        map.put("BA", "バ");		map.put("BI", "ビ");		map.put("BU", "ブ");		map.put("BE", "ベ");		map.put("BO", "ボ");
        map.put("PA", "パ");		map.put("PI", "ピ");		map.put("PU", "プ");		map.put("PE", "ペ");		map.put("PO", "ポ");
        map.put("KYA", "キャ");				map.put("KYU", "キュ");				map.put("KYO", "キョ");
        map.put("SHA", "シャ");				map.put("SHU", "シュ");				map.put("SHO", "ショ");
        map.put("CHA", "チャ");				map.put("CHU", "チュ");				map.put("CHO", "チョ");		map.put("TI", "ティ");
        map.put("NYA", "ニャ");				map.put("NYU", "ニュ");				map.put("NYO", "ニョ");
        map.put("HYA", "ヒャ");				map.put("HYU", "ヒュ");				map.put("HYO", "ヒョ");
        map.put("MYA", "ミャ");				map.put("MYU", "ミュ");				map.put("MYO", "ミョ");
        map.put("RYA", "リャ");				map.put("RYU", "リュ");				map.put("RYO", "リョ");
        map.put("GYA", "ギャ");				map.put("GYU", "ギュ");				map.put("GYO", "ギョ");
        map.put("JA", "ジャ");				map.put("JU", "ジュ");				map.put("JO", "ジョ");
        map.put("BYA", "ビャ");				map.put("BYU", "ビュ");				map.put("BYO", "ビョ");
        map.put("PYA", "ピャ");				map.put("PYU", "ピュ");				map.put("PYO", "ピョ");


        /*SMALLS*/
        map.put("xa", "ぁ");				map.put("xi", "ぃ");				map.put("xu", "ぅ");
        map.put("xe", "ぇ");				map.put("xo", "ぉ");				map.put("xtsu", "っ");
        map.put("xya", "ゃ");				map.put("xyu", "ゅ");				map.put("xyo", "ょ");

        map.put("XA", "ァ");				map.put("XI", "ィ");				map.put("XU", "ゥ");
        map.put("XE", "ェ");				map.put("XO", "ォ");				map.put("XTSU", "ッ");
        map.put("XYA", "ャ");				map.put("XYU", "ュ");				map.put("XYO", "ョ");

        /*KATAKANA*/
        map.put("-", "ー");


    }

    public static void mapText(Editable text) {
        mapText(text,false);
    }
    /**
     * start is the index of the first character of the pending romaji run and curString is that
     * run; complete=false keeps a trailing n unconverted so that a following vowel can still form
     * na, ni and so on. Replacements change the text's length while the loop index keeps advancing
     * over the edited text.
     */
    public static void mapText(Editable text, boolean complete) {
        int start = -1;
        String curString = "";
        for(int i = 0 ; i < text.length(); i++){

            // Existing kana ends any pending run, so text already converted is not read as romaji
            // again.
            if( TextMapper.isHiragana(text.charAt(i)) || TextMapper.isKatakana(text.charAt(i))  ){
                curString = "";
                continue;
            }

            // A held n is settled once the next character is neither a vowel nor y: it becomes ん
            // or ン, and a following space is swallowed with it, so "n " turns into "ん" and the run
            // restarts. For another consonant, as in "nk", curString keeps the "n"; since ん also
            // takes one character, start still lines up and "nka" later matches "ka" at start+1,
            // giving "んか".
            if( curString.toLowerCase().equals("n") && !TextMapper.isVowel(text.charAt(i)) ){
                int end = curString.length();
                boolean isSpace =  TextMapper.isSpace(text.charAt(i));
                if( isSpace ){
                    end++;
                }
                if( map.containsKey(curString) )
                    text.replace(start , (start + end), map.get(curString));

                if( isSpace ) {
                    curString = "";
                    continue;
                }
            }

            if( curString.isEmpty() ){
                start = i;
            }

            curString += text.charAt(i);

            // A typed n without complete skips the lookup, so it is not turned into ん before the
            // next key shows whether it starts na, nya or stands alone; Character.toLowerCase
            // makes this hold for N too.
            if( Character.toLowerCase(text.charAt(i)) != 'n' || complete ) {
                String innerCurString = curString;
                int innerStart = 0;
                // Replace the longest known suffix of the current romaji sequence
                do {


                    // Lookup tries the whole run first and drops one leading character per pass;
                    // for "bka", "bka" fails, then "ka" is replaced at start+1, leaving "bか". If
                    // even the last single character is not a key, as for "k" alone, the text is
                    // left unchanged.
                    if (map.containsKey(innerCurString)) {
                        text.replace(
                                start + innerStart,
                                (start + innerStart) + innerCurString.length(),
                                map.get(innerCurString)

                        );
                        break;
                    }

                    innerCurString = innerCurString.substring(1);
                    ++innerStart;
                } while (innerCurString.length() >= 1);

                // Doubled consonant becomes a small tsu (or n)
                if (curString.length() == 2 &&
                        !TextMapper.isVowel(curString.charAt(0)) &&
                        curString.charAt(0) == curString.charAt(1)) {

                    // For "kk" neither "kk" nor "k" is a key, so the first k becomes っ (ッ when
                    // uppercase), start and curString move past it, and a following a gives "っか".
                    // The n branch needs complete, because without it a typed n skips this whole
                    // block.
                    if (curString.charAt(0) != 'n') {
                        if (Character.isLowerCase(curString.charAt(0))) {
                            text.replace(start, start + 1, "っ");
                        } else {
                            text.replace(start, start + 1, "ッ");
                        }
                    } else {
                        if (Character.isLowerCase(curString.charAt(0))) {
                            text.replace(start, start + 1, "ん");
                        } else {
                            text.replace(start, start + 1, "ン");
                        }
                    }

                    start += 1;
                    curString = curString.substring(1);

                }
            }
        }
    }

    /**
     * Y counts as a vowel so that a held n followed by y stays pending for nya, nyu and nyo; both
     * cases are listed, so the test is case-insensitive.
     */
    public static boolean isVowel(char c){
        final String vowels = "AEIOUYaeiouy";
        return vowels.indexOf(c) != -1;
    }

    /**
     * Membership is by Unicode block, so any character of the Hiragana block counts, including
     * ones the table never produces.
     */
    public static boolean isHiragana(char c){
        return Character.UnicodeBlock.of(c) == Character.UnicodeBlock.HIRAGANA;
    }

    /**
     * The long vowel mark ー that "-" maps to lies in the Katakana block, so it also ends a pending
     * run in mapText.
     */
    public static boolean isKatakana(char c){
        return Character.UnicodeBlock.of(c) == Character.UnicodeBlock.KATAKANA;
    }

    /**
     * Only the five small vowels count; small ッ and small ャ, ュ, ョ are not included.
     */
    public static boolean isSmallKatakana(char c){
        return (c == 'ァ' || c == 'ィ' || c == 'ゥ' || c == 'ェ' || c == 'ォ');
    }



    public static boolean isSmallYaYoYu(char c){
        return (c == 'ゃ' || c == 'ゅ' || c == 'ょ');
    }

    public static boolean isBigYaYoYu(char c){
        return (c == 'や' || c == 'ゆ' || c == 'よ');
    }

    public static boolean isSpace(char c){
        return (c == ' ');
    }

    /**
     * Stops at the first match; an empty string gives false, as in the other has methods below.
     */
    public static boolean hasKatakana(String text){
        boolean hasKatakana = false;
        for( int i = 0 ; i < text.length() ; i++){
            if(TextMapper.isKatakana(text.charAt(i))){
                hasKatakana = true;
                break;
            }
        }
        return hasKatakana;
    }

    public static boolean hasHiragana(String text){
        boolean hasHiragana = false;
        for( int i = 0 ; i < text.length() ; i++){
            if(TextMapper.isHiragana(text.charAt(i))) {
                hasHiragana = true;
                break;
            }
        }
        return hasHiragana;
    }

    /**
     * Only the five characters of isSmallKatakana count, so a string whose only small kana is ッ
     * gives false.
     */
    public static boolean hasSmallKatakana(String text){
        boolean hasSmallKatakana = false;
        for( int i = 0 ; i < text.length() ; i++){
            if(TextMapper.isSmallKatakana(text.charAt(i))) {
                hasSmallKatakana = true;
                break;
            }
        }
        return hasSmallKatakana;
    }

    public static boolean hasSmallYaYoYu(String text){
        boolean hasSmallYaYoYu = false;
        for( int i = 0 ; i < text.length() ; i++){
            if( TextMapper.isSmallYaYoYu(text.charAt(i))){
                hasSmallYaYoYu = true;
                break;
            }
        }
        return hasSmallYaYoYu;
    }

    public static boolean hasBigYaYoYu(String text){
        boolean hasBigYaYoYu = false;
        for( int i = 0 ; i < text.length() ; i++){
            if( TextMapper.isBigYaYoYu(text.charAt(i))){
                hasBigYaYoYu = true;
                break;
            }
        }
        return hasBigYaYoYu;
    }

    /**
     * Logs every callback at error level under TAG and converts only in afterTextChanged, with
     * complete off so a trailing n waits for the next key.
     */
    public static class KanaTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.e(TAG,"beforeTextChanged: " + s);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.e(TAG,"onTextChanged: " + s);
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.e(TAG,"afterTextChanged: " + s.toString());
            // Empty text is skipped; a replacement made by mapText changes s and calls
            // afterTextChanged again, which rescans the whole text.
            if( s.length() > 0 ){
                mapText(s);
            }
        }
    }
}
