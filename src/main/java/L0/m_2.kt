package L0

/** A colour filter applied when content is drawn. */
class m_2(@JvmField val a: android.graphics.ColorFilter)
