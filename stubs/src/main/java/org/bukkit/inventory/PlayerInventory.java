// Stand-in for the server's API (see README): a player's inventory, here only what is in the hand.
package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class PlayerInventory {
	private final Player owner;
	private ItemStack hand = new ItemStack(Material.AIR, 0);

	public PlayerInventory(Player owner) {
		this.owner = owner;
	}

	public ItemStack getItemInHand() {
		return hand;
	}

	public void setItemInHand(ItemStack item) {
		hand = item.getAmount() > 0 ? item : new ItemStack(Material.AIR, 0);
		Bukkit.getServer().print(owner.getName() + " holds " + hand);
	}

	/** Takes away as many of each item as its stack says. */
	public void removeItem(ItemStack... items) {
		for (ItemStack item : items)
			if (item.getType() == hand.getType())
				setItemInHand(new ItemStack(hand.getType(), hand.getAmount() - item.getAmount()));
	}
}
