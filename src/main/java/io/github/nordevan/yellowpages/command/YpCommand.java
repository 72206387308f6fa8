/*
 * Entry point for /yp: it builds one instance of each subcommand handler and picks one by the
 * first argument. Each handler gets the full argument array, which is why they all read their own
 * parameters starting at index 1.
 */
package io.github.nordevan.yellowpages.command;

import io.github.nordevan.yellowpages.YellowPages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class YpCommand extends ACommandReceptor {
		
	private HelpCommand help;
	private AddCommand add;
	private RemoveCommand remove;
	private MoveCommand move;
	private DescCommand desc;
	private ContactCommand contact;
	private FindCommand find;
	private ResultsCommand results;
	private GetMyCommand mine;
		
	public YpCommand(YellowPages plugin) {
		super(plugin);
		help = new HelpCommand(plugin);
		add = new AddCommand(plugin);
		remove = new RemoveCommand(plugin);
		move = new MoveCommand(plugin);
		desc = new DescCommand(plugin);
		contact = new ContactCommand(plugin);
		find = new FindCommand(plugin);
		results = new ResultsCommand(plugin);
		mine = new GetMyCommand(plugin);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender != null){
			// A bare /yp with no arguments shows the help.
			if (args.length <= 0){
				return help.onCommand(sender,cmd,label,args);
			}else{
				// Matching is case-sensitive, so "ADD" falls to the default branch.
				switch (args[0]){
					case "add":
						return add.onCommand(sender,cmd,label,args);
					case "remove":
						return remove.onCommand(sender,cmd,label,args);
					case "move":
						return move.onCommand(sender,cmd,label,args);
					case "desc":
						return desc.onCommand(sender,cmd,label,args);
					case "contact":
						return contact.onCommand(sender,cmd,label,args);
					case "find":
						return find.onCommand(sender,cmd,label,args);
					case "results":
						return results.onCommand(sender,cmd,label,args);
					case "mine":
						return mine.onCommand(sender,cmd,label,args);
					// Unknown subcommands return true without any message, so Bukkit shows nothing
					// either.
					default:
						return true;
				}
			}
		}
		return true;
	}
}
