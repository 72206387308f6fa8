// Stand-in for a Bukkit server, so that the plug-in can be started and tried here; not part of the plug-in.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads one plug-in from its plugin.yml and runs console lines against it:
 * "<name> <command line>" (the name console for the server console), "tp <name> <world> <x> <y> <z>",
 * "quit <name>" and, from main, "stop". Every message a sender gets is printed as "[<name>] <message>".
 */
public final class StandInServer implements Server, PluginManager {
	private static final String USAGE = "Console lines: <name> <command line>, tp <name> <world> <x> <y> <z>, quit <name>, stop";
	private final File folder;
	private final PrintStream out;
	private final CommandSender console;
	private final Map<String,PluginCommand> commands = new HashMap<String,PluginCommand>();
	private final Map<String,Player> players = new HashMap<String,Player>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	
	/**
	 * @param folder  The server folder; a plug-in's data folder is plugins/<name>/ inside it.
	 * @param out     Where every message is printed.
	 */
	public StandInServer(File folder, PrintStream out){
		this.folder = folder;
		this.out = out;
		this.console = message -> out.println("[console] " + message);
	}
	
	/**
	 * Starts the plug-in jar given as the only argument in the current folder and reads console
	 * lines from standard input until "stop" or the end of input.
	 */
	public static void main(String[] args) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader());
		StandInServer server = new StandInServer(new File("."), System.out);
		JavaPlugin plugin = server.enable(loader);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()){
			server.run(line);
		}
		plugin.onDisable();
	}
	
	/**
	 * Reads plugin.yml through the loader, creates its main class and calls onEnable.
	 */
	public JavaPlugin enable(ClassLoader loader) throws Exception {
		Map<String,Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")){
			description = new Yaml().load(in);
		}
		for (Object name : ((Map<?,?>)description.get("commands")).keySet()){
			commands.put(name.toString(), new PluginCommand());
		}
		JavaPlugin plugin = loader.loadClass((String)description.get("main")).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")), commands);
		plugin.onEnable();
		return plugin;
	}
	
	@Override
	public PluginManager getPluginManager(){
		return this;
	}
	
	@Override
	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.add(listener);
	}
	
	public void run(String line){
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("tp") && words.length == 6){
			try {
				String world = words[2];
				((ConsolePlayer)player(words[1])).location = new Location(() -> world, Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
			}catch (NumberFormatException e){
				out.println(USAGE);
			}
		}else if (words[0].equals("quit") && words.length == 2){
			Player player = players.remove(words[1]);
			if (player != null){
				quit(player);
			}
		}else if (words.length > 1){
			CommandSender sender = (words[0].equals("console") ? console : player(words[0]));
			String label = (words[1].startsWith("/") ? words[1].substring(1) : words[1]);
			if (!commands.containsKey(label)){
				sender.sendMessage("Unknown command.");
				return;
			}
			try {
				commands.get(label).execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
			}catch (RuntimeException e){
				sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
				e.printStackTrace();
			}
		}else{
			out.println(USAGE);
		}
	}
	
	/**
	 * Calls every @EventHandler method of the registered listeners that takes a PlayerQuitEvent.
	 */
	private void quit(Player player){
		PlayerQuitEvent event = new PlayerQuitEvent(player);
		for (Listener listener : listeners){
			for (Method method : listener.getClass().getDeclaredMethods()){
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)){
					try {
						method.setAccessible(true);
						method.invoke(listener, event);
					}catch (ReflectiveOperationException e){
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	private Player player(String name){
		return players.computeIfAbsent(name, ConsolePlayer::new);
	}
	
	/**
	 * A player in offline mode: the UUID comes from the name, and a new player stands in "world"
	 * at 0 64 0.
	 */
	private final class ConsolePlayer implements Player {
		private final String name;
		private Location location = new Location(() -> "world", 0, 64, 0);
		
		private ConsolePlayer(String name){
			this.name = name;
		}
		
		@Override
		public void sendMessage(String message){
			out.println("[" + name + "] " + message);
		}
		
		@Override
		public UUID getUniqueId(){
			return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		}
		
		@Override
		public Location getLocation(){
			return location;
		}
	}
}
