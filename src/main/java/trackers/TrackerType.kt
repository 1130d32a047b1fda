package trackers

/** The analytics systems an event can go to. */
enum class TrackerType { SNOWPLOW }
