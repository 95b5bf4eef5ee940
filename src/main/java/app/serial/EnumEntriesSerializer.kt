@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serial

import kotlin.enums.enumEntries
import java.io.Serializable

public class EnumEntriesSerializer(entries: Array<out Enum<*>>) : Serializable {

    @JvmField
    public val enumClass: Class<*>

    init {
        // The array's component type gives the enum class even when entries is empty, and only
        // that class is serialized.
        val componentType = entries::class.java.componentType
        enumClass = componentType!!
    }

    // Rebuilds the entries from the enum class when the object is deserialized
    private fun readResolve(): Any {
        val values = enumClass.enumConstants
        return entriesOf<Nothing>(values)
    }

    // Array<E> is erased to Enum[], which the enum class's constants are.
    @Suppress("UNCHECKED_CAST")
    private fun <E : Enum<E>> entriesOf(values: Array<*>): Any = enumEntries(values as Array<E>)

    companion object {
        private const val serialVersionUID: Long = 0
    }
}
