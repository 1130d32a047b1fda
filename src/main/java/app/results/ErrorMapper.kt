package app.results

/** Maps errors to results. */
interface ErrorMapper {

}
