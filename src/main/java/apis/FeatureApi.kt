package apis

/** The API a feature offers to the rest of the app. */
interface FeatureApi
