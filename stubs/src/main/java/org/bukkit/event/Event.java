// Stand-in for the Bukkit API.
package org.bukkit.event;

/**
 * One constant per enum, of the many in old Bukkit.
 */
public abstract class Event {
	public enum Type { PLAYER_INTERACT_ENTITY }
	public enum Priority { Monitor }
}
