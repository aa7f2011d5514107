// Stand-in for the UI toolkit's lazy-layout item-provider source (package nb).
package nb

// invoking it gives the current item provider
interface g_2 : () -> Any?
