package app.enums

/** The step of a flow at which an analytics event happens. */
enum class FlowStep { HISTORY }
