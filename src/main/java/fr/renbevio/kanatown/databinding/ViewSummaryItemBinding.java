/*
 * Binds a summary item view model onto a frame that holds two text views. setVm stores the model
 * and sets dirty bit 0x1, and invalidateAll sets bit 0x2. The framework later calls
 * executeBindings, which reads and clears the flags and copies the title, description, finished
 * state and click listener onto the views. The setters and the bind pass share the flags field, so
 * each access to it is synchronized. Instances come from the inflate and bind factories, which
 * check the root view's layout tag before construction.
 */
package fr.renbevio.kanatown.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.binding.SummaryItemViewBinding;

public class ViewSummaryItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    private SummaryItemViewBinding mVm;
    /**
     * Every bit starts set, so the binding counts as pending until the constructor's invalidateAll
     * narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewSummaryItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills three slots: 0 is the root frame and 1 and 2 are the text views. There
        // are no includes or id map, so views are found only through their binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout)bindings[0];
        // Each tag is cleared once the view has been found, and setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (TextView)bindings[1];
        this.mboundView1.setTag((Object)null);
        this.mboundView2 = (TextView)bindings[2];
        this.mboundView2.setTag((Object)null);
        this.setRootTag(root);
        // Schedules the first bind pass; until it runs, the views keep their layout values.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means refresh everything. executeBindings tests mask 0x3, so this bit alone
            // updates all four view properties even when no model has been set.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is handled, and a value of the wrong type throws ClassCastException
        // in the cast. Any other id returns false and stores nothing.
        if (4 == variableId) {
            this.setVm((SummaryItemViewBinding)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable final SummaryItemViewBinding Vm) {
        // The reference is written outside the lock; only the dirty flag is guarded.
        this.mVm = Vm;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 4 changed, then requests a rebind, which
        // runs executeBindings later rather than now.
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public SummaryItemViewBinding getVm() {
        return this.mVm;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setVm that arrives during the
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SummaryItemViewBinding vm = this.mVm;
        SpannableString vmTitle = null;
        String vmDescription = null;
        boolean vmFinished = false;
        View.OnClickListener vmOnClick = null;
        // Values keep their defaults when vm is null. For example, after invalidateAll with no
        // model, the flags are 2 and 2 & 3 is non-zero. The frame then gets a null listener and
        // alpha from false, and both texts are set to null.
        if ((dirtyFlags & 0x3L) != 0x0L && vm != null) {
            vmTitle = vm.getTitle();
            vmDescription = vm.getDescription();
            vmFinished = vm.getFinished();
            vmOnClick = vm.onClick;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.mboundView0.setOnClickListener(vmOnClick);
            // The alpha comes from a static helper on the view-model class, fed with the finished
            // flag.
            SummaryItemViewBinding.setAlpha(this.mboundView0, vmFinished);
            TextViewBindingAdapter.setText(this.mboundView1, vmTitle);
            TextViewBindingAdapter.setText(this.mboundView2, vmDescription);
        }
    }

    @NonNull
    public static ViewSummaryItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSummaryItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns its binding; the
        // cast assumes this layout maps to this class.
        return (ViewSummaryItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_summary_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewSummaryItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSummaryItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params are applied, then passes the view
        // to bind for the tag check.
        return bind(inflater.inflate(R.layout.view_summary_item, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ViewSummaryItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSummaryItemBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root that carries this layout's tag is accepted; any other tag, including null,
        // throws.
        if ("layout/view_summary_item_0".equals(view.getTag())) {
            return new ViewSummaryItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
