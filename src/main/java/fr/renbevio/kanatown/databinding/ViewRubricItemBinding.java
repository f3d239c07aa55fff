/*
 * Wraps an inflated view_rubric_item row and exposes its card root, the LevelProgressBar and three
 * TextViews as fields, filled once in the constructor from the array that mapBindings builds.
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
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.views.LevelProgressBar;

/**
 * Binding for view_rubric_item: one rubric row of a bundle. No variables; the views are found by
 * id.
 */
public class ViewRubricItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers in the bindings array; slot 0 is the root card, so these views take slots 1
        // to 4.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_counter, 2);
        sViewsWithIds.put(R.id.level_progress, 3);
        sViewsWithIds.put(R.id.tv_not_srs, 4);
    }

    @NonNull
    public final CardView card;
    @NonNull
    public final LevelProgressBar levelProgress;
    @NonNull
    public final TextView tvCounter;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNotSrs;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public ViewRubricItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots, the root plus the four views with ids; a null sIncludes means no included
        // layouts are looked for.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Unlike the other views, the root itself is public here, as card.
        this.card = (CardView) bindings[0];
        // Clears the layout tag that bind() checks, so a second bind() on this same view throws
        // instead of creating another binding.
        this.card.setTag(null);
        this.levelProgress = (LevelProgressBar) bindings[3];
        this.tvCounter = (TextView) bindings[2];
        this.tvName = (TextView) bindings[1];
        this.tvNotSrs = (TextView) bindings[4];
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
    public static ViewRubricItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewRubricItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewRubricItemBinding) DataBindingUtil.inflate(inflater, R.layout.view_rubric_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewRubricItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewRubricItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the card gets no layout params from a
        // container, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.view_rubric_item, null, false), bindingComponent);
    }

    @NonNull
    public static ViewRubricItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewRubricItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout, or one already bound, with a
        // RuntimeException that names the tag found.
        if (!"layout/view_rubric_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ViewRubricItemBinding(bindingComponent, view);
        }
    }
}
