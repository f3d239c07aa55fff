/*
 * Gives typed access to the views of the activity_bundle layout. A static factory either inflates
 * the layout or takes an existing root, checks the root's tag, and builds the binding. The
 * constructor maps the root and the views that have ids into an array and keeps them in fields.
 * The dirty-flag methods take part in ViewDataBinding's rebind cycle, but with no variables or
 * observed fields a rebind only clears the flag, so what callers really use are the toolbar and
 * recyclerView fields.
 */
package fr.renbevio.kanatown.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import fr.renbevio.kanatown.R;

/**
 * Binding for activity_bundle: the bundle screen: toolbar and rubric list. No variables; the views
 * are found by id.
 */
public class ActivityBundleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for
        // the root, so toolbar gets 1 and recycler_view gets 2, and the constructor's casts must
        // read these same slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Starts with every bit set, so a new binding reports pending work before anything runs.
     * invalidateAll narrows it to the single bit 1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityBundleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 and the two mapped ids at 1 and 2. The root ends up at 0
        // because its tag ends in _0.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag string that bind compared on this same root view.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        this.setRootTag(root);
        // Marks the binding dirty and asks for a rebind, which later leads to executeBindings.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * The layout declares no variables, so any id and value are ignored and true is returned.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Zero local fields were passed to super, so no observable is tracked, and false means nothing
     * needs rebinding.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Reads and resets the flags under the same lock that invalidateAll uses. An invalidation that
     * comes after the reset sets the bit again, so it is not swallowed. There are no expressions,
     * so nothing else is applied.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityBundleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns the component set on DataBindingUtil, or null if none was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBundleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBundleBinding) DataBindingUtil.inflate(inflater, R.layout.activity_bundle, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBundleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBundleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind and its tag check instead of through
        // DataBindingUtil.
        return bind(inflater.inflate(R.layout.activity_bundle, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBundleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBundleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must match exactly. An untagged view, or the root of another layout, fails here
        // with a RuntimeException that names the tag it found.
        if (!"layout/activity_bundle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityBundleBinding(bindingComponent, view);
        }
    }
}
