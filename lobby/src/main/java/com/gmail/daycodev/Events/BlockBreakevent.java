package com.gmail.daycodev.Events;

import com.gmail.daycodev.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakevent implements Listener {

	
	private Main plugin;

	
	public BlockBreakevent(Main plugin){
		this.plugin = plugin;
	}
	
	
	@EventHandler(ignoreCancelled = true)
	public void block(BlockBreakEvent e){

		final FileConfiguration config = plugin.getConfig();
		// With the flag on, every block break is cancelled. Breaks that listeners
		// before it cancelled are skipped, so they stay cancelled.
		if(config.getBoolean("Events.BlockBreak.Enable")) {



			e.setCancelled(true);
		} else {

			e.setCancelled(false);
		}
	}
}
