package events

/** One parameter of an analytics event, as EventReporter.logParamEvent takes it. */
typealias EventParam = Pair<String, Any?>
