/*
 * Suspending lambda that passes its target and stop target to TaskRunner.runTask.
 */
package app.ui.text

import coroutines.TaskScope
import pointer.TaskTarget

class SuspendTaskCoroutine(private val target: TaskTarget, private val offset: StopTarget) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        TaskRunner.runTask(target, offset)
    }
}
