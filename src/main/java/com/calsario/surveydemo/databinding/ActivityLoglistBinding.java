/*
 * Binds the log-list layout, R.layout.activity_loglist, exposing its chat view and container
 * layout as final fields set once by the constructor. The factory overloads without a component
 * fetch DataBindingUtil's default component and forward to the deprecated overloads. Those call
 * ViewDataBinding with this layout id to inflate a new tree or bind an existing one.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.intentservice.chatui.ChatView;

import com.calsario.surveydemo.R;

public abstract class ActivityLoglistBinding extends ViewDataBinding {
  /**
   * The ChatView type comes from the imported chat UI library; the field holds whatever view the
   * subclass passes in.
   */
  @NonNull
  public final ChatView chatView;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * The two views must be passed in this order: the chat view first, then the container.
   */
  protected ActivityLoglistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChatView chatView, LinearLayout llContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatView = chatView;
    this.llContainer = llContainer;
  }

  @NonNull
  public static ActivityLoglistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoglistBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityLoglistBinding>inflateInternal(inflater, R.layout.activity_loglist, null, false, component);
  }

  @NonNull
  public static ActivityLoglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityLoglistBinding>inflateInternal(inflater, R.layout.activity_loglist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoglistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoglistBinding bind(@NonNull View view, Object component) {
    // The parent's bind returns the base type; the cast expects a view inflated from
    // activity_loglist.
    return (ActivityLoglistBinding)bind(component, view, R.layout.activity_loglist);
  }
}
