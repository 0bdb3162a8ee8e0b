package com.gmail.daycodev;

import com.gmail.daycodev.commands.Reload;
import com.gmail.daycodev.events.tntThrow;

import java.io.File;
import java.io.IOException;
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
 * Main plugin class: registers the listener and command, then loads messages.yml and config.yml.
 */
public class Main extends JavaPlugin {
	PluginDescriptionFile dfile = this.getDescription();
	public String version = dfile.getVersion();
	public FileConfiguration lang;
    public File clang;
	@Override
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage(color("&8[&e&lTNTLaunch&8] &aHas been enabled"));
		registerEvents();
		registerCommands();
		// Loads messages.yml into lang, which the command and listener read for their chat and
		// action-bar texts.
		message();
		
		// Merges the bundled config.yml defaults into the loaded config, so saveConfig writes any
		// keys the file lacks.
		getConfig().options().copyDefaults(true);
		saveConfig();
		saveDefaultConfig();

	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(color("&8[&e&lTNTLaunch&8] &cHas been disabled"));
	}
	
	public void message() {
		// On first run this copies the bundled messages.yml into the data folder. If reading fails
		// with an IOException, lang stays empty.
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
	  public void reloadLang()
	  {
	    // Rereads messages.yml from disk and replaces the whole lang object.
	    this.lang = YamlConfiguration.loadConfiguration(this.clang);
	  }
	public void registerEvents() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new tntThrow(this), this);
	}
	public void registerCommands() {
		this.getCommand("tntlaunch").setExecutor(new Reload(this));
	}
	public String color(String c) {
		// Replaces every '&' with '§', so "&aHi" becomes "§aHi". A literal ampersand in the text
		// is converted too.
		return c.replaceAll("&", "§");
	}
	
}
