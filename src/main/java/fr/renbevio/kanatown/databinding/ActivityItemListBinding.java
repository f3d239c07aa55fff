/*
 * Wraps an inflated activity_item_list view tree and exposes its toolbar, list, empty-state panel
 * and mock-exam button as typed fields, looked up once in the constructor. Every static inflate
 * and bind path ends in that constructor, either directly or through DataBindingUtil, and bind
 * first checks that the root carries this layout's tag. The constructor maps the views by the id
 * table and then marks the binding dirty. No value is ever pushed into a view, so executeBindings
 * only clears that mark. The dirty flags are the only mutable state and are read and written under
 * the object's lock.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.renbevio.kanatown.R;

public class ActivityItemListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings; slot 0 is kept for the root
     * layout, so ids use slots 1 to 6 and the array needs 7 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.container_empty, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
        sViewsWithIds.put(R.id.container_button, 5);
        sViewsWithIds.put(R.id.but_mock_exam, 6);
    }

    @NonNull
    public final Button butMockExam;
    @NonNull
    public final LinearLayout containerButton;
    @NonNull
    public final LinearLayout containerEmpty;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvEmpty;
    /**
     * Pending-rebind bits. The field starts at -1 (all bits set), and the constructor's call to
     * invalidateAll narrows it to 1, so a new binding reports pending work until executeBindings
     * sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityItemListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable fields this binding tracks, which is why onFieldChange
        // has nothing to react to.
        super(bindingComponent, root, 0);
        // 7 slots: the root plus the six ids in sViewsWithIds. Each cast below must match the view
        // type at that slot in the layout, or construction fails with a ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.butMockExam = (Button) bindings[6];
        this.containerButton = (LinearLayout) bindings[5];
        this.containerEmpty = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the slot-0 layout. bind checks that tag, so binding the same
        // root a second time throws.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        this.tvEmpty = (TextView) bindings[4];
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets the dirty bit under the lock, then asks the base class to schedule executeBindings;
     * requestRebind runs after the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * True from construction or from any invalidateAll until the next executeBindings clears the
     * flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Accepts any id and value without storing either, and reports true in every case.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false for every id, case 0 included, so no field change reported here triggers a
     * rebind.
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
     * Reads and clears the dirty bits in one locked step, so an invalidateAll on another thread
     * either lands before the read or sets the bits again afterwards; after this,
     * hasPendingBindings returns false.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root when attachToRoot is true, and
        // returns the binding it built for this layout id; the cast expects that binding to be
        // this class.
        return (ActivityItemListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_item_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityItemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a hierarchy; the tag check in bind still applies.
        return bind(inflater.inflate(R.layout.activity_item_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityItemListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityItemListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's marker string. A null tag or another
        // layout's tag throws, and the message includes the tag found.
        if (!"layout/activity_item_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityItemListBinding(bindingComponent, view);
        }
    }
}
