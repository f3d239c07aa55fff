/*
 * Shows the results of one practice report: the numbers of good and bad answers under plural
 * headers and the report's items in a list. The report id comes from the intent and the report
 * from the injected ReportRepository; the screen closes if either is missing. A mock exam button
 * starts a mock practice over the report's items, after a dialog when the SRS settings ask for
 * one.
 */
package fr.renbevio.kanatown.activity;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.adapter.SRSReportAdapter;
import fr.renbevio.kanatown.databinding.ActivitySrsreportBinding;
import fr.renbevio.kanatown.decorator.DividerItemDecoration;
import fr.renbevio.kanatown.model.database.KTReport;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.repository.ReportRepository;
import fr.renbevio.kanatown.utils.IntentHelper;
import fr.renbevio.kanatown.utils.SettingsSRS;

import java.util.ArrayList;

import javax.inject.Inject;

public class SRSReportActivity extends BaseActivity {

    /**
     * Intent extra key holding the id of the report to show.
     */
    public static final String REPORT_ID = "REPORT_ID";
    private SRSReportAdapter mAdapter;

    @Inject
    ReportRepository mRepository;
    @Inject
    SettingsSRS mSettingsSRS;
    ActivitySrsreportBinding mLayout;
    private KTReport mReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((KanaTownApp) getApplication()).getComponent().inject(this);
        mLayout = DataBindingUtil.setContentView(this, R.layout.activity_srsreport);

        setSupportActionBar(mLayout.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String id = getIntent().getStringExtra(REPORT_ID);

        // A missing or empty id, or an id with no stored report, closes the screen right away.
        if (TextUtils.isEmpty(id)) {
            finish();
        } else {
            mReport = mRepository.findById(id);
            if (mReport == null) {
                finish();
            } else {
                getSupportActionBar().setTitle(mReport.getTitle(this));

                mLayout.tvGoodCount.setText(String.valueOf(mReport.countGoodAnswers()));
                mLayout.tvBadCount.setText(String.valueOf(mReport.countBadAnswers()));

                // Each count, cast to int, picks the plural form of its header.
                mLayout.tvBadCountHeader.setText(getResources().getQuantityString(R.plurals.bad_answer, (int) mReport.countBadAnswers()));
                mLayout.tvGoodCountHeader.setText(getResources().getQuantityString(R.plurals.good_answer, (int) mReport.countGoodAnswers()));
                mAdapter = new SRSReportAdapter(this, mReport, mSettingsSRS);
                mLayout.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                mLayout.recyclerView.setAdapter(mAdapter);
                DividerItemDecoration did = new DividerItemDecoration(this);
                mLayout.recyclerView.addItemDecoration(did);

                mLayout.butMockExam.setOnClickListener(v -> {
                    // The item list is read from the report when the button is pressed, and the
                    // dialog's listener captures it.
                    ArrayList<SRSItem> itemList = mReport.getItemList();
                    if (mSettingsSRS.getShowMockDialog()) {
                        IntentHelper.showMockDialog(mSettingsSRS, this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(IntentHelper.getMockPractice(SRSReportActivity.this, itemList));
                            }
                        });
                    } else {
                        startActivity(IntentHelper.getMockPractice(this, itemList));
                    }
                });
            }
        }
    }

}
