/*
 * Replaces the server's default join and quit messages with broadcasts built from the language
 * file. Events.Join.Enable and Events.Quit.Enable switch each one on separately.
 */
package com.gmail.daycodev.Events;

import com.gmail.daycodev.Main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Joinmessages implements Listener {
	

	private Main plugin;
	
	public Joinmessages(Main plugin){
		this.plugin = plugin;
	}



	@EventHandler
	public void onlogin(PlayerJoinEvent e){

		final FileConfiguration config = plugin.getConfig();
		if (config.getBoolean("Events.Join.Enable")) {

			// Nulling the default message stops it from appearing next to the custom broadcast.
			e.setJoinMessage(null);


			// & becomes § for colour and %player% becomes the player's name, then the message goes
			// to everyone online.
			Bukkit.broadcastMessage(plugin.lang.getString("Events.Join.Message").replace("&", "§").replace("%player%", e.getPlayer().getName()));


		}
	}
	@EventHandler
	public void onQuit(PlayerQuitEvent e){

		final FileConfiguration config = plugin.getConfig();
		if (config.getBoolean("Events.Quit.Enable")) {

			e.setQuitMessage(null);


			Bukkit.broadcastMessage(plugin.lang.getString("Events.Quit.Message").replace("&", "§").replace("%player%", e.getPlayer().getName()));


		}
	}



}
