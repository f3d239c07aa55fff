/*
 * Binds an inflated view_empty layout, whose root FrameLayout is the only view it resolves, so row
 * code can treat an empty slot like any other binding. All factory paths reach the constructor,
 * either directly through DataBindingUtil or after bind has checked the root's layout tag. The
 * constructor maps the root, clears its marker tag, registers the binding on it and marks it
 * dirty. A dirty-flag word under synchronized (this) is the only state, and executeBindings just
 * resets it.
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
import android.widget.FrameLayout;

import fr.renbevio.kanatown.R;

/**
 * Binding for view_empty: an empty row. No variables and no views besides the root.
 */
public class ViewEmptyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null since the layout has no id'd children, so the array from mapBindings holds only the
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    /**
     * -1L flags all bits dirty until the constructor sets exactly 1 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ViewEmptyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable local fields, matching the empty onFieldChange switch.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout marker tag once mapBindings has matched the root, so a later bind on
        // the same view throws.
        this.mboundView0.setTag(null);
        // Records the binding on the root for DataBindingUtil.getBinding.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The pass runs later through the base class's scheduling, not inside this call.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // A non-zero value means a pass is still owed. Only executeBindings sets it back to 0.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for every id and ignores the value.
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No field is observed, so the answer is always false.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reset under the same lock as invalidateAll, so a concurrent invalidation sets 1
            // again and is not lost.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewEmptyBinding) DataBindingUtil.inflate(inflater, R.layout.view_empty, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflation drops the FrameLayout's XML layout params, and bind's tag check
        // follows.
        return bind(inflater.inflate(R.layout.view_empty, null, false), bindingComponent);
    }

    @NonNull
    public static ViewEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewEmptyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a root tagged "layout/view_header_0" fails here, and the exception message
        // shows that tag.
        if (!"layout/view_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ViewEmptyBinding(bindingComponent, view);
        }
    }
}
