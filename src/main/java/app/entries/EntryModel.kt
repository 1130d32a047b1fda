package app.entries

/** Identity-hashed model; CommonHelpers only seeds its hash. */
class EntryModel
