/*
 * Exposes typed references to the nine views of the element list item: a check box, a flag image,
 * a container, a plain view and five text views. Static factories inflate
 * R.layout.layout_element_adapter or bind to a view already inflated from it. Every overload
 * without a component hands the default component from DataBindingUtil to a deprecated overload.
 * That overload makes the one inflateInternal or bind call.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class LayoutElementAdapterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView east;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final LinearLayout llelements;

  @NonNull
  public final TextView north;

  @NonNull
  public final TextView pName;

  /**
   * Typed as a plain View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView zone;

  /**
   * Subclasses pass the views in alphabetical field order, starting with checkBox and ending with
   * zone. A subclass must match this order exactly, because several parameters share the TextView
   * type and a swap would not fail to compile.
   */
  protected LayoutElementAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, TextView code, TextView east, ImageView ivFlag, LinearLayout llelements,
      TextView north, TextView pName, View view, TextView zone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.code = code;
    this.east = east;
    this.ivFlag = ivFlag;
    this.llelements = llelements;
    this.north = north;
    this.pName = pName;
    this.view = view;
    this.zone = zone;
  }

  /**
   * With attachToRoot false, root gives layout parameters only. With true, the inflated view
   * becomes its child.
   */
  @NonNull
  public static LayoutElementAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutElementAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutElementAdapterBinding>inflateInternal(inflater, R.layout.layout_element_adapter, root, attachToRoot, component);
  }

  /**
   * Uses no parent, so the returned view is detached and the caller must add it.
   */
  @NonNull
  public static LayoutElementAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutElementAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutElementAdapterBinding>inflateInternal(inflater, R.layout.layout_element_adapter, null, false, component);
  }

  /**
   * The view must have been inflated from layout_element_adapter, since the result is cast to this
   * type.
   */
  public static LayoutElementAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutElementAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutElementAdapterBinding)bind(component, view, R.layout.layout_element_adapter);
  }
}
