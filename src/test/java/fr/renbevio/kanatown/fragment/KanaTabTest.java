/*
 * Checks the kana tab of the main screen: the chart cells, the selection counters on each tab,
 * selection mode and the screens it opens. After launch, the tab is chosen by clicking
 * action_kana; most steps are a click followed by idle(), so that queued view updates run before
 * the asserts. Grid rows are reached through the KanaPagerAdapter fragment for a script page, with
 * page 0 showing hiragana and page 1 katakana, and are measured and laid out after scrolling.
 * Selection state is read both from the views and from the KanaListViewModel scoped to
 * MainActivity, which the clicks are seen to change.
 */
package fr.renbevio.kanatown.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.TestApp;
import fr.renbevio.kanatown.activity.KanaDetailActivity;
import fr.renbevio.kanatown.activity.MainActivity;
import fr.renbevio.kanatown.activity.PracticeSettingsActivity;
import fr.renbevio.kanatown.adapter.KanaPagerAdapter;
import fr.renbevio.kanatown.model.KanaRow;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.viewmodel.KanaListViewModel;
import fr.renbevio.kanatown.views.SRSLevelView;
import io.realm.Realm;

/** The kana tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class KanaTabTest {

    private Context app;
    private Realm realm;
    private MainActivity main;
    private View kana;

    /** The first run seeded the kana and stored its version; this launch goes Start, billing check, Main, Kana tab. */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        realm = Realm.getDefaultInstance();
        TestApp.installed();
    }

    private void start() {
        // After switching to the kana tab, the looper is idled so the fragment is shown before its
        // view is looked up.
        main = (MainActivity) TestApp.launchApp();
        main.findViewById(R.id.action_kana).performClick();
        idle();
        kana = main.findViewById(R.id.frag_kana);
    }

    private static void idle() {
        // Runs every task already due on the main looper, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void inSRS(String glyph, int successive) {
        realm.executeTransaction(r -> {
            SRSItem item = r.where(SRSItem.class).equalTo("kana.glyph", glyph).findFirst();
            // Only the streak is set; the last practice date is left as it was.
            item.setSRSActive(true, app);
            item.successive = successive;
        });
    }

    /** The grid item at this adapter position of a script's page, scrolled into view. */
    private View item(int type, int position) {
        // The type is the pager page index: 0 for hiragana, 1 for katakana in these tests.
        RecyclerView grid = ((KanaPagerAdapter) ((ViewPager) kana.findViewById(R.id.pager))
                .getAdapter()).getFragment(type).getView().findViewById(R.id.kana_list);
        // Scrolling only asks for a layout, so the grid is measured and laid out at its current
        // bounds here; this makes the holder for that position exist before it is looked up.
        grid.scrollToPosition(position);
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
        grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * One card id per chart column, with column indexes 0 to 4.
     */
    private static final int[] CARDS = {R.id.card_1, R.id.card_2, R.id.card_3, R.id.card_4, R.id.card_5};

    private View card(int type, int position, int column) {
        return item(type, position).findViewById(CARDS[column]);
    }

    private static String glyph(View card) {
        return ((TextView) card.findViewById(R.id.tv_kana)).getText().toString();
    }

    private String counter(int tab) {
        // The tab strip's first child holds one view per tab; a hidden counter reads as an empty
        // string.
        TextView counter = (TextView) ((ViewGroup) ((ViewGroup) kana.findViewById(R.id.tabs)).getChildAt(0))
                .getChildAt(tab).findViewById(R.id.counter);
        return counter.getVisibility() == View.VISIBLE ? counter.getText().toString() : "";
    }

    private void tab(int tab) {
        ((ViewGroup) ((ViewGroup) kana.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(tab).performClick();
        idle();
    }

    private int check(int header) {
        // Tells a full check from an empty one by the drawable resource the header's image was
        // created from.
        return shadowOf(((ImageView) item(0, header).findViewById(R.id.img_check)).getDrawable()).getCreatedFromResId();
    }

    private KanaListViewModel selection() {
        return ViewModelProviders.of(main).get(KanaListViewModel.class);
    }

    private void assertLevel(View card, int successive) {
        View badge = card.findViewById(R.id.srs_level);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(successive), ((TextView) card.findViewById(R.id.tv_level)).getText().toString());
        // The badge must be tinted by multiplying with the colour that SRSLevelView gives this
        // streak.
        assertEquals(new PorterDuffColorFilter(SRSLevelView.getSRSColor(app.getResources(), successive), PorterDuff.Mode.MULTIPLY),
                badge.getBackground().getColorFilter());
    }

    @Test
    public void bothChartsShowTheKanaWithTheirSRSColours() {
        inSRS("か", 3);
        inSRS("ア", 0);
        start();
        assertEquals(View.VISIBLE, kana.getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.frag_home).getVisibility());

        // Adapter position 0 is a section header and the chart rows follow, so card(0, 1, 0) is あ
        // and card(0, 2, 0) is か.
        assertEquals("Monographs", ((TextView) item(0, 0).findViewById(R.id.tv_header)).getText().toString());
        View a = card(0, 1, 0);
        assertEquals("あ", glyph(a));
        assertEquals("a", ((TextView) a.findViewById(R.id.tv_romaji)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.srs_level).getVisibility());
        View ka = card(0, 2, 0);
        assertEquals("か", glyph(ka));
        assertLevel(ka, 3);

        tab(1);
        assertEquals(1, ((ViewPager) kana.findViewById(R.id.pager)).getCurrentItem());
        View katakanaA = card(1, 1, 0);
        assertEquals("ア", glyph(katakanaA));
        assertLevel(katakanaA, 0);
        // On the katakana page, adapter position 18 is the header of the second section.
        assertEquals("Diagraphs", ((TextView) item(1, 18).findViewById(R.id.tv_header)).getText().toString());
    }

    @Test
    public void kanaAreSelectedByCellRowClassAndLongPress() {
        start();
        // A long press enters selection mode, hides the bottom navigation, shows the row selector
        // and selects the cell, so tab 0 counts 1.
        assertTrue(card(0, 1, 0).performLongClick());
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.bottom_navigation).getVisibility());
        assertEquals(View.VISIBLE, item(0, 1).findViewById(R.id.selector_container).getVisibility());
        assertEquals("1", counter(0));

        // In selection mode, a plain click on another cell adds it, for a count of 2.
        card(0, 1, 1).performClick();
        idle();
        assertEquals("2", counter(0));

        // The か row's selector adds its five kana, so 2 + 5 gives 7.
        item(0, 2).findViewById(R.id.selector_container).performClick();
        idle();
        assertEquals("7", counter(0));

        // Clicking the whole item at position 12 raises the count from 7 to 32.
        item(0, 12).performClick();
        idle();
        assertEquals("32", counter(0));

        // Counters are per script: ア shows 1 on tab 1 while tab 0 keeps 32, and the view model
        // holds all 33.
        tab(1);
        card(1, 1, 0).performClick();
        idle();
        assertEquals("1", counter(1));
        assertEquals("32", counter(0));
        assertEquals(33, selection().getSelectedItems().size());
        assertEquals(app.getString(R.string.add_list_to_srs), ((TextView) main.findViewById(R.id.but_add_to_srs)).getText().toString());
    }

    @Test
    public void kanaDetailOpensAndSelectsTheKanaOnReturn() {
        start();
        // Outside selection mode, a click opens the kana detail. The test starts it from the
        // recorded intent, its select button finishes it, and its result is handed back to main.
        card(0, 2, 0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(KanaDetailActivity.class.getName(), detail.getComponent().getClassName());

        KanaDetailActivity screen = TestApp.launch(KanaDetailActivity.class, detail);
        screen.findViewById(R.id.but_select).performClick();
        assertTrue(screen.isFinishing());
        // receiveResult delivers the detail's result intent to main as the answer to that same
        // request.
        shadowOf(main).receiveResult(detail, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        idle();

        assertTrue(selection().isInSelectionMode());
        assertEquals("1", counter(0));
        assertEquals("か", selection().getSelectedItems().get(0).kana.glyph);
    }

    @Test
    public void practiceButtonOpensTheSettingsWithTheSelection() {
        start();
        card(0, 1, 0).performLongClick();
        card(0, 1, 2).performClick();
        idle();
        kana.findViewById(R.id.but_practice).performClick();

        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(PracticeSettingsActivity.class.getName(), settings.getComponent().getClassName());
        ArrayList<SRSItem> selected = settings.getParcelableArrayListExtra(PracticeSettingsActivity.SELECTED);
        // The order of selection is kept: あ first, then う from column 2 of the first row.
        assertEquals(2, selected.size());
        assertEquals("あ", selected.get(0).kana.glyph);
        assertEquals("う", selected.get(1).kana.glyph);
    }

    // Rules

    @Test
    public void rowsFollowTheChartLayout() {
        start();
        // 27 hiragana rows, numbered 1 to 27 by getLine(). size() counts only filled cells, so the
        // や row has 3 and the ん row has 1.
        List<KanaRow> rows = selection().selectedHiraganaList.getValue();
        assertEquals(27, rows.size());
        int[] sizes = new int[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            sizes[i] = rows.get(i).size();
            assertEquals(i + 1, rows.get(i).getLine());
        }
        assertEquals(5, sizes[0]);
        assertEquals(3, sizes[7]);
        assertEquals(2, sizes[9]);
        assertEquals(1, sizes[10]);
        assertEquals(3, sizes[26]);
        // や row: columns 0, 2, 4; わ row: columns 0 and 4; ん alone in column 0.
        assertEquals("ゆ", rows.get(7).get(2).first.kana.glyph);
        // An empty chart column holds a pair whose first is null.
        assertNull(rows.get(7).get(1).first);
        assertEquals("を", rows.get(9).get(4).first.kana.glyph);
        assertNull(rows.get(10).get(4).first);
        // Adapter positions are row index + 1 because of the header, so rows.get(9), the わ row, is
        // drawn at position 10, where column 1 is INVISIBLE and column 4 holds を.
        assertEquals(View.INVISIBLE, card(0, 10, 1).getVisibility());
        assertEquals("を", glyph(card(0, 10, 4)));
        // Row 17, at index 16, belongs to graph class 2.
        assertEquals(2, rows.get(16).getGraphClass());
    }

    @Test
    public void rowAndClassTogglesAreAllOrNothing() {
        start();
        KanaListViewModel vm = selection();
        // but_select enters selection mode with nothing selected; header item 18 then toggles its
        // whole class, giving 33 kana and a full check.
        kana.findViewById(R.id.but_select).performClick();
        item(0, 18).performClick();
        idle();
        assertEquals(33, vm.getSelectedItems().size());
        assertEquals(R.drawable.ic_check_full, check(18));

        // Deselecting one kana of the class, at position 29, leaves 32 and empties the check. The
        // next header click selects the whole class again, and the one after clears it to 0.
        card(0, 29, 0).performClick();
        idle();
        assertEquals(32, vm.getSelectedItems().size());
        assertEquals(R.drawable.ic_check_empty, check(18));
        item(0, 18).performClick();
        idle();
        assertEquals(33, vm.getSelectedItems().size());
        item(0, 18).performClick();
        idle();
        assertEquals(0, vm.getSelectedItems().size());

        // Selection mode is entered again after the count reached 0. With か selected, the row
        // selector completes the row to 5, and a second press clears the row.
        kana.findViewById(R.id.but_select).performClick();
        card(0, 2, 0).performClick();
        idle();
        item(0, 2).findViewById(R.id.selector_container).performClick();
        idle();
        assertEquals(5, vm.getSelectedItems().size());
        item(0, 2).findViewById(R.id.selector_container).performClick();
        idle();
        assertEquals(0, vm.getSelectedItems().size());
    }

    @Test
    public void selectionEndsOnCloseOnBackAndWhenNothingIsLeft() {
        start();
        card(0, 1, 0).performLongClick();
        idle();
        // Selection mode ends in three ways: the close button, a back press and deselecting the
        // only selected cell. Back does not finish main.
        kana.findViewById(R.id.but_close_select).performClick();
        idle();
        assertFalse(selection().isInSelectionMode());
        assertEquals(0, selection().getSelectedItems().size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_navigation).getVisibility());
        assertEquals("", counter(0));

        card(0, 1, 0).performLongClick();
        idle();
        main.onBackPressed();
        idle();
        assertFalse(selection().isInSelectionMode());
        assertFalse(main.isFinishing());

        card(0, 1, 0).performLongClick();
        idle();
        card(0, 1, 0).performClick();
        idle();
        assertFalse(selection().isInSelectionMode());
    }

    @Test
    public void selectedCountsPairTheSelectionWithItsSRSItems() {
        inSRS("あ", 0);
        inSRS("ア", 0);
        start();
        KanaListViewModel vm = selection();
        card(0, 1, 0).performLongClick();
        tab(1);
        card(1, 1, 0).performClick();
        idle();
        // totalSelectedCount pairs the number selected (first) with how many of them are in SRS
        // (second). When both match, the button offers removal; otherwise it offers adding.
        assertEquals(2, (int) vm.totalSelectedCount.getValue().first);
        assertEquals(2, (int) vm.totalSelectedCount.getValue().second);
        assertEquals(app.getString(R.string.remove_list_to_srs), ((TextView) main.findViewById(R.id.but_add_to_srs)).getText().toString());

        // Adding イ, which is not in SRS, gives 3 selected with 2 in SRS, and the button goes back
        // to adding.
        card(1, 1, 1).performClick();
        idle();
        assertEquals(3, (int) vm.totalSelectedCount.getValue().first);
        assertEquals(2, (int) vm.totalSelectedCount.getValue().second);
        assertEquals(app.getString(R.string.add_list_to_srs), ((TextView) main.findViewById(R.id.but_add_to_srs)).getText().toString());
    }

    @Test
    public void leavingTheDetailWithoutSelectingSelectsNothing() {
        start();
        card(0, 1, 0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        KanaDetailActivity screen = TestApp.launch(KanaDetailActivity.class, detail);
        // Backing out of the detail gives RESULT_CANCELED with no data, which must leave selection
        // off and empty.
        screen.onBackPressed();
        shadowOf(main).receiveResult(detail, Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(selection().isInSelectionMode());
        assertEquals(0, selection().getSelectedItems().size());
    }
}
