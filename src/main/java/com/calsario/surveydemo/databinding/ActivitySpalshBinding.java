package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

/**
 * Base binding for R.layout.activity_spalsh. It holds the two buttons and one plain View that have
 * ids in that layout.
 */
public abstract class ActivitySpalshBinding extends ViewDataBinding {
  @NonNull
  public final Button btnIp;

  @NonNull
  public final Button btnLetstart;

  @NonNull
  public final View view;

  /**
   * The parameter order must match what the subclass passes. btnIp and btnLetstart share the type
   * Button, so swapping them would compile silently.
   */
  protected ActivitySpalshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnIp, Button btnLetstart, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIp = btnIp;
    this.btnLetstart = btnLetstart;
    this.view = view;
  }

  @NonNull
  public static ActivitySpalshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.YOUR_LAYOUT_NAME, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySpalshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast requires R.layout.activity_spalsh to be bound to this class. Any other layout id
    // would throw a ClassCastException.
    return (ActivitySpalshBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_spalsh, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpalshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.YOUR_LAYOUT_NAME, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySpalshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached. The null root means layout params from a parent are not applied.
    return (ActivitySpalshBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_spalsh, null, false, component);
  }

  public static ActivitySpalshBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySpalshBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an inflated activity_spalsh layout.
    return (ActivitySpalshBinding)bind(component, view, R.layout.activity_spalsh);
  }
}
