/*
 * While Server.Motd.Enable is true, shows a random line from the language file's
 * Server.Motd.Messages list as the server-list message on each ping. The Plugin constructor
 * registers the listener itself, but only when the feature is on and the list has lines. The Main
 * constructor leaves registration to the caller.
 */
package com.gmail.daycodev.Events;

import com.gmail.daycodev.Main;

import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.Plugin;

public class Motd implements Listener {


    private Main plugin;

    public Motd(Main plugin) {
        this.plugin = plugin;
    }


    public Motd(Plugin instance) {
        this.plugin = (Main) instance;

        if (plugin.getConfig().getBoolean("Server.Motd.Enable")) {
            if (!plugin.lang.getStringList("Server.Motd.Messages").isEmpty()) {
                plugin.getServer().getPluginManager().registerEvents(this, plugin);
            }


        }

    }

    Random random = new Random();

    @EventHandler(priority = EventPriority.HIGH)
    public void onServerPing(ServerListPingEvent e) {
        if (plugin.getConfig().getBoolean("Server.Motd.Enable")) {

            try {


                List<String> list = plugin.lang.getStringList("Server.Motd.Messages");

                // With three lines the index is 0, 1 or 2. For an empty list, nextInt(0) throws
                // IllegalArgumentException, which is caught below.
                int index = random.nextInt(list.size());

                e.setMotd(Main.chatColors(list.get(index)));

            } catch (IndexOutOfBoundsException | IllegalArgumentException ex) {

                Main.log(ChatColor.RED + "Your motd List is empty! Please fill in motd's or disable this function!");
            }


        }
    }

}
