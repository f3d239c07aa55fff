/*
 * Wraps an inflated activity_rubric view tree and exposes its toolbar, list and bottom bar with
 * the add-to-SRS and mock-exam buttons as typed fields, found once at construction. Each static
 * inflate or bind entry reaches the constructor either through DataBindingUtil or after bind
 * verifies the root's layout tag. The constructor maps the six slots and sets a pending-rebind
 * flag. executeBindings only clears that flag, since no values flow into the views, and the flag
 * is read and written only under the binding's lock.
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

import fr.renbevio.kanatown.R;

public class ActivityRubricBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives mapBindings the slot for each id. The five ids take slots 1 to 5 after the root in
     * slot 0, which is why six slots are requested.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.bottom_container, 3);
        sViewsWithIds.put(R.id.but_add_to_srs, 4);
        sViewsWithIds.put(R.id.but_mock_exam, 5);
    }

    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final Button butAddToSrs;
    @NonNull
    public final Button butMockExam;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Begins at -1 (every bit set), becomes 1 through the constructor's invalidateAll, and becomes
     * 0 in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityRubricBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 0 means no observable fields are tracked, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        // Six slots: the root plus five ids. Each cast below assumes the layout puts that view
        // type at that slot.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottomContainer = (LinearLayout) bindings[3];
        this.butAddToSrs = (Button) bindings[4];
        this.butMockExam = (Button) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag on the slot-0 layout, so calling bind on this root again throws.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        // Saves this binding on the root so DataBindingUtil can return it for the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets the dirty bit while holding the lock, then requests the rebind after releasing it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * True whenever invalidateAll has run since the last executeBindings, including right after
     * construction.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Whatever the id or value, nothing is kept and true is returned.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false for local field 0 and for any other id alike.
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
     * Takes and zeroes the dirty bits atomically with respect to invalidateAll, since both hold
     * the same lock.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityRubricBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRubricBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_rubric, attaches it to root only if asked, and returns
        // its binding, which is cast to this class.
        return (ActivityRubricBinding) DataBindingUtil.inflate(inflater, R.layout.activity_rubric, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRubricBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRubricBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given and nothing is attached, so the caller places the returned root; bind
        // still checks its tag.
        return bind(inflater.inflate(R.layout.activity_rubric, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRubricBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRubricBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing tag or a tag from another layout leads to a RuntimeException that reports the
        // tag found.
        if (!"layout/activity_rubric_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityRubricBinding(bindingComponent, view);
        }
    }
}
