package b1

/** A measure policy: how a layout node places its content. */
interface MeasurePolicy
