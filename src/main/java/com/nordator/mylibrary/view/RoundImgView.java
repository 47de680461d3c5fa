/*
 * Draws the image clipped to the largest circle centred in the view, then, when enabled, an
 * accent-coloured ring over the circle's edge; setStroke switches the ring and redraws.
 */
package com.nordator.mylibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nordator.baixingchou.R;

/**
 * ImageView drawn as a circle, with an optional coloured ring.
 */
public class RoundImgView extends ImageView {
    /**
     * Reused on every draw so onDraw allocates no new Path; it is reset before each use.
     */
    private final Path clip = new Path();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean stroke;

    public RoundImgView(Context context) {
        this(context, null);
    }

    public RoundImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The ring is 2dp wide in pixels, so 6px at density 3.
        strokePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        strokePaint.setColor(getResources().getColor(R.color.colorAccent));
    }

    public void setStroke(boolean stroke) {
        this.stroke = stroke;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The smaller half-size wins, so a 100x60 view gets a circle of radius 30 centred at (50,
        // 30).
        float radius = Math.min(cx, cy);
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        // The save and restore pair limits the clip to the image; the ring is drawn after the
        // restore.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (stroke) {
            // The radius is inset by half the stroke so the ring's outer edge meets the clip
            // circle: radius 30 with a 6px stroke is drawn at 27 and covers 24 to 30.
            canvas.drawCircle(cx, cy, radius - strokePaint.getStrokeWidth() / 2, strokePaint);
        }
    }
}
