package app.model

/** A titled section of a JSON list with its lines. */
class JsonSection(val title: String, val items: ArrayList<String>)
