package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.surveydemo.R;

/**
 * Binding for the activity_fetchfile layout. Each public field is a view with an id in that
 * layout, so renaming or removing the id changes this class.
 */
public abstract class ActivityFetchfileBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected ActivityFetchfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityFetchfileBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityFetchfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_fetchfile and returns its binding. With attachToRoot true the layout is
    // added to root; root may be null only when attachToRoot is false.
    return ViewDataBinding.<ActivityFetchfileBinding>inflateInternal(inflater, R.layout.activity_fetchfile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFetchfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives an optional {@link DataBindingComponent} to handle two-way binding
   * of custom attributes.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityFetchfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the layout's root layout params are not resolved
    // against any container.
    return ViewDataBinding.<ActivityFetchfileBinding>inflateInternal(inflater, R.layout.activity_fetchfile, null, false, component);
  }

  public static ActivityFetchfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives an optional {@link DataBindingComponent} to handle two-way binding
   * of custom attributes.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityFetchfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of activity_fetchfile; another view gives a
    // binding of another type or fails.
    return (ActivityFetchfileBinding)bind(component, view, R.layout.activity_fetchfile);
  }
}
