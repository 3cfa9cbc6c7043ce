/*
 * Binds the activity_stakes_maps layout: the constructor receives each view and stores it in a
 * public final field, and the static inflate and bind overloads produce instances for
 * R.layout.activity_stakes_maps. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated variants. Those variants call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result to this type.
 * Besides framework widgets, the fields include a CardView, a FragmentContainerView, a
 * RecyclerView, a GraphView, a TouchImageView and a DragView, so the class needs those libraries
 * on the classpath.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.surveydemo.R;
import com.jjoe64.graphview.GraphView;
import com.ortiz.touchview.TouchImageView;

import me.tom.dragview.DragView;

/**
 * Abstract with a protected constructor, so instances come only from a subclass reached through
 * the factories below, and field values never change after construction.
 */
public abstract class ActivityStakesMapsBinding extends ViewDataBinding {
  /**
   * cvSlideup and cvdown are the CardView fields; llcvSlideup and lldown further down are separate
   * LinearLayout references.
   */
  @NonNull
  public final CardView cvSlideup;

  @NonNull
  public final CardView cvdown;

  /**
   * distanceinkm and tvdistance are separate TextView fields, and writing one does not update the
   * other.
   */
  @NonNull
  public final TextView distanceinkm;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageButton ibaxis;

  @NonNull
  public final ImageButton ibback;

  @NonNull
  public final ImageButton ibclear;

  @NonNull
  public final ImageButton ibcomapass;

  @NonNull
  public final ImageButton ibcomapassopen;

  /**
   * Typed Button, unlike the ImageButton fields around it, so ImageButton-specific calls such as
   * setImageResource are not available on it.
   */
  @NonNull
  public final Button ibcomapassright;

  @NonNull
  public final ImageButton ibdegrees;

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
  public final ImageButton ibstake;

  @NonNull
  public final ImageButton ibtriangle;

  @NonNull
  public final ImageButton ibzoom;

  @NonNull
  public final ImageButton ibzoomout;

  @NonNull
  public final ImageView imgCompass;

  @NonNull
  public final ImageView ivArrowdown;

  /**
   * ivCompass is a DragView, not an ImageView like its iv neighbours; imgCompass is the ImageView.
   */
  @NonNull
  public final DragView ivCompass;

  @NonNull
  public final ImageView ivEasting;

  @NonNull
  public final ImageView ivNorthing;

  @NonNull
  public final ImageView ivdir;

  @NonNull
  public final ImageView ivdist;

  @NonNull
  public final ImageView ivfill;

  /**
   * ivmap is a TouchImageView, an ImageView subclass from the imported touchview library.
   */
  @NonNull
  public final TouchImageView ivmap;

  @NonNull
  public final ImageButton leftNav;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llAngle;

  @NonNull
  public final LinearLayout llAntenna;

  @NonNull
  public final LinearLayout llChangeCoordinate;

  @NonNull
  public final LinearLayout llGDistance;

  /**
   * Despite the ll prefix, llPoint is an ImageButton, not a LinearLayout.
   */
  @NonNull
  public final ImageButton llPoint;

  /**
   * llProgressBar is a LinearLayout; the ProgressBar itself is the progress field.
   */
  @NonNull
  public final LinearLayout llProgressBar;

  @NonNull
  public final LinearLayout llaxis;

  @NonNull
  public final LinearLayout llcode;

  @NonNull
  public final LinearLayout llcodesub;

  @NonNull
  public final LinearLayout llcompassClick;

  @NonNull
  public final LinearLayout llcordinate;

  @NonNull
  public final LinearLayout llcvSlideup;

  @NonNull
  public final LinearLayout lldop;

  @NonNull
  public final LinearLayout lldown;

  @NonNull
  public final LinearLayout llsatellite;

  /**
   * An ExpandableListView shows nothing until an ExpandableListAdapter is set on it.
   */
  @NonNull
  public final ExpandableListView lvExp;

  /**
   * map holds the container view, not the fragment; the fragment inside must be fetched from a
   * FragmentManager by this view's id.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageButton rightNav;

  @NonNull
  public final RelativeLayout rlCompass;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlangle;

  @NonNull
  public final RelativeLayout rlbottomdown;

  @NonNull
  public final RelativeLayout rldragComapss;

  @NonNull
  public final RelativeLayout rlmap;

  /**
   * scatterPlot is typed as the imported GraphView, not a framework widget.
   */
  @NonNull
  public final GraphView scatterPlot;

  @NonNull
  public final ImageButton settings;

  @NonNull
  public final ImageButton slidedown;

  @NonNull
  public final ImageButton slideup;

  /**
   * status is a Button rather than a TextView, so it also takes clicks and a button background.
   */
  @NonNull
  public final Button status;

  /**
   * stklist needs an adapter and a layout manager before it shows any rows.
   */
  @NonNull
  public final RecyclerView stklist;

  /**
   * A ScrollView accepts only one direct child, so any content under svCode must sit inside a
   * single container.
   */
  @NonNull
  public final ScrollView svCode;

  /**
   * tvAngle is the TextView; llAngle and rlangle are distinct layout containers, so text updates
   * go through tvAngle.
   */
  @NonNull
  public final TextView tvAngle;

  @NonNull
  public final TextView tvCodeName;

  @NonNull
  public final TextView tvEast;

  @NonNull
  public final TextView tvEastaxis;

  @NonNull
  public final TextView tvEasting;

  @NonNull
  public final TextView tvElvdist;

  @NonNull
  public final TextView tvFill;

  @NonNull
  public final TextView tvFillaxis;

  @NonNull
  public final TextView tvLng;

  @NonNull
  public final TextView tvNorth;

  @NonNull
  public final TextView tvNorthaxis;

  @NonNull
  public final TextView tvNorthing;

  @NonNull
  public final TextView tvPointName;

  @NonNull
  public final TextView tvSatellite;

  @NonNull
  public final TextView tvdistance;

  @NonNull
  public final TextView tvdistanceaxis;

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
  public final TextView tvvdop;

  /**
   * vCode is typed only as View; a narrower cast depends on what the layout places there.
   */
  @NonNull
  public final View vCode;

  /**
   * Parameters are positional and many share a type, so swapping two TextView or ImageButton
   * arguments still compiles but wires fields to the wrong views; parameter order mirrors field
   * order.
   */
  protected ActivityStakesMapsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvSlideup, CardView cvdown, TextView distanceinkm, TextView heading,
      ImageButton ibaxis, ImageButton ibback, ImageButton ibclear, ImageButton ibcomapass,
      ImageButton ibcomapassopen, Button ibcomapassright, ImageButton ibdegrees,
      ImageButton ibdownslide, ImageButton ibdownslideup, ImageButton ibhome, ImageButton ibleft,
      ImageButton ibmapchoose, ImageButton ibright, ImageButton ibstake, ImageButton ibtriangle,
      ImageButton ibzoom, ImageButton ibzoomout, ImageView imgCompass, ImageView ivArrowdown,
      DragView ivCompass, ImageView ivEasting, ImageView ivNorthing, ImageView ivdir,
      ImageView ivdist, ImageView ivfill, TouchImageView ivmap, ImageButton leftNav,
      LinearLayout linearLayout, LinearLayout llAngle, LinearLayout llAntenna,
      LinearLayout llChangeCoordinate, LinearLayout llGDistance, ImageButton llPoint,
      LinearLayout llProgressBar, LinearLayout llaxis, LinearLayout llcode,
      LinearLayout llcodesub, LinearLayout llcompassClick, LinearLayout llcordinate, LinearLayout llcvSlideup,
      LinearLayout lldop, LinearLayout lldown, LinearLayout llsatellite, ExpandableListView lvExp,
      FragmentContainerView map, ProgressBar progress, ImageButton rightNav,
      RelativeLayout rlCompass, RelativeLayout rlContainer, RelativeLayout rlangle,
      RelativeLayout rlbottomdown, RelativeLayout rldragComapss, RelativeLayout rlmap,
      GraphView scatterPlot, ImageButton settings, ImageButton slidedown, ImageButton slideup,
      Button status, RecyclerView stklist, ScrollView svCode, TextView tvAngle,
      TextView tvCodeName, TextView tvEast, TextView tvEastaxis, TextView tvEasting,
      TextView tvElvdist, TextView tvFill, TextView tvFillaxis, TextView tvLng, TextView tvNorth,
      TextView tvNorthaxis, TextView tvNorthing, TextView tvPointName, TextView tvSatellite,
      TextView tvdistance, TextView tvdistanceaxis, TextView tvdoptitle, TextView tvelev,
      TextView tvheight, TextView tvlat, TextView tvsigmaX, TextView tvsigmaY, TextView tvsigmaZ,
      TextView tvstop, TextView tvvdop, View vCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvSlideup = cvSlideup;
    this.cvdown = cvdown;
    this.distanceinkm = distanceinkm;
    this.heading = heading;
    this.ibaxis = ibaxis;
    this.ibback = ibback;
    this.ibclear = ibclear;
    this.ibcomapass = ibcomapass;
    this.ibcomapassopen = ibcomapassopen;
    this.ibcomapassright = ibcomapassright;
    this.ibdegrees = ibdegrees;
    this.ibdownslide = ibdownslide;
    this.ibdownslideup = ibdownslideup;
    this.ibhome = ibhome;
    this.ibleft = ibleft;
    this.ibmapchoose = ibmapchoose;
    this.ibright = ibright;
    this.ibstake = ibstake;
    this.ibtriangle = ibtriangle;
    this.ibzoom = ibzoom;
    this.ibzoomout = ibzoomout;
    this.imgCompass = imgCompass;
    this.ivArrowdown = ivArrowdown;
    this.ivCompass = ivCompass;
    this.ivEasting = ivEasting;
    this.ivNorthing = ivNorthing;
    this.ivdir = ivdir;
    this.ivdist = ivdist;
    this.ivfill = ivfill;
    this.ivmap = ivmap;
    this.leftNav = leftNav;
    this.linearLayout = linearLayout;
    this.llAngle = llAngle;
    this.llAntenna = llAntenna;
    this.llChangeCoordinate = llChangeCoordinate;
    this.llGDistance = llGDistance;
    this.llPoint = llPoint;
    this.llProgressBar = llProgressBar;
    this.llaxis = llaxis;
    this.llcode = llcode;
    this.llcodesub = llcodesub;
    this.llcompassClick = llcompassClick;
    this.llcordinate = llcordinate;
    this.llcvSlideup = llcvSlideup;
    this.lldop = lldop;
    this.lldown = lldown;
    this.llsatellite = llsatellite;
    this.lvExp = lvExp;
    this.map = map;
    this.progress = progress;
    this.rightNav = rightNav;
    this.rlCompass = rlCompass;
    this.rlContainer = rlContainer;
    this.rlangle = rlangle;
    this.rlbottomdown = rlbottomdown;
    this.rldragComapss = rldragComapss;
    this.rlmap = rlmap;
    this.scatterPlot = scatterPlot;
    this.settings = settings;
    this.slidedown = slidedown;
    this.slideup = slideup;
    this.status = status;
    this.stklist = stklist;
    this.svCode = svCode;
    this.tvAngle = tvAngle;
    this.tvCodeName = tvCodeName;
    this.tvEast = tvEast;
    this.tvEastaxis = tvEastaxis;
    this.tvEasting = tvEasting;
    this.tvElvdist = tvElvdist;
    this.tvFill = tvFill;
    this.tvFillaxis = tvFillaxis;
    this.tvLng = tvLng;
    this.tvNorth = tvNorth;
    this.tvNorthaxis = tvNorthaxis;
    this.tvNorthing = tvNorthing;
    this.tvPointName = tvPointName;
    this.tvSatellite = tvSatellite;
    this.tvdistance = tvdistance;
    this.tvdistanceaxis = tvdistanceaxis;
    this.tvdoptitle = tvdoptitle;
    this.tvelev = tvelev;
    this.tvheight = tvheight;
    this.tvlat = tvlat;
    this.tvsigmaX = tvsigmaX;
    this.tvsigmaY = tvsigmaY;
    this.tvsigmaZ = tvsigmaZ;
    this.tvstop = tvstop;
    this.tvvdop = tvvdop;
    this.vCode = vCode;
  }

  @NonNull
  public static ActivityStakesMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the view is created with root as its parent and is
    // attached only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.YOUR_LAYOUT_NAME, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityStakesMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on R.layout.activity_stakes_maps mapping to this binding type; any other
    // mapping would throw ClassCastException.
    return (ActivityStakesMapsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_stakes_maps, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStakesMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.YOUR_LAYOUT_NAME, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityStakesMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root's layout_ attributes are not resolved against a
    // parent, and the caller must add getRoot() to a hierarchy.
    return (ActivityStakesMapsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_stakes_maps, null, false, component);
  }

  public static ActivityStakesMapsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityStakesMapsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_stakes_maps layout, because the lookup uses
    // that layout id.
    return (ActivityStakesMapsBinding)bind(component, view, R.layout.activity_stakes_maps);
  }
}
