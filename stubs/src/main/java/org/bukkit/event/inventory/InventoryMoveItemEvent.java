// Stand-in for the server's API (see README): a hopper moving an item.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;

public class InventoryMoveItemEvent extends Event {
}
