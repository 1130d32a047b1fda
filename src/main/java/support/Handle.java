package support;

/**
 * A plane of an image, and the callback that LatestImageHolder gives the result of its pending
 * image (kind 13); [target] is what it works on.
 */
public final class Handle {
    public final Object target;
    public final int kind;

    public Handle(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
