package resolution;

/** How a use case chooses its resolution: by aspect ratio first, then by size. */
public final class SelectionStrategy {
    public final RatioStrategy ratioStrategy;
    public final SizeStrategy sizeStrategy;

    public SelectionStrategy(RatioStrategy ratioStrategy, SizeStrategy sizeStrategy) {
        this.ratioStrategy = ratioStrategy;
        this.sizeStrategy = sizeStrategy;
    }
}
