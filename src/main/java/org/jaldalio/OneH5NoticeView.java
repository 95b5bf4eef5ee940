/*
 * A 100dp banner that slides down from above its parent's top edge and shows a remote image, or a
 * bundled default when there is no URL or loading fails. showIn attaches it and calls slideIn; a
 * tap on the image or an upward swipe calls slideOutAndRemove, and the close icon removes it at
 * once. NoticeListener hears about the image result, a close click at most once, and each removal.
 * The flag in dismissed and the parent check in the animation end stop repeated callbacks.
 */
package org.jaldalio;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

import com.cybelor.reels.R;

public class OneH5NoticeView extends FrameLayout {
    public static final int NOTICE_HEIGHT_DP = 100;

    public interface NoticeListener {
        /**
         * 图片显示后回调；图片地址为空时参数为 true，
         * 加载失败而改用默认图片时参数为 false。
         */
        void onImageStateChanged(boolean isImageValid);

        /**
         * 点击关闭按钮时回调，仅回调一次。
         */
        void onDismissed();

        /**
         * 视图被关闭或滑出并移除后回调。
         */
        void onHidden();
    }

    public final ImageView imageView;
    public ImageView closeIcon;
    public NoticeListener listener;
    public float touchStartX, touchStartY;

    public AtomicBoolean dismissed = new AtomicBoolean(false);

    /**
     * Rounds to the nearest pixel with the system density, for example 100dp at density 2.0 gives
     * (int) 200.5 = 200.
     */
    public final int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public OneH5NoticeView(@NonNull Context context) {
        super(context);
        FrameLayout imageContainerView = new FrameLayout(getContext());
        addView(imageContainerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(NOTICE_HEIGHT_DP)));
        // The 10dp padding insets the image and leaves the close icon, placed 5dp from the corner,
        // overlapping its edge.
        imageContainerView.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));
        imageView = new ImageView(getContext());
        // The radius is passed as raw pixels, not converted from dp.
        imageView.setOutlineProvider(new RoundOutlineProvider(15));
        imageView.setClipToOutline(true);
        imageView.setAlpha(0.9f);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        imageContainerView.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        closeIcon = new ImageView(getContext());
        closeIcon.setImageResource(R.drawable.one_h5_close_tip);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(dpToPx(22), dpToPx(22));
        iconParams.gravity = Gravity.TOP | Gravity.RIGHT;
        iconParams.topMargin = dpToPx(5);
        iconParams.rightMargin = dpToPx(5);
        imageContainerView.addView(closeIcon, iconParams);

        closeIcon.setOnClickListener(this::onCloseClicked);
        imageView.setOnClickListener(this::hideAfterDelay);
        // The touch listener only watches for swipes; the click listener still handles plain taps.
        imageView.setOnTouchListener(this::onTouch);
    }

    /**
     * Does nothing without a parent or when already attached, so repeated calls never add the view
     * twice.
     */
    public void showIn(@Nullable ViewGroup parent) {
        if (parent == null) return;
        if (this.getParent() != null) return;
        // Starting one banner height above the top keeps it off screen until slideIn moves it to
        // 0.
        this.setY(-dpToPx(NOTICE_HEIGHT_DP));
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        boolean isPortrait = Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // When the metrics follow the current orientation this picks the shorter side in both
        // cases, for example 1080 on a 1080x2400 display either way.
        int width = isPortrait ? screenWidth : screenHeight;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, dpToPx(NOTICE_HEIGHT_DP));
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parent.addView(this, params);
        slideIn();
    }

    public void setImage(String imageUrl, NoticeListener callback) {
        // The listener is stored first so that both branches, including an immediate default
        // image, can report through it.
        this.listener = callback;
        boolean isImageUrlValid = !TextUtils.isEmpty(imageUrl);
        if (!isImageUrlValid) {
            // 加载默认图片
            imageView.setImageResource(R.drawable.one_h5_notice_img);
            notifyImageState(true);
            return;
        }

        ImageLoader.load(imageView, imageUrl, this::showBitmap);
    }

    private void showBitmap(@Nullable Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // 加载默认图片
            imageView.setImageResource(R.drawable.one_h5_notice_img);
        }
        notifyImageState(bitmap != null);
    }

    private void onCloseClicked(View view) {
        // 关闭提示也算消失，也要回调
        notifyDismissed();
        removeFromParent();
        notifyHidden();
    }

    /**
     * Coordinates are relative to the image view. For a press at (100,200) and a release at
     * (103,180), distance is about 20.2 and distanceY is -20, so the banner slides out; a downward
     * or tiny move does nothing.
     */
    private boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            touchStartX = event.getX();
            touchStartY = event.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            float endX = event.getX();
            float endY = event.getY();

            float distance = (float) Math.sqrt(Math.pow(endX - touchStartX, 2) + Math.pow(endY - touchStartY, 2));
            float distanceY = endY - touchStartY;

            if (distance > 5) {
                if (distanceY < -10) {
                    slideOutAndRemove(500);
                }
            }
        }
        // A swipe that ends inside the view can also fire the click, starting a second slide-out;
        // the parent check in onAnimationEnd keeps onHidden to one call.
        return false; // 不消费事件，点击事件仍可触发
    }

    private void hideAfterDelay(View view) {
        slideOutAndRemove(500);
    }

    /**
     * Safe to call repeatedly: after the first removal the parent is null and it returns early.
     */
    public void removeFromParent() {
        ViewParent parent = this.getParent();
        if (parent == null) return;
        ((ViewGroup) parent).removeView(this);
        this.clearAnimation();
    }

    public final void slideIn() {
        this.clearAnimation();
        // Moves the animated property from minus one banner height to 0 over 1.5 seconds, matching
        // the start offset set in showIn.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, StringTools.StringDecoder.decode("",
                ""), -dpToPx(NOTICE_HEIGHT_DP), 0f);
        animator.setDuration(1500);
        animator.start();
    }

    public void slideOutAndRemove(long duration) {
        this.clearAnimation();
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, StringTools.StringDecoder.decode("",
                ""), 0f, -dpToPx(NOTICE_HEIGHT_DP));
        animator.setDuration(duration);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) { }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // 已被关闭或另一次滑出移除时不再回调
                if (getParent() == null) return;
                removeFromParent();
                notifyHidden();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) { }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) { }
        });
        animator.start();
    }

    public final void notifyImageState(boolean hasImageLoaded) {
        if (listener != null) {
            listener.onImageStateChanged(hasImageLoaded);
        }
    }

    public final void notifyDismissed() {
        // 仅回调一次
        if (listener != null && !dismissed.get()) {
            dismissed.set(true);
            listener.onDismissed();
        }
    }

    public final void notifyHidden() {
        if (listener != null) {
            listener.onHidden();
        }
    }

    /**
     * 自定义圆角 Outline Provider
     */
    public class RoundOutlineProvider extends ViewOutlineProvider {
        public final float radius;

        public RoundOutlineProvider(float radius) {
            this.radius = radius;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            // The rectangle is rebuilt from the view's current size on every call, so the rounded
            // clip follows layout changes.
            outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()), radius);
        }
    }
}
