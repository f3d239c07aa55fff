/*
 * Gives typed access to the seven views of the activity_practice_settings layout. A factory
 * inflates the layout, or bind takes a root that carries this layout's tag. The constructor then
 * maps the root and the views with ids into an array and casts each slot into a public field. No
 * data is bound, so the ViewDataBinding cycle only resets a dirty flag, and callers wire the views
 * through the fields.
 */
package fr.renbevio.kanatown.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import fr.renbevio.kanatown.R;

/**
 * Binding for activity_practice_settings: the practice settings screen: selection/random tabs,
 * time limit and start button. No variables; the views are found by id.
 */
public class ActivityPracticeSettingsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots run in table order: toolbar 1, tabs 2, pager 3, time_limit_slider 4,
        // time_limit_text 5, valid_without_enter_switch 6, but_start 7. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.pager, 3);
        sViewsWithIds.put(R.id.time_limit_slider, 4);
        sViewsWithIds.put(R.id.time_limit_text, 5);
        sViewsWithIds.put(R.id.valid_without_enter_switch, 6);
        sViewsWithIds.put(R.id.but_start, 7);
    }

    @NonNull
    public final Button butStart;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final SeekBar timeLimitSlider;
    @NonNull
    public final TextView timeLimitText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final SwitchCompat validWithoutEnterSwitch;
    /**
     * Every bit set at creation, so the binding reports pending work at once.
     */
    private long mDirtyFlags = -1L;

    public ActivityPracticeSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root and seven ids, which is one more than the highest slot, 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // The fields are assigned in name order, not slot order. butStart comes first but reads
        // slot 7, so each cast index must agree with sViewsWithIds.
        this.butStart = (Button) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root after bind has checked it.
        this.mboundView0.setTag(null);
        this.pager = (ViewPager) bindings[3];
        this.tabs = (TabLayout) bindings[2];
        this.timeLimitSlider = (SeekBar) bindings[4];
        this.timeLimitText = (TextView) bindings[5];
        this.toolbar = (Toolbar) bindings[1];
        // SwitchCompat is a support class, so the cast requires the layout to declare that exact
        // type, not a framework Switch.
        this.validWithoutEnterSwitch = (SwitchCompat) bindings[6];
        this.setRootTag(root);
        // Sets the single dirty bit and requests a rebind.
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
     * Declares no variables; every id and value is ignored, and true is returned.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With zero local fields, no observable can trigger a rebind, so the answer is always false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Reads and clears the flags under the lock that invalidateAll uses, so the two cannot
     * interleave. Nothing else is applied.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityPracticeSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPracticeSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the resource, attaching it to root only when attachToRoot is
        // true, and builds this binding for it.
        return (ActivityPracticeSettingsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_practice_settings, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPracticeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPracticeSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind to reject a root without the expected tag.
        return bind(inflater.inflate(R.layout.activity_practice_settings, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPracticeSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPracticeSettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this exact tag string passes. A null tag or another layout's tag throws, and the
        // message includes the tag found.
        if (!"layout/activity_practice_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityPracticeSettingsBinding(bindingComponent, view);
        }
    }
}
