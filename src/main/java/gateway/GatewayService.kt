package gateway

/** The HTTP service of the gateway API (Retrofit makes its implementation). */
interface GatewayService
