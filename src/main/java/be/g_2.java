package be;

/** Takes one value. */
public interface g_2 {
    void accept(Object value);
}
