// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Only two colours, unlike Bukkit's full palette.
 */
public enum ChatColor {
	YELLOW("e"), DARK_RED("4");

	private final String code;

	ChatColor(String code) {
		this.code = code;
	}

	public String toString() {
		return "\u00A7" + code;
	}
}
