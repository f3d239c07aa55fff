package fr.renbevio.kanatown.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.activity.CriticalItemsActivity;
import fr.renbevio.kanatown.activity.KanaDetailActivity;
import fr.renbevio.kanatown.activity.KeyboardTutorialActivity;
import fr.renbevio.kanatown.activity.MainActivity;
import fr.renbevio.kanatown.activity.MigrationActivity;
import fr.renbevio.kanatown.activity.RecentlyAddedToSRSVocabActivity;
import fr.renbevio.kanatown.activity.RubricActivity;
import fr.renbevio.kanatown.activity.SRSPracticeActivity;
import fr.renbevio.kanatown.activity.SRSReportActivity;
import fr.renbevio.kanatown.activity.SRSReportListActivity;
import fr.renbevio.kanatown.activity.SRSTutorialActivity;
import fr.renbevio.kanatown.activity.VocabListPagerActivity;
import fr.renbevio.kanatown.model.database.KTReport;
import fr.renbevio.kanatown.model.database.KTRubric;
import fr.renbevio.kanatown.model.database.SRSItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * Generate Intent to launch Activities
 */
public class IntentHelper {

    //// Static Parameters

    public static String KANA = "Kana";

    public static String RUBRIC = "Rubric";

    public static String VOCAB = "Vocab";

    public static String VOCABS = "Vocabs";

    public static String INDEX = "Index";

    public static String ACTION = "ACTION";

    public static String PARAM = "PARAM";

    public static int ACTION_SHOW_REPORT = 1;

    public static int ACTION_SHOW_RATING = 2;

    @Inject
    SettingsSRS mSettingsSRS;

    /**
     * Returns Intent for showing KTRubric
     *
     * @param rubric the KTRubric to show
     * @return the intent
     */
    public static Intent getRubric(Context ctx, KTRubric rubric) {
        Intent i = new Intent(ctx, RubricActivity.class);
        // Only the rubric id goes into the extra, not the rubric object.
        i.putExtra(RUBRIC, rubric.realmGet$_id());
        return i;
    }

    /**
     * Returns Intent for browsing the vocab of a rubric
     * @param ctx
     * @param rubricId
     * @return
     */
    public static Intent getVocabPager(Context ctx, String rubricId, int index){
        Intent i = new Intent(ctx, VocabListPagerActivity.class);
        i.putExtra(RUBRIC, rubricId);
        i.putExtra(INDEX, index);
        return i;
    }

    /**
     * Returns Intent for practicing
     *
     * @param ctx
     * @return
     */
    public static Intent getSRSPractice(Context ctx) {
        Intent intent = new Intent(ctx, SRSPracticeActivity.class);
        // This is a regular mixed practice with isMock false.
        intent.putExtra(PARAM, Parcels.wrap(PracticeParam.create()));
        return intent;
    }

    /**
     * Returns Intent for a Mock Test of vocab
     *
     * @param ctx
     * @param rubric Rubric requested for test
     * @return
     */
    public static Intent getMockPractice(Context ctx, KTRubric rubric) {
        Intent intent = new Intent(ctx, SRSPracticeActivity.class);
        // A rubric mock test carries the rubric id inside the wrapped param, not as a separate
        // extra.
        intent.putExtra(PARAM, Parcels.wrap(PracticeParam.createVocab(rubric.realmGet$_id())));
        return intent;
    }

    /**
     * Returns Intent for a Mock Test of several kana and vocab items
     *
     * @param ctx
     * @param items The items to practice
     * @return
     */
    public static Intent getMockPractice(Context ctx, List<SRSItem> items) {
        Intent intent = new Intent(ctx, SRSPracticeActivity.class);
        PracticeParam param = PracticeParam.create();
        // create() starts with isMock false and type mixed. Setting it here makes a mixed mock
        // test. Wrapping below reads the field later, but it is set first either way.
        param.isMock = true;
        intent.putExtra(PARAM, Parcels.wrap(param));
        ArrayList<String> kanaIds = new ArrayList<>();
        ArrayList<String> vocabIds = new ArrayList<>();
        // An item with both vocab and kana is listed as vocab only. An item with neither is
        // dropped. An empty list gives two empty id lists.
        for (SRSItem item : items) {
            if (item.realmGet$vocab() != null) {
                vocabIds.add(item.realmGet$vocab().realmGet$_id());
            } else if (item.realmGet$kana() != null) {
                kanaIds.add(item.realmGet$kana().realmGet$_id());
            }

        }

        // These keys are literal strings rather than constants, so the receiving activity must
        // read the same spellings.
        intent.putExtra("KANA_LIST", kanaIds);
        intent.putExtra("VOCAB_LIST", vocabIds);

        return intent;
    }


    /**
     * Show the alert dialog to start mock practice mode
     */
    public static void showMockDialog(final SettingsSRS settingsSRS, Context ctx, DialogInterface.OnClickListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(R.string.mock_title);
        builder.setMessage(R.string.mock_message);

        View checkBoxView = View.inflate(ctx, R.layout.dialog_checkbox, null);
        builder.setView(checkBoxView);
        CheckBox cb = checkBoxView.findViewById(R.id.cb);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox is inverted: checked means the dialog is not shown again. The
                // listener runs on every change, so unchecking restores it.
                settingsSRS.setShowMockDialog(!isChecked);
            }
        });
        builder.setPositiveButton(R.string.continue_, listener);
        // A null listener means cancel only dismisses the dialog.
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();

    }

    /**
     * Return Intent to display SRSReport activity
     *
     * @param ctx
     * @param reportId
     * @return
     */
    public static Intent getSRSReport(Context ctx, String reportId) {
        Intent intent = new Intent(ctx, SRSReportActivity.class);
        intent.putExtra("REPORT_ID", reportId);
        return intent;
    }

    /**
     * Return Intent to display SRSReport Activity
     *
     * @param ctx
     * @param report
     * @return
     */
    public static Intent getSRSReport(Context ctx, KTReport report) {
        Intent intent = new Intent(ctx, SRSReportActivity.class);
        // This uses the same key as the id overload, so the receiver handles both the same way.
        intent.putExtra("REPORT_ID", report.realmGet$_id());
        return intent;
    }

    /**
     * Return Intent to display Keyboard Tutorial activity
     *
     * @param ctx
     * @return
     */
    public static Intent getKeyboardTutorial(Context ctx) {
        return new Intent(ctx, KeyboardTutorialActivity.class);
    }

    /**
     * Return Intent to display SRS report archive activity
     *
     * @param ctx
     * @return
     */
    public static Intent getReportList(Context ctx) {
        return new Intent(ctx, SRSReportListActivity.class);
    }

    /**
     * Return Intent to display vocab recently added to SRS
     *
     * @param ctx
     * @return
     */
    public static Intent getRecentlyAddedToSRSVocab(Context ctx) {
        return new Intent(ctx, RecentlyAddedToSRSVocabActivity.class);
    }

    /**
     * Returns Intent for viewing all critical items
     *
     * @param ctx
     * @return
     */
    public static Intent getCriticalList(Context ctx) {
        return new Intent(ctx, CriticalItemsActivity.class);
    }

    /**
     * Returns Intent for sending email to feedback
     *
     * @param ctx the context
     * @return the intent that launches the email application
     */
    public static Intent getContact(Context ctx) {
        // ACTION_SENDTO with a mailto URI limits the choices to apps that handle mailto. The
        // address comes from resources.
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri
                .fromParts("mailto", ctx.getString(R.string.email_contact), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.feedback_title));
        // The chooser title is fixed English text, not a resource.
        return Intent.createChooser(intent, "Send email");
    }

    /**
     * Returns Intent to show Kana Detail
     *
     * @param ctx the context
     * @return the intent that launches the kana detail screen
     */
    public static Intent getKanaDetail(Context ctx, SRSItem kana) {
        Intent intent = new Intent(ctx, KanaDetailActivity.class);
        // Unlike the other builders, this puts the item itself in the extra rather than its id.
        intent.putExtra(KANA, kana);
        return intent;
    }

    /**
     * Returns Intent to practice Random Kana Drilling
     *
     * @param ctx the context
     * @return the intent that launches the practice flow
     */
    public static Intent getPracticeRandom(Context ctx) {
        Intent session = new Intent(ctx, SRSPracticeActivity.class);
        // createKana sets isMock, so a random drill is flagged as mock.
        session.putExtra(PARAM, Parcels.wrap(PracticeParam.createKana(PracticeParam.PRACTICE_KANA_RANDOM)));
        return session;
    }

    /**
     * Returns Intent for practicing selected Kana
     *
     * @param ctx
     * @param selectedKana List of selected Kana
     * @return
     */
    public static Intent getKanaPracticeSelected(Context ctx, ArrayList<SRSItem> selectedKana) {
        Intent session = new Intent(ctx, SRSPracticeActivity.class);
        session.putExtra(PARAM, Parcels.wrap(PracticeParam.createKana(PracticeParam.PRACTICE_KANA_SELECTED)));
        ArrayList<String> listId = new ArrayList<>();
        for (SRSItem score : selectedKana) {
            // Every selected item must have a non-null kana, or this throws.
            listId.add(score.realmGet$kana().realmGet$_id());
        }
        session.putExtra("KANA_SELECTED_LIST", listId);
        return session;
    }

    /**
     * Returns Intent for showing SRStutorial
     *
     * @param ctx
     * @return
     */
    public static Intent getSRSTutorial(Context ctx) {
        return new Intent(ctx, SRSTutorialActivity.class);
    }

    /**
     * Returns intent for starting MigrationActivity
     *
     * @param ctx
     * @return
     */
    public static Intent getMigration(Context ctx) {
        return new Intent(ctx, MigrationActivity.class);
    }

    //// Complex Intents

    /**
     * Return an Intent to show report at first page
     *
     * @param ctx    the context
     * @param action , either show report or ask for rating
     * @param param  : reportId or nothing
     * @return
     */
    public static Intent cleanToHome(Context ctx, int action, String param) {
        Intent intent = new Intent(ctx, MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(ACTION, action);
        // For the rating action the param may be null.
        intent.putExtra(PARAM, param);
        return intent;
    }


    //// Data Classes

    @Parcel
    public static class PracticeParam {

        /**
         * Is only practicing kana
         */
        public static final int TYPE_KANA = 1;

        /**
         * Is only practicing vocab
         */
        public static final int TYPE_VOCAB = 2;

        /**
         * Is practicing both kana and vocab
         */
        public static final int TYPE_MIXED = 0;

        /**
         * Selected kanas only
         */
        public static final int PRACTICE_KANA_SELECTED = 0;

        /**
         * All kanas random
         */
        public static final int PRACTICE_KANA_RANDOM = 1;

        /**
         * Vocab of Rubric
         */
        public static final int PRACTICE_VOCAB_OFRUBRIC = 2;


        /**
         * Creates param for a regular mixed practice
         */
        public static PracticeParam create() {
            // Practice is left at 0, which is the same value as PRACTICE_KANA_SELECTED. TYPE_MIXED
            // is also 0, so an unset param reads as mixed.
            PracticeParam param = new PracticeParam();
            param.isMock = false;
            param.type = TYPE_MIXED;
            return param;
        }

        /**
         * Creates param practice for kana
         */
        public static PracticeParam createKana(int practice) {
            PracticeParam param = new PracticeParam();
            param.isMock = true;
            param.type = TYPE_KANA;
            param.practice = practice;
            return param;

        }

        /**
         * Creates param practice for Vocab
         */
        public static PracticeParam createVocab(String rubric) {
            // Only vocab practice sets rubric. Every other factory leaves it null.
            PracticeParam param = new PracticeParam();
            param.isMock = true;
            param.type = TYPE_VOCAB;
            param.practice = PRACTICE_VOCAB_OFRUBRIC;
            param.rubric = rubric;
            return param;
        }

        /**
         * Define the source and purpose of practice session
         */
        public int practice;

        /**
         * Defines the type of practice session
         */
        public int type;

        /**
         * True if just testing for information, is not saved
         */
        public boolean isMock;

        /**
         * Rubric of vocab to practice
         */
        public String rubric;
    }
}
