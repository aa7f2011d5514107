/*
 * Marker interfaces for horizontal and vertical alignment, with no members.
 */
package ui

interface HorizontalAlign

interface VerticalAlign
