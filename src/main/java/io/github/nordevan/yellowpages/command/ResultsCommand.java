/*
 * Shows one stored result per "page" from the caller's searchFinds entry, filled by /yp find or
 * /yp mine. The argument is parsed into a 1-based index, which showPlayerResults checks and then
 * renders with a hint for the next result.
 */
package io.github.nordevan.yellowpages.command;

import io.github.nordevan.yellowpages.YellowPages;
import io.github.nordevan.yellowpages.data.DataEntry;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ResultsCommand extends ACommandReceptor {
	public ResultsCommand(YellowPages plugin){
		super(plugin);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)){
			sender.sendMessage("You must be a player to run this Command.");
			return true;
		}else{
			Player p = (Player)sender;
			// With no number the first result is shown.
			if (args.length == 1){
				showPlayerResults(p,1);
				return true;
			}else if (args.length == 2){
				try{
					showPlayerResults(p,Integer.parseInt(args[1]));
				}catch(NumberFormatException e){
					sender.sendMessage("To see your results you have to do /yp results <Page Number>");
				}
				return true;
			}else{
				sender.sendMessage("To see your results you have to do /yp results <Page Number>");
				return true;
			}
		}
	}
	
	/**
	 * Page numbers are 1-based. With 3 results, page 3 reads index 2 and shows no "next" hint,
	 * while pages 0 and 4 are rejected.
	 */
	public void showPlayerResults(Player p,int page){
		String uuid = p.getUniqueId().toString();
		// Returns early for players with no stored list, which happens before any search, after a
		// search with no hits, or after they quit.
		if (!plugin.searchFinds.containsKey(uuid)){
			p.sendMessage(ChatColor.RED + "You have to do a search before you can view the results.");
			return;
		}
		if (plugin.searchFinds.get(uuid).isEmpty()){
			p.sendMessage(ChatColor.RED + "You don't have any results.");
			return;
		}
		if(page < 1 || page > plugin.searchFinds.get(uuid).size()){
			p.sendMessage(ChatColor.RED + "This result does not exsist.");
			return;
		}
		
		DataEntry e = plugin.searchFinds.get(uuid).get(page - 1);
		
		p.sendMessage(ChatColor.GOLD + "-----------------------");
		p.sendMessage(ChatColor.RED + "Search Result: " + page + " out of " + plugin.searchFinds.get(uuid).size());
		p.sendMessage(ChatColor.AQUA + e.name);
		p.sendMessage("");
		p.sendMessage(ChatColor.GREEN + e.description);
		p.sendMessage("");
		p.sendMessage(ChatColor.GREEN + "Contact the owner at: " + e.contact);
		p.sendMessage("");
		p.sendMessage(ChatColor.GREEN + "Located in: " + e.dim + " at x: " + e.x + ", y: " + e.y + ", z: " + e.z);
		// The hint appears only when another result follows this one.
		if (page + 1 <= plugin.searchFinds.get(uuid).size()){
			p.sendMessage(ChatColor.RED + "To see the next page do /yp results " + (page + 1));
		}
		p.sendMessage(ChatColor.GOLD + "-----------------------");
	}
}
