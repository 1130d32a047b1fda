package remote

/** The HTTP service of the remote API (Retrofit makes its implementation). */
interface RemoteApiService
