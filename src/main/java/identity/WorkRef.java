package identity;

/** Names a piece of work by its work spec id. */
public final class WorkRef {
    public final String workSpecId;

    public WorkRef(String workSpecId) {
        this.workSpecId = workSpecId;
    }
}
