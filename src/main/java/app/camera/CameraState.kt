/*
 * The lifecycle states of a camera; CameraController.tryOpen sets OPENING.
 */
package app.camera

enum class CameraState { CLOSED, PENDING_OPEN, OPENING, OPENED, RELEASED }
