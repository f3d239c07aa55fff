/*
 * Keeps the romaji and kanji check items of a menu in step with two observed boolean values, one
 * observer per item.
 */
package fr.renbevio.kanatown.utils;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;

import fr.renbevio.kanatown.R;

public class SRSMenuHelper {

    private MenuItem mItemShowRomaji;
    private MenuItem mItemShowKanji;
    private Menu mMenu;
    private Context mContext;

    /**
     * Both items are looked up only once here, so the menu must already hold both ids. findItem
     * returns null for a missing id, and that observer would then fail on setChecked.
     */
    public SRSMenuHelper(Context ctx, Menu menu){
        mContext = ctx;
        mMenu = menu;
        mItemShowRomaji = mMenu.findItem(R.id.check_display_romaji);
        mItemShowKanji = mMenu.findItem(R.id.check_display_kanji);
    }

    public Observer<Boolean> showRomajiObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean show) {
            // A null value leaves the item's checked state as it was.
            if (show != null)
                mItemShowRomaji.setChecked(show);
        }
    };

    public Observer<Boolean> showKanjiObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean show) {
            if (show != null)
                mItemShowKanji.setChecked(show);
        }
    };
}
