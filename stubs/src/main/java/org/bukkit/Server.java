// Stand-in for the Bukkit server's API, so that the plug-in builds and runs here; not part of the plug-in.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {
	PluginManager getPluginManager();
}
