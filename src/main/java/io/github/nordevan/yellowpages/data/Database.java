package io.github.nordevan.yellowpages.data;

import com.google.common.io.Files;

import io.github.nordevan.yellowpages.YellowPages;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Database {

	private YellowPages plugin;
	
	public Database(YellowPages plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Returns the file data/<uuid>/<name>.ylpg, or null when either part resolves outside its
	 * parent folder (such as a name of ../x) or a canonical path cannot be built.
	 */
	private File entryFile(String name, String uuid) {
		File dataFolder = new File(plugin.dataFolderPath + "/data/");
		File uuidFolder = new File(plugin.dataFolderPath + "/data/" + uuid + "/");
		File f = new File(plugin.dataFolderPath + "/data/" + uuid + "/" +  name + ".ylpg");
		try {
			// The trailing separator keeps a sibling folder such as data2 from passing the prefix
			// check against data.
			String dataPath = dataFolder.getCanonicalPath() + File.separator;
			String uuidPath = uuidFolder.getCanonicalPath() + File.separator;
			if(!uuidPath.startsWith(dataPath) || !f.getCanonicalPath().startsWith(uuidPath)) return null;
		} catch (IOException e) {
			return null;
		}
		return f;
	}
	
	/**
	 *  Add an entry to the database. If an entry for the same player with the same name is found 0 is returned.
	 *  
	 *  @param name  Name of entry.
	 *  @param uuid  Owner of the entry.
	 *  @param desc  Description of the entry.
	 *  @param contact Contact details for the entry.
	 *  @param x	 X of the market
	 *  @param y	 Y of the market
	 *  @param z     Z of the market
	 *  @param dim   Dimension ID
	 *  @return		 0 for failure, 1 for success, 2 for error
	 */
	public byte add(String name, String uuid, String desc, String contact, long x, long y, long z, String dim) {
		File f = entryFile(name, uuid);
		
		if(f == null) return 2;
		// An existing file means the name is taken, and the caller gets 0 instead of an overwrite.
		if(f.exists()) return 0;
		
		return addNoWarning(name, uuid, desc, contact, x, y, z, dim);
	}
	
	/**
	 *  Add an entry to the database. If an entry for the same player with the same name is found it is overwritten.
	 *  
	 *  @param name  Name of entry.
	 *  @param uuid  Owner of the entry.
	 *  @param desc  Description of the entry.
	 *  @param contact Contact details for the entry.
	 *  @param x	 X of the market
	 *  @param y	 Y of the market
	 *  @param z     Z of the market
	 *  @param dim   Dimension ID
	 *  @return		 1 for success, 2 for error
	 */
	public byte addNoWarning(String name, String uuid, String desc, String contact, long x, long y, long z, String dim) {
		try {
			
			File f = entryFile(name, uuid);
			if(f == null) return 2;
			// Creates data/<uuid>/ when a player adds a first entry.
			Files.createParentDirs(f);
			FileWriter stream = new FileWriter(f);
			BufferedWriter writer = new BufferedWriter(stream);
			
			// get() reads these lines back by position, so their order must change together with
			// it.
			writer.write("Name:" + name);
			writer.newLine();
			writer.write("UUID:" + uuid);
			writer.newLine();
			writer.write("Desc:" + desc);
			writer.newLine();
			writer.write("Contact:" + contact);
			writer.newLine();
			writer.write("x:" + x);
			writer.newLine();
			writer.write("y:" + y);
			writer.newLine();
			writer.write("z:" + z);
			writer.newLine();
			writer.write("dim:" + dim);
			writer.newLine();
			
			writer.close();
			stream.close();
			
			return 1;
		}
		catch(IOException e) {
			return 2;
		}
	}
	
	/**
	 *  Remove an entry from the database.
	 *  
	 *  @param name  Name of entry.
	 *  @param uuid  Owner of the entry.
	 *  @return      True for success, false for failure/error
	 */
	public boolean remove(String name, String uuid) {
		File f = entryFile(name, uuid);
		
		boolean wasDeleted = false;
		
		if(f != null && f.exists()) wasDeleted = f.delete();
		
		return wasDeleted;
	}
	
	/**
	 *  Retrieve an entry from the database.
	 *  
	 *  @param name  Name of entry.
	 *  @param uuid  Owner of the entry.
	 *  @return      DataEntry object for success, null for failure/error
	 */
	public DataEntry get(String name, String uuid) {
		
		File f = entryFile(name, uuid);
		
		if(f != null && f.exists()) {
			DataEntry e = new DataEntry();
			
			try (FileReader stream = new FileReader(f); BufferedReader reader = new BufferedReader(stream)) {
				e.name = reader.readLine().split(":", 2)[1];
				e.ownerUUID = reader.readLine().split(":", 2)[1];
				e.description = reader.readLine().split(":", 2)[1];
				e.contact = reader.readLine().split(":", 2)[1];
				e.x = Long.parseLong(reader.readLine().split(":", 2)[1]);
				e.y = Long.parseLong(reader.readLine().split(":", 2)[1]);
				e.z = Long.parseLong(reader.readLine().split(":", 2)[1]);
				e.dim = reader.readLine().split(":", 2)[1];
				
				return e;
			} catch (IOException ioe) {
				ioe.printStackTrace();
				return null;
			}
		}
		
		return null;
	}
	
	/**
	 *  Get all entries for a search term.
	 *  
	 *  @param searchCriteria  Search term.
	 *  @param dim             Dimension to restrict the search to, or null for all dimensions.
	 *  @return                ArrayList of DataEntry's. Weak matches are at the head of the list.
	 */
	public ArrayList<DataEntry> findAll(String searchCriteria, String dim) {
		ArrayList<DataEntry> results = new ArrayList<DataEntry>();
		HashMap<DataEntry, Integer> map = new HashMap<DataEntry, Integer>();
		
		// Only commas separate terms; spaces stay part of a term, so "a, b" searches for " b".
		String[] criteria = searchCriteria.split(",");
		
		boolean dimSearch = !(dim == null);
		
		File dataFolder = new File(plugin.dataFolderPath + "/data/");
		
		// No data folder means no player has added an entry yet.
		if(!dataFolder.exists()) return results;
		
		for(File uuidFolder: dataFolder.listFiles()) {
			if(uuidFolder.isDirectory()) {
				String uuid = uuidFolder.getName();
				
				for(File entry: uuidFolder.listFiles()) {
					if(entry.isFile()) {
						if(entry != null) {
							// Only files with the ylpg extension count; the entry name is
							// everything before the last dot.
							if(entry.getName().substring(entry.getName().lastIndexOf(".") + 1).equals("ylpg")) {
								String name = entry.getName().substring(0, entry.getName().lastIndexOf("."));
								
								DataEntry e = get(name, uuid);
								
								// When a dimension is given, entries from other dimensions are
								// skipped before scoring.
								if(dimSearch && !dim.equals(e.dim)) continue;
								
								int matchLvl = 0;
								
								// Each term adds one point per field that contains it,
								// case-sensitively, so two terms give a score from 0 to 6.
								for(String c: criteria) {
									if(e.description.contains(c)) matchLvl++;
									if(e.name.contains(c)) matchLvl++;
									if(e.contact.contains(c)) matchLvl++;
								}
								
								// Entries that score zero are left out of the results.
								if(matchLvl != 0) map.put(e,matchLvl);
							}
						}
					}
				}
			}
		}

		if(map.isEmpty()) return results;
		
		// The sorted copy is a LinkedHashMap, so keySet yields entries in ascending score order,
		// weakest match first.
		map = (HashMap<DataEntry, Integer>) sortMapByValue(map);
		
		for(DataEntry e: map.keySet()) {
			results.add(e);
		}
		
		return results;
	}
	
	public ArrayList<DataEntry> getAll() {
		ArrayList<DataEntry> results = new ArrayList<DataEntry>();
		
		File dataFolder = new File(plugin.dataFolderPath + "/data/");
		
		if(!dataFolder.exists()) return results;
		
		for(File uuidFolder: dataFolder.listFiles()) {
			if(uuidFolder.isDirectory()) {
				results.addAll(getEntriesForPlayer(uuidFolder.getName()));
			}
		}
		
		return results;
	}
	
	public int getNumberOfEntriesForPlayer(String uuid) {
		File uuidFolder = new File(plugin.dataFolderPath + "/data/" + uuid + "/");
		
		// A player without a folder has never added an entry.
		if(!uuidFolder.exists()) return 0;
		
			int entries = 0;
			
				for(File entry: uuidFolder.listFiles()) {
					if(entry.isFile()) {
						if(entry != null) {
							if(entry.getName().substring(entry.getName().lastIndexOf(".") + 1).equals("ylpg")) {	
								entries++;
							}
						}
					}
				}
			
		return entries;
	}
	
	public ArrayList<DataEntry> getEntriesForPlayer(String uuid) {
		ArrayList<DataEntry> results = new ArrayList<DataEntry>();
		
		File uuidFolder = new File(plugin.dataFolderPath + "/data/" + uuid + "/");
		
		if(!uuidFolder.exists()) return results;
		
		for(File entry: uuidFolder.listFiles()) {
			if(entry.isFile()) {
				if(entry != null) {
					if(entry.getName().substring(entry.getName().lastIndexOf(".") + 1).equals("ylpg")) {			
						String name = entry.getName().substring(0, entry.getName().lastIndexOf("."));
						
						DataEntry e = get(name, uuid);	
						
						results.add(e);
					}
				}
			}
		}
			
		return results;
	}
	
	/**
	 * Returns a LinkedHashMap ordered by ascending value. Values must be Comparable, or the sort
	 * throws ClassCastException. Equal values keep their input order because the sort is stable.
	 */
	public static <K, V> Map<K, V> sortMapByValue(Map<K, V> map) {
	     
	    List<Map.Entry<K, V>> list = new LinkedList<Map.Entry<K, V>>(map.entrySet());
	 
	    Collections.sort(list, new Comparator<Map.Entry<K, V>>() {
	 
	        @SuppressWarnings("unchecked")
			@Override
	        public int compare(Map.Entry<K, V> o1, Map.Entry<K, V> o2) {
	 
	            return ((Comparable<V>) o1.getValue()).compareTo(o2.getValue());
	        }
	    });
	 
	    Map<K, V> result = new LinkedHashMap<K, V>();
	    
	    for (Iterator<Map.Entry<K, V>> it = list.iterator(); it.hasNext();) {
	        Map.Entry<K, V> entry = it.next();
	        result.put(entry.getKey(), entry.getValue());
	    }

	 
	    return result;
	}
}
