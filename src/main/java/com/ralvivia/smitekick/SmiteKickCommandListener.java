/*
 * Handles the smitekick and supersmitekick commands, also matched by the labels sk and ssk, by
 * scheduling lightning on a named online player and then a delayed kick. A normal smite strikes
 * once at tick 1 and kicks after smitekicklength ticks. A super smite strikes three times spread
 * over supersmitekicklength and then kicks. Player senders need smitekick.kick or
 * smitekick.superkick; other senders, such as the console, skip the permission checks. Settings
 * are read from the plugin on each call.
 */
package com.ralvivia.smitekick;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SmiteKickCommandListener implements CommandExecutor {
	
	/**
	 * Source of the shared settings and the scheduler; set once in the constructor.
	 */
	SmiteKick plugin;
	
	public SmiteKickCommandListener(SmiteKick plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel,
			String[] args) 
	{
		Player player;
		int multiplier;
		
		if(sender instanceof Player)
		{
			player = (Player) sender;
			// Compares the label the sender typed, ignoring case, so the full name and its short
			// form take the same branch.
			if(commandLabel.equalsIgnoreCase("sk") || commandLabel.equalsIgnoreCase("smitekick") )
			{
				if(player.hasPermission("smitekick.kick"))
				{
					if(args.length > 0)
					{
						// Only args[0] is used; an unknown or offline name schedules nothing and
						// falls through to return false.
						Player smitten = plugin.getServer().getPlayer(args[0]);
						if(smitten != null && smitten.isOnline())
						{
							// With the default dwell of 20, the strike lands at tick 1 and the
							// kick at tick 20, so the target is still online when struck.
							plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new LightningEvent(smitten), 1);
							plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new KickEvent(smitten, plugin.kickstring, plugin.broadcastkicks), plugin.smitekicklength);
							return true;
						}
					}
				}
			}
			else if(commandLabel.equalsIgnoreCase("ssk") || commandLabel.equalsIgnoreCase("supersmitekick"))
			{
				if(player.hasPermission("smitekick.superkick"))
				{
					if(args.length > 0)
					{
						Player smitten = plugin.getServer().getPlayer(args[0]);
						if(smitten != null && smitten.isOnline())
						{
							// Splits the dwell into thirds to space the strikes: with the default
							// 35, the multiplier is 11, so strikes fall at ticks 1, 11 and 22 and
							// the kick comes at 35.
							multiplier = plugin.supersmitekicklength / 3;
							// A dwell below 3 gives 0, which would schedule the later strikes with
							// no delay; the clamp puts them at ticks 1, 1 and 2.
							if(multiplier == 0) multiplier = 1;
							plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new LightningEvent(smitten), 1);
							plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new LightningEvent(smitten), multiplier);
							plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new LightningEvent(smitten), multiplier * 2);
							plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new KickEvent(smitten, plugin.superkickstring, plugin.broadcastkicks), plugin.supersmitekicklength);
							return true;
						}												
					}	
				}
			}
		}
		else
		{
			// Non-player sender: the same scheduling as the player branches, but with no
			// permission check.
			if(commandLabel.equalsIgnoreCase("sk") || commandLabel.equalsIgnoreCase("smitekick") )
			{
				if(args.length > 0)
				{
					Player smitten = plugin.getServer().getPlayer(args[0]);
					if(smitten != null && smitten.isOnline())
					{
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new LightningEvent(smitten), 1);
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new KickEvent(smitten, plugin.kickstring, plugin.broadcastkicks), plugin.smitekicklength);
						return true;
					}
				}
			}
			else if(commandLabel.equalsIgnoreCase("ssk") || commandLabel.equalsIgnoreCase("supersmitekick"))
			{
				if(args.length > 0)
				{
					Player smitten = plugin.getServer().getPlayer(args[0]);
					if(smitten != null && smitten.isOnline())
					{
						multiplier = plugin.supersmitekicklength / 3;
						if(multiplier == 0) multiplier = 1;
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new LightningEvent(smitten), 1);
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new LightningEvent(smitten), multiplier);
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new LightningEvent(smitten), multiplier * 2);
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new KickEvent(smitten, plugin.superkickstring, plugin.broadcastkicks), plugin.supersmitekicklength);
						return true;
					}												
				}	
					
			}
		}
		// Reached when no kick was scheduled; false makes Bukkit show the usage text.
		return false;
	}

}
