package storecheck

/** Tells which app stores are installed on the device, by name. */
interface StoreServicesChecker
