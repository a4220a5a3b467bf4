package com.haipq.android.flagkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for FlagKit's FlagImageView (not served): instead of a flag it draws the country code
 * on a background colour picked from the code.
 */
public class FlagImageView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String countryCode = "";

    public FlagImageView(Context context) {
        super(context);
    }

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode == null ? "" : countryCode.toUpperCase();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Hue is floorMod(hashCode, 360), so a code always gets the same colour, and negative
        // hashes still fall in 0..359.
        float hue = Math.floorMod(countryCode.hashCode(), 360);
        canvas.drawColor(Color.HSVToColor(new float[] {hue, 0.4f, 0.85f}));
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getHeight() * 0.5f);
        float baseline = (getHeight() - paint.ascent() - paint.descent()) / 2f;
        canvas.drawText(countryCode, getWidth() / 2f, baseline, paint);
    }
}
