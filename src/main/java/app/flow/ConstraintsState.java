package app.flow;

/** The state of a task's constraints, as handed to a {@link ConstraintsCallback}. */
public abstract class ConstraintsState {
}
