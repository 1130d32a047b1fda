package utils;

import android.graphics.RectF;

/** The chart's drawing area (content rect) and its current and smallest vertical zoom. */
public class ViewPort {
    public final RectF contentRect = new RectF();
    public float scale = 1.0f;
    public float minScale = 1.0f;
}
