/*
 * ModifierCompanion.instance is one memberless UiModifier shared by all callers.
 */
package ui

// Layout and drawing settings passed to an element.
interface UiModifier

object ModifierCompanion {
    // The empty modifier.
    val instance: UiModifier = object : UiModifier {}
}
