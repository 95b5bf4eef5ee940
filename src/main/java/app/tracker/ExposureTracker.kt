/*
 * Holds a view exposure manager and builds a dispatch callback bound to this tracker, which wraps
 * the default exposure delegate.
 */
package app.tracker

import com.bytedance.applog.exposure.ViewExposureManager
import exposure.ExposureHandler
import tasks.DispatchRunnable

class ExposureTracker(@JvmField val manager: ViewExposureManager) {
    @JvmField
    val callback: DispatchRunnable = DispatchRunnable(this, 14)

    @JvmField
    var delegate: ExposureHandler = ExposureDelegate(callback)
}
