package loading

/** A load request; kept by the kind-4 holder. */
interface LoadRequest
