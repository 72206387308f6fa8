/*
 * Handles /yp find [-d] <terms...>. It drops the caller's old results and builds a comma-joined
 * search string from the arguments. The search can be limited to the caller's current world. A
 * non-empty result list is stored in searchFinds for /yp results to page through.
 */
package io.github.nordevan.yellowpages.command;

import io.github.nordevan.yellowpages.YellowPages;
import io.github.nordevan.yellowpages.data.DataEntry;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FindCommand extends ACommandReceptor {
	public FindCommand(YellowPages plugin) {
		super(plugin);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)){
			sender.sendMessage("You must be a player to run this Command.");
			return true;
		}else if(args.length > 1){
			Player player = (Player)sender;
			// Old results are cleared first, so a search that finds nothing leaves no stale list
			// behind.
			plugin.removeSearchDataFor(player);
			boolean dimSearch = false;
			String c = "";
			// The start index is evaluated while dimSearch is still false, so the loop always
			// starts at 1. "-d" is therefore recognised in any position.
			for (int i = (dimSearch ? 2 : 1);i < args.length;i++){
				if (args[i].equals("-d")){
					dimSearch = true;
				}else{
					// Terms are joined with commas, e.g. ["find","-d","iron","shop"] gives
					// "iron,shop" with dimSearch true.
					if (!c.equals("")){
						c+=",";
					}
					c += args[i];
				}
			}
			// Passing null as the world means every world is searched; with -d, the name of the
			// caller's current world is passed.
			ArrayList<DataEntry> e = plugin.database.findAll(c,(dimSearch ? player.getLocation().getWorld().getName() : null));
			if (e.isEmpty()){
				sender.sendMessage(ChatColor.GOLD + "Nothing was found.");
				return true;
			}
			plugin.searchFinds.put(player.getUniqueId().toString(), e);
			sender.sendMessage(ChatColor.GOLD + "Your search has been completed. Look at the results by doing /yp results <page number>");
			return true;
		}else{
			sender.sendMessage(ChatColor.RED + "To find an page on this server do /yp find [-d] <Search Criteria>.");
			sender.sendMessage(ChatColor.RED + "Adding the -d tag to your search will only search through the world you are currently standing in.");
			return true;
		}
	}
}
