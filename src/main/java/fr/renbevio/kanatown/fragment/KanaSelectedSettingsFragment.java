/*
 * Summarises a list of selected SRS items: the list arrives as a parcelable argument under
 * "Selected", and onCreateView sorts each item into one of six buckets by kana type and line. It
 * then shows the per-group counts, per-script totals and an overall total. newInstance must be
 * used so that onCreate finds the argument bundle. The counts are computed once when the view is
 * built and never updated after that.
 */
package fr.renbevio.kanatown.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.model.database.KTKana;
import fr.renbevio.kanatown.model.database.SRSItem;

import java.util.ArrayList;

public class KanaSelectedSettingsFragment extends Fragment {

    /**
     * Read once in onCreate from the arguments bundle, which the system restores when the fragment
     * is recreated.
     */
    private ArrayList<SRSItem> mSelectedKana;


    public static KanaSelectedSettingsFragment newInstance(
            ArrayList<SRSItem> selectedKana) {

        KanaSelectedSettingsFragment fragment = new KanaSelectedSettingsFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("Selected", selectedKana);
        fragment.setArguments(args);
        return fragment;
    }


    public KanaSelectedSettingsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSelectedKana = getArguments().getParcelableArrayList("Selected");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_selected_settings,
                container, false);

        TextView tvMonographCount = (TextView) root.findViewById(R.id.switch_monograph);
        TextView tvDiacriticCount = (TextView) root.findViewById(R.id.switch_diacritic);
        TextView tvDiagraphCount = (TextView) root.findViewById(R.id.switch_diagraph);

        TextView tvMonographKatakanaCount = (TextView) root.findViewById(R.id.tv_monograph_katakana);
        TextView tvDiacriticKatakanaCount = (TextView) root.findViewById(R.id.tv_diacritic_katakana);
        TextView tvDiagraphKatakanaCount = (TextView) root.findViewById(R.id.tv_diagraph_katakana);

        TextView tvHiraganaCount = (TextView) root.findViewById(R.id.tv_total_hiragana);
        TextView tvKatakanaCount = (TextView) root.findViewById(R.id.tv_total_katakana);
        TextView tvKanaCount = (TextView) root.findViewById(R.id.tv_kana_count);

        // count equals the hiragana total plus the katakana total, since each item lands in
        // exactly one of the six buckets.
        int count = mSelectedKana.size();
        int monographCount = 0;
        int diacriticCount = 0;
        int diagraphCount = 0;
        int KmonographCount = 0;
        int KdiacriticCount = 0;
        int KdiagraphCount = 0;

        for (int i = 0; i < mSelectedKana.size(); ++i) {
            SRSItem kana = mSelectedKana.get(i);

            if (kana.realmGet$kana().realmGet$kanaType() == KTKana.TYPE_HIRAGANA) {
                // Hiragana items
                if (kana.realmGet$kana().realmGet$line() <= 11) {
                    ++monographCount;
                } else if (kana.realmGet$kana().realmGet$line() <= 16) {
                    ++diacriticCount;
                } else {
                    ++diagraphCount;
                }

            } else {
                // Katakana items
                if (kana.realmGet$kana().realmGet$line() <= 11) {
                    ++KmonographCount;
                } else if (kana.realmGet$kana().realmGet$line() <= 16) {
                    ++KdiacriticCount;
                } else {
                    ++KdiagraphCount;
                }
            }
        }

        tvMonographCount.setText(String.valueOf(monographCount));
        tvDiacriticCount.setText(String.valueOf(diacriticCount));
        tvDiagraphCount.setText(String.valueOf(diagraphCount));

        tvMonographKatakanaCount.setText(String.valueOf(KmonographCount));
        tvDiacriticKatakanaCount.setText(String.valueOf(KdiacriticCount));
        tvDiagraphKatakanaCount.setText(String.valueOf(KdiagraphCount));

        int hiraganaCount = monographCount + diacriticCount + diagraphCount;
        int katakanaCount = KmonographCount + KdiacriticCount + KdiagraphCount;

        // getQuantityString picks the plural form that matches the number in the current locale,
        // and String.format inserts the number into that form's placeholder.
        tvHiraganaCount.setText(String.format(getResources().
                getQuantityString(R.plurals.x_selected_hiragana, hiraganaCount),
                String.valueOf(hiraganaCount)));
        tvKatakanaCount.setText(String.format(getResources().
                getQuantityString(R.plurals.x_selected_katakana, katakanaCount),
                String.valueOf(katakanaCount)));

        tvKanaCount.setText(String.format(getResources().
                getQuantityString(R.plurals.x_selected_kana, count), String.valueOf(count)));

        return root;
    }
}
