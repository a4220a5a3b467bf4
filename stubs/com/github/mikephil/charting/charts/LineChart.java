/*
 * setData and notifyDataSetChanged only invalidate the view. prepare recomputes the axis ranges
 * and the plot area on every draw and every tap, so px and py are only valid after it has run. The
 * right axis, legend and description are returned for configuration but never drawn, unlike
 * MPAndroidChart.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

/**
 * Stand-in for MPAndroidChart's LineChart (not served). It keeps its LineData, draws each data set
 * as a line in its colour and width scaled into the view, with the left and x axis labels its
 * formatters give, and on a tap or highlightValue selects the nearest entry: the value-selected
 * listener is called, then the marker is refreshed and drawn at the point. It does not zoom.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private LineData data;
    private OnChartValueSelectedListener listener;
    private MarkerView marker;
    private Entry selected;
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private float left;
    private float top;
    private float right;
    private float bottom;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        Utils.mMetrics = context.getResources().getDisplayMetrics();
        density = Utils.mMetrics.density;
        paint.setTextSize(10 * density);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        selected = null;
        notifyDataSetChanged();
    }

    /** Drops the data and the selection. */
    public void clear() {
        data = null;
        selected = null;
        invalidate();
    }

    /** Recomputes the bounds and redraws. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    /** A float setting whose meaning the renamed code lost; this chart has no use for it. */
    public void n(float value) {
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    /** Selects the entry of that data set nearest to x and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(new Highlight(x, Float.NaN, dataSetIndex), true);
    }

    /** Selects the entry nearest to the highlight's x in its data set; null clears the selection. */
    public void highlightValue(Highlight highlight, boolean callListener) {
        if (highlight == null || data == null || highlight.mDataSetIndex < 0 || highlight.mDataSetIndex >= data.getDataSetCount()) {
            select(null, 0, callListener);
        } else {
            select(data.getDataSetByIndex(highlight.mDataSetIndex).getEntryForXValue(highlight.getX()), highlight.mDataSetIndex, callListener);
        }
    }

    private void select(Entry entry, int dataSetIndex, boolean callListener) {
        selected = entry;
        if (entry == null) {
            if (callListener && listener != null) {
                listener.onNothingSelected();
            }
        } else {
            Highlight highlight = new Highlight(entry.getX(), entry.getY(), dataSetIndex);
            if (callListener && listener != null) {
                listener.onValueSelected(entry, highlight);
            }
            if (marker != null) {
                marker.refreshContent(entry, highlight);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        // Only ACTION_UP selects, choosing the nearest point by screen distance across all data
        // sets; drags and flings do nothing, unlike MPAndroidChart's touch handling.
        if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTap && data != null) {
            prepare();
            Entry nearest = null;
            int nearestSet = 0;
            double best = Double.MAX_VALUE;
            for (int s = 0; s < data.getDataSetCount(); s++) {
                for (Entry entry : data.getDataSetByIndex(s).mEntries) {
                    double d = Math.hypot(px(entry.getX()) - event.getX(), py(entry.getY()) - event.getY());
                    if (d < best) {
                        best = d;
                        nearest = entry;
                        nearestSet = s;
                    }
                }
            }
            select(nearest, nearestSet, true);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Fits the axes to the data and places the plot area, leaving room for the labels. */
    private void prepare() {
        xAxis.calculate(data.getXMin(), data.getXMax());
        axisLeft.calculate(data.getYMin(), data.getYMax());
        float pad = 4 * density;
        float labelWidth = 0;
        if (axisLeft.mEnabled && axisLeft.mDrawLabels) {
            for (float v : labels(axisLeft)) {
                labelWidth = Math.max(labelWidth, paint.measureText(axisLeft.mAxisValueFormatter.getFormattedValue(v)) + pad);
            }
        }
        left = pad + labelWidth;
        right = getWidth() - pad;
        top = pad + paint.getTextSize() / 2;
        bottom = getHeight() - pad - (xAxis.mEnabled && xAxis.mDrawLabels ? paint.getTextSize() + pad : 0);
    }

    /** The values to label: the label count over the axis, steps no finer than the granularity. */
    private float[] labels(AxisBase axis) {
        float range = axis.mAxisMaximum - axis.mAxisMinimum;
        // Steps are the plain range divided by the label count minus one, not rounded to neat
        // values as in MPAndroidChart. For example, 0 to 10 with 4 labels gives step 3.33,
        // (int)(3.001)+1 = 4 values: 0, 3.33, 6.67 and 10.
        float step = range / Math.max(1, axis.mLabelCount - 1);
        if (axis.mGranularityEnabled && step < axis.mGranularity) {
            step = axis.mGranularity;
        }
        float[] values = new float[(int) (range / step + 0.001f) + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = axis.mAxisMinimum + i * step;
        }
        return values;
    }

    private float px(float x) {
        return left + (x - xAxis.mAxisMinimum) / (xAxis.mAxisMaximum - xAxis.mAxisMinimum) * (right - left);
    }

    private float py(float y) {
        return bottom - (y - axisLeft.mAxisMinimum) / (axisLeft.mAxisMaximum - axisLeft.mAxisMinimum) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn, whereas MPAndroidChart shows its no-data text.
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        prepare();
        paint.setStrokeWidth(density);
        if (axisLeft.mEnabled) {
            paint.setTextAlign(Paint.Align.RIGHT);
            for (float v : labels(axisLeft)) {
                drawGridAndLabel(canvas, axisLeft, axisLeft.mAxisValueFormatter.getFormattedValue(v), left, py(v), right, py(v),
                        left - 4 * density, py(v) + paint.getTextSize() / 3);
            }
        }
        if (xAxis.mEnabled) {
            paint.setTextAlign(Paint.Align.CENTER);
            for (float v : labels(xAxis)) {
                drawGridAndLabel(canvas, xAxis, xAxis.mAxisValueFormatter.getFormattedValue(v), px(v), top, px(v), bottom,
                        px(v), bottom + paint.getTextSize() + 2 * density);
            }
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            Path path = new Path();
            for (Entry entry : set.mEntries) {
                if (path.isEmpty()) {
                    path.moveTo(px(entry.getX()), py(entry.getY()));
                } else {
                    path.lineTo(px(entry.getX()), py(entry.getY()));
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
            if (set.mDrawCircles) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                for (Entry entry : set.mEntries) {
                    canvas.drawCircle(px(entry.getX()), py(entry.getY()), 3 * density, paint);
                }
            }
        }
        paint.setStyle(Paint.Style.FILL);
        if (selected != null && marker != null) {
            marker.draw(canvas, px(selected.getX()), py(selected.getY()));
        }
    }

    private void drawGridAndLabel(Canvas canvas, AxisBase axis, String text, float x1, float y1,
            float x2, float y2, float textX, float textY) {
        if (axis.mDrawGridLines) {
            paint.setColor(0xFFDDDDDD);
            canvas.drawLine(x1, y1, x2, y2, paint);
        }
        if (axis.mDrawLabels) {
            paint.setColor(axis.mTextColor);
            canvas.drawText(text, textX, textY, paint);
        }
    }
}
