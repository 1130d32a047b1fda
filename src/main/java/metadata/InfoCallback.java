package metadata;

/** Told of the metadata of an image as it is filled in. */
public interface InfoCallback {
}
