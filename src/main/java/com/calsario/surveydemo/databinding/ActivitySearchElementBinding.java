/*
 * Declares the view handles and the adapter variable for the activity_search_element layout, along
 * with the static ways to obtain a binding. The inflate overloads build the view tree from that
 * layout through inflateInternal, while the bind overloads wrap a view that already exists.
 * Overloads without a component argument pass DataBindingUtil's default component, and the
 * subclass stores the adapter and applies it to the views.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;
import com.calsario.surveydemo.adapter.SearchAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivitySearchElementBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final EditText etsearch;

  @Bindable
  protected SearchAdapter mElementsAdapter;

  protected ActivitySearchElementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, EditText etsearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.etsearch = etsearch;
  }

  public abstract void setElementsAdapter(@Nullable SearchAdapter elementsAdapter);

  @Nullable
  public SearchAdapter getElementsAdapter() {
    return mElementsAdapter;
  }

  @NonNull
  public static ActivitySearchElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<ActivitySearchElementBinding>inflateInternal(inflater, R.layout.activity_search_element, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false builds the tree detached, with no parent layout parameters applied.
    return ViewDataBinding.<ActivitySearchElementBinding>inflateInternal(inflater, R.layout.activity_search_element, null, false, component);
  }

  public static ActivitySearchElementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchElementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_search_element layout.
    return (ActivitySearchElementBinding)bind(component, view, R.layout.activity_search_element);
  }
}
