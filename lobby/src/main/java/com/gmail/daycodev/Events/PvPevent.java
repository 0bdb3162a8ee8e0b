/*
 * While Events.No-PvP.Enable is true, cancels damage to any entity from any cause.
 */
package com.gmail.daycodev.Events;

import com.gmail.daycodev.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class PvPevent implements Listener {
	


	private Main plugin;

	public PvPevent(Main plugin){
		this.plugin = plugin;
	}

	
	@EventHandler(ignoreCancelled = true)
	public void pvp(EntityDamageEvent e){

		final FileConfiguration config = plugin.getConfig();
		if(config.getBoolean("Events.No-PvP.Enable")) {



			// This is EntityDamageEvent, so fall, fire and mob damage are cancelled as well as
			// player hits.
			e.setCancelled(true);
		} else {

			e.setCancelled(false);
		}
	}
}
