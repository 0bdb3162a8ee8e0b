/*
 * Handles the tntlaunch command, split by sender type. Console senders get help, reload and about
 * with no permission check. Players need tnt.admin for help, reload and toggle, and otherwise get
 * the Prefix plus No_Permission message from lang. Each subcommand has its own if, matched
 * case-insensitively on args[0] only, and an unmatched word sends nothing. Reload rereads
 * config.yml and messages.yml through the plugin; toggle flips Allow-tnt, which the TNT listener
 * reads on every click, and persists it with saveConfig.
 */
package com.gmail.daycodev.commands;

import com.gmail.daycodev.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Reload implements CommandExecutor {
	private Main plugin;
	public Reload(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * The console path always returns false, which makes Bukkit also print the command's usage
	 * text from plugin.yml after the reply; toggle is not offered here.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			if (args.length == 0) {
				Bukkit.getConsoleSender().sendMessage(color("       &e&lTNTLaunch"));
				Bukkit.getConsoleSender().sendMessage(color("&7"));
				Bukkit.getConsoleSender().sendMessage(color("&e/tnt help &f- &7view all commands"));
				Bukkit.getConsoleSender().sendMessage(color("&e/tnt reload &f- &7reload the plugin"));
				Bukkit.getConsoleSender().sendMessage(color("&e/tnt about &f- &7see information"));
				
				}
			if (args.length > 0) {
				if (args[0].equalsIgnoreCase("help")) {
					Bukkit.getConsoleSender().sendMessage(color("       &e&lTNTLaunch"));
					Bukkit.getConsoleSender().sendMessage(color("&7"));
					Bukkit.getConsoleSender().sendMessage(color("&e/tnt help &f- &7view all commands"));
					Bukkit.getConsoleSender().sendMessage(color("&e/tnt reload &f- &7reload the plugin"));
					Bukkit.getConsoleSender().sendMessage(color("&e/tnt about &f- &7see information"));
				}
				// reloadConfig and reloadLang refresh what the listeners read on their next event,
				// but Main.worlds keeps the list loaded at startup.
				if (args[0].equalsIgnoreCase("reload")) {
					plugin.reloadConfig();
					plugin.reloadLang();
					Bukkit.getConsoleSender().sendMessage(color("&8[&e&lTNTLaunch&8] &ahas been reloaded"));
				}
				if (args[0].equalsIgnoreCase("about")) {
					Bukkit.getConsoleSender().sendMessage(color("       &e&lTNTLaunch"));
					Bukkit.getConsoleSender().sendMessage(color("&7"));
					Bukkit.getConsoleSender().sendMessage(color("&7Plugin by &eSampleAuthor"));
					Bukkit.getConsoleSender().sendMessage(color("&7Version &f- &e 1.1"));
					Bukkit.getConsoleSender().sendMessage(color("&eMode &cBeta"));
				}
			}
			return false;
		}
		Player p = (Player) sender;
		// With no arguments, the permission alone decides between the help text and the refusal
		// message.
		if (args.length == 0) {
			if (p.hasPermission("tnt.admin")) {
				p.sendMessage(color("&7       &e&lTNTLaunch"));
				p.sendMessage(color("&7"));
				p.sendMessage(color("&e/tnt help &f- &7view all commands"));
				p.sendMessage(color("&e/tnt reload &f- &7reload the plugin"));
				p.sendMessage(color("&e/tnt about &f- &7see information"));
			}else {
				// A missing Prefix shows as the text "null".
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.lang.getString("Prefix") + ChatColor.translateAlternateColorCodes('&', plugin.lang.getString("No_Permission"))));
			}
		
		}
		
		if (args.length > 0) {
			if (args[0].equalsIgnoreCase("help")) {
			if (p.hasPermission("tnt.admin")) {
				p.sendMessage(color("&7       &e&lTNTLaunch"));
				p.sendMessage(color("&7"));
				p.sendMessage(color("&e/tnt help &f- &7view all commands"));
				p.sendMessage(color("&e/tnt reload &f- &7reload the plugin"));
				p.sendMessage(color("&e/tnt about &f- &7see information"));
			}else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.lang.getString("Prefix") + ChatColor.translateAlternateColorCodes('&', plugin.lang.getString("No_Permission"))));
			}
		}
			if (args[0].equalsIgnoreCase("reload")) {
			if (p.hasPermission("tnt.admin")) {
				plugin.reloadConfig();
				plugin.reloadLang();
				p.sendMessage(color("&8[&e&lTNTLaunch&8] &ahas been reloaded"));
			}else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.lang.getString("Prefix") + ChatColor.translateAlternateColorCodes('&', plugin.lang.getString("No_Permission"))));
			}
		}
			if (args[0].equalsIgnoreCase("toggle")) {
				if (p.hasPermission("tnt.admin")) {
				// A missing Allow-tnt key reads as false, so the first toggle turns throwing on.
				// The else-if retests the value, which at that point is always true.
				if (plugin.getConfig().getBoolean("Allow-tnt") == false) {
					 // The enable branch sends its message before changing the value, the reverse
					 // of the disable branch. Both call saveConfig, so the new value survives a
					 // restart.
					 p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.lang.getString("Prefix") + ChatColor.translateAlternateColorCodes('&', plugin.lang.getString("TNTLaunch_enable"))));
					 plugin.getConfig().set("Allow-tnt",true);
					 plugin.saveConfig();
				
				}else if (plugin.getConfig().getBoolean("Allow-tnt")) {
					plugin.getConfig().set("Allow-tnt",false);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.lang.getString("Prefix") + ChatColor.translateAlternateColorCodes('&', plugin.lang.getString("TNTLaunch_disable"))));
					plugin.saveConfig();
				}
			} else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.lang.getString("Prefix") + ChatColor.translateAlternateColorCodes('&', plugin.lang.getString("No_Permission"))));
			}
			}
		}
		// Players always get true, so no usage text is shown, even for an unknown subcommand.
		return true;
	}
	/**
	 * Same unconditional '&' replacement as Main.color.
	 */
	public String color(String c) {
		return c.replaceAll("&", "§");
	}
}
