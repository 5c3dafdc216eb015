/*
 * Runnable for the scheduler that kicks the stored player with the stored message and, when
 * broadcast is true, then announces the kick to the whole server.
 */
package com.ralvivia.smitekick;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class KickEvent implements Runnable{
	Player player;
	String message;
	boolean broadcast;
	
	public KickEvent(Player player, String message, boolean broadcast){
		this.player = player;
		this.message = message;
		this.broadcast = broadcast;
	}
	
	public void run(){
		player.kickPlayer(message);
		if(broadcast)player.getServer().broadcastMessage(ChatColor.YELLOW + player.getName() + ChatColor.DARK_RED + " was just Smite Kicked! BOOYAH!");
	}

}
