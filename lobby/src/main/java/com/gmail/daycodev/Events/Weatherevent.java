package com.gmail.daycodev.Events;

import com.gmail.daycodev.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

public class Weatherevent implements Listener {
	


	private Main plugin;


	public Weatherevent(Main plugin){
		this.plugin = plugin;
	}


	@EventHandler(ignoreCancelled = true)
	public void onWeatherChange(WeatherChangeEvent e){

		final FileConfiguration config = plugin.getConfig();

		if(config.getBoolean("Events.No-Weather.Enable")) {


			// Only changes to rain are cancelled, so weather can still clear. Changes that
			// earlier listeners cancelled are skipped.
			if(e.toWeatherState()) {

				e.setCancelled(true);
			}

			}

		else {

			e.setCancelled(false);
		}
	}
}
