package Z

/** The measure policy of an image: sized by its modifier, with no children. */
object ImageMeasurePolicy : b1.MeasurePolicy
