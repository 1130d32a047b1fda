package app.tokens

/** Identity-hashed model; CommonHelpers only seeds its hash. */
class TokenModel
