/*
 * Typed holder for activity_code, exposing a BottomNavigationView and a LinearLayout, both final
 * and assigned only in the protected constructor. The static inflate methods create a new view
 * tree from the layout, and bind wraps an existing one. The overloads without a component fill it
 * in from DataBindingUtil.getDefaultComponent(), and the deprecated ones accept it as an Object.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityCodeBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final LinearLayout linearLayout;

    /**
     * The subclass passes the located views and the count of observed fields for the base class.
     */
    protected ActivityCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BottomNavigationView bottomNavigation, LinearLayout linearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.linearLayout = linearLayout;
    }

    /**
     * Inflates under root with the default component. When attachToRoot is false, root only
     * provides layout parameters.
     */
    @NonNull
    public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCodeBinding>inflateInternal(inflater, R.layout.activity_code, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and no attaching.
     */
    @NonNull
    public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object component) {
        return ViewDataBinding.<ActivityCodeBinding>inflateInternal(inflater, R.layout.activity_code, null, false, component);
    }

    /**
     * Binds a view tree already built from activity_code; no new views are created.
     */
    public static ActivityCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCodeBinding)bind(component, view, R.layout.activity_code);
    }
}
