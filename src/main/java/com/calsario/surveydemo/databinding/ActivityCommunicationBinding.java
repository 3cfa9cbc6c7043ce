/*
 * Gives typed access to the five views of the activity_communication layout. The static inflate
 * and bind factories build an instance through the data binding runtime, which creates the
 * concrete subclass and passes each view into the protected constructor. The constructor stores
 * each view in a final public field, so callers read the fields directly instead of looking views
 * up by id.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class ActivityCommunicationBinding extends ViewDataBinding {
  @NonNull
  public final Spinner btDevice;

  @NonNull
  public final Button connect;

  @NonNull
  public final Spinner connectType;

  @NonNull
  public final Button disconnect;

  @NonNull
  public final ImageView search;

  /**
   * Only a subclass can build an instance. It passes views already found in the inflated tree,
   * ordered alphabetically by field name, and _localFieldCount tells the base class how many
   * observable fields to track.
   */
  protected ActivityCommunicationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner btDevice, Button connect, Spinner connectType, Button disconnect, ImageView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btDevice = btDevice;
    this.connect = connect;
    this.connectType = connectType;
    this.disconnect = disconnect;
    this.search = search;
  }

  @NonNull
  public static ActivityCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_communication into root, attaching the result
    // only when attachToRoot is true, and returns the binding the runtime created for it.
    return ViewDataBinding.<ActivityCommunicationBinding>inflateInternal(inflater, R.layout.activity_communication, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommunicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommunicationBinding>inflateInternal(inflater, R.layout.activity_communication, null, false, component);
  }

  public static ActivityCommunicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunicationBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from activity_communication. The base bind builds
    // the binding for this layout id, and the result is cast to this type.
    return (ActivityCommunicationBinding)bind(component, view, R.layout.activity_communication);
  }
}
