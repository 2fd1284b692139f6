package selection

/** Gap filler: an entry that a SelectableGroup can hold (the bound of its element type). */
interface SelectableItem
