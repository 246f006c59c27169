package me.melmerio.faiden.spigot.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import me.melmerio.faiden.StandIn;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {

	@TempDir
	Path dir;

	private static String help(String name) {
		return "[" + name + "] ------------------------------------------------\n[" + name + "] /melmerio <reload|rl> - reload plugin.\n["
				+ name + "] More commands later ..\n[" + name + "] ------------------------------------------------\n";
	}

	@Test
	void melmerioHelpAndRefusal() throws Exception {
		StandIn s = new StandIn(dir);
		s.run("join Staff op", "join Alice", "join Bob", "join Carl", "set Bob perm melmerio.admin", "set Carl perm melmerio.*");
		// Alice has no permission, so even rl is refused and no reload happens.
		assertEquals("[Alice] You do not have permission.\n[Alice] You do not have permission.\n", s.run("chat Alice /melmerio", "chat Alice /melmerio rl"));
		// Staff is op, Bob has melmerio.admin and Carl has melmerio.*. Any argument other than a
		// reload word, or extra words after one, still shows the help, so four help blocks come
		// back.
		assertEquals(help("Staff") + help("Staff") + help("Bob") + help("Carl"), s.run("chat Staff /melmerio", "chat Staff /melmerio reload now", "chat Bob /melmerio x", "chat Carl /melmerio"));
	}

	@Test
	void reloadRestartsAndKicksEveryone() throws Exception {
		StandIn s = new StandIn(dir);
		s.run("join Staff op", "join Alice");
		// Each pass reloads, checks the disable, enable, banner and kick lines, then rejoins both
		// players because the reload kicked them.
		for (String arg : new String[] {"rl", "reload"}) {
			String out = s.run("chat Staff /melmerio " + arg);
			for (String line : new String[] {"[server] Disabling melmeRio v1.0", "[server] Enabling melmeRio v1.0", "[console] [melmeRioLog] PLUGIN NOT CORRUPT, CAN START ...", "[console] [melmeRioLog] REPORT COMMAND: ON",
					"[Staff] [melmeRio Staff] PLUGIN RELOAD.", "[kick] Staff: [melmeRio] Plugin in reload...", "[kick] Alice: [melmeRio] Plugin in reload..."}) {
				assertTrue(out.contains(line + "\n"), out);
			}
			assertFalse(out.contains("internal error"), out);
			s.run("join Staff op", "join Alice");
		}
	}

	@Test
	void reportHelpRefusalAndMenu() throws Exception {
		StandIn s = new StandIn(dir);
		s.run("join Staff op", "join Alice", "join Bob");
		// Both no argument and two arguments give the usage line.
		assertEquals("[Alice] Usage: /report <player>\n[Alice] Usage: /report <player>\n", s.run("chat Alice /report", "chat Alice /report Bob Staff"));
		String out = s.run("chat Alice /report Bob");
		// The menu line lists each slot with its item type and name. Slot 20 holds SKULL_ITEM with
		// data 3, named after the reported player, and slot 24 holds a BARRIER for cancelling.
		assertTrue(out.startsWith("[Alice] opens inventory 'Report a player' | 0: FEATHER 'Fly' |"), out);
		assertTrue(out.contains("| 20: SKULL_ITEM:3 'Bob' | 24: BARRIER 'Cancel'\n[Alice] [Report] Choose the cheat used by Bob.\n"), out);
		String cant = "[Alice] [Report] You cannot report this player.\n";
		// Once Bob has melmerio.bypass he cannot be reported, and neither can the sender, an
		// unknown name or the op Staff; each case gives the same refusal.
		assertEquals(cant + cant + cant + cant, s.run("set Bob perm melmerio.bypass", "chat Alice /report Bob", "chat Alice /report Alice", "chat Alice /report Zed", "chat Alice /report Staff"));
	}

	@Test
	void noReportCommandWhenSwitchedOff() throws Exception {
		// The string pair swaps the config switch, so the jar starts with the report command off.
		StandIn s = new StandIn(dir, "CommandForRepport: true", "CommandForRepport: false");
		s.run("join Staff op", "join Alice", "join Bob");
		// With the switch off, /report prints nothing at all.
		assertEquals("", s.run("chat Alice /report Bob"));
		// A reload prints the switch states, and both report lines must read OFF.
		String out = s.run("chat Staff /melmerio rl");
		assertTrue(out.contains("[melmeRioLog] REPORT: OFF\n") && out.contains("[melmeRioLog] REPORT COMMAND: OFF\n"), out);
	}

}
