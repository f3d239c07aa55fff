/*
 * Common type for the two activity_main configurations. It holds the view references that each
 * concrete subclass passes to the constructor. Callers never pick a subclass themselves: every
 * factory hands the layout id to DataBindingUtil. The subclass that comes back depends on which
 * resource variant was inflated. Fields that one configuration lacks are passed as null.
 */
package fr.renbevio.kanatown.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import fr.renbevio.kanatown.R;

/**
 * Binding for activity_main, which has two configurations: ActivityMainBindingImpl (layout/) and
 * ActivityMainBindingXlargeLandImpl (layout-xlarge-land/). fragHome exists only in the first,
 * fragmentHome only in the second; the other configuration leaves it null.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationViewEx bottomNavigation;
    @NonNull
    public final Button butAddToSrs;
    @Nullable
    public final FrameLayout fragHome;
    @NonNull
    public final FrameLayout fragKana;
    @NonNull
    public final FrameLayout fragSettings;
    @NonNull
    public final FrameLayout fragVocab;
    @Nullable
    public final FrameLayout fragmentHome;

    /**
     * Subclasses cast their mapped views and pass them in this parameter order. Passing two views
     * in the wrong order here would store them in the wrong fields without any error.
     */
    protected ActivityMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            BottomNavigationViewEx bottomNavigation, Button butAddToSrs, FrameLayout fragHome, FrameLayout fragKana,
            FrameLayout fragSettings, FrameLayout fragVocab, FrameLayout fragmentHome) {
        // Both subclasses pass 0, since no observable fields are tracked.
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.butAddToSrs = butAddToSrs;
        this.fragHome = fragHome;
        this.fragKana = fragKana;
        this.fragSettings = fragSettings;
        this.fragVocab = fragVocab;
        this.fragmentHome = fragmentHome;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the resource the device configuration selects and returns the
        // matching subclass, cast to this base.
        return (ActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Unlike the layouts with a single configuration, the parentless form also goes through
        // DataBindingUtil. Here the binding class depends on which resource variant the inflater
        // picked.
        return (ActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // Goes through the same mapper as the form below, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The mapper reads the root's tag to pick the configuration, and throws on any other tag.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Uses ViewDataBinding's own bind, keyed by the layout id, rather than constructing a
        // subclass here.
        return (ActivityMainBinding) bind(bindingComponent, view, R.layout.activity_main);
    }
}
