// Stand-in for the Minecraft server's start and console (see README): loads the plug-in jars named on
// the command line, with the current folder as the server's folder, then turns each line of standard
// input into what a player does, or a console command.
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Each event is fired bare, without the block, entity, item or cause that the server's own events
 * carry, and whether it ended cancelled is printed after it.
 */
public class Console {
	private final Server server;

	public Console(Server server) {
		this.server = server;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		for (String jar : args)
			server.load(new File(jar));
		Console console = new Console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && console.handle(line); line = in.readLine())
			;
		server.disable();
	}

	/** Does what one line says; false on stop. */
	public boolean handle(String line) {
		String[] a = line.trim().split("\\s+");
		Player p = a.length > 1 ? server.getPlayer(a[1]) : null;
		try {
			switch (a[0]) {
			case "stop":
				return false;
			case "":
				break;
			case "join":
				boolean op = a.length > 2 && a[2].equals("op");
				p = server.join(a[1], op, Arrays.asList(a).subList(op ? 3 : 2, a.length));
				show(call(new PlayerJoinEvent(p, a[1] + " joined the game")).getJoinMessage());
				break;
			case "quit":
				server.quit(p);
				show(call(new PlayerQuitEvent(p, a[1] + " left the game")).getQuitMessage());
				break;
			case "run":
				p.performCommand(String.join(" ", Arrays.copyOfRange(a, 2, a.length)));
				break;
			case "move":
				p.teleport(new Location(server.world(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), Double.parseDouble(a[5]),
						a.length > 7 ? Float.parseFloat(a[6]) : 0, a.length > 7 ? Float.parseFloat(a[7]) : 0));
				break;
			case "hold":
				p.getInventory().setItemInHand(new ItemStack(Material.valueOf(a[2].toUpperCase()), a.length > 3 ? Integer.parseInt(a[3]) : 1));
				break;
			case "mode":
				p.setGameMode(GameMode.valueOf(a[2].toUpperCase()));
				break;
			case "click":
				call(new PlayerInteractEvent(p, Action.valueOf(a[2].toUpperCase())));
				break;
			case "break":
				call(new BlockBreakEvent());
				break;
			case "place":
				call(new BlockPlaceEvent());
				break;
			case "drop":
				call(new PlayerDropItemEvent(p));
				break;
			case "pickup":
				call(new PlayerPickupItemEvent(p));
				break;
			case "damage":
				call(new EntityDamageEvent());
				break;
			case "die":
				show(call(new PlayerDeathEvent(p, a[1] + " died")).getDeathMessage());
				break;
			case "explode":
				// The TNT always sits at 0, 64, 0 in the named world, whatever else the line says.
				call(new EntityExplodeEvent(new TNTPrimed(new Location(server.world(a[1]), 0, 64, 0, 0, 0))));
				break;
			case "weather":
				call(new WeatherChangeEvent(a[2].equals("rain")));
				break;
			case "moveitem":
				call(new InventoryMoveItemEvent());
				break;
			case "ping":
				server.print("MOTD: " + call(new ServerListPingEvent("A Minecraft Server")).getMotd());
				break;
			case "tick":
				server.getScheduler().tick(Integer.parseInt(a[1]));
				break;
			default:
				server.dispatchCommand(server.getConsoleSender(), line.trim());
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		server.spawned.forEach(entity -> server.print("spawned " + entity));
		server.spawned.clear();
		return true;
	}

	private <T extends Event> T call(T event) {
		server.getPluginManager().callEvent(event);
		server.print(event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " not cancelled"));
		return event;
	}

	private void show(String message) {
		if (message != null)
			server.broadcastMessage(message);
	}
}
