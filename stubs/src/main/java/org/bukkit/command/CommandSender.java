// Stand-in for the server's API (see README): the console or a player.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
