/*
 * Wraps an inflated activity_kana_detail view tree and exposes its toolbar, pager and bottom bar
 * with its select and add-to-SRS buttons as typed fields, resolved once when the binding is built.
 * The static inflate overloads go either through DataBindingUtil or through bind, which rejects a
 * root without this layout's tag before constructing. Construction maps the views and flags a
 * pending rebind. executeBindings only clears that flag, because the layout binds no values, and
 * the flag is guarded by the binding's own lock.
 */
package fr.renbevio.kanatown.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import fr.renbevio.kanatown.R;

public class ActivityKanaDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot index for mapBindings. Slot 0 is the root, and the five ids fill slots 1 to
     * 5, so six slots are needed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.bottom_container, 3);
        sViewsWithIds.put(R.id.but_select, 4);
        sViewsWithIds.put(R.id.but_add_to_srs, 5);
    }

    @NonNull
    public final FrameLayout bottomContainer;
    @NonNull
    public final Button butAddToSrs;
    @NonNull
    public final Button butSelect;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Starts fully set at -1. The constructor then calls invalidateAll, which sets it to 1, and
     * executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityKanaDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that no observable fields are tracked, matching the empty
        // onFieldChange.
        super(bindingComponent, root, 0);
        // 6 = root plus five mapped ids. The casts that follow rely on each slot holding the view
        // type that the layout declares there.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottomContainer = (FrameLayout) bindings[3];
        this.butAddToSrs = (Button) bindings[5];
        this.butSelect = (Button) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag that bind looks for on the slot-0 layout, so a repeated bind on
        // this root throws.
        this.mboundView0.setTag(null);
        this.pager = (ViewPager) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        // Attaches this binding to the root view so DataBindingUtil can retrieve it from the view.
        this.setRootTag(root);
        // Queues the first executeBindings pass.
        this.invalidateAll();
    }

    /**
     * Sets the dirty bit under lock and then requests a rebind outside the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * Stays true until executeBindings runs after construction or after an invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Ignores both arguments and returns true for any variable id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Every local field id, 0 or otherwise, yields false, so no rebind is ever requested from
     * here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            default:
                changed = false;
                break;
            case 0:
                changed = false;
        }

        return changed;
    }

    /**
     * Swaps the dirty bits to 0 inside one locked block, so a concurrent invalidateAll is never
     * overwritten between the read and the clear.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityKanaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityKanaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate activity_kana_detail, optionally attached to root, and
        // casts the binding it creates for that layout id to this class.
        return (ActivityKanaDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_kana_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityKanaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityKanaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and no attach: the returned root is not in any hierarchy until the caller
        // adds it.
        return bind(inflater.inflate(R.layout.activity_kana_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityKanaDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityKanaDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a null tag or another layout's tag with a RuntimeException that names the tag
        // found.
        if (!"layout/activity_kana_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityKanaDetailBinding(bindingComponent, view);
        }
    }
}
