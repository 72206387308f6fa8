/*
 * Plain mutable record holding one entry's owner, text details, coordinates and dimension.
 */
package io.github.nordevan.yellowpages.data;

public class DataEntry {

	public String name;
	public String ownerUUID;
	public String description;
	public String contact;
	public long x;
	public long y;
	public long z;
	public String dim;
	
}
