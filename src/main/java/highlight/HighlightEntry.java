package highlight;

/** A chart entry to draw highlighted: its values and the data set it belongs to. */
public class HighlightEntry {
    public final float x;
    public final float y;
    public final int dataSetIndex;

    public HighlightEntry(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
