package app.model

/** One row of a JSON list: a section title (isHeader) or one of its lines. */
class JsonListItem(val text: String, val isHeader: Boolean)
