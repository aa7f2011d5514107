// Stand-in for the UI toolkit's pointer-input modifier element (package androidx.compose.ui.input.pointer).
package androidx.compose.ui.input.pointer

class SuspendPointerInputElement(val key1: Any?, val key2: Any?, val pointerInputHandler: Any, defaults: Int) : m0.m_2()
