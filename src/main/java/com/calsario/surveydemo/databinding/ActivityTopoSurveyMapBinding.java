/*
 * Holds non-null references to the views with ids in the activity_topo_survey_map layout, among
 * them a map fragment container, a bottom navigation bar, a switch and text views for north, east
 * and point name. The static inflate methods create that layout's view tree, and the bind methods
 * wrap one that already exists. Both delegate to ViewDataBinding with
 * R.layout.activity_topo_survey_map, which produces the concrete subclass whose constructor fills
 * these final fields once.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.calsario.surveydemo.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Shares field names such as map, slideup, ibright, tvEast and tvNorth with
 * ActivityTopoSurveyBinding, but the two types are unrelated, so a reference to one cannot stand
 * in for the other.
 */
public abstract class ActivityTopoSurveyMapBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView btrytopo;

  @NonNull
  public final CardView card1;

  @NonNull
  public final TextView hzpcn;

  @NonNull
  public final ImageButton ibright;

  /**
   * Despite its name this is an ImageView, not an ImageButton.
   */
  @NonNull
  public final ImageView imageButton4;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final ImageButton leftNav;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final ImageButton pencil;

  @NonNull
  public final TextView pointName;

  @NonNull
  public final ImageButton rightNav;

  @NonNull
  public final ImageView settingimg;

  @NonNull
  public final ImageButton slideup;

  /**
   * A framework Switch, so its state is read with isChecked and changes arrive through an
   * OnCheckedChangeListener.
   */
  @NonNull
  public final Switch switch5;

  @NonNull
  public final TextView tvEast;

  @NonNull
  public final TextView tvNorth;

  @NonNull
  public final TextView tvfill;

  /**
   * Assigns the twenty views in parameter order. Neighbouring parameters of the same type, such as
   * the three ImageViews from imageButton4 to imageView3 or the closing TextViews, would accept a
   * swapped argument without a compile error.
   */
  protected ActivityTopoSurveyMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, ImageView btrytopo, CardView card1, TextView hzpcn,
      ImageButton ibright, ImageView imageButton4, ImageView imageView22, ImageView imageView3,
      LinearLayout l1, ImageButton leftNav, FragmentContainerView map, ImageButton pencil,
      TextView pointName, ImageButton rightNav, ImageView settingimg, ImageButton slideup,
      Switch switch5, TextView tvEast, TextView tvNorth, TextView tvfill) {
    // The base constructor runs first, as Java requires, recording the component, the root and the
    // observable slot count.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.btrytopo = btrytopo;
    this.card1 = card1;
    this.hzpcn = hzpcn;
    this.ibright = ibright;
    this.imageButton4 = imageButton4;
    this.imageView22 = imageView22;
    this.imageView3 = imageView3;
    this.l1 = l1;
    this.leftNav = leftNav;
    this.map = map;
    this.pencil = pencil;
    this.pointName = pointName;
    this.rightNav = rightNav;
    this.settingimg = settingimg;
    this.slideup = slideup;
    this.switch5 = switch5;
    this.tvEast = tvEast;
    this.tvNorth = tvNorth;
    this.tvfill = tvfill;
  }

  /**
   * Uses DataBindingUtil's default component. When attachToRoot is true the new tree is added to
   * root; otherwise root only lends layout parameters.
   */
  @NonNull
  public static ActivityTopoSurveyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityTopoSurveyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast narrows inflateInternal's generic result to this type for the given layout id.
    return (ActivityTopoSurveyMapBinding)ViewDataBinding.<ActivityTopoSurveyMapBinding>inflateInternal(inflater, R.layout.activity_topo_survey_map, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, leaving the caller to attach getRoot() itself.
   */
  @NonNull
  public static ActivityTopoSurveyMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityTopoSurveyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityTopoSurveyMapBinding)ViewDataBinding.<ActivityTopoSurveyMapBinding>inflateInternal(inflater, R.layout.activity_topo_survey_map, null, false, component);
  }

  /**
   * Wraps an existing tree instead of inflating one, passing the default component along.
   */
  public static ActivityTopoSurveyMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityTopoSurveyMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed down picks the concrete binding, so the view must be the root of an
    // activity_topo_survey_map tree.
    return (ActivityTopoSurveyMapBinding)bind(component, view, R.layout.activity_topo_survey_map);
  }
}
