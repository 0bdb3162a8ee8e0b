// Stand-in for the server's own player class (see README), with its connection through getHandle().
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.Collection;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
	private final EntityPlayer handle = new EntityPlayer(new PlayerConnection(this));

	public CraftPlayer(String name, boolean op, Collection<String> permissions, Location location) {
		super(name, op, permissions, location);
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}
