/*
 * Checks who receives cheat alerts and when an automatic ban follows, starting each case on a
 * fresh StandIn in its own subfolder. An upward push on Alice followed by three ticks raises an
 * AntiKnockBack alert. A ban shows as a broadcast, a lightning strike at Alice and a console ban
 * command.
 */
package me.melmerio.faiden.spigot.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import me.melmerio.faiden.StandIn;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SanctionTest {

	private static final String[] PUSH = {"velocity Alice 0 1 0", "tick 3"};

	@TempDir
	Path dir;

	private StandIn start(String name, String... config) throws Exception {
		// A subfolder per name lets one test start several servers under the same TempDir, so
		// names must differ within a test.
		StandIn s = new StandIn(Files.createDirectories(dir.resolve(name)), config);
		// With the op Staff, Mod (melmerio.alerts) and Admin (melmerio.*) are the expected alert
		// receivers, while Bob's report permission alone gets none.
		s.run("join Staff op", "join Mod", "join Admin", "join Bob", "join Alice", "set Mod perm melmerio.alerts", "set Admin perm melmerio.*", "set Bob perm melmerio.report", "tick 100");
		return s;
	}

	private static String alerts(String out) {
		// Multiline mode with a negative lookahead drops every line that lacks "may be using".
		return out.replaceAll("(?m)^(?!.*may be using).*\n", "");
	}

	// Alerts go to ops, melmerio.alerts and melmerio.* only; AlertStaff and AllowAlerts switch them off.
	@Test
	void alertsStaffOnly() throws Exception {
		String alert = "[melmeRio Staff] Alice may be using AntiKnockBack.\n";
		assertEquals("[Staff] " + alert + "[Mod] " + alert + "[Admin] " + alert, alerts(start("on").run(PUSH)));
		assertEquals("", alerts(start("off", "AlertStaff: true", "AlertStaff: false").run(PUSH)));
		StandIn s = start("cheatOff", "AntiKnockBack: {AllowAlerts: true", "AntiKnockBack: {AllowAlerts: false");
		assertEquals("", alerts(s.run(PUSH)));
		// FastBow still alerts, so switching AllowAlerts off for AntiKnockBack mutes only that
		// cheat.
		assertTrue(s.run("shoot Alice 1.0", "shoot Alice 1.0").contains("[Staff] [melmeRio Staff] Alice may be using FastBow.\n"));
	}

	// The ban comes at MaxAlertsForBan alerts, not before; AutoBan and AllowBan switch it off.
	@Test
	void bansAtMaxAlerts() throws Exception {
		StandIn s = start("on", "MaxAlertsForBan: 10", "MaxAlertsForBan: 2");
		// With MaxAlertsForBan at 2, the first push gives one alert and no ban, and the second
		// push reaches 2 and bans.
		String out = s.run(PUSH);
		assertFalse(out.contains("banned") || out.contains("[lightning]") || out.contains("[dispatch]"), out);
		out = s.run(PUSH);
		assertTrue(out.contains("[broadcast] [melmeRio] Alice has been banned for AntiKnockBack.\n[lightning] at 0.5 64.0 0.5\n[dispatch] CONSOLE: ban Alice AntiKnockBack\n"), out);
		for (String[] off : new String[][] {{"AutoBan: true", "AutoBan: false"}, {"AntiKnockBack: {AllowAlerts: true, AllowBan: true", "AntiKnockBack: {AllowAlerts: true, AllowBan: false"}}) {
			// off[1].substring(0, 7) gives the folder names AutoBan and AntiKno, which are
			// distinct from "on".
			s = start(off[1].substring(0, 7), "MaxAlertsForBan: 10", "MaxAlertsForBan: 1", off[0], off[1]);
			out = s.run(PUSH);
			assertTrue(out.contains("Alice may be using AntiKnockBack."), out);
			assertFalse(out.contains("banned") || out.contains("[lightning]") || out.contains("[dispatch]"), out);
		}
	}

}
