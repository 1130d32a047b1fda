package af

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

/**
 * The descriptor of a class; [h0] is the scope of the classes declared inside it, [r] its type
 * parameters and [supertypes] its direct supertypes, both read from the Java class.
 */
open class f_2(@JvmField val javaClass: Class<*>) : j_2 {
    fun h0(): InnerScope = InnerScope(javaClass)

    val kind: g_2
        get() = when {
            javaClass.isAnnotation -> g_2.ANNOTATION_CLASS
            javaClass.isInterface -> g_2.INTERFACE
            javaClass.isEnum -> g_2.ENUM_CLASS
            else -> g_2.CLASS
        }

    override fun r(): List<W_2> = PARAMETERS.get(javaClass)

    override fun o(): Pf.F_2 = Pf.F_2(Pf.T_2(this), r().map { Pf.K_2(it.o()) })

    /** The direct superclass and interfaces, written with this class's own type parameters. */
    fun supertypes(): List<Pf.F_2> =
        (listOfNotNull(javaClass.genericSuperclass) + javaClass.genericInterfaces).map(::typeOf)

    override fun equals(other: Any?): Boolean = other is f_2 && other.javaClass == javaClass

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = javaClass.simpleName

    /** Finds a class declared in [owner] by its simple name. */
    class InnerScope(private val owner: Class<*>) {
        fun g(name: String, location: `if`.c_2): Any? =
            owner.declaredClasses.firstOrNull { it.simpleName == name }?.let { f_2(it) }
    }

    private companion object {
        /** One list of type parameters per class, so that each parameter is the same instance everywhere. */
        val PARAMETERS = object : ClassValue<List<W_2>>() {
            override fun computeValue(type: Class<*>): List<W_2> = type.typeParameters.map { variable ->
                W_2(variable.name, Pf.k0_2.INVARIANT) { variable.bounds.map(::typeOf) }
            }
        }

        /** A Java type as a type of the model; a raw class gets star arguments, an array its erased class. */
        fun typeOf(type: Type): Pf.F_2 = when (type) {
            is Class<*> -> f_2(type).let { Pf.F_2(Pf.T_2(it), it.r().map { p -> Pf.K_2(p) }) }
            is ParameterizedType -> f_2(type.rawType as Class<*>).let {
                Pf.F_2(Pf.T_2(it), type.actualTypeArguments.zip(it.r()) { argument, p -> projectionOf(argument, p) })
            }
            is TypeVariable<*> -> (type.genericDeclaration as? Class<*>)
                ?.let { owner -> PARAMETERS.get(owner).first { it.name == type.name }.o() }
                ?: typeOf(type.bounds[0])
            is GenericArrayType -> typeOf(Array<Any>::class.java)
            is WildcardType -> typeOf(type.upperBounds[0])
            else -> throw IllegalArgumentException("Unknown Java type $type")
        }

        fun projectionOf(argument: Type, parameter: W_2): Pf.K_2 = when {
            argument !is WildcardType -> Pf.K_2(typeOf(argument))
            argument.lowerBounds.isNotEmpty() -> Pf.K_2(typeOf(argument.lowerBounds[0]), Pf.k0_2.IN_VARIANCE)
            argument.upperBounds[0] == Any::class.java -> Pf.K_2(parameter)
            else -> Pf.K_2(typeOf(argument.upperBounds[0]), Pf.k0_2.OUT_VARIANCE)
        }
    }
}
