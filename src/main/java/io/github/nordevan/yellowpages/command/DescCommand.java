/*
 * Handles /yp desc <Name> <Description...>. It works the same way as the contact command, except
 * the joined words replace the description and the stored contact is kept.
 */
package io.github.nordevan.yellowpages.command;

import io.github.nordevan.yellowpages.YellowPages;
import io.github.nordevan.yellowpages.data.DataEntry;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DescCommand extends ACommandReceptor {
	public DescCommand(YellowPages plugin){
		super(plugin);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)){
			sender.sendMessage("You must be a player to run this Command.");
			return true;
		}else if(args.length > 2){
			Player player = (Player)sender;
			DataEntry e = plugin.database.get(args[1], player.getUniqueId().toString());
			if (e == null){
				sender.sendMessage(ChatColor.RED + "This page does not exist.");
				return true;
			}
			String c = "";
			// Joins words from index 2 with spaces, e.g. ["desc","Shop","cheap","iron"] gives
			// "cheap iron".
			for (int i = 2;i < args.length;i++){
				if (!c.equals("")){
					c += " ";
				}
				c+=args[i];
			}
			// Only status 2 counts as failure; any other byte is reported as a successful change.
			byte o = plugin.database.addNoWarning(e.name, e.ownerUUID, c, e.contact, e.x, e.y, e.z, e.dim);
			if (o == 2){
				sender.sendMessage(ChatColor.RED + "An error occured while changing the description.");
			}else{
				sender.sendMessage(ChatColor.GOLD + "Description Changed");
			}
			return true;
		}else{
			sender.sendMessage(ChatColor.RED + "To change your description you need to do /yp desc <Name> <New Description>.");
			return true;
		}
	}
}
