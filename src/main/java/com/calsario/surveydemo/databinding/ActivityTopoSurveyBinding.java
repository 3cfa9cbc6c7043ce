/*
 * Holds typed, non-null references to the views with ids in the activity_topo_survey layout, so
 * callers reach widgets as fields instead of looking them up. The static inflate methods build the
 * view tree from that layout, and the bind methods wrap a tree that already exists. Both paths go
 * through ViewDataBinding with the layout id, which returns the concrete subclass; that subclass
 * fills these fields once through the protected constructor. The fields are final, so they keep
 * pointing at the same views for the life of the binding. The deprecated overloads differ only in
 * taking the component typed as Object.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.surveydemo.R;
import com.imangazaliev.circlemenu.CircleMenu;
import com.ortiz.touchview.TouchImageView;
import com.uzairiqbal.circulartimerview.CircularTimerView;

/**
 * Abstract so the static factories can hand back the concrete binding for this layout while
 * callers depend only on this type and its view fields.
 */
public abstract class ActivityTopoSurveyBinding extends ViewDataBinding {
  /**
   * Each field below is assigned exactly once, in the constructor, and the NonNull annotation
   * tells callers they need no null check before using it.
   */
  @NonNull
  public final Button btfiles;

  @NonNull
  public final ToggleButton btnBubbleToggle;

  @NonNull
  public final CardView cvSlideup;

  @NonNull
  public final CardView cvdown;

  @NonNull
  public final CircleMenu fab;

  @NonNull
  public final ImageButton ibCogo;

  @NonNull
  public final ImageButton ibStakePoint;

  @NonNull
  public final ImageButton ibback;

  @NonNull
  public final ImageButton ibcamera;

  @NonNull
  public final ImageButton ibclear;

  @NonNull
  public final ImageButton ibdownslide;

  @NonNull
  public final ImageButton ibdownslideup;

  @NonNull
  public final ImageButton ibhome;

  @NonNull
  public final ImageButton ibleft;

  @NonNull
  public final ImageButton ibmapchoose;

  @NonNull
  public final ImageButton ibright;

  @NonNull
  public final ImageButton ibzoom;

  @NonNull
  public final ToggleButton idBtnToggle;

  @NonNull
  public final ImageView ivSurveyType;

  @NonNull
  public final TouchImageView ivmap;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llAntenna;

  @NonNull
  public final LinearLayout llChangeCoordinate;

  /**
   * Typed as a RelativeLayout even though its name starts like the LinearLayout fields, so any
   * cast or layout-params code for it must use RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llSurveyType;

  @NonNull
  public final LinearLayout llcode;

  @NonNull
  public final LinearLayout llcodeName;

  @NonNull
  public final LinearLayout llcodesub;

  @NonNull
  public final LinearLayout lldop;

  @NonNull
  public final LinearLayout lldown;

  @NonNull
  public final LinearLayout llsatellite;

  @NonNull
  public final LinearLayout llstatus;

  /**
   * Typed as an ImageButton, not a layout, despite the ll prefix it shares with the container
   * fields.
   */
  @NonNull
  public final ImageButton lltopo;

  @NonNull
  public final ExpandableListView lvExp;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final TextView ppkTime;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CircularTimerView progressCircular;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rltimer;

  @NonNull
  public final ImageButton slidedown;

  @NonNull
  public final ImageButton slideup;

  @NonNull
  public final RecyclerView stklist;

  @NonNull
  public final ScrollView svCode;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final TextView tvCodeName;

  @NonNull
  public final TextView tvEast;

  @NonNull
  public final TextView tvFill;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvLng;

  @NonNull
  public final TextView tvNorth;

  @NonNull
  public final TextView tvSatellite;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSurveyType;

  @NonNull
  public final TextView tvdoptitle;

  @NonNull
  public final TextView tvelev;

  @NonNull
  public final TextView tvheight;

  @NonNull
  public final TextView tvlat;

  @NonNull
  public final TextView tvsigmaX;

  @NonNull
  public final TextView tvsigmaY;

  @NonNull
  public final TextView tvsigmaZ;

  @NonNull
  public final TextView tvstop;

  @NonNull
  public final TextView tvtime;

  @NonNull
  public final TextView tvvdop;

  /**
   * Typed only as View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View vCode;

  /**
   * Takes the views that were already found, in a fixed order, and copies them into the final
   * fields. The subclass must pass arguments in exactly this order: many neighbours share a type,
   * so a swap would compile but wire the wrong view. _localFieldCount tells ViewDataBinding how
   * many observable objects the binding may listen to.
   */
  protected ActivityTopoSurveyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btfiles, ToggleButton btnBubbleToggle, CardView cvSlideup, CardView cvdown,
      CircleMenu fab, ImageButton ibCogo, ImageButton ibStakePoint, ImageButton ibback,
      ImageButton ibcamera, ImageButton ibclear, ImageButton ibdownslide,
      ImageButton ibdownslideup, ImageButton ibhome, ImageButton ibleft, ImageButton ibmapchoose,
      ImageButton ibright, ImageButton ibzoom, ToggleButton idBtnToggle, ImageView ivSurveyType,
      TouchImageView ivmap, LinearLayout linearLayout, LinearLayout llAntenna,
      LinearLayout llChangeCoordinate, RelativeLayout llSurveyType, LinearLayout llcode,
      LinearLayout llcodeName, LinearLayout llcodesub, LinearLayout lldop, LinearLayout lldown,
      LinearLayout llsatellite, LinearLayout llstatus, ImageButton lltopo, ExpandableListView lvExp,
      FragmentContainerView map, TextView ppkTime, ProgressBar progress,
      CircularTimerView progressCircular, RelativeLayout rlContainer, RelativeLayout rltimer,
      ImageButton slidedown, ImageButton slideup, RecyclerView stklist, ScrollView svCode,
      TextView timeLeft, TextView tvCodeName, TextView tvEast, TextView tvFill, TextView tvFinish,
      TextView tvLng, TextView tvNorth, TextView tvSatellite, TextView tvStatus,
      TextView tvSurveyType, TextView tvdoptitle, TextView tvelev, TextView tvheight,
      TextView tvlat, TextView tvsigmaX, TextView tvsigmaY, TextView tvsigmaZ, TextView tvstop,
      TextView tvtime, TextView tvvdop, View vCode) {
    // Java requires the base constructor to run before the field assignments; it records the
    // component, the root view and the observable slot count.
    super(_bindingComponent, _root, _localFieldCount);
    this.btfiles = btfiles;
    this.btnBubbleToggle = btnBubbleToggle;
    this.cvSlideup = cvSlideup;
    this.cvdown = cvdown;
    this.fab = fab;
    this.ibCogo = ibCogo;
    this.ibStakePoint = ibStakePoint;
    this.ibback = ibback;
    this.ibcamera = ibcamera;
    this.ibclear = ibclear;
    this.ibdownslide = ibdownslide;
    this.ibdownslideup = ibdownslideup;
    this.ibhome = ibhome;
    this.ibleft = ibleft;
    this.ibmapchoose = ibmapchoose;
    this.ibright = ibright;
    this.ibzoom = ibzoom;
    this.idBtnToggle = idBtnToggle;
    this.ivSurveyType = ivSurveyType;
    this.ivmap = ivmap;
    this.linearLayout = linearLayout;
    this.llAntenna = llAntenna;
    this.llChangeCoordinate = llChangeCoordinate;
    this.llSurveyType = llSurveyType;
    this.llcode = llcode;
    this.llcodeName = llcodeName;
    this.llcodesub = llcodesub;
    this.lldop = lldop;
    this.lldown = lldown;
    this.llsatellite = llsatellite;
    this.llstatus = llstatus;
    this.lltopo = lltopo;
    this.lvExp = lvExp;
    this.map = map;
    this.ppkTime = ppkTime;
    this.progress = progress;
    this.progressCircular = progressCircular;
    this.rlContainer = rlContainer;
    this.rltimer = rltimer;
    this.slidedown = slidedown;
    this.slideup = slideup;
    this.stklist = stklist;
    this.svCode = svCode;
    this.timeLeft = timeLeft;
    this.tvCodeName = tvCodeName;
    this.tvEast = tvEast;
    this.tvFill = tvFill;
    this.tvFinish = tvFinish;
    this.tvLng = tvLng;
    this.tvNorth = tvNorth;
    this.tvSatellite = tvSatellite;
    this.tvStatus = tvStatus;
    this.tvSurveyType = tvSurveyType;
    this.tvdoptitle = tvdoptitle;
    this.tvelev = tvelev;
    this.tvheight = tvheight;
    this.tvlat = tvlat;
    this.tvsigmaX = tvsigmaX;
    this.tvsigmaY = tvsigmaY;
    this.tvsigmaZ = tvsigmaZ;
    this.tvstop = tvstop;
    this.tvtime = tvtime;
    this.tvvdop = tvvdop;
    this.vCode = vCode;
  }

  /**
   * Convenience form that passes the process-wide default component from DataBindingUtil, which is
   * null when none has been installed.
   */
  @NonNull
  public static ActivityTopoSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityTopoSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_topo_survey under root. When attachToRoot is false, root only
    // supplies layout parameters and the new tree is left detached. The cast is needed because
    // inflateInternal is generic over whichever layout id it is given.
    return (ActivityTopoSurveyBinding)ViewDataBinding.<ActivityTopoSurveyBinding>inflateInternal(inflater, R.layout.activity_topo_survey, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself, for example with
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityTopoSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityTopoSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout_ attributes on the layout's root have
    // no parent to be measured against until the caller attaches the view.
    return (ActivityTopoSurveyBinding)ViewDataBinding.<ActivityTopoSurveyBinding>inflateInternal(inflater, R.layout.activity_topo_survey, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating a new one, using the default component.
   */
  public static ActivityTopoSurveyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityTopoSurveyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which concrete binding class builds the result, so the view passed in
    // must be the root of an activity_topo_survey tree for the field lookups to line up.
    return (ActivityTopoSurveyBinding)bind(component, view, R.layout.activity_topo_survey);
  }
}
