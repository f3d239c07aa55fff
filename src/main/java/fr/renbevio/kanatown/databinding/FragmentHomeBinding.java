/*
 * Binds the home screen layout, which has no variables or observed fields. It locates the root
 * plus fifteen views by resource id and exposes those fifteen as public fields for callers to
 * drive directly. Its update methods keep the binding contract without setting any view values:
 * invalidateAll raises a flag and executeBindings clears it. Instances come from the static
 * inflate and bind methods, and bind checks the root's layout tag first.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.renbevio.kanatown.R;

public class FragmentHomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    public final FrameLayout butPractice;
    @NonNull
    public final Button butStartTutorial;
    @NonNull
    public final LinearLayout containerSrs;
    @NonNull
    public final FrameLayout containerTutorial;
    @NonNull
    public final ImageView icSocialNetwork;
    @NonNull
    public final ImageView icStar;
    @NonNull
    public final ImageView icTutorialClose;
    @NonNull
    public final ImageView imgOverflow;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final View spacer;
    @NonNull
    public final RelativeLayout suggestRatingView;
    @NonNull
    public final RelativeLayout suggestSocialNetwork;
    @NonNull
    public final TextView tvNearReady;
    @NonNull
    public final TextView tvPractice;
    @NonNull
    public final TextView tvReadyCount;
    @NonNull
    public final TextView tvReadyToPractice;

    static {
        sIncludes = null;
        // Slot numbers here index the 16-slot array read in the constructor. Slot 0, the root, is
        // absent because it is found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.suggest_rating_view, 1);
        sViewsWithIds.put(R.id.ic_star, 2);
        sViewsWithIds.put(R.id.spacer, 3);
        sViewsWithIds.put(R.id.suggest_social_network, 4);
        sViewsWithIds.put(R.id.ic_social_network, 5);
        sViewsWithIds.put(R.id.container_srs, 6);
        sViewsWithIds.put(R.id.tv_ready_count, 7);
        sViewsWithIds.put(R.id.tv_ready_to_practice, 8);
        sViewsWithIds.put(R.id.tv_near_ready, 9);
        sViewsWithIds.put(R.id.img_overflow, 10);
        sViewsWithIds.put(R.id.but_practice, 11);
        sViewsWithIds.put(R.id.tv_practice, 12);
        sViewsWithIds.put(R.id.container_tutorial, 13);
        sViewsWithIds.put(R.id.but_start_tutorial, 14);
        sViewsWithIds.put(R.id.ic_tutorial_close, 15);
    }

    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 0 means no observed-field slots, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // Each cast must match the view type at that id in the layout; a mismatch fails here with
        // a ClassCastException.
        this.butPractice = (FrameLayout) bindings[11];
        this.butStartTutorial = (Button) bindings[14];
        this.containerSrs = (LinearLayout) bindings[6];
        this.containerTutorial = (FrameLayout) bindings[13];
        this.icSocialNetwork = (ImageView) bindings[5];
        this.icStar = (ImageView) bindings[2];
        this.icTutorialClose = (ImageView) bindings[15];
        this.imgOverflow = (ImageView) bindings[10];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Only the root, found by tag, has its tag cleared; the views found by id keep theirs.
        this.mboundView0.setTag(null);
        this.spacer = (View) bindings[3];
        this.suggestRatingView = (RelativeLayout) bindings[1];
        this.suggestSocialNetwork = (RelativeLayout) bindings[4];
        this.tvNearReady = (TextView) bindings[9];
        this.tvPractice = (TextView) bindings[12];
        this.tvReadyCount = (TextView) bindings[7];
        this.tvReadyToPractice = (TextView) bindings[8];
        setRootTag(root);
        // Replaces the all-ones flag value above with 1 and schedules a pass, so
        // hasPendingBindings reports true until that pass runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding sets.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports every variable id as accepted.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots, no field change can require a rebind.
        return false;
    }

    protected void executeBindings() {
        // The pass only resets the flags under the lock. View contents are left to callers,
        // through the public fields.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the overload below inflates through DataBindingUtil and
        // attaches to root when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentHomeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout parameters apply, then goes through bind
        // for the tag check.
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying exactly this tag is accepted; any other tag, including null, throws
        // a RuntimeException naming the tag found.
        if ("layout/fragment_home_0".equals(view.getTag())) {
            return new FragmentHomeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
