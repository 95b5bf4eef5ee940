// Stand-in for the shrunk HTTP client's plugin holder: DefaultFactory makes a new one on each call.
package app.holder

class PluginHolder
