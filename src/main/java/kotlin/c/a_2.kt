@file:JvmName("a_2")

package kotlin.c

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

/**
 * Returns the Java [Class] instance corresponding to the given [KClass] instance,
 * with primitive types mapped to their wrapper classes.
 */
public fun <T : Any> KClass<T>.a(): Class<T> {
    // A KClass that is not a ClassBasedDeclarationContainer makes this cast throw.
    val jClass = (this as ClassBasedDeclarationContainer).jClass
    if (!jClass.isPrimitive) {
        return jClass as Class<T>
    }
    // Primitive classes map to their wrapper types, for example jClass name "int" gives
    // java.lang.Integer. Any other name returns jClass unchanged.
    return when (jClass.name) {
        "double" -> java.lang.Double::class.java
        "int" -> java.lang.Integer::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "long" -> java.lang.Long::class.java
        "void" -> java.lang.Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float" -> java.lang.Float::class.java
        "short" -> java.lang.Short::class.java
        else -> jClass
    } as Class<T>
}
