// An entry of the vector that MultiTypeDelegate type 10 holds.
package f0;

public final class h {
}
