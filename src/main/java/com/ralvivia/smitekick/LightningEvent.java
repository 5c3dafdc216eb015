/*
 * Strikes lightning at the held player's location as read when run, not when built, so later moves
 * are followed.
 */
package com.ralvivia.smitekick;

import org.bukkit.entity.Player;

/**
 * Runs on the main thread through scheduleSyncDelayedTask; strikes lightning where the player stands.
 */
public class LightningEvent implements Runnable{
	Player player;
	
	public LightningEvent(Player player){
		this.player = player;
	}
	
	public void run(){
		player.getWorld().strikeLightning(player.getLocation());
	}

}
