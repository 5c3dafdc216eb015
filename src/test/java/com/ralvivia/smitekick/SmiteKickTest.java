/*
 * Drives StandInServer with scripted console lines in a temporary plugins folder and compares
 * everything it printed to fixed transcripts. Each run call enables the plug-in afresh, but runs
 * within one test share the folder, so a config.yml written by one start is read by the next.
 */
package com.ralvivia.smitekick;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.regex.*;

import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class SmiteKickTest {
	static final String ENABLED = "SmiteKick version 1.0 is enabled!\n", STRIKE = "Lightning at tick 0 strikes [Bob]\n";
	static final String BROADCAST = "[Broadcast] \u00A7eBob\u00A74 was just Smite Kicked! BOOYAH!\n";
	static final String KICKED = ENABLED + STRIKE + "Bob was kicked: SMITEKICK! BOOYAH!\n" + BROADCAST;
	/**
	 * Ticks 10 and 21 are counted from the first strike, because run rebases every printed tick.
	 */
	static final String SUPER_KICKED = ENABLED + STRIKE + "Lightning at tick 10 strikes [Bob]\nLightning at tick 21 strikes [Bob]\n"
			+ "Bob was kicked: SUPER SMITEKICK! BOOYAH!\n" + BROADCAST;

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	/** What the stand-in server prints for these console lines, ticks counted from the first strike. */
	String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The finally block restores System.out even when the server throws, so later tests still
		// print to the console.
		System.setOut(new PrintStream(printed, true));
		try {
			new StandInServer(plugins.getRoot()).run(new StringReader(String.join("\n", lines)));
		} finally {
			System.setOut(out);
		}
		Matcher tick = Pattern.compile("tick (\\d+)").matcher(printed.toString());
		// Worked example: printed ticks 1234, 1244 and 1255 become 0, 10 and 21; with no tick
		// printed, first is 0 and the text comes back unchanged.
		long first = tick.find() ? Long.parseLong(tick.group(1)) : 0;
		return tick.reset().replaceAll(found -> "tick " + (Long.parseLong(found.group(1)) - first));
	}

	@Test
	public void enableWritesTheDefaultsAndALaterStartUsesTheEditedFile() throws Exception {
		assertEquals(ENABLED, run());
		Path config = plugins.getRoot().toPath().resolve("SmiteKick/config.yml");
		String defaults = Files.readString(config);
		assertEquals("smitewand: 371\nsupersmitewand: 369\nbroadcastkicks: true\nkickmessage: SMITEKICK! BOOYAH!\n"
				+ "superkickmessage: SUPER SMITEKICK! BOOYAH!\nsmitekickdwell: 20\nsupersmitekickdwell: 35\n", defaults);
		// The "e: SMITEKICK" pattern hits only kickmessage, since superkickmessage reads "e: SUPER
		// SMITEKICK"; "true" only occurs in broadcastkicks, so the expected output below has no
		// broadcast.
		Files.writeString(config, defaults.replace("371", "280").replace("true", "false").replace("e: SMITEKICK", "e: OUT"));
		assertEquals(ENABLED + STRIKE + "Bob was kicked: OUT! BOOYAH!\n", run("join Al smitekick.kick", "join Bob", "hold Al 280", "click Al Bob"));
	}

	@Test
	public void smitekickFromAPlayerOrTheConsole() throws Exception {
		assertEquals(KICKED, run("join Al smitekick.kick", "join Bob", "as Al sk Bob"));
		assertEquals(KICKED, run("join Bob", "smitekick Bob"));
	}

	@Test
	public void supersmitekickFromAPlayerOrTheConsole() throws Exception {
		assertEquals(SUPER_KICKED, run("join Al smitekick.superkick", "join Bob", "as Al supersmitekick Bob"));
		assertEquals(SUPER_KICKED, run("join Bob", "ssk Bob"));
	}

	@Test
	public void smiteWand() throws Exception {
		assertEquals(KICKED, run("join Al smitekick.kick", "join Bob", "hold Al 371", "click Al Bob"));
	}

	@Test
	public void superSmiteWand() throws Exception {
		assertEquals(SUPER_KICKED, run("join Al smitekick.superkick", "join Bob", "hold Al 369", "click Al Bob"));
	}

	@Test
	public void commandsWithoutAPlayerOnlineOrPermissionGetTheUsage() throws Exception {
		// Usage replaces <command> with the label as typed, so "SK Dave" gets "/SK", and console
		// replies print without a [to ...] prefix; Al has no permission, Bob names no player, and
		// Dave never joined.
		assertEquals(ENABLED + "[to Al] /sk <player>\n[to Al] /ssk <player>\n[to Bob] /smitekick <player>\n/SK <player>\n/supersmitekick <player>\n",
				run("join Al", "join Bob smitekick.kick", "as Al sk Bob", "as Al ssk Bob", "as Bob smitekick", "SK Dave", "supersmitekick"));
	}

	@Test
	public void clicksWithoutTheWandOrPermissionOrCancelledDoNothing() throws Exception {
		// The first click has item 0 in hand; the second holds 369, the super wand, while Al only
		// has smitekick.kick.
		assertEquals(ENABLED, run("join Al smitekick.kick", "join Bob", "click Al Bob", "hold Al 369", "click Al Bob"));
		// A cancelled event with null players must be dropped before either player is used, or
		// this call throws.
		new SmiteKickPlayerListener(new SmiteKick()).onPlayerInteractEntity(new PlayerInteractEntityEvent(null, null, true));
	}
}
