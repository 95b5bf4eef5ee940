package components

/** A tip a screen may show over its content. */
class TipsContent
