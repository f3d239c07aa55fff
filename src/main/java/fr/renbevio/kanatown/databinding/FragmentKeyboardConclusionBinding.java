/*
 * Binds fragment_kana_keyboard's closing page, fragment_keyboard_conclusion, whose only mapped
 * view is its LinearLayout root. The static inflate and bind methods lead to the constructor,
 * which maps a one-slot array, clears the root's layout tag, attaches this binding and requests a
 * rebind. That rebind pushes no data and only resets the dirty flag read by hasPendingBindings.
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
import android.widget.LinearLayout;

import fr.renbevio.kanatown.R;

/**
 * Binding for fragment_keyboard_conclusion: the last keyboard tutorial page, static text only. No
 * variables and no views besides the root.
 */
public class FragmentKeyboardConclusionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view in this layout is mapped by id; mapBindings fills only slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Set to -1 so the binding reports pending work until its first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentKeyboardConclusionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 1 holds just the root.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker before setRootTag places this binding on the root.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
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
            // True while any flag bit is set, that is, between an invalidation and the next pass.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Ignores the id and value and returns true.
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

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Consumes the pending flag under the lock that invalidateAll also uses.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentKeyboardConclusionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentKeyboardConclusionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Parent and attachToRoot are passed through; the result is cast to this type because the
        // layout id selects it.
        return (FragmentKeyboardConclusionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_keyboard_conclusion, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentKeyboardConclusionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentKeyboardConclusionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A parentless inflate, so the root's layout_ attributes are not applied; bind then checks
        // the tag.
        return bind(inflater.inflate(R.layout.fragment_keyboard_conclusion, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentKeyboardConclusionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentKeyboardConclusionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root from fragment_keyboard_conclusion passes; anything else throws with the tag
        // it carried.
        if (!"layout/fragment_keyboard_conclusion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentKeyboardConclusionBinding(bindingComponent, view);
        }
    }
}
