package routers

/** Opens a feature's screens. */
interface FeatureRouter
