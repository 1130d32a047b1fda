package components;

/** A chart axis: how many labels it wants, and the tick values and decimals computed for it. */
public class Axis {
    /** Labels wanted along the axis. */
    public int labelCount = 6;
    /** Spread exactly labelCount labels evenly instead of rounding the interval. */
    public boolean forceLabels;
    /** Tick values; only the first entryCount are in use. */
    public float[] entries = new float[0];
    public int entryCount;
    /** Decimals needed to tell two ticks apart. */
    public int decimals;
}
