/*
 * Handles /yp move <Name> for a player: it looks up the named page among the player's own pages,
 * stores it again with the player's current block position and world, and reports the outcome.
 * Console senders and a wrong argument count only get a message.
 */
package io.github.nordevan.yellowpages.command;

import io.github.nordevan.yellowpages.YellowPages;
import io.github.nordevan.yellowpages.data.DataEntry;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MoveCommand extends ACommandReceptor {
	public MoveCommand(YellowPages plugin){
		super(plugin);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only a Player has a UUID and a location, and the lookup and the move both need them.
		if (!(sender instanceof Player)){
			sender.sendMessage("You must be a player to run this Command.");
			return true;
		}else if(args.length == 2){
			Player player = (Player)sender;
			// Lookup is keyed by both name and owner UUID, so a player can only move their own
			// pages.
			DataEntry e = plugin.database.get(args[1], player.getUniqueId().toString());
			if (e == null){
				sender.sendMessage(ChatColor.RED + "This page does not exist.");
				return true;
			}
			// Rewrites the entry with every field copied from the stored one except the place,
			// which becomes the player's current block position and world.
			byte o = plugin.database.addNoWarning(e.name, e.ownerUUID, e.description, e.contact, player.getLocation().getBlockX(), player.getLocation().getBlockY(), player.getLocation().getBlockZ(), player.getLocation().getWorld().getName());
			// A result of 2 counts as failure; any other value is reported as success.
			if (o == 2){
				sender.sendMessage(ChatColor.RED + "An error occured while moving the page.");
			}else{
				sender.sendMessage(ChatColor.GOLD + "Page Moved");
			}
			return true;
		}else{
			sender.sendMessage(ChatColor.RED + "To move your page you need to do /yp move <Name>.");
			return true;
		}
	}
}
