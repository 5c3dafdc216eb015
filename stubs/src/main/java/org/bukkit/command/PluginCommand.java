// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.List;
import java.util.Map;

public class PluginCommand extends Command {
	private final String name;
	private final Map<?, ?> yaml;
	private CommandExecutor executor;

	public PluginCommand(String name, Map<?, ?> yaml) {
		this.name = name;
		this.yaml = yaml;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean matches(String label) {
		return name.equalsIgnoreCase(label) || yaml.get("aliases") instanceof List<?> aliases && aliases.stream().anyMatch(a -> label.equalsIgnoreCase((String) a));
	}

	/** When the executor returns false, the sender gets the usage text. */
	public void execute(CommandSender sender, String label, String[] args) {
		// Unlike Bukkit, there is no permission test first and no default executor, so an unset
		// one throws.
		if (!executor.onCommand(sender, this, label, args)) sender.sendMessage(((String) yaml.get("usage")).replace("<command>", label));
	}
}
