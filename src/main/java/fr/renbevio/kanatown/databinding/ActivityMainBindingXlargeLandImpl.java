/*
 * Binds the activity_main layout from the layout-xlarge-land folder. The root and six id-bearing
 * views are mapped into an array, which a private constructor casts into the shared base fields.
 * The home container there is fragment_home, so it fills fragmentHome while fragHome stays null.
 * The rebind cycle only resets the dirty flag.
 */
package fr.renbevio.kanatown.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import fr.renbevio.kanatown.R;

/**
 * ActivityMainBinding for the layout-xlarge-land/ configuration, whose root is tagged
 * "layout-xlarge-land/activity_main_0". No variables; the views are found by id.
 */
public class ActivityMainBindingXlargeLandImpl extends ActivityMainBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // fragment_home takes slot 1, the slot that frag_home takes in the other configuration.
        // The remaining slots 2 to 6 are the same in both.
        sViewsWithIds.put(R.id.fragment_home, 1);
        sViewsWithIds.put(R.id.frag_kana, 2);
        sViewsWithIds.put(R.id.frag_vocab, 3);
        sViewsWithIds.put(R.id.frag_settings, 4);
        sViewsWithIds.put(R.id.but_add_to_srs, 5);
        sViewsWithIds.put(R.id.bottom_navigation, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit set at construction, so a binding counts as pending at once.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBindingXlargeLandImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, root included. Building the array inside this call lets one computed array
        // feed both the super call and mboundView0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingXlargeLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // null takes the fragHome position, and slot 1 goes last, into fragmentHome. Code reading
        // fragHome on this configuration gets null.
        super(bindingComponent, root, 0,
                (BottomNavigationViewEx) bindings[6],
                (Button) bindings[5],
                null,
                (FrameLayout) bindings[2],
                (FrameLayout) bindings[4],
                (FrameLayout) bindings[3],
                (FrameLayout) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag after the mapper used it to choose this subclass.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Requests the first rebind; with no bindings it only resets the flags.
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
     * With no variables, any id and value are ignored and the call reports true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is observed, so no field change ever leads to a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock; there is nothing else to apply.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
