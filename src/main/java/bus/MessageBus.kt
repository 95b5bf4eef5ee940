/*
 * Delivers messages to registered objects by reflection. post queues a pass on the main looper
 * that calls every public method marked OnMessage whose single parameter accepts the message.
 * Registration order sets delivery order, and registering an object twice has no effect.
 */
package bus

import android.os.Handler
import android.os.Looper

/** Hands each posted message, on the main thread, to the @OnMessage methods that take its type. */
class MessageBus {
    private val subscribers = LinkedHashSet<Any>()

    fun register(subscriber: Any) {
        subscribers.add(subscriber)
    }

    fun unregister(subscriber: Any) {
        subscribers.remove(subscriber)
    }

    fun post(message: Any) {
        Handler(Looper.getMainLooper()).post {
            // Copied, so a handler may register or unregister during delivery.
            for (subscriber in subscribers.toList()) {
                for (method in subscriber.javaClass.methods) {
                    if (method.isAnnotationPresent(OnMessage::class.java) &&
                        method.parameterTypes.singleOrNull()?.isInstance(message) == true
                    ) {
                        method.invoke(subscriber, message)
                    }
                }
            }
        }
    }

    companion object {
        private val default = MessageBus()

        @JvmStatic
        fun getDefault() = default
    }
}
