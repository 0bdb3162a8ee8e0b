/*
 * Sends each joining player a title and subtitle from the language file when Events.Title.Enable
 * is true. It builds raw title packets and writes them straight to the player's network connection
 * through the server's internal classes. It works only on a server whose internals match those
 * imported classes.
 */
package com.gmail.daycodev.Events;

import com.gmail.daycodev.Main;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class TittleEvent implements Listener {

    private Main plugin;

    public TittleEvent(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onTittle(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        final FileConfiguration config = plugin.getConfig();

        if (config.getBoolean("Events.Title.Enable")) {


            // ChatSerializer.a parses the text as a JSON chat component. Before parsing, & becomes
            // § and %player% becomes the player's name, so the language entry must still be valid
            // JSON after these replacements.
            PacketPlayOutTitle title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE,
                    IChatBaseComponent.ChatSerializer.a(plugin.lang.getString("Events.JoinTitles.Title").replace("&", "§").replace("%player%", event.getPlayer().getName())));

            PacketPlayOutTitle subtitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE,
                    IChatBaseComponent.ChatSerializer.a(plugin.lang.getString("Events.JoinTitles.SubTitle").replace("&", "§").replace("%player%", event.getPlayer().getName())));

            ((CraftPlayer) player).getHandle().playerConnection.sendPacket(title);
            ((CraftPlayer) player).getHandle().playerConnection.sendPacket(subtitle);


        }
    }

}
