// Stand-in for the Bukkit server's API, so that the plug-in builds and runs here; not part of the plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Base of a plug-in's main class. The server creates it, calls init and then onEnable.
 */
public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	private Map<String,PluginCommand> commands;
	private FileConfiguration config;
	
	public final void init(Server server, File dataFolder, Map<String,PluginCommand> commands){
		this.server = server;
		this.dataFolder = dataFolder;
		this.commands = commands;
	}
	
	public void onEnable(){
	}
	
	public void onDisable(){
	}
	
	public Server getServer(){
		return server;
	}
	
	public File getDataFolder(){
		return dataFolder;
	}
	
	/**
	 * Returns null for a command that plugin.yml does not name.
	 */
	public PluginCommand getCommand(String name){
		return commands.get(name);
	}
	
	public FileConfiguration getConfig(){
		if (config == null){
			reloadConfig();
		}
		return config;
	}
	
	public void reloadConfig(){
		File file = new File(dataFolder, "config.yml");
		try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml");
				InputStream in = (file.exists() ? new FileInputStream(file) : null)){
			config = new FileConfiguration(in, defaults);
		}catch (IOException e){
			throw new UncheckedIOException(e);
		}
	}
	
	/**
	 * Writes the config.yml bundled in the plug-in to the data folder unless a file is there.
	 */
	public void saveDefaultConfig(){
		File file = new File(dataFolder, "config.yml");
		if (file.exists()){
			return;
		}
		dataFolder.mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")){
			Files.copy(in, file.toPath());
		}catch (IOException e){
			throw new UncheckedIOException(e);
		}
	}
}
