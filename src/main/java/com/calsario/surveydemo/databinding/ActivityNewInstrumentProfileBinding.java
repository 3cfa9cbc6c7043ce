/*
 * Declares typed, public, final handles to six views of the activity_new_instrument_profile layout
 * and the static entry points that produce a binding for it. The inflate overloads build the
 * layout resource through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that
 * is already inflated. Overloads without a component argument pass DataBindingUtil's default
 * component. A subclass supplies the views to the protected constructor.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class ActivityNewInstrumentProfileBinding extends ViewDataBinding {
    @NonNull
    public final EditText deviceid;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final Button submit;
    @NonNull
    public final TextView tvMake;
    @NonNull
    public final TextView tvModel;
    @NonNull
    public final TextView tvprofilename;

    /**
     * Arguments are stored in the order given, so a subclass must pass the views in this order.
     * The three TextViews passed in swapped order would still compile but attach a field to the
     * wrong view.
     */
    protected  ActivityNewInstrumentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText deviceid
        , ProgressBar progress
        , Button submit
        , TextView tvMake
        , TextView tvModel
        , TextView tvprofilename
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceid = deviceid;
        this.progress = progress;
        this.submit = submit;
        this.tvMake = tvMake;
        this.tvModel = tvModel;
        this.tvprofilename = tvprofilename;
    }

    @NonNull
    public static ActivityNewInstrumentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNewInstrumentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityNewInstrumentProfileBinding>inflateInternal(inflater, R.layout.activity_new_instrument_profile, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityNewInstrumentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNewInstrumentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityNewInstrumentProfileBinding>inflateInternal(inflater, R.layout.activity_new_instrument_profile, null, false, component);
    }
    public static ActivityNewInstrumentProfileBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNewInstrumentProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view against the activity_new_instrument_profile layout ID and
        // casts the result to this type.
        return (ActivityNewInstrumentProfileBinding)bind(component, view, R.layout.activity_new_instrument_profile);
    }
}
