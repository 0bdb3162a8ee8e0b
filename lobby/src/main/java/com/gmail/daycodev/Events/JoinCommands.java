/*
 * When Server.JoinCommands.Enable is true, the joining player runs each entry of
 * Server.JoinCommands.Command, in list order.
 */
package com.gmail.daycodev.Events;

import com.gmail.daycodev.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinCommands implements Listener {
	

	private Main plugin;
	
	public JoinCommands(Main plugin){
		this.plugin = plugin;
	}
	
	
	@EventHandler
	public void onJoinCommand(PlayerJoinEvent e) {

		if(plugin.getConfig().getBoolean("Server.JoinCommands.Enable")) {


			for (String s : plugin.getConfig().getStringList("Server.JoinCommands.Command")) {


				// The command runs as the player, with their permissions. %player% becomes their
				// name, so the entry "msg %player% hi" sends msg, then their name, then hi.
				e.getPlayer().performCommand(s.replace("%player%", e.getPlayer().getName()));

			}
		}
	}
}
