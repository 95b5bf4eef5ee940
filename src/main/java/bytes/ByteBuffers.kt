/*
 * Helpers for raw byte copies between ByteBuffers, plus a shared zero-capacity big-endian buffer.
 */
package bytes

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

object ByteBuffers {

    /**
     * Shared zero-capacity buffer; with no bytes it can neither be read nor written, so its
     * position and limit stay at zero.
     */
    @JvmField
    val EMPTY: ByteBuffer = ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN)

    /**
     * Copies [length] bytes from [source] at [sourceOffset] into [destination] at [destinationOffset],
     * leaving the positions of both buffers unchanged.
     */
    @JvmStatic
    fun copyBytes(source: ByteBuffer, destination: ByteBuffer, sourceOffset: Int, length: Int, destinationOffset: Int) {
        // Fast path only when both buffers expose writable backing arrays; arrayOffset is added
        // because a sliced buffer may begin partway into its array.
        if (source.hasArray() && destination.hasArray() && !source.isReadOnly && !destination.isReadOnly) {
            System.arraycopy(source.array(), source.arrayOffset() + sourceOffset, destination.array(), destination.arrayOffset() + destinationOffset, length)
        } else {
            // A duplicate shares content but has its own position and limit, so the caller's
            // buffers stay untouched. The Buffer casts call the methods declared on Buffer.
            val sourceCopy = source.duplicate()
            (sourceCopy as Buffer).position(sourceOffset)
            (sourceCopy as Buffer).limit(sourceOffset + length)

            val destinationCopy = destination.duplicate()
            (destinationCopy as Buffer).position(destinationOffset)

            // Transfers exactly length bytes; put throws BufferOverflowException if destination
            // lacks room past destinationOffset.
            destinationCopy.put(sourceCopy)
        }
    }
}
