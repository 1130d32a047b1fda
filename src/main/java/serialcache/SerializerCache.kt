package serialcache

/** A cache of serializers by class and type arguments. */
interface SerializerCache
