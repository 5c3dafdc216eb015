// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

/**
 * Only one handler, of the many in old Bukkit.
 */
public class PlayerListener implements Listener {
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
	}
}
