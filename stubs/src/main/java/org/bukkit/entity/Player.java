// Stand-in for the server's API (see README): a player, with the permissions given at join.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Messages and teleports only print to the server output and reach no client.
 */
public class Player extends Entity implements CommandSender {
	private final String name;
	private final boolean op;
	private final Collection<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private GameMode gameMode = GameMode.SURVIVAL;

	public Player(String name, boolean op, Collection<String> permissions, Location location) {
		super(location);
		this.name = name;
		this.op = op;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	/** An op has every permission, others those given to them. */
	public boolean hasPermission(String name) {
		// Only the op flag and the list given at join count; in Bukkit an op lacks permissions
		// whose default is false, and a non-op holds those whose default is true.
		return op || permissions.contains(name);
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatchCommand(this, command);
	}

	public boolean teleport(Location location) {
		this.location = location;
		Bukkit.getServer().print(name + " teleported to " + location);
		return true;
	}

	/** The eyes are 1.62 above the feet. */
	public Location getEyeLocation() {
		return new Location(getWorld(), location.getX(), location.getY() + 1.62, location.getZ(), location.getYaw(), location.getPitch());
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}
}
