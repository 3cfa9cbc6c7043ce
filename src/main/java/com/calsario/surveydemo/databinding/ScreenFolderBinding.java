/*
 * Holds typed references to the four views of the screen_folder layout (a floating action button,
 * a no-items label, a list and a swipe-to-refresh container) and offers static factories that
 * either inflate that layout or wrap an already inflated view. Each factory without a component
 * argument passes the default binding component to its deprecated counterpart, which calls into
 * ViewDataBinding with R.layout.screen_folder.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calsario.surveydemo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ScreenFolderBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView labelNoItems;

  @NonNull
  public final ListView list;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Views arrive already looked up by a subclass, and the fields are final, so each reference is
   * fixed for the life of the binding.
   */
  protected ScreenFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, TextView labelNoItems, ListView list,
      SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.labelNoItems = labelNoItems;
    this.list = list;
    this.swipeContainer = swipeContainer;
  }

  @NonNull
  public static ScreenFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static ScreenFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScreenFolderBinding>inflateInternal(inflater, R.layout.screen_folder, root, attachToRoot, component);
  }

  @NonNull
  public static ScreenFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScreenFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, root-element layout parameters cannot be resolved against one, and nothing
    // is attached.
    return ViewDataBinding.<ScreenFolderBinding>inflateInternal(inflater, R.layout.screen_folder, null, false, component);
  }

  public static ScreenFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScreenFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for view is of another class.
    return (ScreenFolderBinding)bind(component, view, R.layout.screen_folder);
  }
}
