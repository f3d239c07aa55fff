/*
 * Wraps an inflated view_srs_level_layout block and exposes its inner container, label, level text
 * and two images as fields, filled once in the constructor from the array that mapBindings builds.
 * Every static inflate and bind overload ends in the constructor, either directly or through
 * DataBindingUtil, and the bind path first checks the root's layout tag. A dirty-flag field
 * records whether a rebind is pending: invalidateAll raises it and schedules one, executeBindings
 * lowers it, and hasPendingBindings reads it, each under the instance lock.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.renbevio.kanatown.R;

/**
 * Binding for view_srs_level_layout: the SRS level block included in the kana and vocabulary rows.
 * No variables; the views are found by id.
 */
public class ViewSrsLevelLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers in the bindings array; slot 0 is the root LinearLayout, so these five views
        // take slots 1 to 5.
        sViewsWithIds.put(R.id.container_srs, 1);
        sViewsWithIds.put(R.id.label_srs, 2);
        sViewsWithIds.put(R.id.tv_level, 3);
        sViewsWithIds.put(R.id.img_level_change, 4);
        sViewsWithIds.put(R.id.img_critical, 5);
    }

    @NonNull
    public final LinearLayout containerSrs;
    @NonNull
    public final ImageView imgCritical;
    @NonNull
    public final ImageView imgLevelChange;
    @NonNull
    public final TextView labelSrs;
    /**
     * The root, kept private; containerSrs is a separate LinearLayout inside it.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvLevel;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public ViewSrsLevelLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, the root plus the five views with ids; a null sIncludes means no included
        // layouts are looked for.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.containerSrs = (LinearLayout) bindings[1];
        this.imgCritical = (ImageView) bindings[5];
        this.imgLevelChange = (ImageView) bindings[4];
        this.labelSrs = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind() checks, so a second bind() on this same view throws
        // instead of creating another binding.
        this.mboundView0.setTag(null);
        this.tvLevel = (TextView) bindings[3];
        // Links this binding to the root view; invalidateAll runs last, once every field is set.
        this.setRootTag(root);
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
     * Returns true for any id and keeps nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Reads and resets the flags under the lock, so hasPendingBindings turns false once a
     * scheduled rebind has run; no view is written.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ViewSrsLevelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSrsLevelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewSrsLevelLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.view_srs_level_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewSrsLevelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSrsLevelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.view_srs_level_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ViewSrsLevelLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSrsLevelLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout, or one already bound, with a
        // RuntimeException that names the tag found.
        if (!"layout/view_srs_level_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ViewSrsLevelLayoutBinding(bindingComponent, view);
        }
    }
}
