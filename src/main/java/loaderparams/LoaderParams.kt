package loaderparams

/** What a loader loads. */
class LoaderParams
