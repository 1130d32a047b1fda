package be;

/** Maps one value to another. */
public interface o_2 {
    Object apply(Object value);
}
