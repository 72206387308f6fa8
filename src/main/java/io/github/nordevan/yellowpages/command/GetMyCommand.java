/*
 * Handles /yp mine: it puts the caller's own pages into the shared searchFinds map. They can then
 * be paged with /yp results, just like search results. Any extra arguments are ignored.
 */
package io.github.nordevan.yellowpages.command;

import io.github.nordevan.yellowpages.YellowPages;
import io.github.nordevan.yellowpages.data.DataEntry;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GetMyCommand extends ACommandReceptor {
	public GetMyCommand(YellowPages plugin) {
		super(plugin);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)){
			sender.sendMessage("You must be a player to run this Command.");
			return true;
		}else{
			Player player = (Player)sender;
			// Clears earlier results first, so an empty list leaves "You have to do a search"
			// rather than old results.
			plugin.removeSearchDataFor(player);
			// Entries are looked up by the caller's UUID string, the same key AddCommand stores as
			// owner.
			ArrayList<DataEntry> e = plugin.database.getEntriesForPlayer(player.getUniqueId().toString());
			if (e.isEmpty()){
				sender.sendMessage(ChatColor.GOLD + "You have no entries.");
				return true;
			}
			// This overwrites any earlier search, since each player has only one result slot.
			plugin.searchFinds.put(player.getUniqueId().toString(), e);
			sender.sendMessage(ChatColor.GOLD + "Your entries have been found. Loko at them by doing /yp results <page number>");
			return true;
		}
	}
}
