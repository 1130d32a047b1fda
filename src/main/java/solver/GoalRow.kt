package solver

/** A goal row of the solver; the holder built on it prints the variable it is given. */
class GoalRow
