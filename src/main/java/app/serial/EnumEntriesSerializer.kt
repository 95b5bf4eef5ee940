package app.serial

import aaaeeee.oooa_2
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
        @Suppress("UNCHECKED_CAST")
        return oooa_2.eaaeaaa(values as Array<Enum<*>>)
    }

    companion object {
        private const val serialVersionUID: Long = 0
    }
}
