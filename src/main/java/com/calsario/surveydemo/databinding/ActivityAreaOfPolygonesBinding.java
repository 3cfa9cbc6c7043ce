/*
 * Exposes the views of the activity_area_of_polygones layout as final fields: four LinearLayouts,
 * a RecyclerView and a plain View, all set once in the protected constructor. The inflate
 * overloads create that layout and return its binding, and the bind overloads wrap a view tree
 * already inflated from it. Versions without a component hand DataBindingUtil's default component
 * to the ones that take it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.surveydemo.R;

public abstract class ActivityAreaOfPolygonesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lladd;

  @NonNull
  public final LinearLayout llbottom;

  @NonNull
  public final LinearLayout llcompute;

  @NonNull
  public final LinearLayout llheader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View view;

  /**
   * The four LinearLayout parameters come first and share one type, so a subclass that reorders
   * them still compiles but binds the wrong fields.
   */
  protected ActivityAreaOfPolygonesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lladd, LinearLayout llbottom, LinearLayout llcompute,
      LinearLayout llheader, RecyclerView recyclerView, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lladd = lladd;
    this.llbottom = llbottom;
    this.llcompute = llcompute;
    this.llheader = llheader;
    // recyclerView shows no rows until the caller sets an adapter and a LayoutManager on it.
    this.recyclerView = recyclerView;
    this.view = view;
  }

  @NonNull
  public static ActivityAreaOfPolygonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAreaOfPolygonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters only; with attachToRoot false, the new tree is not added to
    // it.
    return ViewDataBinding.<ActivityAreaOfPolygonesBinding>inflateInternal(inflater, R.layout.activity_area_of_polygones, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAreaOfPolygonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAreaOfPolygonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAreaOfPolygonesBinding>inflateInternal(inflater, R.layout.activity_area_of_polygones, null, false, component);
  }

  /**
   * In this static method, view is the parameter holding the tree to bind, not the instance field
   * of the same name.
   */
  public static ActivityAreaOfPolygonesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAreaOfPolygonesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAreaOfPolygonesBinding)bind(component, view, R.layout.activity_area_of_polygones);
  }
}
