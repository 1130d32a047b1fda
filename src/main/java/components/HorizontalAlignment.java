package components;

/** Where a legend sits horizontally. */
public enum HorizontalAlignment {
    LEFT, RIGHT, CENTER
}
