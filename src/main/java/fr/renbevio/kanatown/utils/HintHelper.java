/*
 * Checks that pick a script hint by comparing a vocab entry's expected answer with the typed text.
 * Each check returns true only when the expected answer has a kana feature that the typed text, as
 * judged by TextMapper, lacks.
 */
package fr.renbevio.kanatown.utils;

import fr.renbevio.kanatown.model.database.KTVocab;

public class HintHelper {

    public static boolean shouldHaveKatakanaButDont(KTVocab vocab, String answerTyped) {
        return vocab.answerHasKatakana() && !TextMapper.hasKatakana(answerTyped);
    }

    /**
     * True when the answer needs both scripts and the typed text lacks at least one of them, such
     * as an answer typed all in hiragana.
     */
    public static boolean shouldHaveMixHiraganaKatakanaButDont(KTVocab vocab, String answerTyped) {
        return vocab.answerHasKatakana() &&
            vocab.answerHasHiragana() &&
            (!TextMapper.hasKatakana(answerTyped) || !TextMapper.hasHiragana(answerTyped));
    }

    public static boolean shouldHaveSmallKatakanaButDont(KTVocab vocab, String answerTyped) {
        return vocab.answerHasSmallKatakana() && !TextMapper.hasSmallKatakana(answerTyped);
    }

    /**
     * True only when the small forms are missing and the full-size ones are present, so text with
     * neither gives false.
     */
    public static boolean shoudHaveSmallYaYoYuButHaveBigYaYoYu(KTVocab vocab, String answerTyped) {
        return vocab.answerHasSmallYaYoYu() && !TextMapper.hasSmallYaYoYu(answerTyped) && TextMapper.hasBigYaYoYu(answerTyped);
    }
}
