/*
 * Provides typed, final references to the four views of activity_data_source: a TextView, a
 * Button, a LinearLayout and a RecyclerView. Instances are created through the static inflate and
 * bind methods, which use the data binding runtime to build the concrete subclass.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.surveydemo.R;

public abstract class ActivityDataSourceBinding extends ViewDataBinding {
  @NonNull
  public final TextView addnewSource;

  @NonNull
  public final Button connect;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Each view is received once and stored unchanged. The arguments follow the field names
   * alphabetically, so addnewSource comes first and recyclerView last.
   */
  protected ActivityDataSourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addnewSource, Button connect, LinearLayout l1, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addnewSource = addnewSource;
    this.connect = connect;
    this.l1 = l1;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityDataSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent, which is null unless one was registered, so
    // callers of this overload never choose a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDataSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDataSourceBinding>inflateInternal(inflater, R.layout.activity_data_source, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDataSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDataSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned
    // binding's root view itself.
    return ViewDataBinding.<ActivityDataSourceBinding>inflateInternal(inflater, R.layout.activity_data_source, null, false, component);
  }

  public static ActivityDataSourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataSourceBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates a binding over an already inflated activity_data_source tree, where view is expected
    // to be that tree's root.
    return (ActivityDataSourceBinding)bind(component, view, R.layout.activity_data_source);
  }
}
