// Stand-in for the UI toolkit's text drag-observer type (package P).
package P

interface j0_2
