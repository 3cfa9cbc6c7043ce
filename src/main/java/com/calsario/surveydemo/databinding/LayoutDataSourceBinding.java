/*
 * Exposes typed references to the card, the edit and delete buttons, the action row and the text
 * of the data source list item. Static factories inflate R.layout.layout_data_source or bind to an
 * existing view of that layout. The overloads without a component pass the default component from
 * DataBindingUtil into the deprecated overloads. Only those deprecated overloads call
 * inflateInternal or bind.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class LayoutDataSourceBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvdata;

  @NonNull
  public final ImageButton ibdelete;

  @NonNull
  public final ImageButton ivEdit;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final TextView tvData;

  /**
   * Views arrive in alphabetical field order: cvdata, ibdelete, ivEdit, llAction, tvData. Each
   * reference is final once assigned.
   */
  protected LayoutDataSourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvdata, ImageButton ibdelete, ImageButton ivEdit, LinearLayout llAction,
      TextView tvData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvdata = cvdata;
    this.ibdelete = ibdelete;
    this.ivEdit = ivEdit;
    this.llAction = llAction;
    this.tvData = tvData;
  }

  /**
   * With attachToRoot false, root contributes layout parameters only. With true, the view is added
   * as a child of root.
   */
  @NonNull
  public static LayoutDataSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDataSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDataSourceBinding>inflateInternal(inflater, R.layout.layout_data_source, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching, so the caller must insert the returned view.
   */
  @NonNull
  public static LayoutDataSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDataSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDataSourceBinding>inflateInternal(inflater, R.layout.layout_data_source, null, false, component);
  }

  /**
   * The result is cast to this type, so the view must have been inflated from layout_data_source.
   */
  public static LayoutDataSourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDataSourceBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDataSourceBinding)bind(component, view, R.layout.layout_data_source);
  }
}
