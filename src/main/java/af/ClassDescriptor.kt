package af

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation

/**
 * The descriptor of a class; [unsubstitutedInnerClassesScope] is the scope of the classes declared inside
 * it, [declaredTypeParameters] its type parameters and [supertypes] its direct supertypes, both read from
 * the Java class.
 */
open class ClassDescriptor(@JvmField val javaClass: Class<*>) : ClassifierDescriptorWithTypeParameters {
    fun unsubstitutedInnerClassesScope(): InnerScope = InnerScope(javaClass)

    val kind: ClassKind
        get() = when {
            javaClass.isAnnotation -> ClassKind.ANNOTATION_CLASS
            javaClass.isInterface -> ClassKind.INTERFACE
            javaClass.isEnum -> ClassKind.ENUM_CLASS
            else -> ClassKind.CLASS
        }

    override val declaredTypeParameters: List<TypeParameterDescriptor> get() = PARAMETERS.get(javaClass)

    override val defaultType: Pf.SimpleType
        get() = Pf.SimpleType(Pf.TypeConstructor(this), declaredTypeParameters.map { Pf.TypeProjection(it.defaultType) })

    /** The direct superclass and interfaces, written with this class's own type parameters. */
    fun supertypes(): List<Pf.SimpleType> =
        (listOfNotNull(javaClass.genericSuperclass) + javaClass.genericInterfaces).map(::typeOf)

    override fun equals(other: Any?): Boolean = other is ClassDescriptor && other.javaClass == javaClass

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = javaClass.simpleName

    /** Finds a class declared in [owner] by its simple name. */
    class InnerScope(private val owner: Class<*>) {
        fun getContributedClassifier(name: String, location: LookupLocation): Any? =
            owner.declaredClasses.firstOrNull { it.simpleName == name }?.let { ClassDescriptor(it) }
    }

    private companion object {
        /** One list of type parameters per class, so that each parameter is the same instance everywhere. */
        val PARAMETERS = object : ClassValue<List<TypeParameterDescriptor>>() {
            override fun computeValue(type: Class<*>): List<TypeParameterDescriptor> = type.typeParameters.map { variable ->
                TypeParameterDescriptor(variable.name, Pf.Variance.INVARIANT) { variable.bounds.map(::typeOf) }
            }
        }

        /** A Java type as a type of the model; a raw class gets star arguments, an array its erased class. */
        fun typeOf(type: Type): Pf.SimpleType = when (type) {
            is Class<*> -> ClassDescriptor(type).let {
                Pf.SimpleType(Pf.TypeConstructor(it), it.declaredTypeParameters.map { p -> Pf.TypeProjection(p) })
            }
            is ParameterizedType -> ClassDescriptor(type.rawType as Class<*>).let {
                Pf.SimpleType(
                    Pf.TypeConstructor(it),
                    type.actualTypeArguments.zip(it.declaredTypeParameters) { argument, p -> projectionOf(argument, p) }
                )
            }
            is TypeVariable<*> -> (type.genericDeclaration as? Class<*>)
                ?.let { owner -> PARAMETERS.get(owner).first { it.name == type.name }.defaultType }
                ?: typeOf(type.bounds[0])
            is GenericArrayType -> typeOf(Array<Any>::class.java)
            is WildcardType -> typeOf(type.upperBounds[0])
            else -> throw IllegalArgumentException("Unknown Java type $type")
        }

        fun projectionOf(argument: Type, parameter: TypeParameterDescriptor): Pf.TypeProjection = when {
            argument !is WildcardType -> Pf.TypeProjection(typeOf(argument))
            argument.lowerBounds.isNotEmpty() -> Pf.TypeProjection(typeOf(argument.lowerBounds[0]), Pf.Variance.IN_VARIANCE)
            argument.upperBounds[0] == Any::class.java -> Pf.TypeProjection(parameter)
            else -> Pf.TypeProjection(typeOf(argument.upperBounds[0]), Pf.Variance.OUT_VARIANCE)
        }
    }
}
