package measure

// Where a measured item is placed.
interface PlacementInfo
