/*
 * Exposes typed fields for the nineteen ID-bearing views of the fragment_settings layout: tutorial
 * and reset buttons, sync, the random-length seek bar and label, two switches, app info texts,
 * social containers and a contact button. bind checks the root's layout tag, then the constructor
 * lets mapBindings gather the views into a twenty-slot array and casts each slot. Because the
 * binding has no variables or observed fields, invalidateAll, hasPendingBindings and
 * executeBindings only move the dirty flag from set to clear. Views are changed by code outside
 * this class.
 */
package fr.renbevio.kanatown.databinding;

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
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import fr.renbevio.kanatown.R;

public class FragmentSettingsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run from 1 to 19 and slot 0 is the root; R.id.but_contact maps to 19, which the
     * constructor casts to Button, while R.id.facebook_container maps to 14 and becomes a
     * FrameLayout. If a view's type in the layout changes, the matching cast must change with it.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.but_tutorial, 1);
        sViewsWithIds.put(R.id.but_keyboard_tutorial, 2);
        sViewsWithIds.put(R.id.but_sync, 3);
        sViewsWithIds.put(R.id.tv_random_practice_length, 4);
        sViewsWithIds.put(R.id.seek_random_length, 5);
        sViewsWithIds.put(R.id.but_reset_kana, 6);
        sViewsWithIds.put(R.id.switch_romaji, 7);
        sViewsWithIds.put(R.id.switch_kanji, 8);
        sViewsWithIds.put(R.id.but_reset_vocab, 9);
        sViewsWithIds.put(R.id.img_logo, 10);
        sViewsWithIds.put(R.id.tv_app_title, 11);
        sViewsWithIds.put(R.id.tv_app_version, 12);
        sViewsWithIds.put(R.id.tv_social_network_message, 13);
        sViewsWithIds.put(R.id.facebook_container, 14);
        sViewsWithIds.put(R.id.twitter_container, 15);
        sViewsWithIds.put(R.id.instagram_container, 16);
        sViewsWithIds.put(R.id.tv_dev_name, 17);
        sViewsWithIds.put(R.id.tv_dev_mail, 18);
        sViewsWithIds.put(R.id.but_contact, 19);
    }
    /**
     * Begins with all bits set; guarded by the lock on this in every method that touches it.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final Button butContact;
    @NonNull
    public final TextView butKeyboardTutorial;
    @NonNull
    public final TextView butResetKana;
    @NonNull
    public final TextView butResetVocab;
    @NonNull
    public final TextView butSync;
    @NonNull
    public final TextView butTutorial;
    @NonNull
    public final FrameLayout facebookContainer;
    @NonNull
    public final ImageView imgLogo;
    @NonNull
    public final FrameLayout instagramContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SeekBar seekRandomLength;
    @NonNull
    public final Switch switchKanji;
    @NonNull
    public final Switch switchRomaji;
    @NonNull
    public final TextView tvAppTitle;
    @NonNull
    public final TextView tvAppVersion;
    @NonNull
    public final TextView tvDevMail;
    @NonNull
    public final TextView tvDevName;
    @NonNull
    public final TextView tvRandomPracticeLength;
    @NonNull
    public final TextView tvSocialNetworkMessage;
    @NonNull
    public final FrameLayout twitterContainer;

    public FragmentSettingsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so the runtime never calls onFieldChange with a real field ID.
        super(bindingComponent, root, 0);
        // Twenty slots hold the root and the nineteen views listed in sViewsWithIds; sIncludes is
        // null because the layout maps no included layouts.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.butContact = (Button) bindings[19];
        this.butKeyboardTutorial = (TextView) bindings[2];
        this.butResetKana = (TextView) bindings[6];
        this.butResetVocab = (TextView) bindings[9];
        this.butSync = (TextView) bindings[3];
        this.butTutorial = (TextView) bindings[1];
        this.facebookContainer = (FrameLayout) bindings[14];
        this.imgLogo = (ImageView) bindings[10];
        this.instagramContainer = (FrameLayout) bindings[16];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping; a second bind on this same view would
        // then fail the tag check.
        this.mboundView0.setTag(null);
        this.seekRandomLength = (SeekBar) bindings[5];
        this.switchKanji = (Switch) bindings[8];
        this.switchRomaji = (Switch) bindings[7];
        this.tvAppTitle = (TextView) bindings[11];
        this.tvAppVersion = (TextView) bindings[12];
        this.tvDevMail = (TextView) bindings[18];
        this.tvDevName = (TextView) bindings[17];
        this.tvRandomPracticeLength = (TextView) bindings[4];
        this.tvSocialNetworkMessage = (TextView) bindings[13];
        this.twitterContainer = (FrameLayout) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used; setting it makes hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step so a concurrent invalidateAll is not lost
        // between read and reset; no view is written afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Leaves inflation and tag handling to DataBindingUtil, which uses the parent for layout
        // parameters and attaches only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<FragmentSettingsBinding>inflate(inflater, R.layout.fragment_settings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the root is neither attached nor given layout parameters
        // from a container.
        return bind(inflater.inflate(R.layout.fragment_settings, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs, including children of this layout, with a
        // RuntimeException naming the tag found.
        if (!"layout/fragment_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingsBinding(bindingComponent, view);
    }
}
