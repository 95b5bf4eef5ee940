package common

/** A message of the bus: its kind ("TAG_CHECK_HOME_PAGER" …) and a value. */
class Message(val kind: String, val value: Any?)
