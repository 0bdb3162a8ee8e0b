// Stand-in for the Minecraft server (see README): its folder, worlds, players, plug-ins and commands.
// Everything that the console or a player would see is printed to out, with colour codes left out.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final CommandSender console = this::print;
	/** The entities spawned since the console last showed them. */
	public final List<Entity> spawned = new ArrayList<>();

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
		for (String name : Arrays.asList("world", "world_nether", "world_the_end"))
			world(name);
	}

	public void print(String line) {
		out.println(line.replaceAll("§.", ""));
	}

	public File getFolder() {
		return folder;
	}

	/** Loads a plug-in jar (or classes folder) as the server does at start: plugin.yml, its main class, onEnable. */
	public JavaPlugin load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		description.getCommands().forEach((name, options) -> {
			PluginCommand command = new PluginCommand(String.valueOf(options.getOrDefault("usage", "/<command>")));
			commands.put(name, command);
			for (Object alias : (List<?>) options.getOrDefault("aliases", List.of()))
				commands.put(String.valueOf(alias), command);
		});
		JavaPlugin.loading = description;
		JavaPlugin plugin = loader.loadClass(description.getMain()).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		plugins.add(plugin);
		print("[" + description.getName() + "] Enabling " + description.getName() + " v" + description.getVersion());
		plugin.onEnable();
		return plugin;
	}

	public void disable() {
		for (JavaPlugin plugin : plugins) {
			print("[" + plugin.getDescription().getName() + "] Disabling " + plugin.getDescription().getName());
			plugin.onDisable();
		}
		plugins.clear();
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Runs a command line as the sender, without its slash; an executor's false sends the usage line. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			for (String line : command.getUsage().replace("<command>", words[0]).split("\n"))
				sender.sendMessage(line);
		}
		return true;
	}

	public Player join(String name, boolean op, Collection<String> permissions) {
		Player player = new CraftPlayer(name, op, permissions, new Location(world("world"), 0, 64, 0, 0, 0));
		players.put(name, player);
		return player;
	}

	public void quit(Player player) {
		players.remove(player.getName());
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public int broadcastMessage(String message) {
		for (Player player : players.values())
			player.sendMessage(message);
		console.sendMessage(message);
		return players.size() + 1;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** The world of that name, or null when there is none. */
	public World getWorld(String name) {
		return worlds.get(name);
	}

	/** The world of that name, made on first use. */
	public World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}
}
