/*
 * Binds the view_header_vocab layout to a HeaderViewBinding model. The layout is a RelativeLayout
 * root holding one TextView, and that TextView takes its text and colour from the model. setVm and
 * invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings later reads and
 * clears those bits under the same lock, then copies the model's title and text colour onto
 * tvHeader. Every static inflate and bind method ends in the constructor, which pulls the views
 * out of the layout and starts with everything marked dirty.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.binding.HeaderViewBinding;

public class ViewHeaderVocabBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView tvHeader;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private HeaderViewBinding mVm;
    /**
     * Bit value 1 marks a new vm and bit value 2 marks a full invalidation. Starting at -1 sets
     * every bit, so hasPendingBindings reports work before the first pass has run.
     */
    private long mDirtyFlags = -1L;

    public ViewHeaderVocabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The two slots hold the root at index 0 and tvHeader at index 1. No includes or id table
        // are needed, because both views carry binding tags from the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 2, ViewHeaderVocabBinding.sIncludes, ViewHeaderVocabBinding.sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag removes the binding marker from the view once it has been located, so
        // the view's tag is free again.
        this.mboundView0.setTag(null);
        this.tvHeader = (TextView) bindings[1];
        this.tvHeader.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Value 2 replaces any pending bits, and because
            // executeBindings tests with mask 3, it alone forces tvHeader to be refreshed.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the id this class accepts for vm. Any other id returns false, so the caller can
        // tell the variable was not taken.
        if (4 == variableId) {
            this.setVm((HeaderViewBinding) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observer is registered on vm, so onFieldChange has nothing to react to. The header is
     * re-read only after setVm or invalidateAll.
     */
    public void setVm(@Nullable HeaderViewBinding vm) {
        this.mVm = vm;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public HeaderViewBinding getVm() {
        return this.mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // The snapshot and the reset happen under one lock. A setVm that arrives while the
            // views are being updated therefore sets a fresh bit and schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String vmTitle = null;
        fr.renbevio.kanatown.binding.HeaderViewBinding vm = this.mVm;
        int vmTextColor = 0;

        // Mask 3 covers both bits, so flags 1 after setVm (1&3=1) and flags 2 after invalidateAll
        // (2&3=2) both pass. With a null vm the defaults stay: a null title and colour 0, which as
        // an ARGB int is fully transparent.
        if ((dirtyFlags & 3) != 0) {
            if (vm != null) {
                // read vm.title
                vmTitle = vm.getTitle();
                // read vm.textColor
                vmTextColor = vm.getTextColor();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.tvHeader.setTextColor(vmTextColor);
            TextViewBindingAdapter.setText(this.tvHeader, vmTitle);
        }
    }

    @NonNull
    public static ViewHeaderVocabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewHeaderVocabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewHeaderVocabBinding) DataBindingUtil.inflate(inflater,
                R.layout.view_header_vocab, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewHeaderVocabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewHeaderVocabBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_header_vocab, null, false), bindingComponent);
    }

    @NonNull
    public static ViewHeaderVocabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewHeaderVocabBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout's own tag. A view from any other layout fails here with a
        // RuntimeException rather than with a bad cast later.
        if (!"layout/view_header_vocab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHeaderVocabBinding(bindingComponent, view);
    }
}
