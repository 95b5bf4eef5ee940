/*
 * A RelativeLayout that paints a rotating gradient border behind its children. Each constructor
 * calls init, which sets the corner radius, border width, colours and matching padding.
 * dispatchDraw rotates the canvas by currentSpeed degrees, fills the view with a cached gradient,
 * covers the inside with a rounded midColor rectangle and then draws the children. An
 * ObjectAnimator can sweep currentSpeed from 0 to 360 in a loop. Cached shapes are dropped when
 * the size changes.
 */
package org.jaldalio;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;

public class ApertureRLayout extends RelativeLayout {

    public int color1 = 0;

    public int color2 = 0;

    public float borderWidth = 0;

    public float cornerRadius = 0;

    public Paint paint;

    public RectF rect;

    public LinearGradient gradient1;
    public LinearGradient gradient2;

    public ObjectAnimator animator;

    public int duration = 0;

    public int midColor = 0;

    public float currentSpeed = 0f;

    /**
     * Instantiates a new aperture layout.
     *
     * @param context the context
     */
    public ApertureRLayout(Context context) {
        super(context);
        init();
    }

    /**
     * Instantiates a new aperture layout.
     *
     * @param context the context
     * @param attrs   attribute set
     */
    public ApertureRLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Instantiates a new aperture layout.
     *
     * @param context      the context
     * @param attrs        attribute set
     * @param defStyleAttr the def style attr
     */
    public ApertureRLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Instantiates a new aperture layout.
     *
     * @param context      the context
     * @param attrs        attribute set
     * @param defStyleAttr the def style attr
     * @param defStyleRes  the def style res
     */
    public ApertureRLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        this.cornerRadius = dpToPx(10);

        this.color1 = Color.parseColor(StringTools.StringDecoder.decode("", ""));
        this.color2 = Color.parseColor(StringTools.StringDecoder.decode("", ""));

        this.borderWidth = dpToPx(6);
        // The cast binds before the division, so the float width is truncated and then halved in
        // integer math; with density 2, borderWidth is 12 and the padding 6 on each side.
        int padding = (int) this.borderWidth / 2;
        this.setPadding(padding, padding, padding, padding);
        // duration is read only when the animator is first created, so changing it later does not
        // affect an existing animator.
        this.duration = 3000;
        this.midColor = Color.parseColor(StringTools.StringDecoder.decode("", ""));

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * When fromOrientationChange is true, padding and outline clipping are removed from this
     * layout and the WebView. Otherwise the half-border padding returns and both get rounded
     * outlines again. wv may be null in either branch.
     */
    public void applyOutlineClip(boolean fromOrientationChange, WebView wv){
        if (fromOrientationChange){
            this.setPadding(0,0,0,0);
            this.setOutlineProvider(null);
            this.setClipToOutline(false);

            if (wv != null){
                wv.setOutlineProvider(null);
                wv.setClipToOutline(false);
            }

        }else {
            int padding = (int) this.borderWidth / 2;
            this.setPadding(padding,padding,padding,padding);
            this.setRoundRedius(this);
            this.setRoundRedius(wv);
        }
    }

    // Endless 0..360 rotation driving the currentSpeed property.
    private Animator getAnimator() {

        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, StringTools.StringDecoder.decode("", ""), 0.0f, 360.0f);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            // A null interpolator makes ValueAnimator use linear timing, so the angle advances at
            // a steady rate.
            animator.setInterpolator(null);
            animator.setDuration(duration);
        }

        return animator;
    }

    public final int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 6dp at
        // density 1.5 gives 9.5, cut to 9. The system display metrics are used, not the view's
        // context.
        return (int) ((dp * density) + 0.5f);
    }

    private LinearGradient getColor1(){
        if (gradient1 == null){
            int w = this.getWidth();
            int h = this.getHeight();
            // Runs diagonally from the top middle (w/2, 0) to the bottom right corner, reaching
            // midColor at 90% and clamping beyond. It is cached until onSizeChanged clears it.
            gradient1 = new LinearGradient(w/2f, 0, w * 1f, h * 1f,
                    new int[]{color1, midColor},
                    new float[]{0f, 0.9f},
                    Shader.TileMode.CLAMP);
        }
        return gradient1;
    }

    private LinearGradient getColor2() {
        if (gradient2 == null) {
            int w = this.getWidth();
            int h = this.getHeight();
            gradient2 = new LinearGradient(w * 2f, h / 2f, w * 2f, 0,
                    new int[]{midColor, color2},
                    new float[]{0f, 0.9f},
                    Shader.TileMode.CLAMP);
        }
        return gradient2;
    }

    private RectF getRectF() {
        if (rect == null) {
            // Insets by half the border on each side: for w = 200 and borderWidth 12 the rectangle
            // spans 6 to 194 horizontally, matching the padding set in init.
            float  x = 0 + (borderWidth/2);
            float  y = 0 + (borderWidth/2);
            float  r = x + getWidth() - borderWidth;
            float  b = y + getHeight() - borderWidth;
            rect = new RectF(x, y, r, b);
        }
        return rect;
    }

    private void setRoundRedius(View wv) {
        if (wv == null) return;

        wv.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {

                float rd;
                if (view instanceof ApertureRLayout) {
                    rd = ApertureRLayout.this.cornerRadius;
                } else {
                    // Views other than this layout get a radius 4dp smaller, so their corners sit
                    // inside the frame's curve; at density 2 that is 20 - 8 = 12 pixels.
                    rd = ApertureRLayout.this.cornerRadius - ApertureRLayout.this.dpToPx(4);
                }
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), rd);
            }
        });

        wv.setClipToOutline(true);
    }

    // Draws the rotated gradient behind the children, then the inner rounded fill.
    @Override
    public void dispatchDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float centerX = w / 2f;
        float centerY = h / 2f;

        // Saving and restoring confines the rotation to the gradient rectangle; the inner fill and
        // the children draw upright.
        int saveCount = canvas.save();
        try {
            canvas.rotate(this.currentSpeed, centerX, centerY);
            paint.setShader(getColor1());
            canvas.drawRect(0, 0, w, h, paint);
            // The shader must be cleared before setColor below, since a set shader overrides the
            // paint colour and the inner rectangle would show the gradient too.
            paint.setShader(null);
        } finally {
            canvas.restoreToCount(saveCount);
        }

        paint.setColor(midColor);
        RectF rect = getRectF();
        canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, paint);

        // Children are drawn last so they appear above both the gradient and the inner fill.
        super.dispatchDraw(canvas);
    }

    public float getCurrentSpeed() {
        return currentSpeed;
    }

    @Keep
    public void setCurrentSpeed(float currentSpeed) {
        this.currentSpeed = currentSpeed;
        // invalidate schedules a redraw, so each animation step reaches dispatchDraw with the new
        // angle.
        this.invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradients and the border rectangle are built from the size; the next draw builds them anew.
        gradient1 = null;
        gradient2 = null;
        rect = null;
    }
}
