package io.github.nordevan.yellowpages.command;

import io.github.nordevan.yellowpages.YellowPages;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Executor for /ypreload. It reads config.yml again from disk, and nothing here needs a player.
 */
public class ReloadCommand extends ACommandReceptor {
	public ReloadCommand(YellowPages plugin) {
		super(plugin);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		plugin.reloadConfig();
		plugin.loadConfig();
		sender.sendMessage(ChatColor.GOLD + "Yellow Pages config reloaded");
		return true;
	}
}
