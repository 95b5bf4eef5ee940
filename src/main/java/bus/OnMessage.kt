package bus

/** Marks a method of a registered object that takes the messages [MessageBus] posts. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class OnMessage
