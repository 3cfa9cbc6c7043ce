/*
 * Typed holder for activity_cogo, exposing one RecyclerView field set by the protected
 * constructor. The static inflate methods create a tree from the layout and bind wraps an existing
 * one. All of them end in ViewDataBinding.inflateInternal or bind with R.layout.activity_cogo,
 * with the shorter overloads supplying DataBindingUtil.getDefaultComponent() first.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.surveydemo.R;

public abstract class ActivityCogoBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The subclass passes the RecyclerView found in the layout and the number of observed fields.
     */
    protected ActivityCogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Uses the default component. attachToRoot chooses between adding the view to root and only
     * using root's layout parameters.
     */
    @NonNull
    public static ActivityCogoBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCogoBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCogoBinding>inflateInternal(inflater, R.layout.activity_cogo, root, attachToRoot, component);
    }

    /**
     * No parent is given and nothing is attached.
     */
    @NonNull
    public static ActivityCogoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCogoBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object component) {
        return ViewDataBinding.<ActivityCogoBinding>inflateInternal(inflater, R.layout.activity_cogo, null, false, component);
    }

    /**
     * For a view inflated earlier from activity_cogo; no new views are created.
     */
    public static ActivityCogoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCogoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCogoBinding)bind(component, view, R.layout.activity_cogo);
    }
}
