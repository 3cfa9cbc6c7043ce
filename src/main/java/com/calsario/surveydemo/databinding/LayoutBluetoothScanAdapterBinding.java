/*
 * Exposes typed references to the card and the two text views of the Bluetooth scan list item.
 * Static factories inflate R.layout.layout_bluetooth_scan_adapter or bind to an existing view of
 * that layout. Overloads without a component fill in the default component from DataBindingUtil
 * and forward to the deprecated forms. Those forms make the single inflateInternal or bind call.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class LayoutBluetoothScanAdapterBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView deviceAddress;

  @NonNull
  public final TextView deviceName;

  /**
   * Stores the card and text views in the order the subclass passes them, which is alphabetical by
   * field name.
   */
  protected LayoutBluetoothScanAdapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, TextView deviceAddress, TextView deviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.deviceAddress = deviceAddress;
    this.deviceName = deviceName;
  }

  /**
   * The attachToRoot choice follows LayoutInflater: true adds the view to root, while false uses
   * root only for layout parameters.
   */
  @NonNull
  public static LayoutBluetoothScanAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBluetoothScanAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBluetoothScanAdapterBinding>inflateInternal(inflater, R.layout.layout_bluetooth_scan_adapter, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the returned view.
   */
  @NonNull
  public static LayoutBluetoothScanAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBluetoothScanAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBluetoothScanAdapterBinding>inflateInternal(inflater, R.layout.layout_bluetooth_scan_adapter, null, false, component);
  }

  /**
   * Use this only on a view inflated from layout_bluetooth_scan_adapter, since the result is cast
   * to this type.
   */
  public static LayoutBluetoothScanAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBluetoothScanAdapterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutBluetoothScanAdapterBinding)bind(component, view, R.layout.layout_bluetooth_scan_adapter);
  }
}
