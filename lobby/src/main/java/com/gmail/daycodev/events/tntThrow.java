/*
 * Turns a right click with TNT in hand into a thrown primed TNT for players standing in one of the
 * configured worlds. The first permission that matches, in the order tnt.vip+, tnt.use, tnt.vip,
 * picks the config keys for throw distance and cooldown, so a player holding several gets the
 * earlier tier. A throw spawns the TNT at eye level and pushes it along the look direction. It
 * then adds the player to the cooldown list and schedules a task that removes them and sends the
 * reloaded action bar. Clicks in between only send the wait action bar.
 */
package com.gmail.daycodev.events;

import com.gmail.daycodev.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class tntThrow implements Listener{
	private Main plugin;
	public tntThrow(Main pl) {
		plugin = pl;
	}
	/**
	 * Shared by all players handled by this listener instance. A player is in it from a throw
	 * until the scheduled task runs, and the contains check before each throw keeps entries
	 * unique.
	 */
	ArrayList<Player> cooldown = new ArrayList<>();
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		
		
	    // Config is read on every interaction, so a reload takes effect at once; world names are
	    // compared exactly, case included.
	    List<String> worlds = plugin.getConfig().getStringList("Worlds");
	    String worldName = event.getPlayer().getWorld().getName();
	    // Only the first matching entry is acted on, because the return below ends the handler;
	    // with no match nothing happens.
	    for (int i = 0; i < worlds.size(); i++) {
	      if (worlds.get(i).equals(worldName)) {
	        
	        final Player player = event.getPlayer();
		    final World world = player.getWorld();
		    Location location = player.getEyeLocation();
		    Vector direction = player.getLocation().getDirection();
		    
		    // Both action bars are built on any interaction in a listed world, before the held
		    // item or the action is checked.
		    final ActionBarPacket waitActionbar = new ActionBarPacket(ChatColor.translateAlternateColorCodes('&', plugin.lang.getString("Prefix") + ChatColor.translateAlternateColorCodes('&', plugin.lang.getString("Wait_Message"))));
		    final ActionBarPacket reloadedActionbar= new ActionBarPacket(ChatColor.translateAlternateColorCodes('&', plugin.lang.getString("Prefix") + ChatColor.translateAlternateColorCodes('&', plugin.lang.getString("Reloaded_Message"))));
		    
		    
		    // Example: a player with both tnt.use and tnt.vip lands in the tnt.use branch, because
		    // it is tested before tnt.vip, and gets the user distance and cooldown.
		    if (player.getItemInHand().getType() == Material.TNT && (event.getAction().equals(Action.RIGHT_CLICK_AIR) || event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) && plugin.getConfig().getBoolean("Allow-tnt") == true && player.hasPermission("tnt.vip+")  ) {
		    	
		    	if (!cooldown.contains(player)) {
		    		
		    		// Cancelling stops the normal use of the held TNT, such as placing it as a
		    		// block on RIGHT_CLICK_BLOCK.
		    		event.setCancelled(true);
		    		if (!player.getGameMode().equals(GameMode.CREATIVE)) {
		    			
		    		// removeItem takes one TNT from anywhere in the inventory, not necessarily
		    		// from the held stack; creative players keep theirs.
		    		player.getInventory().removeItem(new ItemStack(Material.TNT));
		    		}
		    
		    		int throwDistance = plugin.getConfig().getInt("Tnt-distance-vip+");
		    		TNTPrimed tnt = world.spawn(location, TNTPrimed.class);
		    	// normalize makes the look direction unit length, so the speed equals the
		    	// configured integer: 2 gives 2 blocks per tick. A missing key reads 0, and the
		    	// TNT then just falls from eye level.
		    	tnt.setVelocity(direction.normalize().multiply(throwDistance));
		    	
		    	cooldown.add(player);
		    	
		    	// cooldown is configured in seconds, the scheduler delay is in ticks
		    	plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {   	
		    		public void run() {
		    			// Runs on the main thread after the delay, using the player object
		    			// captured when the TNT was thrown.
		    			cooldown.remove(player);
		    			reloadedActionbar.sendToPlayer(player);
					
					
				}
		    	}, plugin.getConfig().getInt("Cooldown-time-vip+") * 20);
		    	
		    } else if (cooldown.contains(player)) {
		    	// During the cooldown the event is left uncancelled and only the wait action bar
		    	// is sent.
		    	waitActionbar.sendToPlayer(player);
		    }
		    
		    }else if (player.getItemInHand().getType() == Material.TNT && (event.getAction().equals(Action.RIGHT_CLICK_AIR) || event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) && plugin.getConfig().getBoolean("Allow-tnt") == true && player.hasPermission("tnt.use") ) {
		    	
		    	if (!cooldown.contains(player)) {
		    		
		    		event.setCancelled(true);
		    		if (!player.getGameMode().equals(GameMode.CREATIVE)) {
		    			
			    		player.getInventory().removeItem(new ItemStack(Material.TNT));
			    		}
		    
		    		int throwDistance = plugin.getConfig().getInt("Tnt-distance-user");
		    		TNTPrimed tnt = world.spawn(location, TNTPrimed.class);
		    	tnt.setVelocity(direction.normalize().multiply(throwDistance));
		    	
		    	cooldown.add(player);
		    	
		    	// Delay example: a Cooldown-time-user of 3 gives 3 * 20 = 60 ticks, and a value of
		    	// 0 lets the task run on the next tick.
		    	plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {   	
		    		public void run() {
		    			cooldown.remove(player);
		    			reloadedActionbar.sendToPlayer(player);
					
					
				}
		    	}, plugin.getConfig().getInt("Cooldown-time-user") * 20);
		    	
		    } else if (cooldown.contains(player)) {
		    	waitActionbar.sendToPlayer(player);
		    }
		    }else if (player.getItemInHand().getType() == Material.TNT && (event.getAction().equals(Action.RIGHT_CLICK_AIR) || event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) && plugin.getConfig().getBoolean("Allow-tnt") == true && player.hasPermission("tnt.vip") ) {
		    	
		    	if (!cooldown.contains(player)) {
		    		
		    		event.setCancelled(true);
		    		if (!player.getGameMode().equals(GameMode.CREATIVE)) {
		    			
			    		player.getInventory().removeItem(new ItemStack(Material.TNT));
			    		}
		    
		    		int throwDistance = plugin.getConfig().getInt("Tnt-distance-vip");
		    		TNTPrimed tnt = world.spawn(location, TNTPrimed.class);
		    	tnt.setVelocity(direction.normalize().multiply(throwDistance));
		    	
		    	cooldown.add(player);
		    	
		    	plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {   	
		    		public void run() {
		    			cooldown.remove(player);
		    			reloadedActionbar.sendToPlayer(player);
					
					
				}
		    	}, plugin.getConfig().getInt("Cooldown-time-vip") * 20);
		    	
		    } else if (cooldown.contains(player)) {
		    	waitActionbar.sendToPlayer(player);
		    }
		    }
		    
		    return;
		    
	            
		      }
		    }
		  }
	
	
	
	
	/**
	 * Replaces every '&' with '§', as in Main.color.
	 */
	public String color(String c) {
		return c.replaceAll("&", "§");
	}
	
}
