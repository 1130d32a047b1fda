package sdui

import iconview.IconViewModel
import ru.alfabank.mobile.android.serverdrivenui.data.ServerDrivenTypeSchemaKotlin
import ru.alfabank.mobile.front.middle.schema.sdui.common.layoutelement.LayoutElementDto
import ru.alfabank.mobile.front.middle.schema.sdui.components.iconview.v1.IconViewDto

/** Maps a server-driven layout element to its view model by its type; an unknown type maps to null. */
open class ServerDrivenMapper {
    open fun map(element: LayoutElementDto, parent: Any?): Any? = when (element.type) {
        ServerDrivenTypeSchemaKotlin.ICON_VIEW.typeName -> (element.content as IconViewDto).let { IconViewModel(it.icon) }
        else -> null
    }
}
