/*
 * Typed holder for the activity_bluetooth_scan layout, exposing a RecyclerView named list and a
 * Button named refreshList as final fields set only by the protected constructor. Instances come
 * from the static inflate methods, which build a new tree from the layout, or from bind, which
 * attaches to an existing one. Every overload ends in ViewDataBinding.inflateInternal or bind with
 * that same layout id.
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

public abstract class ActivityBluetoothScanBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final Button refreshList;

    /**
     * Called by the concrete subclass with views already located in the layout; the fields never
     * change afterwards.
     */
    protected ActivityBluetoothScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView list, Button refreshList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.refreshList = refreshList;
    }

    /**
     * Uses the default component. attachToRoot decides whether the inflated view is added to root
     * or only takes root's layout parameters.
     */
    @NonNull
    public static ActivityBluetoothScanBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityBluetoothScanBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBluetoothScanBinding>inflateInternal(inflater, R.layout.activity_bluetooth_scan, root, attachToRoot, component);
    }

    /**
     * No parent and no attaching; the caller places the returned root view.
     */
    @NonNull
    public static ActivityBluetoothScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityBluetoothScanBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        return ViewDataBinding.<ActivityBluetoothScanBinding>inflateInternal(inflater, R.layout.activity_bluetooth_scan, null, false, component);
    }

    /**
     * For a view already inflated from activity_bluetooth_scan; the result is cast to this type.
     */
    public static ActivityBluetoothScanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBluetoothScanBinding bind(@NonNull View view,
                                                    @Nullable Object component) {
        return (ActivityBluetoothScanBinding)bind(component, view, R.layout.activity_bluetooth_scan);
    }
}
