/*
 * Shared base for the /yp handlers: it keeps the plugin so each handler can reach its database,
 * its limit setting and the searchFinds map.
 */
package io.github.nordevan.yellowpages.command;

import io.github.nordevan.yellowpages.YellowPages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public abstract class ACommandReceptor implements CommandExecutor{
	protected final YellowPages plugin;
	
	public ACommandReceptor(YellowPages plugin){
		this.plugin = plugin;
	}
	
	/**
	 * Each subclass returns true on every path it handles, so Bukkit never prints its own usage
	 * text.
	 */
	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
