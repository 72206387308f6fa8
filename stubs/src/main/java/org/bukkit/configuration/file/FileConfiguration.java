// Stand-in for the Bukkit server's API, so that the plug-in builds and runs here; not part of the plug-in.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Top-level keys of a YAML config file, with the plug-in's bundled config as the fallback for a
 * key the file lacks.
 */
public class FileConfiguration {
	private final Map<String,Object> values;
	private final Map<String,Object> defaults;
	private final Options options = new Options();
	
	public FileConfiguration(InputStream file, InputStream defaults){
		this.values = read(file);
		this.defaults = read(defaults);
	}
	
	private static Map<String,Object> read(InputStream in){
		Map<String,Object> map = (in == null ? null : new Yaml().load(in));
		return (map == null ? new HashMap<String,Object>() : map);
	}
	
	public Options options(){
		return options;
	}
	
	/**
	 * Returns 0 when neither the file nor the defaults hold a number under the key.
	 */
	public int getInt(String path){
		Object value = (values.containsKey(path) ? values.get(path) : defaults.get(path));
		return (value instanceof Number ? ((Number)value).intValue() : 0);
	}
	
	public static class Options {
		/**
		 * Copying defaults into the file only happens on a save, which the stand-in does not have;
		 * getInt falls back to them either way.
		 */
		public Options copyDefaults(boolean value){
			return this;
		}
	}
}
