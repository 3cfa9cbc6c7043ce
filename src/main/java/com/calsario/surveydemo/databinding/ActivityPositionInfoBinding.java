/*
 * Gives typed, public, final access to three views of the activity_position_info layout: a
 * RelativeLayout, a BottomNavigationView and a ViewPager. The inflate overloads build that layout
 * resource through ViewDataBinding.inflateInternal, and bind wraps an already inflated view.
 * Overloads without a component use DataBindingUtil's default. The protected constructor only
 * stores the views a subclass passes in.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.calsario.surveydemo.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityPositionInfoBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout activityMain;
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final ViewPager viewpager;

    /**
     * Stores each argument in the field of the same name after the base constructor has run with
     * the component, root and local field count.
     */
    protected  ActivityPositionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout activityMain
        , BottomNavigationView bottomNavigation
        , ViewPager viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityMain = activityMain;
        this.bottomNavigation = bottomNavigation;
        this.viewpager = viewpager;
    }

    @NonNull
    public static ActivityPositionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPositionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPositionInfoBinding>inflateInternal(inflater, R.layout.activity_position_info, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPositionInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the component overload with DataBindingUtil's default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPositionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false leave the inflated root unattached, so the caller
        // adds it.
        return ViewDataBinding.<ActivityPositionInfoBinding>inflateInternal(inflater, R.layout.activity_position_info, null, false, component);
    }
    public static ActivityPositionInfoBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPositionInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up view's binding for the activity_position_info layout ID and casts it to this
        // type.
        return (ActivityPositionInfoBinding)bind(component, view, R.layout.activity_position_info);
    }
}
