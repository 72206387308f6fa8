// Stand-in for the Bukkit server's API, so that the plug-in builds and runs here; not part of the plug-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent {
	private final Player player;
	
	public PlayerQuitEvent(Player player){
		this.player = player;
	}
	
	public Player getPlayer(){
		return player;
	}
}
