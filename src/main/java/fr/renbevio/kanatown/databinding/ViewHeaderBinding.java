/*
 * Wraps an inflated view_header tree and hands callers its header TextView as a typed field,
 * leaving the text for them to set. Each factory reaches the constructor, the parentless ones only
 * after bind has checked the root's layout tag. The constructor uses mapBindings with a one-entry
 * id table to locate the text view, strips the root's marker tag, attaches itself to the root and
 * requests a first pass. That pass, and every later one, only clears the dirty flag kept under
 * synchronized (this).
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
import android.widget.TextView;

import fr.renbevio.kanatown.R;

/**
 * Binding for view_header: a section header of the SRS report. No variables; the views are found
 * by id.
 */
public class ViewHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // tv_header goes to slot 1 after the root's slot 0, so mapBindings needs an array of 2.
        sViewsWithIds.put(R.id.tv_header, 1);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TextView tvHeader;
    /**
     * Starts all-dirty (-1L) until the constructor's invalidateAll sets 1.
     */
    private long mDirtyFlags = -1L;

    public ViewHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the layout marker tag from the root after mapBindings has used it, so bind
        // rejects this view afterwards.
        this.mboundView0.setTag(null);
        this.tvHeader = (TextView) bindings[1];
        // Stores the binding in the root's tag slot that DataBindingUtil.getBinding reads.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings, and several calls before it runs give a single pass.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts every variable id and keeps nothing.
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Returns false for every field because the binding observes none.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Only clears the flag; the header text view is not touched during the pass.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with the given parent for layout params and attaches only when attachToRoot is
        // true.
        return (ViewHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.view_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the root's XML layout params are ignored, and bind then validates the
        // tag.
        return bind(inflater.inflate(R.layout.view_header, null, false), bindingComponent);
    }

    @NonNull
    public static ViewHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag throws, null included. That covers a root whose tag this class has already
        // cleared.
        if (!"layout/view_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ViewHeaderBinding(bindingComponent, view);
        }
    }
}
