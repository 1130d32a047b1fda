package backend

/** The HTTP service of the backend API (Retrofit makes its implementation). */
interface BackendService
