// An entry of the stack in u0.d_2.
package f0;

public final class h {
}
