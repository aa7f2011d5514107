package sqlite

// SQL text with the arguments bound to its placeholders.
class SqlQuery(val sql: String, val args: Array<String> = emptyArray())
