// Stand-in for the Bukkit server's API, so that the plug-in builds and runs here; not part of the plug-in.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
