package com.gmail.daycodev.Events;

import com.gmail.daycodev.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlaceevent implements Listener {
	
	
		



	
	private Main plugin;


public BlockPlaceevent(Main plugin){
	this.plugin = plugin;
}
	@EventHandler(ignoreCancelled = true)

	public void setzen(BlockPlaceEvent e) {
		final FileConfiguration config = plugin.getConfig();



		// With the flag on, every placement is cancelled. Placements that earlier
		// listeners cancelled are skipped, so they stay cancelled.
		if(config.getBoolean("Events.BlockPlace.Enable")) {

			e.setCancelled(true);
		} else {

			e.setCancelled(false);
		}
	}}
