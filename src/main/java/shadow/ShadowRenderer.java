/*
 * Holds the colours, paints and path used to draw shadows. There are three black tints with alpha
 * 68, 20 and 0, a fill paint with dithering, a border paint copied from it, a transparent clear
 * paint and a shadow paint in the middle tint. The static gradient colour arrays start as zeros;
 * their stop positions are fixed.
 */
package shadow;

import common.ColorUtils;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowRenderer {
    public final int midShadowColor = ColorUtils.withAlpha(Color.BLACK, 68);
    public final int lowShadowColor = ColorUtils.withAlpha(Color.BLACK, 20);
    public final int transparentColor = ColorUtils.withAlpha(Color.BLACK, 0);
    public final Paint fillPaint = new Paint(Paint.DITHER_FLAG);
    public final Paint borderPaint;
    public final Paint clearPaint;
    public final Path shadowPath;
    public final Paint shadowPaint;
    /**
     * Three slots to match the three stops 0, 0.5 and 1 in shadowPositions.
     */
    public static final int[] shadowColors = new int[3];
    public static final float[] shadowPositions = {0.0f, 0.5f, 1.0f};
    /**
     * Four slots for four stops; the first two stops are both 0, so the first colour has no width
     * and the gradient starts sharply at the second.
     */
    public static final int[] innerShadowColors = new int[4];
    public static final float[] innerShadowPositions = {0.0f, 0.0f, 0.5f, 1.0f};

    public ShadowRenderer() {
        Paint paint = new Paint();
        this.shadowPath = new Path();
        this.clearPaint = paint;
        Paint paint2 = new Paint();
        this.shadowPaint = paint2;
        paint2.setColor(this.midShadowColor);
        paint.setColor(Color.TRANSPARENT);
        this.fillPaint.setStyle(Paint.Style.FILL);
        Paint paint3 = new Paint(this.fillPaint);
        // Copied after FILL is set, so borderPaint starts with the dither flag and FILL style.
        this.borderPaint = paint3;
    }
}
