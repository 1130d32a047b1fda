/*
 * Whether a list cell shows a detail: none, or additional info.
 */
package celldetails

enum class DetailType { NONE, ADDITIONAL_INFO }
