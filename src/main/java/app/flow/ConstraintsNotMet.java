/*
 * Constraints state carrying an integer reason, with value equality so instances with the same
 * reason compare and hash alike.
 */
package app.flow;

import androidx.datastore.preferences.protobuf.S_2;

public final class ConstraintsNotMet extends ConstraintsState {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstraintsNotMet)) {
            return false;
        }
        ConstraintsNotMet constraintsNotMet = (ConstraintsNotMet) obj;
        return this.reason == constraintsNotMet.reason;
    }

    public final int hashCode() {
        // Hashes only the reason, matching equals, so equal states share a hash.
        return Integer.hashCode(this.reason);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ConstraintsNotMet(reason=");
        return S_2.l(sb, this.reason, ')');
    }
}
