package app.items

/** Identity-hashed model; CommonHelpers only seeds its hash. */
class ItemModel
