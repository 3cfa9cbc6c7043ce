/*
 * Declares the typed view fields for the activity_bitmaplayer layout, including a zoomable
 * TouchImageView, several LinearLayout containers, a toggle, buttons and a RecyclerView. The
 * protected constructor is the only place these final fields are set, and the concrete subclass
 * supplies the views. Callers get an instance from inflate, which builds a new view tree from the
 * layout, or from bind, which wraps an existing one. The overloads without a component add
 * DataBindingUtil's default component before delegating to ViewDataBinding.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.surveydemo.R;
import com.ortiz.touchview.TouchImageView;

public abstract class ActivityBitmaplayerBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLineExtension;
    /**
     * Typed as LinearLayout rather than Button, like reset, snap and undo, so code using these
     * fields works with a layout container.
     */
    @NonNull
    public final LinearLayout clear;
    @NonNull
    public final Button compute;
    @NonNull
    public final ImageButton ibleft;
    @NonNull
    public final ImageButton ibright;
    @NonNull
    public final ToggleButton idBtnToggle;
    @NonNull
    public final TouchImageView ivmap;
    @NonNull
    public final LinearLayout llbutton;
    @NonNull
    public final LinearLayout llcode;
    @NonNull
    public final LinearLayout llcodesub;
    @NonNull
    public final LinearLayout reset;
    @NonNull
    public final LinearLayout snap;
    @NonNull
    public final RecyclerView stklist;
    @NonNull
    public final LinearLayout undo;
    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View vCode;

    /**
     * Arguments are stored exactly as they arrive, so the subclass must keep this order. Seven
     * parameters share the LinearLayout type, and a swap among them would still compile but attach
     * the wrong view to a field.
     */
    protected ActivityBitmaplayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnLineExtension, LinearLayout clear, Button compute, ImageButton ibleft,
        ImageButton ibright, ToggleButton idBtnToggle, TouchImageView ivmap, LinearLayout llbutton,
        LinearLayout llcode, LinearLayout llcodesub, LinearLayout reset, LinearLayout snap,
        RecyclerView stklist, LinearLayout undo, View vCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLineExtension = btnLineExtension;
        this.clear = clear;
        this.compute = compute;
        this.ibleft = ibleft;
        this.ibright = ibright;
        this.idBtnToggle = idBtnToggle;
        this.ivmap = ivmap;
        this.llbutton = llbutton;
        this.llcode = llcode;
        this.llcodesub = llcodesub;
        this.reset = reset;
        this.snap = snap;
        this.stklist = stklist;
        this.undo = undo;
        this.vCode = vCode;
    }

    /**
     * Inflates activity_bitmaplayer under root with the default component. If attachToRoot is
     * true, the view is added to root immediately.
     */
    @NonNull
    public static ActivityBitmaplayerBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityBitmaplayerBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBitmaplayerBinding>inflateInternal(inflater, R.layout.activity_bitmaplayer, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach the result.
     */
    @NonNull
    public static ActivityBitmaplayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityBitmaplayerBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        return ViewDataBinding.<ActivityBitmaplayerBinding>inflateInternal(inflater, R.layout.activity_bitmaplayer, null, false, component);
    }

    /**
     * Binds a view tree already inflated from activity_bitmaplayer instead of building a new one.
     */
    public static ActivityBitmaplayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBitmaplayerBinding bind(@NonNull View view,
                                                  @Nullable Object component) {
        return (ActivityBitmaplayerBinding)bind(component, view, R.layout.activity_bitmaplayer);
    }
}
