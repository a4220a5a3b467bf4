package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for MPAndroidChart's MarkerView (not served): a pop-up made from a layout that the
 * chart lays out on selection and draws at the selected point.
 */
public class MarkerView extends RelativeLayout {
    private float offsetX;
    private float offsetY;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Where the pop-up's top left corner sits relative to the point. */
    public void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
    }

    /** Called on each selection; measures and lays out the texts the listener has set. */
    public void refreshContent(Entry entry, Highlight highlight) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Draws the pop-up at the point, moved by the offset and kept inside the canvas clip. */
    public void draw(Canvas canvas, float posX, float posY) {
        Rect clip = canvas.getClipBounds();
        // The pop-up is kept inside the canvas clip here; MPAndroidChart instead keeps it inside
        // the chart view given by setChartView, and without one it does not move it.
        float left = Math.max(clip.left, Math.min(posX + offsetX, clip.right - getWidth()));
        float top = Math.max(clip.top, Math.min(posY + offsetY, clip.bottom - getHeight()));
        int count = canvas.save();
        canvas.translate(left, top);
        draw(canvas);
        canvas.restoreToCount(count);
    }
}
