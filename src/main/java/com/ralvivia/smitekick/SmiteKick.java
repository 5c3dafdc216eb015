/*
 * Plugin entry point that holds the settings both listeners read: wand item ids, dwell delays in
 * server ticks, the broadcast flag and the kick messages. On enable it writes the field values to
 * config.yml when that file is absent, then reads every setting back from the config. After that
 * it registers the interact listener and binds both commands to the shared command executor.
 */
package com.ralvivia.smitekick;

import java.io.File;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SmiteKick extends JavaPlugin {
	
	private final SmiteKickPlayerListener playerListener = new SmiteKickPlayerListener(this);
	private final SmiteKickCommandListener commandListener = new SmiteKickCommandListener(this);
	
	/**
	 * Item type ids compared with the held item by the interact listener; they decide whether a
	 * click gives a normal or a super smite.
	 */
	public int supersmitewand = 369;
	public int smitewand = 371;
	/**
	 * Delays in ticks from scheduling to the kick; the command and interact paths also use the
	 * super value to space the lightning strikes.
	 */
	public int smitekicklength = 20;
	public int supersmitekicklength = 35;
	public boolean broadcastkicks = true;
	public String kickstring = "SMITEKICK! BOOYAH!";
	public String superkickstring = "SUPER SMITEKICK! BOOYAH!";
	
	public FileConfiguration config;

	public void onEnable() 
	{
		
		config = this.getConfig();
		File configfile = new File(this.getDataFolder().toString()+"/config.yml");
		// On a first run the keys are set from the field values and saved before loadConfig reads
		// them back, so the initial values become the file's defaults.
		if(!configfile.exists())createConfig();
		loadConfig();
		
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvent(Event.Type.PLAYER_INTERACT_ENTITY, playerListener, Event.Priority.Monitor, this);
		// When getCommand returns null, setExecutor throws; the catch logs it, and the second
		// command is still bound in its own try block.
		try{PluginCommand command = this.getCommand("smitekick"); command.setExecutor(commandListener);}
		catch(NullPointerException e){System.out.println("[SmiteKick] Another plugin is using /smitekick");}	
		try{PluginCommand command = this.getCommand("supersmitekick"); command.setExecutor(commandListener);}
		catch(NullPointerException e){System.out.println("[SmiteKick] Another plugin is using /supersmitekick");}	
		
		PluginDescriptionFile pdfFile = this.getDescription();
		System.out.println(pdfFile.getName() + " version " + pdfFile.getVersion() + " is enabled!" );  
	}
 
	
	/**
	 * Overwrites every field, so a key missing from an existing file replaces the field's initial
	 * value with whatever the config returns for that key.
	 */
	private void loadConfig() {
		smitewand = config.getInt("smitewand");
		supersmitewand = config.getInt("supersmitewand");
		broadcastkicks = config.getBoolean("broadcastkicks");
		kickstring = config.getString("kickmessage");
		superkickstring = config.getString("superkickmessage");
		smitekicklength = config.getInt("smitekickdwell");
		supersmitekicklength = config.getInt("supersmitekickdwell");
	}
	
	private void createConfig() {
		config.set("smitewand", smitewand);
		config.set("supersmitewand", supersmitewand);
		config.set("broadcastkicks", broadcastkicks);
		config.set("kickmessage", kickstring);
		config.set("superkickmessage", superkickstring);
		config.set("smitekickdwell", smitekicklength);
		config.set("supersmitekickdwell", supersmitekicklength);
		this.saveConfig();
		
	}


	public void onDisable() 
	{
		
	}
	
}
