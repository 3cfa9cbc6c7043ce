/*
 * Gives typed, final access to a confirm Button and a RecyclerView in
 * R.layout.activity_radio_communication. Instances come from the static inflate overloads, which
 * create the view tree, or the bind overloads, which wrap an existing one. Every path ends in a
 * ViewDataBinding helper with this layout id, and the versions without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityRadioCommunicationBinding extends ViewDataBinding {
  @NonNull
  public final Button confirm;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only a subclass can call this. It must pass the two views in declared order: confirm first,
   * then recyclerView.
   */
  protected ActivityRadioCommunicationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirm, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityRadioCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRadioCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Delegates to ViewDataBinding.inflateInternal with activity_radio_communication and returns
    // the typed binding.
    return ViewDataBinding.<ActivityRadioCommunicationBinding>inflateInternal(inflater, R.layout.activity_radio_communication, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityRadioCommunicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRadioCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the result is not attached anywhere.
    return ViewDataBinding.<ActivityRadioCommunicationBinding>inflateInternal(inflater, R.layout.activity_radio_communication, null, false, bindingComponent);
  }

  public static ActivityRadioCommunicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRadioCommunicationBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Works on an already inflated view. The cast narrows the general binding to this type.
    return (ActivityRadioCommunicationBinding)bind(bindingComponent, view, R.layout.activity_radio_communication);
  }
}
