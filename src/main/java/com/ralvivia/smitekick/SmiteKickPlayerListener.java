/*
 * Lets a permitted player smite another player by right-clicking them while holding a wand item.
 * Holding the smitewand id with smitekick.kick schedules one strike and a kick. Holding the
 * supersmitewand id with smitekick.superkick schedules three strikes and a kick, timed like the
 * super command. The normal wand is checked first, so if both ids are equal, a player with
 * smitekick.kick gets the normal smite.
 */
package com.ralvivia.smitekick;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerListener;

public class SmiteKickPlayerListener extends PlayerListener {
	private final SmiteKick plugin;
	
	public SmiteKickPlayerListener(SmiteKick instance) 
	{
		plugin = instance;
	}
	
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event)
	{    
		// The listener is registered at Monitor priority, which runs last, so interactions
		// cancelled by other listeners are skipped here.
		if(event.isCancelled())return;
		Player player = event.getPlayer();
		int multiplier;
		
		
		if(player.hasPermission("smitekick.kick") && player.getItemInHand().getTypeId() == plugin.smitewand)
		{
			Entity ent = event.getRightClicked();
			// Clicks on entities that are not players do nothing, even with a wand in hand.
			if(ent instanceof Player)
			{
				Player smitten = (Player)ent;
				
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new LightningEvent(smitten), 1);
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new KickEvent(smitten, plugin.kickstring, plugin.broadcastkicks), plugin.smitekicklength);
			}
		}
		else if(player.hasPermission("smitekick.superkick") && player.getItemInHand().getTypeId() == plugin.supersmitewand)
		{
			Entity ent = event.getRightClicked();
			if(ent instanceof Player)
			{
				Player smitten = (Player)ent;
				
				// Spread three lightning strikes over the dwell time before the kick
				multiplier = plugin.supersmitekicklength / 3;
				// This is the same clamp as in the command path: a dwell under 3 would otherwise
				// give delays of 0 for the later strikes.
				if(multiplier == 0) multiplier = 1;
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new LightningEvent(smitten), 1);
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new LightningEvent(smitten), multiplier);
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new LightningEvent(smitten), multiplier * 2);
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new KickEvent(smitten, plugin.superkickstring, plugin.broadcastkicks), plugin.supersmitekicklength);
			}
		}
	}
}
