/*
 * Bootstraps the plugin: onEnable registers the listeners and the two command executors, each
 * handed this instance, then fills the shared state they read. That state is lang from
 * messages.yml, the merged config.yml, the static worlds list and data from data.yml. The order
 * inside onEnable matters because lang, data, clang and cdata stay null until message() and the
 * lines after it run. reloadLang, reloadData and saveData all expect those File fields to be set.
 * The other methods are small accessors and text helpers.
 */
package com.gmail.daycodev;

import com.gmail.daycodev.Events.BlockBreakevent;
import com.gmail.daycodev.Events.BlockPlaceevent;
import com.gmail.daycodev.Events.Death;
import com.gmail.daycodev.Events.Dropevent;
import com.gmail.daycodev.Events.Entity;
import com.gmail.daycodev.Events.JoinCommands;
import com.gmail.daycodev.Events.JoinEvent;
import com.gmail.daycodev.Events.Joinmessages;
import com.gmail.daycodev.Events.Motd;
import com.gmail.daycodev.Events.MoveItemevent;
import com.gmail.daycodev.Events.Pickevent;
import com.gmail.daycodev.Events.PvPevent;
import com.gmail.daycodev.Events.TittleEvent;
import com.gmail.daycodev.Events.Weatherevent;
import com.gmail.daycodev.commands.Admin;
import com.gmail.daycodev.commands.Reload;
import com.gmail.daycodev.events.tntThrow;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class: registers the listeners and commands, then loads messages.yml, config.yml and data.yml.
 */
public class Main extends JavaPlugin {
	/**
	 * Field initialisers run in declaration order, so dfile must stay above version, which reads
	 * it while the instance is built.
	 */
	PluginDescriptionFile dfile = this.getDescription();
	public String version = dfile.getVersion();
	public FileConfiguration lang;
    public File clang;
	public FileConfiguration data;
	public File cdata;
	public String latestversion;
	/**
	 * Static copy of the Worlds list taken once in onEnable; a later config reload does not
	 * refresh it.
	 */
	public static List<String> worlds;
	@Override
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage(color("&8[&e&lTNTLaunch&8] &aHas been enabled"));
		// Listeners and commands are registered before message() and reloadData(), so lang and
		// data are still null at this point.
		registerEvents();
		registerCommands();
		message();
		
		// copyDefaults merges keys from the bundled config.yml into the loaded config, and
		// saveConfig writes the result, so new default keys appear in an existing file.
		// saveDefaultConfig then finds the file present and writes nothing.
		getConfig().options().copyDefaults(true);
		saveConfig();
		saveDefaultConfig();
		worlds = getConfig().getStringList("Worlds");
		// cdata must be assigned before reloadData, which reads it; a missing data.yml loads as an
		// empty configuration.
		cdata = new File(getDataFolder(), "data.yml");
		reloadData();
		// The console's /lbs update, so that latestversion is known before an op joins.
		new Admin(this).onCommand(Bukkit.getConsoleSender(), getCommand("lbs"), "lbs", new String[] { "update" });

	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(color("&8[&e&lTNTLaunch&8] &cHas been disabled"));
	}
	
	/**
	 * The bundled messages.yml is copied only when no file exists, so edited messages survive
	 * restarts. An IOException while loading is swallowed, and a YAML syntax error is only
	 * printed.
	 */
	public void message() {
		clang = new File(getDataFolder(), "messages.yml");
	    if (!this.clang.exists()) {
	      this.clang.getParentFile().mkdir();
	      saveResource("messages.yml", false);
	    }
	    this.lang = new YamlConfiguration();
	    try
	    {
	      this.lang.load(this.clang);
	    }
	    catch (IOException e) {}catch (InvalidConfigurationException e)
	    {
	      e.printStackTrace();
	    }
	}
	public void saveLang()
	  {
	    try
	    {
	      this.lang.save(this.clang);
	    }
	    catch (IOException e)
	    {
	      Bukkit.getServer().getLogger().log(Level.INFO, ChatColor.RED + "Could not create messages_en.yml!");
	    }
	  }
	  /**
	   * Needs clang to have been set by message(). It builds a new object, so any reference taken
	   * to the previous lang keeps the old values.
	   */
	  public void reloadLang()
	  {
	    this.lang = YamlConfiguration.loadConfiguration(this.clang);
	  }
	public FileConfiguration getData() {
		return this.data;
	}
	public void saveData() {
		try {
			this.data.save(this.cdata);
		} catch (IOException e) {
			Bukkit.getServer().getLogger().log(Level.INFO, ChatColor.RED + "Could not create data.yml!");
		}
	}
	public void reloadData() {
		this.data = YamlConfiguration.loadConfiguration(this.cdata);
	}
	public String getVersion() {
		return version;
	}
	public String getLatestVersion() {
		return latestversion;
	}
	public void registerEvents() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new tntThrow(this), this);
		pm.registerEvents(new BlockBreakevent(this), this);
		pm.registerEvents(new BlockPlaceevent(this), this);
		pm.registerEvents(new Death(this), this);
		pm.registerEvents(new Dropevent(this), this);
		pm.registerEvents(new Entity(this), this);
		pm.registerEvents(new JoinCommands(this), this);
		pm.registerEvents(new JoinEvent(this), this);
		pm.registerEvents(new Joinmessages(this), this);
		pm.registerEvents(new Motd(this), this);
		pm.registerEvents(new MoveItemevent(this), this);
		pm.registerEvents(new Pickevent(this), this);
		pm.registerEvents(new PvPevent(this), this);
		pm.registerEvents(new TittleEvent(this), this);
		pm.registerEvents(new Weatherevent(this), this);
	}
	/**
	 * getCommand returns null for a name not declared in plugin.yml, which would throw here and
	 * abort enabling.
	 */
	public void registerCommands() {
		this.getCommand("tntlaunch").setExecutor(new Reload(this));
		this.getCommand("lbs").setExecutor(new Admin(this));
	}
	/**
	 * Replaces every '&', not just those before a colour code, so "&aA & B" becomes "§aA § B";
	 * chatColors below converts only an '&' followed by a valid code.
	 */
	public String color(String c) {
		return c.replaceAll("&", "§");
	}
	public static String chatColors(String c) {
		return ChatColor.translateAlternateColorCodes('&', c);
	}
	public static void log(String c) {
		Bukkit.getConsoleSender().sendMessage(c);
	}
	
}
