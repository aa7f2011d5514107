// Stand-in for the UI toolkit's composable-lambda types (package hb): a composed modifier's factory.
package hb

// (modifier, composer, flags) -> the modifier it builds
typealias c_2 = (m0.m_2, a0.m_2, Int) -> m0.m_2
