// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

/**
 * Only registerEvent, of Bukkit's many manager methods.
 */
public interface PluginManager {
	void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin);
}
