// Stand-in for the server's API (see README): the few materials a player can hold here.
package org.bukkit;

public enum Material {
	AIR, STONE, DIRT, TNT
}
