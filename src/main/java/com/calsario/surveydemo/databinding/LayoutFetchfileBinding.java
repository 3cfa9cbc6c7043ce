/*
 * Wraps a view tree built from the layout_fetchfile resource and exposes five of its views as
 * final fields, so callers reach them without findViewById. The inflate methods build a new tree
 * from that layout, while bind wraps a tree that is already inflated. The overloads without a
 * component argument fetch DataBindingUtil.getDefaultComponent() and forward to the ones that take
 * it, so every path reaches the base class with the same layout id.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class LayoutFetchfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView filenameSize;

  @NonNull
  public final ConstraintLayout llfetchfile;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView srNo;

  @NonNull
  public final View view;

  /**
   * Each view is stored as passed in; _localFieldCount goes to ViewDataBinding, which keeps one
   * observer slot per observable field the binding tracks.
   */
  protected LayoutFetchfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView filenameSize, ConstraintLayout llfetchfile, TextView name, TextView srNo, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filenameSize = filenameSize;
    this.llfetchfile = llfetchfile;
    this.name = name;
    this.srNo = srNo;
    this.view = view;
  }

  @NonNull
  public static LayoutFetchfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only lends layout
    // parameters to the top view, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFetchfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFetchfileBinding>inflateInternal(inflater, R.layout.layout_fetchfile, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFetchfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the returned tree has no parent and no layout parameters taken
    // from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFetchfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFetchfileBinding>inflateInternal(inflater, R.layout.layout_fetchfile, null, false, component);
  }

  public static LayoutFetchfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFetchfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a tree inflated from layout_fetchfile.
    return (LayoutFetchfileBinding)bind(component, view, R.layout.layout_fetchfile);
  }
}
