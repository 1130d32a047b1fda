package components;

/** The shape drawn for a legend entry. */
public enum MarkerShape {
    NONE, EMPTY, DEFAULT, CIRCLE, SQUARE, LINE
}
