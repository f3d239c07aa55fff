/*
 * Card for a summary list, made of a title, a description and an action that subclasses supply.
 * getTutorialItem builds one from string resources whose action opens the keyboard tutorial.
 */
package fr.renbevio.kanatown.model;

import android.content.Context;
import android.text.SpannableString;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.utils.IntentHelper;

public abstract class SummaryItem {

    public SpannableString title;
    public String description;

    public SummaryItem() {}

    public SummaryItem(SpannableString title, String description) {
        this.title = title;
        this.description = description;
    }

    public static SummaryItem getTutorialItem(Context ctx) {
        return new SummaryItem(new SpannableString(ctx.getString(R.string.tutorial_keyboard_title)),
                ctx.getString(R.string.tutorial_keyboard_description)) {
            // Uses the Context passed to action, not the one given to getTutorialItem.
            @Override
            public void action(Context ctx) {
                ctx.startActivity(IntentHelper.getKeyboardTutorial(ctx));
            }
        };
    }

    public abstract void action(Context ctx);
}
