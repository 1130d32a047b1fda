package app.elements

/** Identity-hashed model; CommonHelpers only seeds its hash. */
class ElementModel
