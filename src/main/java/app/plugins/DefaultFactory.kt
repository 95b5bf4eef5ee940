/*
 * A singleton supplier whose invoke returns a new PluginHolder on each call.
 */
package app.plugins

import app.holder.PluginHolder

object DefaultFactory : () -> Any? {
    override fun invoke(): Any? {
        return PluginHolder()
    }
}
