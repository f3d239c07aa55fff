/*
 * Wraps an inflated activity_migration view tree and exposes its welcome text, loading panel with
 * progress bar, and two failure panels as typed fields, each panel with its own try-again and skip
 * buttons. Construction always passes through bind's tag check or DataBindingUtil, maps all eleven
 * slots at once and marks a rebind as pending. Nothing is bound into the views, so executeBindings
 * only clears the pending mark. The dirty flags are the shared state, and they are guarded by
 * synchronizing on the binding.
 */
package fr.renbevio.kanatown.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.renbevio.kanatown.R;

public class ActivityMigrationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten view ids mapped to slots 1 to 10. Slot 0 is the root, so mapBindings is asked for 11
     * slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_welcome, 1);
        sViewsWithIds.put(R.id.loading_content, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.textView2, 4);
        sViewsWithIds.put(R.id.container_iab_fail, 5);
        sViewsWithIds.put(R.id.but_try_again, 6);
        sViewsWithIds.put(R.id.but_skip, 7);
        sViewsWithIds.put(R.id.container_no_net, 8);
        sViewsWithIds.put(R.id.but_try_again_1, 9);
        sViewsWithIds.put(R.id.but_skip_1, 10);
    }

    @NonNull
    public final Button butSkip;
    /**
     * The suffixed buttons belong to containerNoNet (slots 9 and 10), and the unsuffixed pair to
     * containerIabFail (slots 6 and 7), matching their order in the id table.
     */
    @NonNull
    public final Button butSkip1;
    @NonNull
    public final Button butTryAgain;
    @NonNull
    public final Button butTryAgain1;
    @NonNull
    public final LinearLayout containerIabFail;
    @NonNull
    public final LinearLayout containerNoNet;
    @NonNull
    public final LinearLayout loadingContent;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView tvWelcome;
    /**
     * All bits set at first. After construction the value is 1, and it reads 0 once
     * executeBindings has run.
     */
    private long mDirtyFlags = -1L;

    public ActivityMigrationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields are registered, so onFieldChange never sees a real field.
        super(bindingComponent, root, 0);
        // 11 = root plus ten ids. A slot whose view type differs from its cast below makes the
        // constructor throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.butSkip = (Button) bindings[7];
        this.butSkip1 = (Button) bindings[10];
        this.butTryAgain = (Button) bindings[6];
        this.butTryAgain1 = (Button) bindings[9];
        this.containerIabFail = (LinearLayout) bindings[5];
        this.containerNoNet = (LinearLayout) bindings[8];
        this.loadingContent = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag on the slot-0 layout, after which bind on the same root
        // fails the tag check.
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.textView2 = (TextView) bindings[4];
        this.tvWelcome = (TextView) bindings[1];
        // Records this binding on the root view for later lookup through DataBindingUtil.
        this.setRootTag(root);
        // Leaves the binding with pending work, so the first executeBindings is scheduled.
        this.invalidateAll();
    }

    /**
     * Only the dirty-bit write is locked; requestRebind is called after the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * Reports whether an executeBindings pass is still owed, for example true right after
     * construction.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Returns true for any variable id and keeps nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Both branches yield false, so field changes never mark this binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            default:
                changed = false;
                break;
            case 0:
                changed = false;
        }

        return changed;
    }

    /**
     * The read and the reset to 0 happen under one lock, so bits set by a parallel invalidateAll
     * are not wiped between the two steps.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Falls back to the default DataBindingComponent, which may be null.
     */
    @NonNull
    public static ActivityMigrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMigrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation and binding are left to DataBindingUtil, which attaches the view to root only
        // when attachToRoot is true; the result is cast to this class.
        return (ActivityMigrationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_migration, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMigrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMigrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and without attaching, then sends the view through bind's
        // tag check.
        return bind(inflater.inflate(R.layout.activity_migration, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMigrationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMigrationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root's tag equals this layout's marker string; a null tag also fails,
        // and the message shows the tag found.
        if (!"layout/activity_migration_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityMigrationBinding(bindingComponent, view);
        }
    }
}
