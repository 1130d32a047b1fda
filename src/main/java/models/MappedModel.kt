package models

/** A model mapped from a result. */
interface MappedModel
