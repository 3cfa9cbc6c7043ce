/*
 * Gives typed handles to the nineteen views of the activity_device_info layout: thirteen
 * TextViews, three Buttons, two RelativeLayouts and one LinearLayout. The static inflate overloads
 * create the view tree through ViewDataBinding.inflateInternal with that layout id. The bind
 * overloads attach to a tree that already exists. The forms without a component argument supply
 * DataBindingUtil.getDefaultComponent() and defer to the @Deprecated forms. A concrete subclass,
 * which locates the views, is the only caller of the protected constructor, and the fields are
 * final, so the set of views is fixed once a binding exists.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class ActivityDeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView antenna;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView bluetoothfw;

  @NonNull
  public final Button connect;

  @NonNull
  public final TextView expiration;

  @NonNull
  public final TextView filepath;

  @NonNull
  public final Button getFile;

  @NonNull
  public final TextView imeiNumber;

  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final TextView modelName;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView receiverfw;

  @NonNull
  public final RelativeLayout rlConnect;

  @NonNull
  public final Button tokenRequest;

  @NonNull
  public final TextView tvBleName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvfw;

  @NonNull
  public final TextView wrkmode;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of views in the
   * layout. With thirteen TextView parameters, putting two of them in each other's place still
   * compiles and silently swaps what the fields show, so the subclass call must match this list
   * exactly.
   */
  protected ActivityDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView antenna, TextView appVersion, TextView bluetoothfw, Button connect,
      TextView expiration, TextView filepath, Button getFile, TextView imeiNumber,
      RelativeLayout llContainer, TextView modelName, LinearLayout parent, TextView receiverfw,
      RelativeLayout rlConnect, Button tokenRequest, TextView tvBleName, TextView tvStatus,
      TextView tvVersion, TextView tvfw, TextView wrkmode) {
    // The zero or other count passed here goes straight to ViewDataBinding; this class itself
    // tracks no observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.antenna = antenna;
    this.appVersion = appVersion;
    this.bluetoothfw = bluetoothfw;
    this.connect = connect;
    this.expiration = expiration;
    this.filepath = filepath;
    this.getFile = getFile;
    this.imeiNumber = imeiNumber;
    this.llContainer = llContainer;
    this.modelName = modelName;
    this.parent = parent;
    this.receiverfw = receiverfw;
    this.rlConnect = rlConnect;
    this.tokenRequest = tokenRequest;
    this.tvBleName = tvBleName;
    this.tvStatus = tvStatus;
    this.tvVersion = tvVersion;
    this.tvfw = tvfw;
    this.wrkmode = wrkmode;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root, which may be null, only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path yields the same activity_device_info
    // tree.
    return ViewDataBinding.<ActivityDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_device_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent at all, the same as root null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_device_info, null, false, component);
  }

  public static ActivityDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an activity_device_info tree; the returned binding is cast to
    // this type.
    return (ActivityDeviceInfoBinding)bind(component, view, R.layout.activity_device_info);
  }
}
