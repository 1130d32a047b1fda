package notificationlist

import android.content.res.Resources

/** Gives presenters the app's [resources]. */
class ResourceProvider(val resources: Resources)
