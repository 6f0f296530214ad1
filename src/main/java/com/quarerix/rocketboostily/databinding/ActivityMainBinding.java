/*
 * Declares the typed view fields that the activity_main binding exposes. ActivityMainBindingImpl
 * resolves each view and passes it up through the protected constructor. The fields are final, so
 * a binding holds the views of one inflated layout for its whole life.
 */
package com.quarerix.rocketboostily.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_main, as the data binding compiler would generate it: the views that
 * MainActivity uses.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    /**
     * rbSetView, rbReportView and rbNodeContain are the three views that ConnectTest taps to check
     * that other screens refuse to open while a connect is pending.
     */
    public final TextView rbSetView;
    public final TextView rbReportView;
    public final LinearLayout rbNodeContain;
    public final LinearLayout rbConnectView;
    public final ImageView rbConnectImageView;
    public final ProgressBar rbProgressView;
    public final TextView rbStatusTextView;
    public final ImageView rbNodeImageView;
    public final TextView rbNodeNameView;
    public final TextView rbTimeView;

    protected ActivityMainBinding(DataBindingComponent bindingComponent, View root, TextView rbSetView,
            TextView rbReportView, LinearLayout rbNodeContain, LinearLayout rbConnectView,
            ImageView rbConnectImageView, ProgressBar rbProgressView, TextView rbStatusTextView,
            ImageView rbNodeImageView, TextView rbNodeNameView, TextView rbTimeView) {
        // The zero tells ViewDataBinding that this layout observes no local fields, which matches
        // a layout without variables.
        super(bindingComponent, root, 0);
        this.rbSetView = rbSetView;
        this.rbReportView = rbReportView;
        this.rbNodeContain = rbNodeContain;
        this.rbConnectView = rbConnectView;
        this.rbConnectImageView = rbConnectImageView;
        this.rbProgressView = rbProgressView;
        this.rbStatusTextView = rbStatusTextView;
        this.rbNodeImageView = rbNodeImageView;
        this.rbNodeNameView = rbNodeNameView;
        this.rbTimeView = rbTimeView;
    }
}
