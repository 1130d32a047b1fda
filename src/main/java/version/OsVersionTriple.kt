package version

/** Android's version as (major, minor, patch). */
typealias OsVersionTriple = Triple<Int, Int, Int>
