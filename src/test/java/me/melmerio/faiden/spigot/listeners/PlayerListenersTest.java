package me.melmerio.faiden.spigot.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import me.melmerio.faiden.StandIn;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerListenersTest {

	private static final String AKB = "[Staff] [melmeRio Staff] Alice may be using AntiKnockBack.\n";
	private static final String[] PUSH = {"velocity Alice 0 1 0", "tick 3"};

	@TempDir
	Path dir;

	// The lines of out that begin with the pattern keep.
	private static String only(String keep, String out) {
		return out.replaceAll("(?m)^(?!" + keep + ").*\n", "");
	}

	// The same line twice is blocked; ops and the spam bypass permission are exempt.
	@Test
	void blocksTheSameLineTwiceButNotForExemptPlayers() throws Exception {
		StandIn s = new StandIn(dir);
		String out = s.run("join Staff op", "join Alice", "join Bob", "set Bob perm melmerio.bypass.spam", "chat Alice hello", "chat Alice Hello", "chat Staff hi", "chat Staff hi", "chat Bob yo", "chat Bob yo");
		assertEquals("<Alice> hello\n[Alice] [AntiSpam] Do not send the same message twice.\n<Staff> hi\n<Staff> hi\n<Bob> yo\n<Bob> yo\n", only("<|\\[\\w+\\] \\[Anti", out));
	}

	// A second line within TimeFlood seconds is blocked; the flood bypass permission is exempt.
	@Test
	void blocksFloodForTimeFloodSeconds() throws Exception {
		StandIn s = new StandIn(dir, "TimeFlood: 3", "TimeFlood: 1");
		String out = s.run("join Alice", "join Bob", "set Bob perm melmerio.bypass.flood", "chat Alice a", "tick 19", "chat Alice b", "tick 1", "chat Alice c", "chat Bob a", "chat Bob b");
		assertEquals("<Alice> a\n[Alice] [AntiFlood] Wait before sending another message.\n<Alice> c\n<Bob> a\n<Bob> b\n", only("<|\\[\\w+\\] \\[Anti", out));
	}

	// No alerts 100 ticks after a join and 80 after a teleport; a teleport also bypasses NoFall.
	@Test
	void joinAndTeleportGrace() throws Exception {
		StandIn s = new StandIn(dir);
		s.run("join Staff op", "join Alice", "join Bob");
		// Pushes checked 99 and 100 ticks after the join, then 79 and 80 after the teleport: only the second alerts.
		assertEquals(AKB, only(".*AntiKnockBack", s.run("tick 96", PUSH[0], "tick 1", PUSH[0], "tick 3")));
		s.run("tp Alice 0.5 64 0.5");
		assertEquals(AKB, only(".*AntiKnockBack", s.run("tick 76", PUSH[0], "tick 1", PUSH[0], "tick 3")));
		String out = s.run("move Alice 0.5 70 0.5 ground", "move Alice 0.5 70 0.5 ground", "move Bob 0.5 70 0.5 ground", "move Bob 0.5 70 0.5 ground");
		assertTrue(out.contains("[Staff] [melmeRio Staff] Bob may be using NoFall.\n"), out);
		assertFalse(out.contains("Alice may be using"), out);
	}

	// A kicked player who rejoins starts the alert count again.
	@Test
	void kickClearsTheAlertCount() throws Exception {
		StandIn s = new StandIn(dir, "MaxAlertsForBan: 10", "MaxAlertsForBan: 2");
		String out = s.run("join Staff op", "join Alice", "tick 100", PUSH[0], PUSH[1], "chat Staff /melmerio reload");
		assertTrue(out.contains(AKB) && out.contains("[kick] Alice: [melmeRio] Plugin in reload...\n"), out);
		out = s.run("join Staff op", "join Alice", "tick 100", PUSH[0], PUSH[1]);
		assertTrue(out.contains(AKB), out);
		assertFalse(out.contains("banned") || out.contains("[dispatch]"), out);
	}

}
