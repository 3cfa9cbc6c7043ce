/*
 * Exposes typed references to the five views of the directory item layout. Static factories either
 * inflate that layout or attach to a view that is already inflated. Every inflate form ends in
 * inflateInternal with R.layout.item_directory, and bind casts its result to this type. The forms
 * without a component argument pass the default component from DataBindingUtil.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class ItemDirectoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView extension;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView size;

  /**
   * Subclasses pass the views in alphabetical field order. Each view is stored once here and never
   * reassigned.
   */
  protected ItemDirectoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView extension, ImageView icon, LinearLayout mainLayout, TextView name, TextView size) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extension = extension;
    this.icon = icon;
    this.mainLayout = mainLayout;
    this.name = name;
    this.size = size;
  }

  /**
   * With attachToRoot true, the new view is added to root. With false, root only supplies layout
   * parameters, and the caller adds the view later.
   */
  @NonNull
  public static ItemDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDirectoryBinding>inflateInternal(inflater, R.layout.item_directory, root, attachToRoot, component);
  }

  /**
   * Passes no parent and false, so the caller must add the returned root view to a hierarchy
   * itself.
   */
  @NonNull
  public static ItemDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDirectoryBinding>inflateInternal(inflater, R.layout.item_directory, null, false, component);
  }

  /**
   * Expects a view inflated from item_directory, because the result is cast to this type.
   */
  public static ItemDirectoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDirectoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDirectoryBinding)bind(component, view, R.layout.item_directory);
  }
}
