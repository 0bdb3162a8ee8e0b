/*
 * Cancels entity explosions in the worlds listed in Main.worlds while
 * Server.DisableEntityExplode.Enable is true. Explosions elsewhere proceed.
 */
package com.gmail.daycodev.Events;

import com.gmail.daycodev.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

public class Entity implements Listener {



	private Main plugin;


	public Entity(Main plugin){
		this.plugin = plugin;
	}


	/**
	 * HIGH priority runs after LOW and NORMAL handlers.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void Explosion(EntityExplodeEvent e) {

		final FileConfiguration config = plugin.getConfig();

		if (config.getBoolean("Server.DisableEntityExplode.Enable")) {


			// An explosion another listener already cancelled is left alone. This handler never
			// un-cancels one.
			if (Main.worlds.contains(e.getEntity().getWorld().getName()) && !e.isCancelled()) {

				e.setCancelled(true);
			}
		}
	}
}
