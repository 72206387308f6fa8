// Stand-in for the Bukkit server's API, so that the plug-in builds and runs here; not part of the plug-in.
package org.bukkit.command;

/**
 * A command that a sender can run. The plug-in only hands it on to its executors.
 */
public abstract class Command {
}
