/*
 * Binds the view_main_word_item layout, which places two included layouts, view_reading_layout and
 * layout_word_description, inside the LinearLayout at slot 1. It also holds tag, answer-count and
 * description views found by id. The outer binding has no variables of its own; it watches the two
 * child bindings as observables with local ids 0 and 1 and sets a dirty bit when either reports a
 * change. On each pass it tells both children to execute their bindings. invalidateAll and
 * hasPendingBindings also forward to the children, so the whole tree refreshes and reports as one
 * unit.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.views.KanaPaperView;
import fr.renbevio.kanatown.views.SRSLevelView;

public class ViewMainWordItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView grammarTag;
    @NonNull
    public final ImageView imgCritical;
    @NonNull
    public final TextView jlptTag;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final KanaPaperView paper;
    @Nullable
    public final ViewReadingLayoutBinding reading;
    @NonNull
    public final SRSLevelView srsLevel;
    @NonNull
    public final LinearLayout tags;
    @NonNull
    public final TextView tvBadAnswers;
    @NonNull
    public final TextView tvGoodAnswers;
    @NonNull
    public final TextView tvVocabDescription;
    @Nullable
    public final LayoutWordDescriptionBinding wordDescription;
    /**
     * Bit value 1 means reading changed, 2 means wordDescription changed, and 4 means a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    static {
        // 13 slots cover the root at 0, the inner LinearLayout at 1, the two includes at 2 and 3,
        // and the id-matched views from 4 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The includes live inside slot 1's container. They land in slots 2 and 3 in the same
        // order as the layout names and resource ids listed beside them.
        ViewMainWordItemBinding.sIncludes.setIncludes(1, new String[]{"view_reading_layout", "layout_word_description"}, new int[]{2, 3}, new int[]{R.layout.view_reading_layout, R.layout.layout_word_description});
        sViewsWithIds = new SparseIntArray();
        ViewMainWordItemBinding.sViewsWithIds.put(R.id.paper, 4);
        ViewMainWordItemBinding.sViewsWithIds.put(R.id.srs_level, 5);
        ViewMainWordItemBinding.sViewsWithIds.put(R.id.tags, 6);
        ViewMainWordItemBinding.sViewsWithIds.put(R.id.jlpt_tag, 7);
        ViewMainWordItemBinding.sViewsWithIds.put(R.id.grammar_tag, 8);
        ViewMainWordItemBinding.sViewsWithIds.put(R.id.tv_good_answers, 9);
        ViewMainWordItemBinding.sViewsWithIds.put(R.id.tv_bad_answers, 10);
        ViewMainWordItemBinding.sViewsWithIds.put(R.id.img_critical, 11);
        ViewMainWordItemBinding.sViewsWithIds.put(R.id.tv_vocab_description, 12);
    }

    public ViewMainWordItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of observable slots, one per included binding, matching localFieldId 0
        // and 1 in onFieldChange.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 13, ViewMainWordItemBinding.sIncludes, ViewMainWordItemBinding.sViewsWithIds);
        this.grammarTag = (TextView) bindings[8];
        this.imgCritical = (ImageView) bindings[11];
        this.jlptTag = (TextView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.paper = (KanaPaperView) bindings[4];
        this.reading = (ViewReadingLayoutBinding) bindings[2];
        // Registering the child as contained ties its rebinds to this binding, so this class's
        // executeBindings runs it instead of the child scheduling a rebind of its own.
        this.setContainedBinding(this.reading);
        this.srsLevel = (SRSLevelView) bindings[5];
        this.tags = (LinearLayout) bindings[6];
        this.tvBadAnswers = (TextView) bindings[10];
        this.tvGoodAnswers = (TextView) bindings[9];
        this.tvVocabDescription = (TextView) bindings[12];
        this.wordDescription = (LayoutWordDescriptionBinding) bindings[3];
        this.setContainedBinding(this.wordDescription);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 4 replaces any pending bits. The children are invalidated as well, because
            // this class holds no expressions of its own and only drives theirs.
            this.mDirtyFlags = 4L;
        }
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
        // The check reaches this point only when the item's own flags are zero. The item still
        // counts as pending if either child has work left.
        return this.reading.hasPendingBindings() || this.wordDescription.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the reading slot and local id 1 is the wordDescription slot, matching the
        // order set by the constructor's slot count of 2. Any other id reports no change.
        switch (localFieldId) {
            case 0: {
                return this.onChangeReading((ViewReadingLayoutBinding) object, fieldId);
            }
            case 1: {
                return this.onChangeWordDescription((LayoutWordDescriptionBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeReading(ViewReadingLayoutBinding reading, int fieldId) {
        // Only fieldId 0 counts as a change. For any other fieldId the method sets no bit and
        // returns false, so no rebind is scheduled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeWordDescription(LayoutWordDescriptionBinding wordDescription, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 is kept apart from reading's bit 1, so the flags record which child reported
            // the change.
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The snapshot is not consulted. Both children are asked to execute on every pass,
        // whatever bits were set, with reading first and wordDescription second.
        this.executeBindingsOn(this.reading);
        this.executeBindingsOn(this.wordDescription);
    }

    @NonNull
    public static ViewMainWordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMainWordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewMainWordItemBinding) DataBindingUtil.inflate(inflater,
                R.layout.view_main_word_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewMainWordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMainWordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_main_word_item, null, false), bindingComponent);
    }

    @NonNull
    public static ViewMainWordItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMainWordItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // This rejects any view whose tag is not this layout's. Without the check, the casts on
        // bindings[1] to bindings[12] could fail.
        if (!"layout/view_main_word_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewMainWordItemBinding(bindingComponent, view);
    }
}
