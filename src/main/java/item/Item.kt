package item

/** An element of DivVisitor.EMPTY_ITEMS. */
class Item
