package widgetstate

import ru.alfabank.mobile.android.alfawidgets.base.data.WidgetResponse

/** A widget loaded, shown dark or light. */
data class WidgetLoaded(val response: WidgetResponse, val isDark: Boolean)
