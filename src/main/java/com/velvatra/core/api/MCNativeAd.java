/*
 * Holds the content of one native ad: text fields, icon and main images, asset views, media aspect
 * ratio, star rating and a template flag, all copied from a Builder in setBuilder. It also tracks
 * whether the ad has expired and which MCNativeAdView it is bound to. performClick relies on that
 * binding to forward a click to the view's call-to-action button. isContainerClickable and
 * prepareForInteraction are default hooks that subclasses may override.
 */
package com.velvatra.core.api;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import java.util.List;

public class MCNativeAd {

    /**
     * setBuilder compares against the literal 3.0 rather than this constant, so changing this
     * value alone does not change which ratings are kept.
     */
    public static final float MIN_STAR_RATING = 3.0f;

    public static class Builder {
        public String advertiser;
        public String body;
        public String callToAction;
        public MCNativeAdImage icon;
        public View iconView;
        public MCNativeAdImage mainImage;
        public View mediaView;
        public float mediaContentAspectRatio;
        public String title;
        public View optionsView;
        public Double starRating;
        /**
         * Stays false unless isTemplateNativeAd(true) is called on the builder.
         */
        public boolean templateNativeAd;

        public MCNativeAd build() {
            return new MCNativeAd(this);
        }

        public Builder isTemplateNativeAd(boolean templateNativeAd) {
            this.templateNativeAd = templateNativeAd;
            return this;
        }

        public Builder setAdvertiser(String advertiser) {
            this.advertiser = advertiser;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setCallToAction(String callToAction) {
            this.callToAction = callToAction;
            return this;
        }

        public Builder setIcon(MCNativeAdImage icon) {
            this.icon = icon;
            return this;
        }

        public Builder setIconView(View iconView) {
            this.iconView = iconView;
            return this;
        }

        public Builder setMainImage(MCNativeAdImage mainImage) {
            this.mainImage = mainImage;
            return this;
        }

        public Builder setMediaContentAspectRatio(float mediaContentAspectRatio) {
            this.mediaContentAspectRatio = mediaContentAspectRatio;
            return this;
        }

        public Builder setMediaView(View mediaView) {
            this.mediaView = mediaView;
            return this;
        }

        public Builder setOptionsView(View optionsView) {
            this.optionsView = optionsView;
            return this;
        }

        public Builder setStarRating(Double starRating) {
            this.starRating = starRating;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

    }

    /**
     * Each constructor sets only one source, so an image has either a drawable or a Uri, and the
     * other getter returns null.
     */
    public static class MCNativeAdImage {
        public Drawable drawable;
        public Uri uri;

        public MCNativeAdImage(Drawable drawable) {
            this.drawable = drawable;
        }

        @Nullable
        public Drawable getDrawable() {
            return this.drawable;
        }

        @Nullable
        public Uri getUri() {
            return this.uri;
        }

        public MCNativeAdImage(Uri uri) {
            this.uri = uri;
        }
    }

    public static final int ADVERTISER_VIEW_TAG = 8;
    public static final int BODY_VIEW_TAG = 4;

    public static final int CALL_TO_ACTION_VIEW_TAG = 5;
    public static final int DISLIKE_VIEW_TAG = 20000;
    public static final int ICON_VIEW_TAG = 3;
    public static final int MEDIA_VIEW_CONTAINER_TAG = 2;
    public static final int TITLE_LABEL_TAG = 1;
    public String advertiser;
    public String body;
    public String callToAction;
    /**
     * Starts false, and only setExpired changes it; nothing here sets it back.
     */
    public boolean expired;
    public MCNativeAdImage icon;
    public View iconView;
    public MCNativeAdImage mainImage;
    public View mediaView;
    public float mediaContentAspectRatio;
    /**
     * Null until setNativeAdView is called; performClick does nothing while it is null.
     */
    public MCNativeAdView nativeAdView;
    public View optionsView;
    public Double starRating;
    public boolean templateNativeAd;
    public String title;

    /**
     * Leaves every field at its default, so content can be added later through setBuilder.
     */
    public MCNativeAd() {
    }

    public MCNativeAd(Builder builder) {
        setBuilder(builder);
    }

    @Nullable
    public final String getAdvertiser() {
        return this.advertiser;
    }

    @Nullable
    public final String getBody() {
        return this.body;
    }

    @Nullable
    public final String getCallToAction() {
        return this.callToAction;
    }

    @Nullable
    public final MCNativeAdImage getIcon() {
        return this.icon;
    }

    @Nullable
    public final View getIconView() {
        return this.iconView;
    }

    @Nullable
    public final MCNativeAdImage getMainImage() {
        return this.mainImage;
    }

    public final float getMediaContentAspectRatio() {
        return this.mediaContentAspectRatio;
    }

    @Nullable
    public final View getMediaView() {
        return this.mediaView;
    }

    @Nullable
    public final View getOptionsView() {
        return this.optionsView;
    }

    @Nullable
    public final Double getStarRating() {
        return this.starRating;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final boolean isExpired() {
        return this.expired;
    }

    public boolean isTemplateNativeAd() {
        return this.templateNativeAd;
    }

    public boolean isContainerClickable() {
        // The base answer is false; an ad type that lets the whole container take clicks overrides
        // this.
        return false;
    }

    /**
     * Empty by default; subclasses override it to act on the given views and container.
     */
    public void prepareForInteraction(List<View> list, ViewGroup viewGroup) {
    }

    @UiThread
    public void performClick() {
        // With no bound view or no call-to-action button, the click is silently dropped.
        if (this.nativeAdView != null) {
            View callToActionButton = this.nativeAdView.getCallToActionButton();
            if (callToActionButton != null) {
                callToActionButton.performClick();
            }
        }
    }

    public void setBuilder(Builder builder) {
        // The current fields are left unchanged when the builder is null.
        if (builder == null) {
            Log.e("velvatra", "setBuilder error, builder = null");
            return;
        }
        this.title = builder.title;
        this.advertiser = builder.advertiser;
        this.body = builder.body;
        this.callToAction = builder.callToAction;
        this.icon = builder.icon;
        this.iconView = builder.iconView;
        this.optionsView = builder.optionsView;
        this.mediaView = builder.mediaView;
        this.mainImage = builder.mainImage;
        // Copied as is, so it reads 0 when the builder never set it.
        this.mediaContentAspectRatio = builder.mediaContentAspectRatio;
        // For example, 4.5 and 3.0 are kept, while 2.9 and NaN fail the >= test and become null.
        Double starRating = builder.starRating;
        // ratings below the minimum (or NaN) are dropped
        if (starRating == null || !(starRating.doubleValue() >= 3.0d)) {
            starRating = null;
        }
        this.starRating = starRating;
        this.templateNativeAd = builder.templateNativeAd;
    }

    public void setExpired() {
        // One-way: once this is called, isExpired returns true for the rest of the object's life.
        this.expired = true;
    }

    public void setNativeAdView(MCNativeAdView mCNativeAdView) {
        this.nativeAdView = mCNativeAdView;
    }
}
