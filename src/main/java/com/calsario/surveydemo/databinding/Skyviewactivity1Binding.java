/*
 * Declares typed references to the nineteen views of the skyviewactivity1 layout: four CheckBoxes,
 * eight FloatingTextButtons, five TextViews whose names start with st, one ImageView and one
 * ProgressBar. A concrete subclass looks these views up and passes them to the protected
 * constructor, which stores each in a final field. Static inflate and bind factories build the
 * binding from R.layout.skyviewactivity1, and the component-free ones delegate with the default
 * binding component.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

import ru.dimorinny.floatingtextbutton.FloatingTextButton;

public abstract class Skyviewactivity1Binding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbBeidou;

  @NonNull
  public final CheckBox cbSbs;

  @NonNull
  public final CheckBox cbgalileo;

  @NonNull
  public final CheckBox cbglonass;

  /**
   * FloatingTextButton comes from the ru.dimorinny.floatingtextbutton library, not from the
   * platform widgets.
   */
  @NonNull
  public final FloatingTextButton graph;

  @NonNull
  public final FloatingTextButton hdop;

  @NonNull
  public final FloatingTextButton hzpcn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FloatingTextButton listing;

  @NonNull
  public final FloatingTextButton postn;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FloatingTextButton sats;

  @NonNull
  public final TextView stbeidou;

  @NonNull
  public final TextView stgalieleo;

  @NonNull
  public final TextView stglonass;

  @NonNull
  public final TextView stgps;

  @NonNull
  public final TextView stsbas;

  @NonNull
  public final FloatingTextButton vdop;

  @NonNull
  public final FloatingTextButton vtpcn;

  /**
   * Parameters are positional and many share a type, so swapping two CheckBoxes, TextViews or
   * FloatingTextButtons at a call site still compiles but binds the wrong view. They follow
   * case-sensitive alphabetical order of the field names, and the caller's argument order must
   * match it.
   */
  protected Skyviewactivity1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbBeidou, CheckBox cbSbs, CheckBox cbgalileo, CheckBox cbglonass,
      FloatingTextButton graph, FloatingTextButton hdop, FloatingTextButton hzpcn,
      ImageView imageView, FloatingTextButton listing, FloatingTextButton postn,
      ProgressBar progress, FloatingTextButton sats, TextView stbeidou, TextView stgalieleo,
      TextView stglonass, TextView stgps, TextView stsbas, FloatingTextButton vdop,
      FloatingTextButton vtpcn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbBeidou = cbBeidou;
    this.cbSbs = cbSbs;
    this.cbgalileo = cbgalileo;
    this.cbglonass = cbglonass;
    this.graph = graph;
    this.hdop = hdop;
    this.hzpcn = hzpcn;
    this.imageView = imageView;
    this.listing = listing;
    this.postn = postn;
    this.progress = progress;
    this.sats = sats;
    this.stbeidou = stbeidou;
    this.stgalieleo = stgalieleo;
    this.stglonass = stglonass;
    this.stgps = stgps;
    this.stsbas = stsbas;
    this.vdop = vdop;
    this.vtpcn = vtpcn;
  }

  @NonNull
  public static Skyviewactivity1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Skyviewactivity1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.skyviewactivity1 and returns the binding created for it;
    // attachToRoot decides whether the result is added to root.
    return ViewDataBinding.<Skyviewactivity1Binding>inflateInternal(inflater, R.layout.skyviewactivity1, root, attachToRoot, component);
  }

  @NonNull
  public static Skyviewactivity1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Skyviewactivity1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Standalone inflation: no parent is given and nothing is attached, so the caller must add the
    // root view itself.
    return ViewDataBinding.<Skyviewactivity1Binding>inflateInternal(inflater, R.layout.skyviewactivity1, null, false, component);
  }

  public static Skyviewactivity1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Skyviewactivity1Binding bind(@NonNull View view, @Nullable Object component) {
    // The explicit cast fails with ClassCastException if the binding found for view is of another
    // class.
    return (Skyviewactivity1Binding)bind(component, view, R.layout.skyviewactivity1);
  }
}
