package loadconfig

/** Options of a load; kept by the kind-4 holder. */
interface LoadOptions
