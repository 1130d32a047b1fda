package camera.capture;

import androidx.camera.core.impl.ImageReaderProxy;

import concurrency.ListenableResult;

import java.util.concurrent.Executor;

/**
 * Takes images from a reader (fetchImage) and hands them on (acceptImage); handleImage runs the
 * analyzer on one image on the analyzer's executor. A detached handler is no longer active.
 */
public abstract class BaseImageHandler {
    /** Looks at one image and closes it when done. */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public volatile boolean active = true;
    private Executor analyzerExecutor;
    private Analyzer analyzer;

    public abstract ImageProxy fetchImage(ImageReaderProxy source);

    public abstract void acceptImage(ImageProxy imageProxy);

    public abstract void clear();

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.analyzerExecutor = executor;
        this.analyzer = analyzer;
    }

    /** Takes the image the reader gives and hands it on. */
    public void onImageAvailable(ImageReaderProxy source) {
        ImageProxy image = fetchImage(source);
        if (image != null) {
            acceptImage(image);
        }
    }

    /** Runs the analyzer on the image; the result fails when there is none or the handler is detached. */
    public ListenableResult handleImage(ImageProxy image) {
        ListenableResult result = new ListenableResult();
        Executor executor;
        Analyzer current;
        synchronized (this) {
            executor = analyzerExecutor;
            current = analyzer;
        }
        if (!active || current == null) {
            result.setException(new IllegalStateException("No analyzer, or the handler is detached"));
            return result;
        }
        executor.execute(() -> {
            try {
                current.analyze(image);
                result.set(null);
            } catch (Throwable error) {
                result.setException(error);
            }
        });
        return result;
    }

    public void detach() {
        active = false;
        clear();
    }
}
