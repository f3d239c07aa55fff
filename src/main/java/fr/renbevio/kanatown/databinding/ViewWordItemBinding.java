/*
 * Binds a word row made of a root list, an inner container, a grammar label and two nested
 * layouts, a reading view and a word description, each with its own binding. This binding drives
 * the nested ones. It registers them as contained, passes invalidateAll down to them, reports
 * pending work if either child has some, and runs their bind passes from its own executeBindings.
 * Change notices from the children arrive through onFieldChange by local field number, set one
 * dirty bit each and so schedule a parent pass. It declares no variables of its own.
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
import android.widget.TextView;

import fr.renbevio.kanatown.R;

public class ViewWordItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView grammarTag;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    public final ViewReadingLayoutBinding reading;
    @Nullable
    public final LayoutWordDescriptionBinding wordDescription;
    private long mDirtyFlags = -1L;

    static {
        // There are five slots: 0 is the root, 1 the inner container, 2 the reading include, 3 the
        // description include and 4 the grammar tag. Each setIncludes call gives the slot of the
        // container view, the include tag, the slot to fill and the layout to bind there.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        ViewWordItemBinding.sIncludes.setIncludes(1, new String[] { "layout_word_description" }, new int[] { 3 }, new int[] { R.layout.layout_word_description });
        ViewWordItemBinding.sIncludes.setIncludes(0, new String[] { "view_reading_layout" }, new int[] { 2 }, new int[] { R.layout.view_reading_layout });
        (sViewsWithIds = new SparseIntArray()).put(R.id.grammar_tag, 4);
    }

    public ViewWordItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 2 declares two locally observed fields, 0 for reading and 1 for wordDescription,
        // which match the cases in onFieldChange.
        super(bindingComponent, root, (int)2);
        final Object[] bindings = mapBindings(bindingComponent, root, (int)5, ViewWordItemBinding.sIncludes, ViewWordItemBinding.sViewsWithIds);
        this.grammarTag = (TextView)bindings[4];
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (LinearLayout)bindings[1];
        this.mboundView1.setTag((Object)null);
        this.reading = (ViewReadingLayoutBinding)bindings[2];
        // Registering each child as contained lets this binding receive the child's change
        // notices.
        this.setContainedBinding((ViewDataBinding)this.reading);
        this.wordDescription = (LayoutWordDescriptionBinding)bindings[3];
        this.setContainedBinding((ViewDataBinding)this.wordDescription);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 means reading changed, 0x2 means the description changed and 0x4 means full
            // invalidation.
            this.mDirtyFlags = 4L;
        }
        // The children are invalidated as well, so the next pass rebinds the whole row, not just
        // this level.
        this.reading.invalidateAll();
        this.wordDescription.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // A child with pending work makes the row pending even when this level's flags are clear.
        if (this.reading.hasPendingBindings()) {
            return true;
        }
        if (this.wordDescription.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any id and stores nothing, as the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returning true accepts the change and leads to a rebind; unknown local ids return false.
        switch (localFieldId) {
            case 0: {
                return this.onChangeReading((ViewReadingLayoutBinding)object, fieldId);
            }
            case 1: {
                return this.onChangeWordDescription((LayoutWordDescriptionBinding)object, fieldId);
            }
            default:
                return false;

        }
    }

    private boolean onChangeReading(final ViewReadingLayoutBinding Reading, final int fieldId) {
        // Only field id 0 counts. For example, a notice with fieldId 0 sets bit 0x1 and returns
        // true, while any other id returns false and leaves the flags alone.
        // onChangeWordDescription follows the same rule with bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWordDescription(final LayoutWordDescriptionBinding WordDescription, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The copied flags are never read. This level binds nothing itself, so any set bit
            // just leads to the child passes below.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // executeBindingsOn runs each child's pending bindings within this pass, reading first and
        // then the description.
        this.executeBindingsOn((ViewDataBinding)this.reading);
        this.executeBindingsOn((ViewDataBinding)this.wordDescription);
    }

    @NonNull
    public static ViewWordItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWordItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent, which also builds the two
        // included bindings.
        return DataBindingUtil.<ViewWordItemBinding>inflate(inflater, R.layout.view_word_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewWordItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWordItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params apply, then checks the tag
        // through bind.
        return bind(inflater.inflate(R.layout.view_word_item, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ViewWordItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWordItemBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted; any other tag, including null, throws.
        if ("layout/view_word_item_0".equals(view.getTag())) {
            return new ViewWordItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
