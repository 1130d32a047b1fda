/*
 * Base for chart renderers that draw data, values, highlights and extras on a canvas through four
 * abstract methods. They share a data provider and preset paints: a fill paint, a dark grey
 * centered text paint sized from 9 via ChartUtils.toPixels, and a 2-wide orange stroke paint.
 */
package chart.render;

import highlight.HighlightEntry;
import provider.DataProvider;
import utils.ChartUtils;
import utils.ViewPort;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public abstract class DataRenderer extends BasePlayer {
    public final DataProvider dataProvider;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Paint textPaint;

    /**
     * Paints are always created here, unlike AxisRenderer, which creates them only when a viewport
     * is given.
     */
    public DataRenderer(DataProvider dataProvider, ViewPort viewPort) {
        super(viewPort, 0);
        this.dataProvider = dataProvider;
        Paint paint = new Paint(1);
        this.fillPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        new Paint(4);
        Paint paint2 = new Paint(1);
        this.textPaint = paint2;
        paint2.setColor(Color.rgb(63, 63, 63));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(ChartUtils.toPixels(9.0f));
        Paint paint3 = new Paint(1);
        this.strokePaint = paint3;
        paint3.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(2.0f);
        this.strokePaint.setColor(Color.rgb(255, 187, 115));
    }

    public abstract void drawData(Canvas canvas);

    public abstract void drawExtras(Canvas canvas);

    public abstract void drawHighlighted(Canvas canvas, HighlightEntry[] highlights);

    public abstract void drawValues(Canvas canvas);
}
