// Stand-in for a Bukkit server, not the real one: runs the plug-in of plugin.yml (see README.md).
package standin;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler, World {
	private record Task(long tick, int id, Runnable task) {
	}

	private final File pluginsFolder;
	private final long start = System.nanoTime();
	private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private final List<PlayerListener> listeners = new ArrayList<>();
	private final PriorityQueue<Task> tasks = new PriorityQueue<>(Comparator.comparingLong(Task::tick).thenComparingInt(Task::id));
	private JavaPlugin plugin;
	private int joined, scheduled;
	private long now;

	public StandInServer(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
	}

	public static void main(String[] args) throws Exception {
		new StandInServer(new File("plugins")).run(new InputStreamReader(System.in));
		System.exit(0);
	}

	/** Enables the plug-in, then runs console lines and due tasks until stop or the end of the input. */
	public void run(Reader input) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(getClass().getResourceAsStream("/plugin.yml")));
		plugin = (JavaPlugin) Class.forName((String) description.yaml().get("main")).getConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			new BufferedReader(input).lines().forEach(line -> lines.add(line.trim()));
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		for (String line; !"stop".equals(line = lines.poll(50, TimeUnit.MILLISECONDS)); runTasks()) {
			try {
				if (line != null && !line.isEmpty()) console(line.split("\\s+"));
			} catch (RuntimeException e) {
				System.out.println(e);
			}
		}
		// Pending tasks still run after the input ends and before onDisable, whereas Bukkit
		// cancels a plug-in's tasks when disabling it.
		while (!tasks.isEmpty()) {
			Thread.sleep(50);
			runTasks();
		}
		plugin.onDisable();
	}

	private void console(String[] words) {
		switch (words[0]) {
			case "join" -> players.put(words[1].toLowerCase(), new StandInPlayer(words[1], List.of(words).subList(2, words.length)));
			case "hold" -> online(words[1]).item = new ItemStack(Integer.parseInt(words[2]));
			case "click" -> {
				PlayerInteractEntityEvent event = new PlayerInteractEntityEvent(online(words[1]), online(words[2]), false);
				listeners.forEach(listener -> listener.onPlayerInteractEntity(event));
			}
			case "as" -> dispatch(online(words[1]), words[2], Arrays.copyOfRange(words, 3, words.length));
			default -> dispatch(message -> System.out.println(message), words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private StandInPlayer online(String name) {
		return Objects.requireNonNull(players.get(name.toLowerCase()), name + " is not online");
	}

	private void dispatch(CommandSender sender, String label, String[] args) {
		plugin.commands.values().stream().filter(command -> command.matches(label)).findFirst()
				.ifPresentOrElse(command -> command.execute(sender, label, args), () -> sender.sendMessage("Unknown command: " + label));
	}

	private long tick() {
		// Ticks are wall-clock 50 ms steps since construction, so tasks fall due by elapsed time
		// rather than by counted server ticks.
		return (System.nanoTime() - start) / 50_000_000;
	}

	private void runTasks() {
		while (!tasks.isEmpty() && tasks.peek().tick() <= tick()) {
			Task task = tasks.poll();
			now = task.tick();
			task.task().run();
		}
	}

	public Player getPlayer(String name) {
		// Exact name, ignoring case, whereas Bukkit's getPlayer also matches a name prefix.
		return players.get(name.toLowerCase());
	}

	public int broadcastMessage(String message) {
		System.out.println("[Broadcast] " + message);
		return players.size();
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
		// Type and priority are ignored and every listener must be a PlayerListener, unlike
		// Bukkit.
		listeners.add((PlayerListener) listener);
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.add(new Task(tick() + delay, ++scheduled, task));
		return scheduled;
	}

	public void strikeLightning(Location location) {
		// Only prints the players standing exactly at the location, with the due tick of the task
		// last run; no damage or entity is made.
		System.out.println("Lightning at tick " + now + " strikes "
				+ players.values().stream().filter(player -> player.location.equals(location)).map(Player::getName).toList());
	}

	private class StandInPlayer implements Player {
		private final String name;
		private final List<String> permissions;
		private final Location location = new Location(StandInServer.this, ++joined, 64, 0);
		private ItemStack item = new ItemStack(0);

		StandInPlayer(String name, List<String> permissions) {
			this.name = name;
			this.permissions = permissions;
		}

		public Server getServer() { return StandInServer.this; }
		public World getWorld() { return StandInServer.this; }
		public Location getLocation() { return location; }
		public String getName() { return name; }
		public boolean isOnline() { return players.get(name.toLowerCase()) == this; }
		public boolean hasPermission(String permission) { return permissions.contains(permission); }
		public ItemStack getItemInHand() { return item; }

		public void sendMessage(String message) {
			System.out.println("[to " + name + "] " + message);
		}

		public void kickPlayer(String message) {
			players.remove(name.toLowerCase(), this);
			System.out.println(name + " was kicked: " + message);
		}
	}
}
