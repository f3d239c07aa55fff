/*
 * Binds the view_srs_time layout to a VocabViewBinding model and shows its next and last session
 * dates in two TextViews, under a header found by id. setVm also registers the model as an
 * observable in local slot 0. As a result, a whole-object change notice from the model sets the
 * same dirty bit as replacing the model. executeBindings takes and clears the dirty bits under a
 * lock. When bit 1 or bit 2 is set, it copies both date strings from the model onto their views.
 */
package fr.renbevio.kanatown.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.binding.VocabViewBinding;

public class ViewSrsTimeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the header has no binding expression, so it alone is found by id. Its slot 3 comes
        // after the next-date view at 1 and the last-date view at 2.
        ViewSrsTimeBinding.sViewsWithIds.put(R.id.tv_header, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvHeader;
    @NonNull
    public final TextView tvLastSessionDate;
    @NonNull
    public final TextView tvNextSessionDate;
    @Nullable
    private VocabViewBinding mVm;
    /**
     * Bit value 1 marks a vm change, whether a new vm or a notice from the current one. Bit value
     * 2 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ViewSrsTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, local id 0, is reserved for vm.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, ViewSrsTimeBinding.sIncludes, ViewSrsTimeBinding.sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHeader = (TextView) bindings[3];
        this.tvLastSessionDate = (TextView) bindings[2];
        this.tvLastSessionDate.setTag(null);
        this.tvNextSessionDate = (TextView) bindings[1];
        this.tvNextSessionDate.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            this.setVm((VocabViewBinding) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable VocabViewBinding vm) {
        // updateRegistration stops listening to the previous model and listens to the new one in
        // slot 0. Passing null only removes the old registration.
        this.updateRegistration(0, vm);
        this.mVm = vm;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // This notifies observers of this binding that its vm property, id 4, now holds a
        // different value.
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public VocabViewBinding getVm() {
        return this.mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeVm((VocabViewBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeVm(VocabViewBinding vm, int fieldId) {
        // Only fieldId 0 marks the dates dirty, so notices about any other field return false and
        // schedule nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        java.lang.String vmNextSessionDate = null;
        fr.renbevio.kanatown.binding.VocabViewBinding vm = this.mVm;
        java.lang.String vmLastSessionDate = null;
        // The mask lets bit 1 (1&3=1) and bit 2 (2&3=2) both through. A null vm leaves both
        // strings null.
        if ((dirtyFlags & 3L) != 0L && vm != null) {
            vmNextSessionDate = vm.getNextSessionDate();
            vmLastSessionDate = vm.getLastSessionDate();
        }
        if ((dirtyFlags & 3L) != 0L) {
            // With null strings, both date views end up showing empty text. This covers both a vm
            // that was never set and a vm that was cleared.
            TextViewBindingAdapter.setText(this.tvLastSessionDate, vmLastSessionDate);
            TextViewBindingAdapter.setText(this.tvNextSessionDate, vmNextSessionDate);
        }
    }

    @NonNull
    public static ViewSrsTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSrsTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewSrsTimeBinding) DataBindingUtil.inflate(inflater,
                R.layout.view_srs_time, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewSrsTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSrsTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_srs_time, null, false), bindingComponent);
    }

    @NonNull
    public static ViewSrsTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSrsTimeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag throws here, before the constructor can cast slots 0 to
        // 3.
        if (!"layout/view_srs_time_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSrsTimeBinding(bindingComponent, view);
    }
}
