package styles

// How a container places its content.
interface ContainerStyle
