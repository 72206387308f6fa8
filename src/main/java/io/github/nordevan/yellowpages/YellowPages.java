/*
 * Bukkit plugin entry point that reads the "max" setting, creates the shared Database and an empty
 * per-player result map, and routes the /yp and /ypreload commands to their handlers. Every
 * command handler gets this instance and reads its public fields directly. searchFinds is shared
 * state: search commands fill it, the results view reads it, and a quit listener clears a player's
 * entry.
 */
package io.github.nordevan.yellowpages;

import io.github.nordevan.yellowpages.command.ReloadCommand;
import io.github.nordevan.yellowpages.command.YpCommand;
import io.github.nordevan.yellowpages.data.DataEntry;
import io.github.nordevan.yellowpages.data.Database;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class YellowPages extends JavaPlugin {
	public String dataFolderPath;
	public Database database;
	/**
	 * Keyed by the player's UUID string and holds that player's latest search or "mine" list,
	 * which ResultsCommand pages through.
	 */
	public HashMap<String,ArrayList<DataEntry>> searchFinds;
	/**
	 * AddCommand treats -1 as "no limit" and otherwise refuses new pages once a player owns this
	 * many.
	 */
	public int maxPerPlayer;
	
	public void onEnable(){
		
		// Runs before the handlers are built, so maxPerPlayer is set before any /yp add can read
		// it.
		this.loadConfig();
		
		dataFolderPath = this.getDataFolder().getAbsolutePath();
		searchFinds = new HashMap<String,ArrayList<DataEntry>>();
		database = new Database(this);
		
		this.getCommand("yp").setExecutor(new YpCommand(this));
		this.getCommand("ypreload").setExecutor(new ReloadCommand(this));
		
		// Drops a player's stored results when they leave, so the map does not keep entries for
		// offline players.
		this.getServer().getPluginManager().registerEvents(new Listener(){
	        @EventHandler
	        public void onPlayerQuit(PlayerQuitEvent e){
	        	YellowPages.this.removeSearchDataFor(e.getPlayer());
	        }
		}, this);
	}
	
	public void onDisable(){
		
	}
	
	public void loadConfig(){
		// Writes the bundled config only when none exists yet, then reads "max" into the field.
		this.saveDefaultConfig();
		getConfig().options().copyDefaults(true);
		
		maxPerPlayer = getConfig().getInt("max");
	}
	
	public void removeSearchDataFor(Player p){
		// The null check covers a call made before onEnable has created the map.
		if (searchFinds != null && searchFinds.containsKey(p.getUniqueId().toString())){
			searchFinds.remove(p.getUniqueId().toString());
		}
	}
}
