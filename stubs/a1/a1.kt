// Stand-in for the UI toolkit's resolved text direction (package a1).
package a1

enum class h_2 { Ltr, Rtl }
