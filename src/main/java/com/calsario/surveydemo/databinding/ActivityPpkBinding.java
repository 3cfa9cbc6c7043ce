/*
 * Holds typed, public, final references to eight views of the activity_ppk layout, among them
 * three Buttons, an EditText, a Spinner and a ConstraintLayout container, along with static
 * factories. inflate builds the layout resource through ViewDataBinding.inflateInternal, and bind
 * wraps an already inflated view. Overloads without a component fall back to DataBindingUtil's
 * default. A subclass supplies the views to the protected constructor.
 */
package com.calsario.surveydemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.calsario.surveydemo.R;

public abstract class ActivityPpkBinding extends ViewDataBinding {
    @NonNull
    public final EditText etInitTime;
    @NonNull
    public final Button fetchFile;
    @NonNull
    public final ConstraintLayout llContainer;
    @NonNull
    public final Spinner spindrop;
    @NonNull
    public final Button startRecord;
    @NonNull
    public final Button triggerPoint;
    @NonNull
    public final TextView tvInitTime;
    @NonNull
    public final TextView tvOccTime;

    /**
     * Views are stored in parameter order. fetchFile, startRecord and triggerPoint are all
     * Buttons, so passing them in swapped order compiles but attaches each field to the wrong
     * button.
     */
    protected  ActivityPpkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etInitTime
        , Button fetchFile
        , ConstraintLayout llContainer
        , Spinner spindrop
        , Button startRecord
        , Button triggerPoint
        , TextView tvInitTime
        , TextView tvOccTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInitTime = etInitTime;
        this.fetchFile = fetchFile;
        this.llContainer = llContainer;
        this.spindrop = spindrop;
        this.startRecord = startRecord;
        this.triggerPoint = triggerPoint;
        this.tvInitTime = tvInitTime;
        this.tvOccTime = tvOccTime;
    }

    @NonNull
    public static ActivityPpkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPpkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPpkBinding>inflateInternal(inflater, R.layout.activity_ppk, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPpkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPpkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and attachToRoot false, so the caller must attach the returned root view
        // itself.
        return ViewDataBinding.<ActivityPpkBinding>inflateInternal(inflater, R.layout.activity_ppk, null, false, component);
    }
    public static ActivityPpkBinding bind(@NonNull View view) {
        // Forwards to the component overload with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPpkBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves view's binding for the activity_ppk layout ID and casts it to
        // ActivityPpkBinding.
        return (ActivityPpkBinding)bind(component, view, R.layout.activity_ppk);
    }
}
