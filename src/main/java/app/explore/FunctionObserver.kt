/*
 * Forwards each LiveData change to the wrapped function and bases equality on that function, so
 * two wrappers around the same lambda compare equal and hash alike. Every kind branch in every
 * method does the same thing, so kind never changes behaviour.
 */
package app.explore

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapter that lets a plain lambda satisfy LiveData's Observer interface.
class FunctionObserver<T>(
    val kind: Int,
    val function: (Any?) -> Any?,
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        when (kind) {
            0 -> function.invoke(value)
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            3 -> function.invoke(value)
            4 -> function.invoke(value)
            5 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }

    /**
     * Any Observer that is also a FunctionAdapter matches when its delegate equals this function,
     * even if it is another class or has a different kind.
     */
    override fun equals(other: Any?): Boolean = when (kind) {
        0 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        1 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        2 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        3 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        4 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        5 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        else -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> function
        1 -> function
        2 -> function
        3 -> function
        4 -> function
        5 -> function
        else -> function
    }

    /**
     * Hashes only the function, in line with equals, so equal wrappers land in the same bucket.
     */
    override fun hashCode(): Int = when (kind) {
        0 -> function.hashCode()
        1 -> function.hashCode()
        2 -> function.hashCode()
        3 -> function.hashCode()
        4 -> function.hashCode()
        5 -> function.hashCode()
        else -> function.hashCode()
    }
}
