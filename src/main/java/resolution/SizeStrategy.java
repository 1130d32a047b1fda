package resolution;

/** The size to choose a resolution by: DEFAULT takes the largest available one. */
public final class SizeStrategy {
    public static final SizeStrategy DEFAULT = new SizeStrategy(0, 0);

    /** The wanted size; 0 by 0 asks for the largest. */
    public final int width;
    public final int height;

    public SizeStrategy(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
