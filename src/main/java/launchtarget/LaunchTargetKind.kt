/*
 * Two fixed LaunchTarget kinds, IN_APP and EXTERNAL, with no behaviour of their own.
 */
package launchtarget

import launch.LaunchTarget

enum class LaunchTargetKind : LaunchTarget { IN_APP, EXTERNAL }
