package H8

import concurrency.ListenableResult

/** A future result of camera work. */
class CameraFuture : ListenableResult()
