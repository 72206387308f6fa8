/*
 * Handles /yp add <Name>: it creates a page owned by the calling player at their current block
 * position and world. The page starts with a placeholder description and contact. It also checks
 * the per-player limit and turns the database's status byte into a chat message.
 */
package io.github.nordevan.yellowpages.command;

import io.github.nordevan.yellowpages.YellowPages;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AddCommand extends ACommandReceptor {
	public AddCommand(YellowPages plugin) {
		super(plugin);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)){
			sender.sendMessage("You must be a player to run this Command.");
			return true;
		}else if(args.length == 2){
			Player player = (Player)sender;
			// With max 3 and 3 pages already owned, 3 <= 3 is true and the add is refused; -1
			// skips the check entirely.
			if (plugin.maxPerPlayer != -1 && plugin.maxPerPlayer <= plugin.database.getNumberOfEntriesForPlayer(player.getUniqueId().toString())){
				sender.sendMessage(ChatColor.RED + "You have reached your limit of entries.");
				return true;
			}
			byte o = plugin.database.add(args[1],player.getUniqueId().toString(),"Default Description","No Contact yet",player.getLocation().getBlockX(),player.getLocation().getBlockY(),player.getLocation().getBlockZ(),player.getLocation().getWorld().getName());
			// Database.add reports status as a byte: 0 is shown as "already exists", 2 as a
			// creation error, and any other value counts as success.
			if (o == 0){
				sender.sendMessage(ChatColor.RED + "This page already exists");
				return true;
			}else if(o == 2){
				sender.sendMessage(ChatColor.RED + "There was an error in creating the page");
				return true;
			}
			sender.sendMessage(ChatColor.GOLD + "Add a description to your page by doing /yp desc <Name> <Description>");
			sender.sendMessage(ChatColor.GOLD + "Add a contact method to your page by doing /yp contact <Name> <Contact>");
			sender.sendMessage(ChatColor.GOLD + "Move your page location by doing /yp move <Name>");
			return true;
		}else{
			sender.sendMessage(ChatColor.RED + "To add a entry you need to do /yp add <Name>");
			return true;
		}
	}
}
