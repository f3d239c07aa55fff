/*
 * Binds the views of the activity_srspractice layout to typed final fields, and applies one fixed
 * setting to the circle container. The constructor has mapBindings walk the inflated tree into a
 * 20-slot array and copies each slot into its field. It then invalidates everything so the
 * framework schedules a rebind. On that rebind, executeBindings takes and clears the dirty flags
 * under the object's lock and, when bit 0x1 is set, applies the active circle color. The static
 * inflate and bind overloads are the entry points, and every path that skips
 * DataBindingUtil.inflate ends in bind, which checks the root tag before constructing.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.views.CircleContainer;
import fr.renbevio.kanatown.views.CountDownView;
import fr.renbevio.kanatown.views.KanaPaperView;

public class ActivitySrspracticeBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slots 0 and 1 are absent because
        // mapBindings fills them from the views' binding tags, which the constructor then clears
        // with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.question_paper, 3);
        sViewsWithIds.put(R.id.question_paper_copy, 4);
        sViewsWithIds.put(R.id.touch_to_start, 5);
        sViewsWithIds.put(R.id.tv_counter, 6);
        sViewsWithIds.put(R.id.tv_total_count, 7);
        sViewsWithIds.put(R.id.tv_counter_positive, 8);
        sViewsWithIds.put(R.id.scroll_mistake, 9);
        sViewsWithIds.put(R.id.mistake_container, 10);
        sViewsWithIds.put(R.id.img_try_again, 11);
        sViewsWithIds.put(R.id.tv_counter_negative, 12);
        sViewsWithIds.put(R.id.answer_sheet, 13);
        sViewsWithIds.put(R.id.answer_viewpager, 14);
        sViewsWithIds.put(R.id.img_close, 15);
        sViewsWithIds.put(R.id.timer, 16);
        sViewsWithIds.put(R.id.answer_container, 17);
        sViewsWithIds.put(R.id.et_answer, 18);
        sViewsWithIds.put(R.id.but_answer, 19);
    }

    /**
     * Starts with every bit set, so the binding counts as dirty even before the constructor's
     * invalidateAll narrows it to the single bit 0x1 this class uses.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final RelativeLayout answerContainer;
    @NonNull
    public final KanaPaperView questionPaperCopy;
    @NonNull
    public final KanaPaperView questionPaper;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Button butAnswer;
    @NonNull
    public final LinearLayout mistakeContainer;
    @NonNull
    public final EditText etAnswer;
    @NonNull
    public final RelativeLayout answerSheet;
    @NonNull
    public final ViewPager answerViewpager;
    @NonNull
    public final CircleContainer circleContainer;
    @NonNull
    public final CountDownView timer;
    @NonNull
    public final TextSwitcher tvCounterPositive;
    @NonNull
    public final TextSwitcher tvCounter;
    @NonNull
    public final TextSwitcher tvCounterNegative;
    @NonNull
    public final TextView tvTotalCount;
    @NonNull
    public final ImageView imgTryAgain;
    @NonNull
    public final FrameLayout touchToStart;
    @NonNull
    public final ScrollView scrollMistake;
    @NonNull
    public final LinearLayout root;

    public ActivitySrspracticeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 is the number of observed local fields; nothing is observed, so
        // onFieldChange has no case to handle.
        super(bindingComponent, root, 0);
        // 20 is the slot count and must cover the highest index in sViewsWithIds, 19 for
        // but_answer.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.answerContainer = ((RelativeLayout
        ) bindings[17]);
        this.answerSheet = ((RelativeLayout
        ) bindings[13]);
        this.answerViewpager = ((ViewPager
        ) bindings[14]);
        this.butAnswer = ((Button
        ) bindings[19]);
        this.circleContainer = ((CircleContainer
        ) bindings[1]);
        // Removes the binding tag by which mapBindings located this slot; root gets the same
        // treatment below.
        this.circleContainer.setTag(null);
        this.etAnswer = ((EditText
        ) bindings[18]);
        this.imgClose = ((ImageView
        ) bindings[15]);
        this.imgTryAgain = ((ImageView
        ) bindings[11]);
        this.mistakeContainer = ((LinearLayout
        ) bindings[10]);
        this.questionPaper = ((KanaPaperView
        ) bindings[3]);
        this.questionPaperCopy = ((KanaPaperView
        ) bindings[4]);
        this.root = ((LinearLayout
        ) bindings[0]);
        this.root.setTag(null);
        this.scrollMistake = ((ScrollView
        ) bindings[9]);
        this.timer = ((CountDownView
        ) bindings[16]);
        this.toolbar = ((Toolbar
        ) bindings[2]);
        this.touchToStart = ((FrameLayout
        ) bindings[5]);
        this.tvCounter = ((TextSwitcher
        ) bindings[6]);
        this.tvCounterNegative = ((TextSwitcher
        ) bindings[12]);
        this.tvCounterPositive = ((TextSwitcher
        ) bindings[8]);
        this.tvTotalCount = ((TextView
        ) bindings[7]);
        // Stores this binding on the root view so DataBindingUtil can later look it up from that
        // view.
        setRootTag(root);
        // rebind dynamic data
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag executeBindings tests; requestRebind then schedules
            // executeBindings rather than running it here.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, between an invalidateAll and the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and stores nothing; this class holds no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No local field was registered (count 0 in the constructor), so every change notice is
     * declined.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the same lock that invalidateAll uses means a request
        // arriving during this pass sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets bit 0x1, so this runs on the first pass after each full
        // invalidation and is skipped otherwise.
        if ((dirtyFlags & 0x1L) != 0) {

            // A constant color, not a variable, so each full invalidation reapplies the same
            // value.
            CircleContainer.setCircleActiveColor(this.circleContainer, 0xffe0dfe0);
        }
    }

    /**
     * Inflates under the optional parent through DataBindingUtil with the app-wide default
     * component.
     */
    @NonNull
    public static ActivitySrspracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySrspracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySrspracticeBinding) DataBindingUtil.<ActivitySrspracticeBinding>inflate(inflater, R.layout.activity_srspractice, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySrspracticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and hands the view to bind, which performs the tag check.
     */
    @NonNull
    public static ActivitySrspracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_srspractice, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySrspracticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySrspracticeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout must carry the tag "layout/activity_srspractice_0"; any other
        // view raises RuntimeException before a binding is built.
        if (!"layout/activity_srspractice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySrspracticeBinding(bindingComponent, view);
    }
}
