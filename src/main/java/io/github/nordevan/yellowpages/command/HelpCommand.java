/*
 * Prints a fixed list of /yp subcommands to the sender. It is what YpCommand runs for a bare /yp
 * with no arguments.
 */
package io.github.nordevan.yellowpages.command;

import io.github.nordevan.yellowpages.YellowPages;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class HelpCommand extends ACommandReceptor {
	public HelpCommand(YellowPages plugin) {
		super(plugin);
	}
	
	/**
	 * There is no Player check here, so the console can also read the help. The lines mirror the
	 * subcommand names in YpCommand's switch, so a subcommand added or renamed there should also
	 * be updated here.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		sender.sendMessage(ChatColor.GOLD + "------------------");
		sender.sendMessage(ChatColor.RED + "Yellow Pages Help:");
		sender.sendMessage(ChatColor.GREEN + "/yp" + ChatColor.YELLOW + " - Show the Help");
		sender.sendMessage(ChatColor.GREEN + "/yp add" + ChatColor.YELLOW + " - Add an entry to the yellow pages");
		sender.sendMessage(ChatColor.GREEN + "/yp remove" + ChatColor.YELLOW + " - Remove one of your pages");
		sender.sendMessage(ChatColor.GREEN + "/yp desc" + ChatColor.YELLOW + " - Change the description of one of your pages");
		sender.sendMessage(ChatColor.GREEN + "/yp contact" + ChatColor.YELLOW + " - Change the contact of one of your pages");
		sender.sendMessage(ChatColor.GREEN + "/yp move" + ChatColor.YELLOW + " - Move one of your pages");
		sender.sendMessage(ChatColor.GREEN + "/yp find" + ChatColor.YELLOW + " - Search for certain pages");
		sender.sendMessage(ChatColor.GREEN + "/yp results" + ChatColor.YELLOW + " - Look through your results");
		sender.sendMessage(ChatColor.GREEN + "/yp mine" + ChatColor.YELLOW + " - Look through your entries");
		sender.sendMessage(ChatColor.GOLD + "------------------");
		// Returning true stops Bukkit from also showing the plugin.yml usage string.
		return true;
	}
}
