package appstores

/** Feature toggles of the store checks. */
enum class StoreFeature { REFACTORING_GET_USER_STORE_FUNCTION }
