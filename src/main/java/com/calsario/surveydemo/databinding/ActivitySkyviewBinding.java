package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

/**
 * Base binding for R.layout.activity_skyview. Its only id'd view is the FrameLayout container.
 */
public abstract class ActivitySkyviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected ActivitySkyviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    // Java requires the super call first. It hands the root and the local field count to
    // ViewDataBinding before the container reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ActivitySkyviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. The deprecated overload does the actual inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.YOUR_LAYOUT_NAME, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySkyviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on R.layout.activity_skyview resolving to an ActivitySkyviewBinding.
    return (ActivitySkyviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_skyview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySkyviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.YOUR_LAYOUT_NAME, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySkyviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent and is not attached. The caller is responsible for
    // adding the root to a container.
    return (ActivitySkyviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_skyview, null, false, component);
  }

  public static ActivitySkyviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySkyviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails if the view is not the root of an inflated activity_skyview layout.
    return (ActivitySkyviewBinding)bind(component, view, R.layout.activity_skyview);
  }
}
