// Stand-in for the server's API (see README): a world by name, where entities are spawned.
package org.bukkit;

import org.bukkit.entity.Entity;
import org.bukkit.entity.TNTPrimed;

public class World {
	private final String name;

	World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Only primed TNT is spawned here; the server shows each spawned entity after the action. */
	public <T extends Entity> T spawn(Location location, Class<T> clazz) {
		T entity = clazz.cast(new TNTPrimed(location));
		Bukkit.server.spawned.add(entity);
		return entity;
	}

	@Override
	public String toString() {
		return name;
	}
}
