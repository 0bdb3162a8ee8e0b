/*
 * Dispatches an admin command on its first argument: help, reload, about and update are handled
 * for the console, and players also get setlobby and lobby. Each player subcommand checks a
 * permission node and otherwise sends the language file's no-permission message, while the console
 * path checks no permissions. The lobby location is written by setlobby as six separate keys in
 * the plugin's data configuration and read back by lobby, so both branches must agree on those key
 * names. The update branches store the fetched reply in the plugin's shared latestversion field
 * before comparing it with the plugin's version.
 */
package com.gmail.daycodev.commands;

import com.gmail.daycodev.Main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Admin implements CommandExecutor {

	/**
	 * Supplies color formatting, the config, language and data configurations, their reload and
	 * save methods, and the version fields used below.
	 */
	private Main plugin;

	public Admin(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Every console call returns false, so Bukkit also sends the command's usage text, while every
	 * player call returns true whatever the subcommand.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			// This guards the args[0] reads below, so a bare console call gets only Bukkit's usage
			// reply.
			if (args.length == 0) {
				return false;
			}
			if (args[0].equalsIgnoreCase("help")) {
				Bukkit.getConsoleSender().sendMessage(plugin.color("&7-----[&e LobbySuperX&7 ]-----"));
				Bukkit.getConsoleSender().sendMessage(plugin.color("&7"));
				Bukkit.getConsoleSender().sendMessage(plugin.color("&e/lbs help &7view all commands"));
				Bukkit.getConsoleSender().sendMessage(plugin.color("&e/lbs reload &7reload the plugin"));
				Bukkit.getConsoleSender().sendMessage(plugin.color("&e/lbs about &7see information"));
				Bukkit.getConsoleSender().sendMessage(plugin.color("&e/lbs update &7view update"));
			}
			// The three reloads are independent, and the confirmation is sent only after all of
			// them return.
			if (args[0].equalsIgnoreCase("reload")) {
				plugin.reloadConfig();
				plugin.reloadLang();
				plugin.reloadData();
				Bukkit.getConsoleSender().sendMessage(plugin.color("&8[&e&lLobbySuperX&8] &ahas been reloaded"));
			}
			if (args[0].equalsIgnoreCase("about")) {
				Bukkit.getConsoleSender().sendMessage(plugin.color("&7-----[&e LobbySuperX&7 ]-----"));
				Bukkit.getConsoleSender().sendMessage(plugin.color("&7"));
				Bukkit.getConsoleSender().sendMessage(plugin.color("&ePlugin by &7SampleAuthor"));
				Bukkit.getConsoleSender().sendMessage(plugin.color("&eVersion &7" + plugin.version));
				Bukkit.getConsoleSender().sendMessage(plugin.color("&eMode &cBeta"));
			}
			// Because the config test is part of this condition, update does nothing at all when
			// Plugin.Update is false.
			if (args[0].equalsIgnoreCase("update") && plugin.getConfig().getBoolean("Plugin.Update")) {
				try {
					HttpURLConnection con = (HttpURLConnection) new URL("http://www.spigotmc.org/api/general.php").openConnection();
					// Output must be enabled before getOutputStream can be used to send the form
					// body.
					con.setDoOutput(true);
					con.setRequestMethod("POST");
					// The 5000 ms connect and read timeouts bound how long the command waits on
					// the remote server.
					con.setConnectTimeout(5000);
					con.setReadTimeout(5000);
					con.getOutputStream().write(("key=YOUR_API_KEY&resource=53030").getBytes("UTF-8"));
					// Only the first line of the reply is kept. The try-with-resources block
					// closes the reader once that line is read.
					try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
						plugin.latestversion = in.readLine();
					}
					// Replies longer than seven characters are not treated as a version and print
					// nothing. A reply such as 1.2.3 that differs from plugin.version produces
					// both notices.
					if (plugin.latestversion.length() <= 7) {
						if (!plugin.version.equals(plugin.latestversion)) {
							Bukkit.getConsoleSender().sendMessage(plugin.color("&8[&e&lLobbySuperX&8] &aThere is a new version available." + plugin.latestversion));
							Bukkit.getConsoleSender().sendMessage(plugin.color("&8[&e&lLobbySuperX&8] &aYou can download it at: &fhttps://www.spigotmc.org/resources/53030/"));
						}
					}
				} catch (Exception ex) {
					// This catches any failure from the connection, write or read and reports it
					// with a single generic line.
					Bukkit.getConsoleSender().sendMessage(plugin.color("&8[&e&lLobbySuperX&8] &cError while checking update."));
				}
			}
			return false;
		}

		// The instanceof test above guarantees that this cast succeeds.
		Player p = (Player) sender;

		// A player who gives no arguments gets no output, but the call still returns true.
		if (args.length > 0) {

			if (args[0].equalsIgnoreCase("help")) {
				if (p.hasPermission("lobby.help")) {
					p.sendMessage(plugin.color("&7-----[&e LobbySuperX&7 ]-----"));
					p.sendMessage(plugin.color("&7"));
					p.sendMessage(plugin.color("&e/lbs help &7view all commands"));
					p.sendMessage(plugin.color("&e/lbs setlobby &7set the lobby"));
					p.sendMessage(plugin.color("&e/lbs lobby &7teleport to lobby"));
					p.sendMessage(plugin.color("&e/lbs reload &7reload the plugin"));
					p.sendMessage(plugin.color("&e/lbs about &7see information"));
					p.sendMessage(plugin.color("&e/lbs update &7view update"));
				} else {
					// Language strings are converted here by replacing & with the section sign
					// directly rather than through plugin.color.
					p.sendMessage(plugin.lang.getString("General.No-Permission.Message").replace("&", "§"));
				}
			}
			if (args[0].equalsIgnoreCase("setlobby")) {
				if (p.hasPermission("lobby.setlobby")) {
					// Both the position and the facing direction are captured, so that teleporting
					// to the lobby restores the way the player was looking.
					Location spawn = p.getLocation();
					double x = spawn.getX();
					double y = spawn.getY();
					double z = spawn.getZ();
					String world = spawn.getWorld().getName();
					float yaw = spawn.getYaw();
					float pitch = spawn.getPitch();
					FileConfiguration data = plugin.getData();
					data.set("location.lobby.x", x);
					data.set("location.lobby.y", y);
					data.set("location.lobby.z", z);
					data.set("location.lobby.world", world);
					data.set("location.lobby.yaw", yaw);
					data.set("location.lobby.pitch", pitch);
					// Persists the six values set above. The setlobby message is sent only after
					// the save returns.
					plugin.saveData();
					p.sendMessage(plugin.lang.getString("General.SetLobby.Message").replace("&", "§"));
				} else {
					p.sendMessage(plugin.lang.getString("General.No-Permission.Message").replace("&", "§"));
				}
			}
			if (args[0].equalsIgnoreCase("reload")) {
				if (p.hasPermission("lobby.reload")) {
					plugin.reloadConfig();
					plugin.reloadLang();
					plugin.reloadData();
					p.sendMessage(plugin.color("&8[&e&lLobbySuperX&8] &ahas been reloaded"));
				} else {
					p.sendMessage(plugin.lang.getString("General.No-Permission.Message").replace("&", "§"));
				}
			}
			if (args[0].equalsIgnoreCase("about")) {
				// About and update share the lobby.admin permission node.
				if (p.hasPermission("lobby.admin")) {
					p.sendMessage(plugin.color("&7-----[&e LobbySuperX&7 ]-----"));
					p.sendMessage(plugin.color("&7"));
					p.sendMessage(plugin.color("&ePlugin by &7SampleAuthor"));
					p.sendMessage(plugin.color("&eVersion &7" + plugin.version));
					p.sendMessage(plugin.color("&eMode &cBeta"));
				} else {
					p.sendMessage(plugin.lang.getString("General.No-Permission.Message").replace("&", "§"));
				}
			}
			// Since the config test comes before the permission check, a player without
			// lobby.admin gets no reply when Plugin.Update is false.
			if (args[0].equalsIgnoreCase("update") && plugin.getConfig().getBoolean("Plugin.Update")) {
				if (p.hasPermission("lobby.admin")) {
					try {
						HttpURLConnection con = (HttpURLConnection) new URL("http://www.spigotmc.org/api/general.php").openConnection();
						con.setDoOutput(true);
						con.setRequestMethod("POST");
						con.setConnectTimeout(5000);
						con.setReadTimeout(5000);
						con.getOutputStream().write(("key=YOUR_API_KEY&resource=53030").getBytes("UTF-8"));
						try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
							plugin.latestversion = in.readLine();
						}
						if (plugin.latestversion.length() <= 7) {
							if (!plugin.version.equals(plugin.latestversion)) {
								p.sendMessage(plugin.color("&8[&e&lLobbySuperX&8] &aThere is a new version available." + plugin.latestversion));
								p.sendMessage(plugin.color("&8[&e&lLobbySuperX&8] &aYou can download it at: &fhttps://www.spigotmc.org/resources/53030/"));
							}
						}
					} catch (Exception ex) {
						p.sendMessage(plugin.color("&8[&e&lLobbySuperX&8] &cError while checking update."));
					}
				} else {
					p.sendMessage(plugin.lang.getString("General.No-Permission.Message").replace("&", "§"));
				}
			}
			if (args[0].equalsIgnoreCase("lobby")) {
				// Teleporting requires the same lobby.setlobby node as setting the lobby.
				if (p.hasPermission("lobby.setlobby")) {
					FileConfiguration data = plugin.getData();
					// Only the x key is tested, and the other five keys are read because setlobby
					// writes all six together.
					if (data.contains("location.lobby.x")) {
						// Each value is read as a string and parsed, so a stored 12.5 is returned
						// as "12.5" and parsed back to 12.5.
						double x = Double.valueOf(data.getString("location.lobby.x"));
						double y = Double.valueOf(data.getString("location.lobby.y"));
						double z = Double.valueOf(data.getString("location.lobby.z"));
						Float yaw = Float.valueOf(data.getString("location.lobby.yaw"));
						Float pitch = Float.valueOf(data.getString("location.lobby.pitch"));
						// The world is looked up by the name saved in setlobby.
						World world = plugin.getServer().getWorld(data.getString("location.lobby.world"));
						Location spawn = new Location(world, x, y, z, yaw, pitch);
						p.teleport(spawn);
						p.sendMessage(plugin.lang.getString("General.Lobby-Teleport.Message").replace("&", "§"));
					} else {
						p.sendMessage(plugin.lang.getString("General.Lobby-No-Set.Message").replace("&", "§"));
					}
				} else {
					p.sendMessage(plugin.lang.getString("General.No-Permission.Message").replace("&", "§"));
				}
			}
		}
		return true;
	}
}
