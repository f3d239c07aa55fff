/*
 * Fills generated view bindings from vocabulary, word and SRS model objects, taking the Context
 * from each binding's root view. The caller picks the overload by binding type: a vocab list cell,
 * a reading block of kanji, kana and romaji shaped by SRS display settings, or an SRS level badge
 * built from an item's current state or from one answer's result. No state is kept between calls,
 * so each call sets visibility, text and flags afresh on the views it touches.
 */
package fr.renbevio.kanatown.controller;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.databinding.CellVocabItemBinding;
import fr.renbevio.kanatown.databinding.LayoutWordDescriptionBinding;
import fr.renbevio.kanatown.databinding.ViewReadingLayoutBinding;
import fr.renbevio.kanatown.databinding.ViewSrsLevelLayoutBinding;
import fr.renbevio.kanatown.model.database.KTAnswer;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.model.database.KTWord;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.utils.SettingsSRS;
import fr.renbevio.kanatown.utils.Utils;

public class VocabReadingController {
  public static void setUI(CellVocabItemBinding layout, KTVocab vocab) {
    Context context = layout.getRoot().getContext();

    layout.grammarTag.setText(vocab.getGrammarTag(context));

    layout.jlptTag.setVisibility(vocab.hasJLPT() ? VISIBLE : GONE);
    // The text is set even when the tag is hidden, so the view always holds this vocab's level.
    layout.jlptTag.setText(vocab.realmGet$jlpt_lvl());

    layout.imgInfo.setVisibility(
        vocab.hasInfo() ? VISIBLE : GONE);

    layout.tvTranslation.setText(vocab.getTranslationSpanned(context));
  }

  public static void setUI(ViewReadingLayoutBinding layout, KTWord word, SettingsSRS settingsSRS) {
    Context context = layout.getRoot().getContext();

    // Kanji needs both the setting and a non-empty kanji string, so a kana-only word hides the row
    // even with kanji display on; romaji depends on the setting alone.
    layout.tvKanji.setVisibility(getKanjiVisible(word, settingsSRS) ? VISIBLE : GONE);
    layout.tvRomaji.setVisibility(getRomajiVisible(word, settingsSRS) ? VISIBLE : GONE);

    // When the word is not normally written with kanji, the kanji can still be shown but takes the
    // text_hidden colour instead of text_default.
    if (word.realmGet$use_kanji()) {
      layout.tvKanji.setTextColor(context.getResources().getColor(R.color.text_default));
    } else {
      layout.tvKanji.setTextColor(context.getResources().getColor(R.color.text_hidden));
    }

    layout.tvKanji.setText(word.getKanjiWithSpecial(context));
    layout.tvKana.setText(word.getKanaWithSpecial(context));
    layout.tvRomaji.setText(word.getRomajiWithSpecial(context));
  }

  public static void setUI(ViewSrsLevelLayoutBinding layout, SRSItem item) {
    Context context = layout.getRoot().getContext();
    boolean SRSActive = item.getSRSActive();

    layout.containerSrs.setBackgroundColor(Utils.getSRSColor(context, item));
    layout.labelSrs.setVisibility(SRSActive ? VISIBLE : GONE);

    // An active item shows its successive count plainly; an inactive one shows the upper-cased srs
    // label struck through. The flag is added or removed with a bit mask so other paint flags
    // survive, and it is cleared explicitly so a strike-through left by an earlier inactive
    // binding of the same view does not remain.
    if (SRSActive) {
      layout.tvLevel.setText(String.valueOf(item.realmGet$successive()));
      layout.tvLevel.setPaintFlags(layout.tvLevel.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    } else {
      layout.tvLevel.setText(context.getString(R.string.srs).toUpperCase());
      layout.tvLevel.setPaintFlags(layout.tvLevel.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    // INVISIBLE rather than GONE keeps the icon's space, so the badge keeps its size whether or
    // not the icons show.
    layout.imgLevelChange.setVisibility(View.INVISIBLE);
    layout.imgCritical.setVisibility(item.isCritical() ? VISIBLE : View.INVISIBLE);
  }

  public static void setUI(ViewSrsLevelLayoutBinding layout, KTAnswer answer) {
    Context context = layout.getRoot().getContext();
    // The badge shows the level reached after the answer as active, with an up arrow for a good
    // answer and a down arrow otherwise.
    int successive = answer.getLevelAfter();

    layout.containerSrs.setBackgroundColor(Utils.getSRSColor(context, successive));
    layout.labelSrs.setVisibility(VISIBLE);
    layout.tvLevel.setText(String.valueOf(successive));
    layout.tvLevel.setPaintFlags(layout.tvLevel.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    layout.imgLevelChange.setVisibility(VISIBLE);
    layout.imgLevelChange.setImageResource(answer.isGood() ? R.drawable.ic_level_up : R.drawable.ic_level_down);
    layout.imgCritical.setVisibility(View.INVISIBLE);
  }

  public static void setDescription(LayoutWordDescriptionBinding layout, KTWord word) {
    Context context = layout.getRoot().getContext();

    // The container is shown exactly when at least one of its three children is: the description,
    // the special-word message, or the without-kanji note.
    layout.containerDescription.setVisibility((word.getDescriptionVisible(context)
        || !word.realmGet$use_kanji() || word.isSpecialWord()) ? VISIBLE : GONE);
    layout.tvDescription.setVisibility(word.getDescriptionVisible(context) ? VISIBLE : GONE);
    layout.tvDescription.setText(word.getDescription(context));

    layout.tvOgoMessage.setVisibility(word.isSpecialWord() ? VISIBLE : GONE);
    layout.tvOgoMessage.setText(word.getSpecialDescription(context));

    layout.tvUseKanji.setVisibility(word.realmGet$use_kanji() ? GONE : VISIBLE);
    layout.tvUseKanji.setText(context.getString(R.string.written_without_kanji));
  }

  private static boolean getKanjiVisible(KTWord word, SettingsSRS settingsSRS) {
    // The setting's value is cast and unboxed to boolean, so it must hold a Boolean.
    return (boolean) settingsSRS.getShowKanji().getValue() && !TextUtils.isEmpty(word.realmGet$kanji());
  }

  private static boolean getRomajiVisible(KTWord word, SettingsSRS settingsSRS) {
    return (boolean) settingsSRS.getShowRomaji().getValue();
  }
}
