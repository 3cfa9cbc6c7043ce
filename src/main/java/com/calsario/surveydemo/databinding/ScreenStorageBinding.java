/*
 * Gives typed access to the single ListView of the screen_storage layout, with static factories
 * that inflate that layout or bind an existing view of it. The factories without a component
 * argument use the default binding component and defer to deprecated overloads that pass
 * R.layout.screen_storage to ViewDataBinding.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class ScreenStorageBinding extends ViewDataBinding {
  @NonNull
  public final ListView list;

  /**
   * The list reference is set once here and cannot change afterwards.
   */
  protected ScreenStorageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @NonNull
  public static ScreenStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScreenStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same inflation path as the three-argument factory, but the caller chooses the component,
    // which may be null.
    return ViewDataBinding.<ScreenStorageBinding>inflateInternal(inflater, R.layout.screen_storage, root, attachToRoot, component);
  }

  @NonNull
  public static ScreenStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScreenStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScreenStorageBinding>inflateInternal(inflater, R.layout.screen_storage, null, false, component);
  }

  public static ScreenStorageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScreenStorageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting narrows the general result and fails with ClassCastException when the returned
    // binding is not a ScreenStorageBinding.
    return (ScreenStorageBinding)bind(component, view, R.layout.screen_storage);
  }
}
