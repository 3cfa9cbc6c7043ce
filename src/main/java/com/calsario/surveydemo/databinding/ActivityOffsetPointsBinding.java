/*
 * Holds typed, public, final references to eighteen views of the activity_offset_points layout:
 * six EditTexts, six ImageButtons, two Buttons, two TextViews and two layout containers. Instances
 * come from the static inflate overloads, which build the layout resource through
 * ViewDataBinding.inflateInternal, or from bind, which wraps an already inflated view. Overloads
 * without a component use DataBindingUtil's default. A subclass passes the views into the
 * protected constructor, which only stores them.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class ActivityOffsetPointsBinding extends ViewDataBinding {
    /**
     * Each field is set once in the constructor and marked NonNull, so callers read it without a
     * null check once the binding exists.
     */
    @NonNull
    public final EditText aeasting;
    @NonNull
    public final ImageButton aibCurrent;
    @NonNull
    public final ImageButton aiblist;
    @NonNull
    public final ImageButton amap;
    @NonNull
    public final EditText anorthing;
    @NonNull
    public final ImageButton bMap;
    @NonNull
    public final EditText beast;
    @NonNull
    public final ImageButton bibCurrent;
    @NonNull
    public final ImageButton biblists;
    @NonNull
    public final EditText bnorth;
    @NonNull
    public final Button compute;
    @NonNull
    public final EditText etoffset;
    @NonNull
    public final EditText etstation;
    @NonNull
    public final RelativeLayout llContainer;
    @NonNull
    public final LinearLayout llbottom;
    @NonNull
    public final Button save;
    @NonNull
    public final TextView tvE;
    @NonNull
    public final TextView tvN;

    /**
     * Each argument lands in the field of the same name. Six parameters are EditText and six are
     * ImageButton, so passing two of the same type in swapped order compiles but attaches the
     * wrong view to a field.
     */
    protected  ActivityOffsetPointsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText aeasting
        , ImageButton aibCurrent
        , ImageButton aiblist
        , ImageButton amap
        , EditText anorthing
        , ImageButton bMap
        , EditText beast
        , ImageButton bibCurrent
        , ImageButton biblists
        , EditText bnorth
        , Button compute
        , EditText etoffset
        , EditText etstation
        , RelativeLayout llContainer
        , LinearLayout llbottom
        , Button save
        , TextView tvE
        , TextView tvN
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aeasting = aeasting;
        this.aibCurrent = aibCurrent;
        this.aiblist = aiblist;
        this.amap = amap;
        this.anorthing = anorthing;
        this.bMap = bMap;
        this.beast = beast;
        this.bibCurrent = bibCurrent;
        this.biblists = biblists;
        this.bnorth = bnorth;
        this.compute = compute;
        this.etoffset = etoffset;
        this.etstation = etstation;
        this.llContainer = llContainer;
        this.llbottom = llbottom;
        this.save = save;
        this.tvE = tvE;
        this.tvN = tvN;
    }

    @NonNull
    public static ActivityOffsetPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOffsetPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityOffsetPointsBinding>inflateInternal(inflater, R.layout.activity_offset_points, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityOffsetPointsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOffsetPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the returned root view is not attached
        // anywhere and the caller must add it.
        return ViewDataBinding.<ActivityOffsetPointsBinding>inflateInternal(inflater, R.layout.activity_offset_points, null, false, component);
    }
    public static ActivityOffsetPointsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityOffsetPointsBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding of view for the activity_offset_points layout ID and casts it to
        // this abstract type.
        return (ActivityOffsetPointsBinding)bind(component, view, R.layout.activity_offset_points);
    }
}
