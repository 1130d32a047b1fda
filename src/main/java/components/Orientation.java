package components;

/** The direction a legend is laid out in. */
public enum Orientation {
    HORIZONTAL, VERTICAL
}
