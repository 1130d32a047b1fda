/*
 * Computes tick values for a chart axis and holds the paints used to draw it. computeRange
 * replaces the given min and max with the range visible in the viewport when the chart is zoomed.
 * It then calls computeTicks, which writes entry values, their count and a decimal count into the
 * shared Axis. Ticks fall on multiples of a rounded interval, or are spaced evenly from min when
 * the axis forces its label count.
 */
package chart.render;

import utils.Transformer;
import components.Axis;
import utils.ChartUtils;
import utils.DoublePoint;
import utils.ViewPort;

import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.view.ViewCompat;

public abstract class AxisRenderer extends BasePlayer {
    public Paint axisLinePaint;
    public final Axis axis;
    public Paint borderPaint;
    public Paint fillPaint;
    public Paint gridPaint;
    public final Transformer transformer;

    /**
     * Paints are created only when a viewport is given; with a null viewport all four paint fields
     * stay null.
     */
    public AxisRenderer(ViewPort viewPort, Transformer sessionFileStore, Axis axis) {
        super(viewPort, 0);
        this.transformer = sessionFileStore;
        this.axis = axis;
        if (viewPort != null) {
            this.fillPaint = new Paint(1);
            Paint paint = new Paint();
            this.gridPaint = paint;
            paint.setColor(-7829368);
            this.gridPaint.setStrokeWidth(1.0f);
            this.gridPaint.setStyle(Paint.Style.STROKE);
            this.gridPaint.setAlpha(90);
            Paint paint2 = new Paint();
            this.axisLinePaint = paint2;
            paint2.setColor(ViewCompat.MEASURED_STATE_MASK);
            this.axisLinePaint.setStrokeWidth(1.0f);
            this.axisLinePaint.setStyle(Paint.Style.STROKE);
            Paint paint3 = new Paint(1);
            this.borderPaint = paint3;
            paint3.setStyle(Paint.Style.STROKE);
        }
    }

    public void computeRange(float min, float max) {
        ViewPort viewPort = (ViewPort) this.delegate;
        // Skipped when the content area is 10 units wide or less, so the caller's min and max are
        // used as given.
        if (viewPort != null && viewPort.contentRect.width() > 10.0f) {
            float scale = viewPort.scale;
            float minScale = viewPort.minScale;
            // When zoomed in, use the value range visible in the content area.
            if (scale > minScale || minScale > 1.0f) {
                RectF rectF = viewPort.contentRect;
                float left = rectF.left;
                float top = rectF.top;
                Transformer sessionFileStore = this.transformer;
                DoublePoint topLeft = DoublePoint.obtain(0.0, 0.0);
                // The content top maps to the largest visible value and the bottom to the
                // smallest, since screen y grows downward.
                sessionFileStore.transform(left, top, topLeft);
                RectF rectF2 = viewPort.contentRect;
                float left2 = rectF2.left;
                float bottom = rectF2.bottom;
                DoublePoint bottomLeft = DoublePoint.obtain(0.0, 0.0);
                sessionFileStore.transform(left2, bottom, bottomLeft);
                min = (float) bottomLeft.y;
                max = (float) topLeft.y;
                // The pooled points are returned once read so later calls can reuse them.
                DoublePoint.pool.recycle(topLeft);
                DoublePoint.pool.recycle(bottomLeft);
            }
        }
        computeTicks(min, max);
    }

    public void computeTicks(float min, float max) {
        Axis axis = this.axis;
        int labelCount = axis.labelCount;
        double range = Math.abs(max - min);
        // No labels, or an empty or infinite range, clears the entries and leaves decimals
        // unchanged.
        if (labelCount == 0 || range <= 0.0d || Double.isInfinite(range)) {
            axis.entries = new float[0];
            axis.entryCount = 0;
            return;
        }
        double interval = ChartUtils.roundSignificant(range / labelCount);
        double magnitude = ChartUtils.roundSignificant(Math.pow(10.0d, (int) Math.log10(interval)));
        // If the rounded interval's leading digit is above 5, e.g. 70 with magnitude 10, the
        // interval is raised to the next power of ten, 100.
        if (((int) (interval / magnitude)) > 5) {
            interval = Math.floor(magnitude * 10.0d);
        }
        int intervalSign = (interval > 0.0d ? 1 : (interval == 0.0d ? 0 : -1));
        if (axis.forceLabels) {
            // Forced labels ignore the rounded interval and split the range into labelCount-1
            // equal steps from min, e.g. 0 to 100 with 5 labels gives 0, 25, 50, 75, 100.
            interval = ((float) range) / (labelCount - 1);
            axis.entryCount = labelCount;
            // The entries array only grows, so readers must use entryCount rather than
            // entries.length.
            if (axis.entries.length < labelCount) {
                axis.entries = new float[labelCount];
            }
            float value = min;
            for (int i = 0; i < labelCount; i++) {
                axis.entries[i] = value;
                value = (float) (((double) value) + interval);
            }
        } else {
            // The first tick is the smallest multiple of interval at or above min, and the last is
            // the largest at or below max; e.g. min 3, max 47, interval 10 gives 10 and 40.
            double first = intervalSign == 0 ? 0.0d : Math.ceil(((double) min) / interval) * interval;
            double last;
            if (intervalSign == 0) {
                last = 0.0d;
            } else {
                last = Math.floor(((double) max) / interval) * interval;
                if (last != Double.POSITIVE_INFINITY) {
                    // Step one ulp away from zero so the last tick is included.
                    double shifted = last + 0.0d;
                    last = Double.longBitsToDouble(Double.doubleToRawLongBits(shifted) + (shifted >= 0.0d ? 1L : -1L));
                }
            }
            int count = 0;
            if (intervalSign != 0) {
                // Counts ticks by stepping, e.g. 10, 20, 30, 40 gives 4.
                for (double value = first; value <= last; value += interval) {
                    count++;
                }
            }
            axis.entryCount = count;
            if (axis.entries.length < count) {
                axis.entries = new float[count];
            }
            for (int i = 0; i < count; i++) {
                // Replaces negative zero with positive zero.
                if (first == 0.0d) {
                    first = 0.0d;
                }
                axis.entries[i] = (float) first;
                first += interval;
            }
        }
        if (interval < 1.0d) {
            // Enough decimals to show one interval step, e.g. 0.05 gives ceil(1.301) = 2.
            axis.decimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            axis.decimals = 0;
        }
    }
}
