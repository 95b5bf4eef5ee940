/*
 * Starts collecting a pipeline in the given scope. The pipeline is built from a key selector, a
 * reader and an action over the same pageState, plus an equality check.
 */
package app.reels.ui

import coroutines.TaskScope
import flows.FlowRunner
import functions.ComposeValue
import pipeline.EqualityCheck
import pipeline.FlowPipeline
import pipeline.KeySelector
import pipeline.PipelineDefaults
import runtime.BooleanState

class FlowCollectLambda(val pageState: BooleanState, val onAction: ComposeValue) {
    suspend fun invokeSuspend(scope: TaskScope): Any? {
        val action = PageStateAction(pageState, onAction, 2)
        val reader = PageStateReader(pageState, 0)
        PipelineDefaults.NONE
        FlowRunner.collectIn(scope, FlowPipeline(KeySelector.INSTANCE, reader, EqualityCheck.INSTANCE, action, null))
        return Unit
    }
}
