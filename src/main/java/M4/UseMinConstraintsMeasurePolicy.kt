package M4

/** The measure policy of an async image's content: sized by its modifier, with no children. */
object UseMinConstraintsMeasurePolicy : b1.MeasurePolicy
