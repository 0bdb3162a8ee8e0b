/*
 * Clears death messages for deaths in the worlds listed in Main.worlds, but only while
 * Server.DisableDeathMessage.Enable is true.
 */
package com.gmail.daycodev.Events;

import com.gmail.daycodev.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Death implements Listener {
	

	private Main plugin;
	
	public Death(Main plugin){
		this.plugin = plugin;
	}


	@EventHandler
	public void onPDeathM(PlayerDeathEvent e) {

		final FileConfiguration config = plugin.getConfig();
		if(config.getBoolean("Server.DisableDeathMessage.Enable")){



			// A null message removes it entirely. Deaths in other worlds keep their normal
			// message.
			if (Main.worlds.contains(e.getEntity().getWorld().getName()))

				e.setDeathMessage(null);
		}
	}
}
