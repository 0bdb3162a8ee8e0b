/*
 * Handles a join in three steps. It teleports the player to the lobby point kept in the plugin's
 * data file, sends the welcome lines from the language file, and tells operators when a different
 * plugin version is available. The coordinates are stored as strings and parsed here.
 */
package com.gmail.daycodev.Events;

import com.gmail.daycodev.Main;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener {




	private Main plugin;
	
	public JoinEvent(Main plugin){
		this.plugin = plugin;
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onJoin(PlayerJoinEvent event){

		Player p = event.getPlayer();

		FileConfiguration data = plugin.getData();


		// Only x is checked. The y, z, yaw, pitch and world keys are then read and parsed
		// directly, so each must hold a parseable value.
		if(data.contains("location.lobby.x")){


			double x = Double.valueOf(data.getString("location.lobby.x"));
			double y = Double.valueOf(data.getString("location.lobby.y"));
			double z = Double.valueOf(data.getString("location.lobby.z"));
			Float yaw = Float.valueOf(data.getString("location.lobby.yaw"));
			Float pitch = Float.valueOf(data.getString("location.lobby.pitch"));


			World world = plugin.getServer().getWorld(data.getString("location.lobby.world"));

			Location spawn = new Location(world, x, y, z, yaw, pitch);
			// An unknown or unloaded world name gives null, and the player then stays where they
			// joined.
			if(world != null){
				p.teleport(spawn);
			}
		}

		final FileConfiguration config = plugin.getConfig();


		if(config.getBoolean("Events.Welcome.Enable")) {

			List<String> mensaje = plugin.lang.getStringList("Events.Welcome.Message");

			for (int i = 0; i < mensaje.size(); i++) {

				String texto = mensaje.get(i);

				// %player% has no regex meta-characters, so replaceAll matches it literally. &
				// codes are then turned into colours.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', texto.replaceAll("%player%", p.getName())));

			}
		}
		// Only operators see this, and only when the running version string differs from the
		// latest one and Plugin.Update is true.
		if(p.isOp() && !plugin.getVersion().equals(plugin.getLatestVersion()) && config.getBoolean("Plugin.Update")) {

			p.sendMessage(plugin.color("&8[&e&lLobbySuperX&8] &aThere is a new version available. &e(" + plugin.latestversion + "&e)"));
			p.sendMessage(plugin.color("&8[&e&lLobbySuperX&8] &aYou can download it at: &fhttps://www.spigotmc.org/resources/53030/"));
		}
	}
}
