/*
 * Handles /yp remove <Name>: it asks the database to delete the caller's page with that name and
 * reports the boolean outcome.
 */
package io.github.nordevan.yellowpages.command;

import io.github.nordevan.yellowpages.YellowPages;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RemoveCommand extends ACommandReceptor {
	public RemoveCommand(YellowPages plugin) {
		super(plugin);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)){
			sender.sendMessage("You must be a player to run this Command.");
			return true;
		}else if(args.length == 2){
			Player player = (Player)sender;
			// The owner UUID is passed with the name, so only the caller's own page can be
			// targeted. A false return is reported as a deletion error.
			if (plugin.database.remove(args[1], player.getUniqueId().toString())){
				sender.sendMessage(ChatColor.GOLD + "Page Successfully deleted");
				return true;
			}else{
				sender.sendMessage(ChatColor.GOLD + "There was an Error in File deletion");
				return true;
			}
		}else{
			sender.sendMessage(ChatColor.RED + "To remove an entry you need to do /yp remove <Name>.");
			return true;
		}
	}
}
