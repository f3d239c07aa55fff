/*
 * Gives direct references to the views of the view_kana_line_selectable layout: a LinearLayout
 * root, five KanaCardView cards, and an ImageView selector inside a FrameLayout. There are no
 * variables and no expressions, so the binding cycle only sets and clears one dirty bit. Callers
 * work with the public view fields directly. Creation runs through the static inflate and bind
 * methods into the constructor, which fills each field from the array that mapBindings returns.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.views.KanaCardView;

public class ViewKanaLineSelectableBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each entry pairs a view id with its slot in the bindings array. Slot 0 is kept for the
        // root, so these ids take slots 1 to 7.
        ViewKanaLineSelectableBinding.sViewsWithIds.put(R.id.card_1, 1);
        ViewKanaLineSelectableBinding.sViewsWithIds.put(R.id.card_2, 2);
        ViewKanaLineSelectableBinding.sViewsWithIds.put(R.id.card_3, 3);
        ViewKanaLineSelectableBinding.sViewsWithIds.put(R.id.card_4, 4);
        ViewKanaLineSelectableBinding.sViewsWithIds.put(R.id.card_5, 5);
        ViewKanaLineSelectableBinding.sViewsWithIds.put(R.id.selector_container, 6);
        ViewKanaLineSelectableBinding.sViewsWithIds.put(R.id.img_selector, 7);
    }

    @NonNull
    public final KanaCardView card1;
    @NonNull
    public final KanaCardView card2;
    @NonNull
    public final KanaCardView card3;
    @NonNull
    public final KanaCardView card4;
    @NonNull
    public final KanaCardView card5;
    @NonNull
    public final ImageView imgSelector;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final FrameLayout selectorContainer;
    /**
     * Starts at -1 so that a pending bit is visible until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ViewKanaLineSelectableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array length 8 is the highest slot, 7, plus one for indexing from 0.
        Object[] bindings = mapBindings(bindingComponent, root, 8, ViewKanaLineSelectableBinding.sIncludes, ViewKanaLineSelectableBinding.sViewsWithIds);
        this.card1 = (KanaCardView) bindings[1];
        this.card2 = (KanaCardView) bindings[2];
        this.card3 = (KanaCardView) bindings[3];
        this.card4 = (KanaCardView) bindings[4];
        this.card5 = (KanaCardView) bindings[5];
        this.imgSelector = (ImageView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root had a binding tag to clear. The cards and the selector views are located
        // through their ids in sViewsWithIds, so their tags are left untouched.
        this.mboundView0.setTag(null);
        this.selectorContainer = (FrameLayout) bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough here, because nothing in this layout depends on a variable.
            this.mDirtyFlags = 1L;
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
        // This returns true for any id and stores nothing, so setting a variable on this binding
        // has no effect on the views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The value read here is not used further. Resetting the flags to 0 is the step that makes
        // hasPendingBindings return false after a pass.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ViewKanaLineSelectableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewKanaLineSelectableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewKanaLineSelectableBinding) DataBindingUtil.inflate(inflater,
                R.layout.view_kana_line_selectable, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewKanaLineSelectableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewKanaLineSelectableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_kana_line_selectable, null, false), bindingComponent);
    }

    @NonNull
    public static ViewKanaLineSelectableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewKanaLineSelectableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check stops a view from a different layout from being wrapped. Without it, the
        // casts in the constructor could fail or return the wrong views.
        if (!"layout/view_kana_line_selectable_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewKanaLineSelectableBinding(bindingComponent, view);
    }
}
