/*
 * Blocks item drops while Events.No-Drop.Enable is true and, if Enable-Message is also set, tells
 * the player why using a line from the language file. With the flag off, the drop is explicitly
 * un-cancelled.
 */
package com.gmail.daycodev.Events;

import com.gmail.daycodev.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class Dropevent implements Listener {




	private Main plugin;


	public Dropevent(Main plugin){
		this.plugin = plugin;
	}

	@EventHandler(ignoreCancelled = true)
	public void dropitem(PlayerDropItemEvent e) {

		final FileConfiguration config = plugin.getConfig();
		if(config.getBoolean("Events.No-Drop.Enable")) {



			e.setCancelled(true);
			if (config.getBoolean("Events.No-Drop.Enable-Message")) {
				// Plain replacement turns every & in the message into a section sign, so each one
				// becomes a colour-code prefix.
				e.getPlayer().sendMessage(plugin.lang.getString("Events.No-Drop.Message").replace("&", "§"));

			}
		} else {

			e.setCancelled(false);
		}
	}
}
