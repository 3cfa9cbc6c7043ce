/*
 * Typed holder for the views of the activity_basic_parameters layout: a Button named conirm and a
 * RecyclerView, both assigned once by the protected constructor and exposed as final fields. Every
 * static inflate and bind method ends in ViewDataBinding.inflateInternal or bind with that layout
 * id. The shorter overloads supply DataBindingUtil.getDefaultComponent() as the component first.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.surveydemo.R;

public abstract class ActivityBasicParametersBinding extends ViewDataBinding {
    @NonNull
    public final Button conirm;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The subclass passes views already found in the layout; _localFieldCount is the number of
     * observed fields the base class tracks.
     */
    protected ActivityBasicParametersBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button conirm, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conirm = conirm;
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates the layout under root. With attachToRoot false, the parent only supplies layout
     * parameters and the caller adds the returned root view.
     */
    @NonNull
    public static ActivityBasicParametersBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityBasicParametersBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBasicParametersBinding>inflateInternal(inflater, R.layout.activity_basic_parameters, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the root view has no parent layout
     * parameters until the caller adds it somewhere.
     */
    @NonNull
    public static ActivityBasicParametersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityBasicParametersBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        return ViewDataBinding.<ActivityBasicParametersBinding>inflateInternal(inflater, R.layout.activity_basic_parameters, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_basic_parameters instead of inflating a new one.
     * The cast assumes the returned binding belongs to that layout.
     */
    public static ActivityBasicParametersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBasicParametersBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
        return (ActivityBasicParametersBinding)bind(component, view, R.layout.activity_basic_parameters);
    }
}
