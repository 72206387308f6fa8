// Stand-in for the Bukkit server's API, so that the plug-in builds and runs here; not part of the plug-in.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), GREEN('a'), RED('c'), GOLD('6'), YELLOW('e');
	
	private final char code;
	
	ChatColor(char code){
		this.code = code;
	}
	
	@Override
	public String toString(){
		return "\u00A7" + code;
	}
}
