package org.chromium.net

import android.os.ParcelFileDescriptor
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.LinkedHashMap
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Holds either a ParcelFileDescriptor, from which a channel is opened using
 * FileInputStream.getChannel(), or a map of JSON entries from which a JSON object is built.
 */
class aooaooee_2 : eaaooaoeo_2 {
	@JvmField
	val eeeeeaeaea: Any

	constructor(fd: ParcelFileDescriptor) {
		this.eeeeeaeaea = fd
	}

	constructor() {
		eeeeeaeaea = LinkedHashMap<String, JsonElement?>()
	}

	@Suppress("UNCHECKED_CAST")
	fun aaaeaoeo(): JsonObject {
		return JsonObject(eeeeeaeaea as LinkedHashMap<String, JsonElement>)
	}

	@Suppress("UNCHECKED_CAST")
	fun aooaooee(key: String, element: JsonElement?): JsonElement? {
		return (eeeeeaeaea as LinkedHashMap<String, JsonElement?>).put(key, element)
	}

    @Throws(IOException::class)
	override fun eeoooa(): FileChannel {
		val fd = eeeeeaeaea as ParcelFileDescriptor
		val statSize = fd.statSize
		// statSize is -1 when the descriptor is not a regular file; it is closed before throwing
		// so it is not leaked.
		if (statSize == -1L) {
			fd.close()
			throw IllegalArgumentException("Not a file: $fd")
		}
		// From here the stream owns the descriptor and closes it when the stream is closed.
		val inputStream = ParcelFileDescriptor.AutoCloseInputStream(fd)
		return inputStream.channel
	}
}
