// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.*;
import org.yaml.snakeyaml.*;

public abstract class JavaPlugin implements Plugin {
	public final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;

	/** The server hands these in before onEnable. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		if (description.yaml().get("commands") instanceof Map<?, ?> map) {
			map.forEach((name, yaml) -> commands.put((String) name, new PluginCommand((String) name, (Map<?, ?>) yaml)));
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/**
	 * Exact name only; Bukkit also finds a command by alias.
	 */
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		// Unlike Bukkit, no defaults from the jar's config.yml are merged in.
		if (config == null) {
			config = new FileConfiguration();
			try (Reader reader = new FileReader(new File(dataFolder, "config.yml"))) {
				config.values.putAll(Objects.requireNonNullElse(new Yaml().<Map<String, Object>>load(reader), Map.of()));
			} catch (FileNotFoundException e) {
				// no config.yml yet: the configuration stays empty
			} catch (IOException e) {
				// Bukkit logs config load and save failures instead of throwing.
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		dataFolder.mkdirs();
		try (Writer writer = new FileWriter(new File(dataFolder, "config.yml"))) {
			new Yaml(options).dump(getConfig().values, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
