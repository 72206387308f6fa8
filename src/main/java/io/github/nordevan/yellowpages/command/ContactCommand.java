/*
 * Handles /yp contact <Name> <Contact...>: it looks up the caller's own page, joins the remaining
 * words into the new contact text, and saves the page again. Every other field is copied unchanged
 * from the stored entry.
 */
package io.github.nordevan.yellowpages.command;

import io.github.nordevan.yellowpages.YellowPages;
import io.github.nordevan.yellowpages.data.DataEntry;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ContactCommand extends ACommandReceptor {
	public ContactCommand(YellowPages plugin){
		super(plugin);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)){
			sender.sendMessage("You must be a player to run this Command.");
			return true;
		}else if(args.length > 2){
			Player player = (Player)sender;
			// The lookup uses the page name and the caller's UUID, so a player can only edit pages
			// they own.
			DataEntry e = plugin.database.get(args[1], player.getUniqueId().toString());
			if (e == null){
				sender.sendMessage(ChatColor.RED + "This page does not exist.");
				return true;
			}
			String c = "";
			// Joins args from index 2 with single spaces, e.g. ["contact","Shop","mail","me"]
			// gives "mail me".
			for (int i = 2;i < args.length;i++){
				if (!c.equals("")){
					c += " ";
				}
				c+=args[i];
			}
			// addNoWarning rewrites the whole entry, which is why name, owner, description and
			// location are passed back in. Only status 2 is reported as a failure.
			byte o = plugin.database.addNoWarning(e.name, e.ownerUUID, e.description, c, e.x, e.y, e.z, e.dim);
			if (o == 2){
				sender.sendMessage(ChatColor.RED + "An error occured while changing the contact method.");
			}else{
				sender.sendMessage(ChatColor.GOLD + "Contact Method Changed");
			}
			return true;
		}else{
			sender.sendMessage(ChatColor.RED + "To change your contact method you need to do /yp contact <Name> <New Contact Method>.");
			return true;
		}
	}
}
