/*
 * Cancels item transfers between inventories, such as hopper moves, while Events.No-Drop.Enable is
 * true, the same flag the drop and pickup listeners read.
 */
package com.gmail.daycodev.Events;

import com.gmail.daycodev.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryMoveItemEvent;

public class MoveItemevent implements Listener {
	


	private Main plugin;


	public MoveItemevent(Main plugin){
		this.plugin = plugin;
	}


	@EventHandler(ignoreCancelled = true)
	public void onMoveItem(InventoryMoveItemEvent e) {

		final FileConfiguration config = plugin.getConfig();
		if(config.getBoolean("Events.No-Drop.Enable")) {



			e.setCancelled(true);
		} else {

			// With the flag off, the move is explicitly un-cancelled. Moves that are already
			// cancelled never reach this handler.
			e.setCancelled(false);
		}
	}
}
