package ru.alfabank.mobile.front.middle.schema.presets

/** A component of the class [clazz] that comes in named [presets]; [defaultPresetName] is the one used when none is named. */
class PresetsComponent(val clazz: Class<*>, val defaultPresetName: String?, val presets: List<Preset>) {
    /** A preset: its [name] and the subclass it is read as. */
    class Preset(val name: String, val clazz: Class<*>)
}
