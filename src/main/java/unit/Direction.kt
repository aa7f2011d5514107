package unit

// Layout direction.
enum class Direction { Ltr, Rtl }
