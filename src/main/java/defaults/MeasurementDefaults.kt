package defaults

/** The measurement defaults. */
class MeasurementDefaults
