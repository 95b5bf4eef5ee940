/*
 * An installer callback whose kind is fixed by the three companion instances. Only kind 0
 * (INSTALL) reads its input: it stores a VoidCallback under PluginKeys.KEY_A and writes handlers
 * into the scope's hooks under HookKeys.KEY_B. EMPTY and NULL_CHECK ignore the input.
 */
package app.plugins

import app.hookkeys.HookKeys
import app.hooks.HookHandler
import app.interceptors.VoidCallback
import app.keys.PluginKeys

class PluginInstaller(private val kind: Int) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if the input is null or not an InstallScope.
                val scope = input as InstallScope
                scope.attributes[PluginKeys.KEY_A] = VoidCallback(3, 1, null)
                val hooks = scope.hooks
                val hookKey = HookKeys.KEY_B
                hooks[hookKey] = HookHandler(3, null)
                // Both handlers go under the same KEY_B, with TrailingHookHandler written last.
                hooks[hookKey] = TrailingHookHandler(3, 2, null)
            }
            else -> {
                // For EMPTY and NULL_CHECK, we do nothing.
            }
        }
    }

    companion object {
        val INSTALL = PluginInstaller(0)
        val EMPTY = PluginInstaller(1)
        val NULL_CHECK = PluginInstaller(2)
    }
}
