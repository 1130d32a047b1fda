package utils;

/**
 * Maps between chart values and pixels in the view port's content rect: x grows to the right from
 * xMin, y grows upwards from yMin.
 */
public class Transformer {
    private final ViewPort viewPort;
    private float xMin;
    private float yMin;
    private float xScale = 1.0f;
    private float yScale = 1.0f;

    public Transformer(ViewPort viewPort) {
        this.viewPort = viewPort;
    }

    /** Shows values from xMin over xRange and from yMin over yRange in the whole content rect. */
    public void prepare(float xMin, float xRange, float yMin, float yRange) {
        this.xMin = xMin;
        this.yMin = yMin;
        this.xScale = viewPort.contentRect.width() / xRange;
        this.yScale = viewPort.contentRect.height() / yRange;
    }

    /** Writes the values at pixel (x, y) into out. */
    public void transform(float x, float y, DoublePoint out) {
        out.x = xMin + (x - viewPort.contentRect.left) / xScale;
        out.y = yMin + (viewPort.contentRect.bottom - y) / yScale;
    }
}
