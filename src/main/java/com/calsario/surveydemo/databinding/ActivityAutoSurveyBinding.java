/*
 * Gives the screen built from activity_auto_survey typed access to its views. These include image
 * buttons, layouts, text views, a map fragment container, progress views, a list, a scroll view
 * and a toggle, plus a TouchImageView and a CircularTimerView from outside AndroidX. Each field is
 * final and set once in the protected constructor from views a subclass has already found, so it
 * stays fixed for the binding's lifetime. Callers get an instance through the inflate overloads,
 * which create the layout, or the bind overloads, which wrap a tree already inflated. Overloads
 * lacking a component forward DataBindingUtil's default component.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.ortiz.touchview.TouchImageView;
import com.uzairiqbal.circulartimerview.CircularTimerView;

public abstract class ActivityAutoSurveyBinding extends ViewDataBinding {
  @NonNull
  public final Button btfiles;

  @NonNull
  public final CardView cvSlideup;

  @NonNull
  public final CardView cvdown;

  /**
   * No listener is set on any field in this class, so click handling on these ImageButtons has to
   * be attached by the caller after inflation or binding.
   */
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

  /**
   * idBtnToggle keeps its checked state inside the widget, where isChecked reads it.
   */
  @NonNull
  public final ToggleButton idBtnToggle;

  @NonNull
  public final ImageView ivSurveyType;

  /**
   * Typed as TouchImageView rather than ImageView, so that class's own methods are reachable
   * without a cast.
   */
  @NonNull
  public final TouchImageView ivmap;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llAntenna;

  @NonNull
  public final LinearLayout llChangeCoordinate;

  /**
   * Despite the ll prefix, llSurveyType is a RelativeLayout, so LinearLayout-only calls such as
   * setOrientation are not available on it.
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
   * lltopo is an ImageButton, not a layout, whatever its prefix suggests.
   */
  @NonNull
  public final ImageButton lltopo;

  /**
   * map holds only the FragmentContainerView; the fragment inside it is reached through a
   * FragmentManager by the container's id, not through this field.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final TextView ppkTime;

  @NonNull
  public final ProgressBar progress;

  /**
   * progressCircular is a CircularTimerView and a separate view from the ProgressBar in progress,
   * so showing or updating one leaves the other unchanged.
   */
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

  /**
   * stklist shows nothing until the caller sets an adapter and a LayoutManager on it.
   */
  @NonNull
  public final RecyclerView stklist;

  /**
   * As a ScrollView, svCode may host only one direct child, so any added content must go inside
   * that child.
   */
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
   * vCode is typed as a plain View, so only View methods such as setVisibility apply without a
   * cast.
   */
  @NonNull
  public final View vCode;

  /**
   * Arguments must follow this exact order. Long runs share one type, such as the ImageButtons
   * from ibCogo to ibzoom and the TextViews from timeLeft to tvvdop, so a swapped pair still
   * compiles but binds fields to the wrong views.
   */
  protected ActivityAutoSurveyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btfiles, CardView cvSlideup, CardView cvdown, ImageButton ibCogo,
      ImageButton ibStakePoint, ImageButton ibback, ImageButton ibcamera, ImageButton ibclear,
      ImageButton ibdownslide, ImageButton ibdownslideup, ImageButton ibhome, ImageButton ibleft,
      ImageButton ibmapchoose, ImageButton ibright, ImageButton ibzoom, ToggleButton idBtnToggle,
      ImageView ivSurveyType, TouchImageView ivmap, LinearLayout linearLayout,
      LinearLayout llAntenna, LinearLayout llChangeCoordinate, RelativeLayout llSurveyType,
      LinearLayout llcode, LinearLayout llcodeName, LinearLayout llcodesub, LinearLayout lldop,
      LinearLayout lldown, LinearLayout llsatellite, LinearLayout llstatus, ImageButton lltopo,
      FragmentContainerView map, TextView ppkTime, ProgressBar progress,
      CircularTimerView progressCircular, RelativeLayout rlContainer, RelativeLayout rltimer,
      ImageButton slidedown, ImageButton slideup, RecyclerView stklist, ScrollView svCode,
      TextView timeLeft, TextView tvCodeName, TextView tvEast, TextView tvFill, TextView tvFinish,
      TextView tvLng, TextView tvNorth, TextView tvSatellite, TextView tvStatus,
      TextView tvSurveyType, TextView tvdoptitle, TextView tvelev, TextView tvheight,
      TextView tvlat, TextView tvsigmaX, TextView tvsigmaY, TextView tvsigmaZ, TextView tvstop,
      TextView tvtime, TextView tvvdop, View vCode) {
    // The root view and _localFieldCount go to ViewDataBinding first; the field assignments below
    // can only follow, because Java requires the super call to come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.btfiles = btfiles;
    this.cvSlideup = cvSlideup;
    this.cvdown = cvdown;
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

  @NonNull
  public static ActivityAutoSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which stays null until one is
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAutoSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters, and the caller adds the
    // returned root view to a parent.
    return ViewDataBinding.<ActivityAutoSurveyBinding>inflateInternal(inflater, R.layout.activity_auto_survey, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAutoSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAutoSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ActivityAutoSurveyBinding>inflateInternal(inflater, R.layout.activity_auto_survey, null, false, component);
  }

  public static ActivityAutoSurveyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAutoSurveyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class fits view, and the cast returns it under
    // this abstract type.
    return (ActivityAutoSurveyBinding)bind(component, view, R.layout.activity_auto_survey);
  }
}
