/*
 * Exposes typed references to the ten views of the child element list item: a delete button, a
 * flag image, a container, a plain view and six text views, including elevation. Static factories
 * inflate R.layout.layout_element_child_adapter or bind to an existing view of that layout.
 * Overloads without a component supply the default component from DataBindingUtil and forward to
 * the deprecated overloads. Those overloads make the single library call.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class LayoutElementChildAdapterBinding extends ViewDataBinding {
  @NonNull
  public final TextView code;

  @NonNull
  public final TextView east;

  @NonNull
  public final TextView elevation;

  @NonNull
  public final ImageButton ibdelete;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final LinearLayout llelements;

  @NonNull
  public final TextView north;

  @NonNull
  public final TextView pName;

  /**
   * Held as a plain View, so no widget-specific methods are available through it.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView zone;

  /**
   * Parameters follow alphabetical field order from code to zone. Seven of them share the TextView
   * type, so a subclass that swaps two of them still compiles but binds the wrong views.
   */
  protected LayoutElementChildAdapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView code, TextView east, TextView elevation, ImageButton ibdelete,
      ImageView ivFlag, LinearLayout llelements, TextView north, TextView pName, View view,
      TextView zone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.code = code;
    this.east = east;
    this.elevation = elevation;
    this.ibdelete = ibdelete;
    this.ivFlag = ivFlag;
    this.llelements = llelements;
    this.north = north;
    this.pName = pName;
    this.view = view;
    this.zone = zone;
  }

  /**
   * With attachToRoot false, root supplies layout parameters only. With true, the new view is
   * added under root.
   */
  @NonNull
  public static LayoutElementChildAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutElementChildAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutElementChildAdapterBinding>inflateInternal(inflater, R.layout.layout_element_child_adapter, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, leaving the caller to place the returned view.
   */
  @NonNull
  public static LayoutElementChildAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutElementChildAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutElementChildAdapterBinding>inflateInternal(inflater, R.layout.layout_element_child_adapter, null, false, component);
  }

  /**
   * Intended for a view inflated from layout_element_child_adapter, as the result is cast to this
   * type.
   */
  public static LayoutElementChildAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutElementChildAdapterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutElementChildAdapterBinding)bind(component, view, R.layout.layout_element_child_adapter);
  }
}
