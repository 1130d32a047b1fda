package camera.capture;

/** Work that gives a result. */
public interface ScheduledTask {
    Object run() throws Exception;
}
