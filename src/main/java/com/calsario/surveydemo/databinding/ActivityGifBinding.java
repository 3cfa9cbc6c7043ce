package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

/**
 * Binding for the activity_gif layout, which exposes one view, ivgif.
 */
public abstract class ActivityGifBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivgif;

  protected ActivityGifBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivgif) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivgif = ivgif;
  }

  @NonNull
  public static ActivityGifBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding is typed to ActivityGifBinding; inflateInternal picks the concrete
    // class from the layout id.
    return ViewDataBinding.<ActivityGifBinding>inflateInternal(inflater, R.layout.activity_gif, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives an optional {@link DataBindingComponent} to handle two-way binding
   * of custom attributes.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent container is given, so attaching the view is left to the caller.
    return ViewDataBinding.<ActivityGifBinding>inflateInternal(inflater, R.layout.activity_gif, null, false, component);
  }

  public static ActivityGifBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives an optional {@link DataBindingComponent} to handle two-way binding
   * of custom attributes.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityGifBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root view of activity_gif; the cast relies on the layout id matching.
    return (ActivityGifBinding)bind(component, view, R.layout.activity_gif);
  }
}
