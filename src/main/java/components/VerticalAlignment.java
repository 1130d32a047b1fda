package components;

/** Where a legend sits vertically. */
public enum VerticalAlignment {
    TOP, BOTTOM, CENTER
}
