/*
 * Binds the views of the activity_srsreport layout to typed final fields without applying any
 * data. The constructor maps the inflated tree into a 12-slot array, copies each slot into its
 * field and invalidates. The executeBindings pass that follows only clears the dirty flags,
 * because no expression is bound. Instances come from the static inflate overloads or from bind,
 * and bind accepts only a root tagged "layout/activity_srsreport_0".
 */
package fr.renbevio.kanatown.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.renbevio.kanatown.R;

public class ActivitySrsreportBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 11 are matched by view id; slot 0, the root, is found by its binding tag and
        // so has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_content, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.tv_good_count, 4);
        sViewsWithIds.put(R.id.tv_good_count_header, 5);
        sViewsWithIds.put(R.id.tv_bad_count, 6);
        sViewsWithIds.put(R.id.tv_bad_count_header, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.container_button, 10);
        sViewsWithIds.put(R.id.but_mock_exam, 11);
    }

    /**
     * All bits are set until invalidateAll reduces them to 0x1; either way hasPendingBindings
     * reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final TextView tvBadCountHeader;
    @NonNull
    public final LinearLayout containerButton;
    @NonNull
    public final CoordinatorLayout mainContent;
    @NonNull
    public final Button butMockExam;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvGoodCount;
    @NonNull
    public final TextView tvBadCount;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Private, unlike the other view fields, so callers reach the root view through getRoot()
     * instead.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final TextView tvGoodCountHeader;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    public ActivitySrsreportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, so onFieldChange has nothing to route.
        super(bindingComponent, root, 0);
        // 12 slots cover indices 0 to 11, the highest being but_mock_exam.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.appbar = ((AppBarLayout
        ) bindings[2]);
        this.butMockExam = ((Button
        ) bindings[11]);
        this.collapsingToolbar = ((CollapsingToolbarLayout
        ) bindings[3]);
        this.containerButton = ((LinearLayout
        ) bindings[10]);
        this.mainContent = ((CoordinatorLayout
        ) bindings[1]);
        this.rootLayout = ((LinearLayout
        ) bindings[0]);
        // Removes the binding tag by which mapBindings located the root slot.
        this.rootLayout.setTag(null);
        this.recyclerView = ((RecyclerView
        ) bindings[9]);
        this.toolbar = ((Toolbar
        ) bindings[8]);
        this.tvBadCount = ((TextView
        ) bindings[6]);
        this.tvBadCountHeader = ((TextView
        ) bindings[7]);
        this.tvGoodCount = ((TextView
        ) bindings[4]);
        this.tvGoodCountHeader = ((TextView
        ) bindings[5]);
        // Stores this binding on the root view so DataBindingUtil can later look it up from that
        // view.
        setRootTag(root);
        // rebind dynamic data
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; requestRebind schedules executeBindings rather than
            // running it here.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, between an invalidateAll and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and stores nothing; this class holds no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Every change notice is declined, since no local field is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Nothing is applied, but the flags must still be cleared here; otherwise
        // hasPendingBindings would keep returning true after every pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivitySrsreportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through DataBindingUtil, which creates the binding for this layout id.
     */
    @NonNull
    public static ActivitySrsreportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySrsreportBinding) DataBindingUtil.<ActivitySrsreportBinding>inflate(inflater, R.layout.activity_srsreport, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySrsreportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and hands the view to bind for the tag check.
     */
    @NonNull
    public static ActivitySrsreportBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_srsreport, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySrsreportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySrsreportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not "layout/activity_srsreport_0" raises RuntimeException before a
        // binding is built.
        if (!"layout/activity_srsreport_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySrsreportBinding(bindingComponent, view);
    }
}
