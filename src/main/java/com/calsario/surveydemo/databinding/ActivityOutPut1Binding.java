/*
 * Exposes typed, public, final references to eight views of the activity_out_put1 layout,
 * including three SwitchCompat toggles and a RecyclerView, plus static factories for the binding.
 * The inflate overloads build the layout resource through ViewDataBinding.inflateInternal, and
 * bind wraps a view that is already inflated. Overloads lacking a component use DataBindingUtil's
 * default. A subclass must hand the views to the protected constructor.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.surveydemo.R;

public abstract class ActivityOutPut1Binding extends ViewDataBinding {
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final LinearLayout datatransferlin;
    @NonNull
    public final SwitchCompat datatranswitch;
    @NonNull
    public final LinearLayout l1;
    @NonNull
    public final RelativeLayout llContainer;
    @NonNull
    public final SwitchCompat nmeaSwitch;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwitchCompat switch3;

    /**
     * Fields are assigned in parameter order. With three SwitchCompat and two LinearLayout
     * parameters, swapping two of the same type still compiles but attaches a field to the wrong
     * view.
     */
    protected  ActivityOutPut1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSubmit
        , LinearLayout datatransferlin
        , SwitchCompat datatranswitch
        , LinearLayout l1
        , RelativeLayout llContainer
        , SwitchCompat nmeaSwitch
        , RecyclerView recyclerView
        , SwitchCompat switch3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.datatransferlin = datatransferlin;
        this.datatranswitch = datatranswitch;
        this.l1 = l1;
        this.llContainer = llContainer;
        this.nmeaSwitch = nmeaSwitch;
        this.recyclerView = recyclerView;
        this.switch3 = switch3;
    }

    @NonNull
    public static ActivityOutPut1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOutPut1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityOutPut1Binding>inflateInternal(inflater, R.layout.activity_out_put1, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityOutPut1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOutPut1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityOutPut1Binding>inflateInternal(inflater, R.layout.activity_out_put1, null, false, component);
    }
    public static ActivityOutPut1Binding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityOutPut1Binding bind(@NonNull View view, @Nullable Object component) {
        // Fetches the binding for view by the activity_out_put1 layout ID and casts it to this
        // type.
        return (ActivityOutPut1Binding)bind(component, view, R.layout.activity_out_put1);
    }
}
