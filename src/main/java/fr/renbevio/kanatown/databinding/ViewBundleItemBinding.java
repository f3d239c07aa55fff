/*
 * Binds one item card of the view_bundle_item layout to a BundleViewBinding: its name, description
 * and price fill three TextViews and its onClick listener goes on the card. setVm, or setVariable
 * with ID 4, registers the view model as observed field 0, stores it, sets dirty bit 0x1 and
 * requests a rebind. A change notified by the view model reaches onChangeVm, which sets the same
 * bit. executeBindings then reads the view model once and writes all four bindings together.
 */
package fr.renbevio.kanatown.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.binding.BundleViewBinding;

public class ViewBundleItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because every view is found by its binding tag rather than by ID.
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 means the view model changed and 0x2 means invalidateAll was called; the initial -1
     * has both, so -1 & 0x3 = 3 and the first pass writes every view.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private BundleViewBinding mVm;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final TextView price;

    public ViewBundleItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field: slot 0, used for the view model in setVm.
        super(bindingComponent, root, 1);
        // Four slots: the CardView root at 0 and the three tagged TextViews at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (CardView) bindings[0];
        // Each tagged view has its tag cleared after mapping, so its tag is null afterwards.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.price = (TextView) bindings[3];
        this.price.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 & 0x3 is nonzero, so the next executeBindings reapplies every binding even
                // when the view model is unchanged.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable ID this binding treats as the view model; any other ID returns false
        // and stores nothing, and an object of the wrong type throws ClassCastException in the
        // cast.
        if (4 == variableId) {
            setVm((BundleViewBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable BundleViewBinding Vm) {
        // Moves the change listener for field 0 onto the new view model, dropping it from the old
        // one; a null argument leaves nothing observed.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Signals that the vm property of this binding changed, then schedules the rebind that
        // writes the new values.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public BundleViewBinding getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((BundleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(BundleViewBinding Vm, int fieldId) {
        // Only a notification with field ID 0, which stands for all properties, marks the binding
        // dirty; a notification for any other single property returns false and leaves the views
        // as they were.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmDescription = null;
        java.lang.String vmPrice = null;
        java.lang.String vmName = null;
        // Read once into a local so all four values in this pass come from the same view model.
        BundleViewBinding vm = mVm;
        android.view.View.OnClickListener vmOnClick = null;

        // Runs when either bit is set; with a null view model every value stays null, so the three
        // texts are set to null and the card's click listener is removed.
        if ((dirtyFlags & 0x3L) != 0) {

                if (vm != null) {
                    // read vm.description
                    vmDescription = vm.getDescription();
                    // read vm.price
                    vmPrice = vm.getPrice();
                    // read vm.name
                    vmName = vm.getName();
                    // read vm.onClick
                    vmOnClick = vm.onClick;
                }
        }
        // The same mask guards the writes, so views are touched only when the view model or a full
        // invalidation is pending.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setOnClickListener(vmOnClick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.price, vmPrice);
        }
    }
    @NonNull
    public static ViewBundleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewBundleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewBundleItemBinding>inflate(inflater, R.layout.view_bundle_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewBundleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewBundleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_bundle_item, null, false), bindingComponent);
    }
    @NonNull
    public static ViewBundleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewBundleItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from view_bundle_item carries this tag; any other view throws a
        // RuntimeException showing its tag.
        if (!"layout/view_bundle_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewBundleItemBinding(bindingComponent, view);
    }
}
