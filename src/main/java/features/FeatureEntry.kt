package features

/** A feature the app can open. */
interface FeatureEntry
