package resolution;

/** The aspect ratio to choose a resolution by: DEFAULT prefers 4:3 and falls back to any. */
public final class RatioStrategy {
    public static final RatioStrategy DEFAULT = new RatioStrategy(4, 3, true);

    public final int width;
    public final int height;
    public final boolean fallBackToAny;

    public RatioStrategy(int width, int height, boolean fallBackToAny) {
        this.width = width;
        this.height = height;
        this.fallBackToAny = fallBackToAny;
    }
}
