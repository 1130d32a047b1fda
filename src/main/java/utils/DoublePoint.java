package utils;

import objectpool.ObjectPool;

/** A point in chart values, taken from and given back to a shared pool. */
public final class DoublePoint {
    public static final Pool pool = new Pool();

    public double x;
    public double y;

    public static DoublePoint obtain(double x, double y) {
        DoublePoint point = pool.acquire();
        if (point == null) {
            point = new DoublePoint();
        }
        point.x = x;
        point.y = y;
        return point;
    }

    /** Keeps up to 64 spare points. */
    public static final class Pool extends ObjectPool<DoublePoint> {
        Pool() {
            super(64);
        }

        /** Gives a point back; giving the same point twice fails. */
        public void recycle(DoublePoint point) {
            releaseIfAbsent(point);
        }
    }
}
