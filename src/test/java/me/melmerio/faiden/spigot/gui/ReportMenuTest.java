/*
 * Drives a StandIn run through the report menu that /report opens and checks what clicks print:
 * slot 0 reports Flight, slot 1 NoFall and slot 8 Blink, and each of these tells Alice the report
 * was sent, tells the op Staff, and closes the menu. Slot 24 cancels the report.
 */
package me.melmerio.faiden.spigot.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import me.melmerio.faiden.StandIn;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReportMenuTest {

	@TempDir
	Path dir;

	@Test
	void clicksInTheReportMenu() throws Exception {
		StandIn s = new StandIn(dir);
		s.run("join Staff op", "join Alice", "join Bob", "tick 100", "set Alice item FEATHER", "chat Alice /report Bob");
		// the head, the glass, and a feather in Alice's own inventory, below the menu
		assertEquals("", s.run("click Alice 20", "click Alice 9", "click Alice 13", "click Alice 17", "click Alice 27"));
		String sent = "[Alice] [Report] Your report on Bob has been sent.\n";
		String closed = "[Alice] closes inventory 'Report a player'\n";
		assertEquals(sent + "[Staff] [Report] Alice sent a report for Flight.\n" + closed, s.run("click Alice 0"));
		s.run("chat Alice /report Bob");
		assertEquals("[Alice] [Report] Report cancelled.\n" + closed, s.run("click Alice 24"));
		// Opening the menu in the same run prints more first, so only the tail, from the prompt to
		// choose Bob's cheat onward, is compared.
		String out = s.run("chat Alice /report Bob", "click Alice 1");
		assertTrue(out.endsWith("[Alice] [Report] Choose the cheat used by Bob.\n" + sent + "[Staff] [Report] Alice sent a report for NoFall.\n" + closed), out);
		out = s.run("chat Alice /report Bob", "click Alice 8");
		assertTrue(out.endsWith(sent + "[Staff] [Report] Alice sent a report for Blink.\n" + closed), out);
	}

}
