package network

/** The HTTP service of the network API (Retrofit makes its implementation). */
interface NetworkService
