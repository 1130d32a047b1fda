package solver

/** The variable of a goal row of the solver. */
class GoalRow(name: String) : RowVariable(name)
