// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

/**
 * Far fewer methods than Bukkit's Player.
 */
public interface Player extends Entity, CommandSender {
	String getName();
	void kickPlayer(String message);
	boolean isOnline();
	boolean hasPermission(String permission);
	ItemStack getItemInHand();
}
