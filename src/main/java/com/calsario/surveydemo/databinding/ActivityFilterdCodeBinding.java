package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.surveydemo.R;

/**
 * Binding for the activity_filterd_code layout. Field names follow the view ids exactly as spelled
 * there, including recylcerview, so code that uses them must keep that spelling.
 */
public abstract class ActivityFilterdCodeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recylcerview;

  @NonNull
  public final Toolbar tool;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvtitle;

  protected ActivityFilterdCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recylcerview, Toolbar tool, TextView tvHelp, TextView tvtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recylcerview = recylcerview;
    this.tool = tool;
    this.tvHelp = tvHelp;
    this.tvtitle = tvtitle;
  }

  @NonNull
  public static ActivityFilterdCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives an optional {@link DataBindingComponent} to handle two-way binding
   * of custom attributes.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityFilterdCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads pass R.layout.activity_filterd_code, so this binding type
    // always pairs with that one layout.
    return ViewDataBinding.<ActivityFilterdCodeBinding>inflateInternal(inflater, R.layout.activity_filterd_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilterdCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives an optional {@link DataBindingComponent} to handle two-way binding
   * of custom attributes.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityFilterdCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must attach the returned root view itself, for example through
    // setContentView.
    return ViewDataBinding.<ActivityFilterdCodeBinding>inflateInternal(inflater, R.layout.activity_filterd_code, null, false, component);
  }

  public static ActivityFilterdCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives an optional {@link DataBindingComponent} to handle two-way binding
   * of custom attributes.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityFilterdCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_filterd_code, or the cast to this type does not hold.
    return (ActivityFilterdCodeBinding)bind(component, view, R.layout.activity_filterd_code);
  }
}
