// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.util.Map;

/**
 * A missing version reads "null"; Bukkit rejects the file.
 */
public record PluginDescriptionFile(Map<?, ?> yaml) {
	public String getName() {
		return (String) yaml.get("name");
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}
}
