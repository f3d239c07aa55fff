/*
 * Checks TextMapper.KanaTextWatcher by attaching it to an Editable and typing one character at a
 * time, so the watcher can rewrite the text after each append. Lowercase romaji must become
 * hiragana and uppercase romaji katakana, while a lone n stays as a letter until the next
 * character decides it.
 */
package fr.renbevio.kanatown.utils;

import static org.junit.Assert.assertEquals;

import android.text.Editable;
import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Romaji typed into an answer field becomes kana, as the practice screen's KanaTextWatcher does it. */
@RunWith(RobolectricTestRunner.class)
public class TextMapperTest {

    private static String typed(String romaji) {
        Editable text = new SpannableStringBuilder();
        // An empty SPAN_INCLUSIVE_INCLUSIVE span at 0 grows over the appended text, and the
        // Editable reports each change to TextWatcher spans.
        text.setSpan(new TextMapper.KanaTextWatcher(), 0, 0, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
        for (char c : romaji.toCharArray()) {
            text.append(c);
        }
        return text.toString();
    }

    @Test
    public void typingRomajiGivesHiraganaAndUppercaseGivesKatakana() {
        assertEquals("かっこ", typed("kakko"));
        assertEquals("カタカナ", typed("KATAKANA"));
    }

    @Test
    public void aPendingNWaitsForTheNextLetter() {
        assertEquals("にゃ", typed("nya"));
        assertEquals("さんぽ", typed("sanpo"));
        // "hon" ends on an undecided n that stays a letter; a following space turns it into ん.
        assertEquals("ほn", typed("hon"));
        assertEquals("ほん", typed("hon "));
    }
}
