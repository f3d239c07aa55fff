/*
 * Shows a screen that lists every stored KTReport, or an empty-state container when there are
 * none. onCreate first gets its ReportRepository from the application's component, then loads the
 * reports with findAllOrdered. The list goes to a RecyclerView adapter, which inflates one bound
 * item view per row. Each row holder remembers its report so that a tap can open that report's
 * detail screen through IntentHelper.
 */
package fr.renbevio.kanatown.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.databinding.ActivitySrsreportListBinding;
import fr.renbevio.kanatown.databinding.ViewReportItemBinding;
import fr.renbevio.kanatown.model.database.KTReport;
import fr.renbevio.kanatown.repository.ReportRepository;
import fr.renbevio.kanatown.utils.DateUtils;
import fr.renbevio.kanatown.utils.IntentHelper;

import java.util.List;

import javax.inject.Inject;

public class SRSReportListActivity extends BaseActivity {

    @Inject
    ReportRepository mRepository;

    private SRSReportListAdapter mAdapter;
    private ActivitySrsreportListBinding mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayout = DataBindingUtil.setContentView(this, R.layout.activity_srsreport_list);

        // Toolbar
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // This assumes that the layout has a toolbar with id "toolbar". Otherwise
        // getSupportActionBar returns null here and the call fails.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mLayout.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((KanaTownApp) getApplication()).getComponent().inject(this);

        // mRepository is only set by the inject call on the line above, so reading it any earlier
        // would throw a NullPointerException.
        List<KTReport> reportList = mRepository.findAllOrdered();

        // Only one of the two views is visible at a time. When the list is empty, no adapter is
        // built and mAdapter stays null.
        if(reportList.isEmpty()) {
            mLayout.recyclerView.setVisibility(View.GONE);
            mLayout.containerEmpty.setVisibility(View.VISIBLE);
        } else {
            mLayout.recyclerView.setVisibility(View.VISIBLE);
            mLayout.containerEmpty.setVisibility(View.GONE);
            mAdapter = new SRSReportListAdapter(this, reportList);
        }

        // In the empty case this sets a null adapter, so the hidden RecyclerView has no rows.
        mLayout.recyclerView.setAdapter(mAdapter);
    }

    /**
     * Holds the list it was given without copying it, so changes made to that list elsewhere show
     * up in this adapter.
     */
    private class SRSReportListAdapter extends RecyclerView.Adapter<ReportCellHolder> {
        private Context mContext;
        private List<KTReport> mReportList;

        public SRSReportListAdapter(Context ctx, List<KTReport> reportList) {
            mContext = ctx;
            mReportList = reportList;
        }

        @Override
        public ReportCellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewReportItemBinding bindingHeader = DataBindingUtil
                    .inflate(LayoutInflater.from(mContext), R.layout.view_report_item, parent, false);
            return new ReportCellHolder(bindingHeader);
        }

        @Override
        public void onBindViewHolder(ReportCellHolder holder, int position) {
            holder.set(mReportList.get(position));
        }

        @Override
        public int getItemCount() {
            // If the list is null, the count is zero rather than an exception.
            return mReportList != null ? mReportList.size() : 0;
        }
    }

    /**
     * The holder keeps both the binding and the report it is showing, so the click handler knows
     * which report to open.
     */
    private class ReportCellHolder extends RecyclerView.ViewHolder {
        ViewReportItemBinding mLayout;
        private KTReport mReport;

        public ReportCellHolder(final ViewReportItemBinding binding) {
            super(binding.getRoot());
            mLayout = binding;
            mLayout.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mReport is null until set is called for the first time, so a tap before
                    // binding does nothing.
                    if(mReport != null) {
                        startActivity(IntentHelper.getSRSReport(getContext(), mReport));
                    }
                }
            });
        }

        public void set(KTReport report) {
            mReport = report;

            // The row title formats a human-readable session date into the session_of string.
            mLayout.tvTitle.setText(String.format(getString(R.string.session_of), DateUtils.formatHumanDate(getContext(), report.realmGet$date())));
            // The answer counts are narrowed to int because getQuantityString takes an int
            // quantity.
            final int bad = (int) report.countBadAnswers();
            final int good = (int) report.countGoodAnswers();

            // Compute description
            String description = getResources().getQuantityString(R.plurals.bad_answer_, bad, bad) +
                    getResources().getQuantityString(R.plurals._good_answer, good, good);
            // Each count selects its own plural form and is also passed as the format argument.
            // With 2 bad and 5 good answers, the text is the bad_answer_ form for 2 joined
            // directly to the _good_answer form for 5.
            mLayout.tvDescription.setText(description);
        }
    }
}
