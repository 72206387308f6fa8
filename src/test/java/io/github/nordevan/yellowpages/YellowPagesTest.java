/*
 * Each test starts a fresh StandInServer in a temporary folder, enables the plug-in from the test
 * class path, and types console lines through send as players or the console would. Replies are
 * checked as captured text, and pages are checked on disk under data/<uuid>/<name>.ylpg. The UUID
 * is built from the player's name in the same way the server's players build theirs, so the paths
 * match what the plug-in writes.
 */
package io.github.nordevan.yellowpages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Enables the plug-in on the stand-in server and types console lines, as a player would.
 */
class YellowPagesTest {
	/**
	 * JUnit gives each test a new empty directory, so pages and config.yml from one test never
	 * reach another.
	 */
	@TempDir
	File folder;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private StandInServer server;
	private YellowPages plugin;
	
	@BeforeEach
	void enable() throws Exception {
		// UTF-8 is used both to write and to read the buffer, so the § colour sign survives and
		// the assertions can match colour codes.
		server = new StandInServer(folder, new PrintStream(printed, true, StandardCharsets.UTF_8));
		// The test class path holds plugin.yml and the bundled config.yml, which enable reads
		// through this loader.
		plugin = (YellowPages)server.enable(getClass().getClassLoader());
	}
	
	private String send(String... lines){
		// Clearing first means the returned text holds only the replies to this batch of lines.
		printed.reset();
		for (String line : lines){
			server.run(line);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}
	
	private static String uuid(String player){
		// This must match how ConsolePlayer derives its UUID, or page() would point at a folder
		// the plug-in never wrote.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + player).getBytes(StandardCharsets.UTF_8)).toString();
	}
	
	private File page(String player, String name){
		return new File(folder, "plugins/YellowPages/data/" + uuid(player) + "/" + name + ".ylpg");
	}
	
	@Test
	void enableWritesConfigAndRegistersCommands(){
		assertTrue(new File(folder, "plugins/YellowPages/config.yml").isFile());
		assertFalse(send("console yp", "console ypreload").contains("Unknown command."));
	}
	
	@Test
	void bareYpShowsHelpToPlayerAndConsole(){
		assertTrue(send("Alice yp").contains("[Alice] §a/yp move§e - Move one of your pages"));
		assertTrue(send("console /yp").contains("[console] §cYellow Pages Help:"));
	}
	
	@Test
	void addWritesPageAtPlayersBlock() throws Exception {
		assertTrue(send("tp Alice world_nether 10.5 70 -4.2", "Alice yp add Shop").contains("/yp desc <Name> <Description>"));
		// Block coordinates are floored: 10.5 becomes 10 and -4.2 becomes -5, where plain
		// truncation would give -4.
		assertEquals(List.of("Name:Shop", "UUID:" + uuid("Alice"), "Desc:Default Description", "Contact:No Contact yet", "x:10", "y:70", "z:-5", "dim:world_nether"), Files.readAllLines(page("Alice", "Shop").toPath()));
	}
	
	@Test
	void addRefusesTakenNameLimitWrongCountAndConsole(){
		assertTrue(send("Alice yp add Shop", "Alice yp add Shop").contains("This page already exists"));
		// Together with Shop from the line above, Two and Three make three pages, so the default
		// limit refuses Four.
		assertTrue(send("Alice yp add Two", "Alice yp add Three", "Alice yp add Four").contains("You have reached your limit of entries."));
		assertFalse(page("Alice", "Four").exists());
		assertTrue(send("Alice yp add").contains("To add a entry you need to do /yp add <Name>"));
		assertTrue(send("console yp add Shop").contains("[console] You must be a player to run this Command."));
	}
	
	@Test
	void removeDeletesPage(){
		assertTrue(send("Alice yp add Shop", "Alice yp remove Shop").contains("Page Successfully deleted"));
		assertFalse(page("Alice", "Shop").exists());
		// The page was deleted just above, so a second removal reports a deletion error.
		assertTrue(send("Alice yp remove Shop").contains("There was an Error in File deletion"));
	}
	
	@Test
	void descAndContactKeepColonsAndTheRestOfThePage(){
		// Each page line is stored as "Key:value", so values that contain colons must come back
		// whole.
		String out = send("Alice yp add Shop", "Alice yp desc Shop open 9:00 till 17:00", "Alice yp contact Shop discord: Bob", "Alice yp mine", "Alice yp results 1");
		assertTrue(out.contains("§aopen 9:00 till 17:00"));
		assertTrue(out.contains("Contact the owner at: discord: Bob"));
		// A player who was never teleported stands in world at 0 64 0.
		assertTrue(out.contains("Located in: world at x: 0, y: 64, z: 0"));
		// Editing a missing page must not throw; an uncaught RuntimeException would make the
		// server print the internal error text.
		assertFalse(send("Alice yp desc Nope wood", "Alice yp contact Nope me").contains("internal error"));
	}
	
	@Test
	void moveTakesPlayersPlaceAndKeepsTheRest(){
		String out = send("Alice yp add Shop", "Alice yp desc Shop sells wood", "tp Alice world_nether 10 70 -5", "Alice yp move Shop", "Alice yp mine", "Alice yp results");
		assertTrue(out.contains("§asells wood"));
		assertTrue(out.contains("Contact the owner at: No Contact yet"));
		assertTrue(out.contains("Located in: world_nether at x: 10, y: 70, z: -5"));
		assertTrue(send("Alice yp move").contains("To move your page you need to do /yp move <Name>."));
		assertTrue(send("Alice yp move Nope").contains("This page does not exist."));
	}
	
	@Test
	void findScoresWeakestFirstAndFiltersByWorld(){
		assertTrue(send("Bob yp find wood").contains("Nothing was found."));
		send("Alice yp add Mill", "Alice yp desc Mill wood", "tp Bob world_nether 0 64 0", "Bob yp add WoodShop", "Bob yp desc WoodShop wood and more wood");
		String out = send("Carl yp find Wood wood", "Carl yp results 1", "Carl yp results 2");
		// Mill matches the search words less often than WoodShop, and the weaker match is listed
		// first.
		assertTrue(out.indexOf("§bMill") < out.indexOf("§bWoodShop") && out.contains("§bMill"));
		// -d limits the search to the searcher's world; Bob stands in world_nether, where only
		// WoodShop was added.
		out = send("Bob yp find -d wood", "Bob yp results 1");
		assertTrue(out.contains("Search Result: 1 out of 1") && out.contains("§bWoodShop"));
	}
	
	@Test
	void resultsPagesThroughTheLastSearch(){
		assertTrue(send("Alice yp results").contains("You have to do a search before you can view the results."));
		send("Alice yp add One", "Alice yp add Two", "Alice yp mine");
		// Each results page shows one entry, so two pages of results mean page 2 exists and page 3
		// does not.
		assertTrue(send("Alice yp results").contains("To see the next page do /yp results 2"));
		assertFalse(send("Alice yp results 2").contains("To see the next page"));
		assertTrue(send("Alice yp results 3").contains("This result does not exsist."));
		assertTrue(send("Alice yp results abc").contains("To see your results you have to do /yp results <Page Number>"));
	}
	
	@Test
	void mineWithoutPages(){
		assertTrue(send("Bob yp mine").contains("You have no entries."));
	}
	
	@Test
	void reloadReadsChangedMax() throws Exception {
		// Overwriting config.yml after enable shows that only ypreload picks up the new limit.
		Files.writeString(new File(folder, "plugins/YellowPages/config.yml").toPath(), "max: 1\n");
		assertTrue(send("console ypreload").contains("[console] §6"));
		assertTrue(send("Alice yp add Shop", "Alice yp add Second").contains("You have reached your limit of entries."));
	}
	
	@Test
	void quitDropsStoredResults(){
		// quit fires a PlayerQuitEvent, and the plug-in's listener then drops Alice's stored
		// search.
		assertTrue(send("Alice yp add Shop", "Alice yp find Shop", "quit Alice", "Alice yp results").contains("You have to do a search before you can view the results."));
	}
	
	@Test
	void getAllReturnsEveryPlayersPages(){
		assertTrue(plugin.database.getAll().isEmpty());
		send("Alice yp add Shop", "Bob yp add Farm", "Bob yp add Mine");
		// The names are sorted because getAll makes no promise about order.
		assertEquals(List.of("Farm", "Mine", "Shop"), plugin.database.getAll().stream().map(e -> e.name).sorted().collect(Collectors.toList()));
	}
}
