// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;

/**
 * Only three of Bukkit's Entity methods.
 */
public interface Entity {
	Server getServer();
	World getWorld();
	Location getLocation();
}
