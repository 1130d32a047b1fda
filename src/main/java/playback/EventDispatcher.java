package playback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells each of its listeners of a load of a track. */
public final class EventDispatcher {
    /** Told of a load of the track [trackIndex]. */
    public interface Listener {
        void onLoad(int trackIndex, LoadInfo load, MediaInfo media);
    }

    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void dispatch(int trackIndex, LoadInfo load, MediaInfo media) {
        for (Listener listener : listeners) {
            listener.onLoad(trackIndex, load, media);
        }
    }
}
