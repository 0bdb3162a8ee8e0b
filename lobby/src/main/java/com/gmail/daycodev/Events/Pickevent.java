/*
 * Stops players from picking up items while Events.No-Drop.Enable is true, the same flag that
 * blocks drops.
 */
package com.gmail.daycodev.Events;

import com.gmail.daycodev.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class Pickevent implements Listener {
	

	private Main plugin;
	
	public Pickevent(Main plugin){
		this.plugin = plugin;
	}
	

	@EventHandler(ignoreCancelled = true)
	public void onPickup(PlayerPickupItemEvent e){
		
		
	
		final FileConfiguration config = plugin.getConfig();
		if(config.getBoolean("Events.No-Drop.Enable")) {



			e.setCancelled(true);
		} else {

			// ignoreCancelled keeps this line from reviving pickups that other listeners
			// cancelled.
			e.setCancelled(false);
		}
	}
}
