/*
 * Inflates a native ad template into this frame when the view is built from XML, keeps the
 * template's NativeAdView and three text views, and later fills them from a NativeAd. The
 * constructor must inflate the template before setNativeAd runs, because that method writes to the
 * views the constructor found by id. The style passed to setStyles is only stored and is not
 * applied to any view.
 */
package com.quarerix.rocketboostily.admob;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.quarerix.rocketboostily.R;

/**
 * Shows a native ad in the template that the layout names with gnt_template_type (the medium one
 * by default): headline, body and call to action, registered with the template's NativeAdView.
 */
public class TemplateView extends FrameLayout {

    private NativeTemplateStyle styles;
    private NativeAdView nativeAdView;
    private TextView primaryView;
    private TextView bodyView;
    private TextView callToActionView;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TemplateView, 0, 0);
        int templateType;
        try {
            // Without the attribute in the layout, the medium template is inflated.
            templateType = attributes.getResourceId(R.styleable.TemplateView_gnt_template_type, R.layout.gnt_medium_template_view);
        } finally {
            // Recycling in finally returns the TypedArray to its pool even when the lookup throws.
            attributes.recycle();
        }
        // Inflating with this as root attaches the template's views as children, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(templateType, this);
        nativeAdView = findViewById(R.id.native_ad_view);
        primaryView = findViewById(R.id.primary);
        bodyView = findViewById(R.id.body);
        callToActionView = findViewById(R.id.cta);
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd nativeAd) {
        primaryView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
        callToActionView.setText(nativeAd.getCallToAction());
        // The text is set before the views are registered, and setNativeAd comes last, so the ad
        // view binds to asset views that are already filled and registered.
        nativeAdView.setHeadlineView(primaryView);
        nativeAdView.setBodyView(bodyView);
        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setNativeAd(nativeAd);
    }
}
