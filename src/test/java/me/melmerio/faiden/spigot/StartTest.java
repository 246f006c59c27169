package me.melmerio.faiden.spigot;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import me.melmerio.faiden.StandIn;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

	@TempDir
	Path dir;

	private CraftServer server;

	// Staff and Alice are online before the jar is enabled.
	private String start(Path jar, String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Each call builds a fresh server; the field keeps it so a test can read its plugin
		// manager afterwards.
		server = new CraftServer(new PrintStream(out, true));
		server.console("join Staff op");
		server.console("join Alice");
		server.load(jar.toFile());
		for (String line : lines) {
			server.console(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	@Test
	void enablesChecksForOnlinePlayers() throws Exception {
		// Two ground claims at y 70 must raise the NoFall alert, and the repeated chat line must
		// raise the anti-spam warning.
		String out = start(Files.copy(StandIn.JAR, dir.resolve("melmerio-1.0.jar")), "move Alice 0.5 70 0.5 ground", "move Alice 0.5 70 0.5 ground", "chat Alice hi", "chat Alice hi");
		for (String line : new String[] {"PLUGIN NOT CORRUPT, CAN START ...", "Alerts: ON", "AUTOBAN: ON", "REPORT: ON", "SPAM PROTECTION: ON", "FLOOD PROTECTION: ON", "REPORT COMMAND: ON"}) {
			// The trailing newline makes each match end at the line end, so a switch that reads ON
			// cannot match a longer text.
			assertTrue(out.contains("[console] [melmeRioLog] " + line + "\n"), line);
		}
		for (String check : new String[] {"PlayerBypass", "LocationChecker", "AntiKnockBackChecker", "FastBowChecker", "FlyChecker", "FlyHackChecker", "ForceFieldChecker", "GlideChecker", "NoFallChecker", "SpeedHackChecker", "WaterWalkChecker"}) {
			assertTrue(out.contains("[console] Class " + check + " found !\n"), check);
			assertFalse(out.contains("Unable to load class " + check + "\n"), check);
		}
		assertTrue(out.contains("[Staff] [melmeRio Staff] Alice may be using NoFall.\n"), out);
		assertTrue(out.contains("[Alice] [AntiSpam] Do not send the same message twice.\n"), out);
	}

	@Test
	void refusesAnotherAuthor() throws Exception {
		Path jar = dir.resolve("melmerio-1.0.jar");
		StandIn.copyJar(jar, "plugin.yml", "author: Morvel", "author: Someone");
		String out = start(jar, "join Bob", "chat Alice hi", "chat Alice hi", "chat Alice /report Bob", "chat Staff /melmerio", "move Alice 0.5 70 0.5 ground", "move Alice 0.5 70 0.5 ground");
		assertTrue(out.contains("[console] [melmeRioLog] The author's NAME is not correct! (Morvel is the creator).\n"), out);
		assertFalse(server.getPluginManager().getPlugin("melmeRio").isEnabled());
		// Both chat lines reach chat unchanged, which shows that the anti-spam listener is not
		// active.
		assertTrue(out.contains("<Alice> hi\n<Alice> hi\n"), out);
		for (String none : new String[] {"PLUGIN NOT CORRUPT", "[AntiSpam]", "[Report]", "opens inventory", "/melmerio <reload|rl>", "may be using"}) {
			assertFalse(out.contains(none), out);
		}
	}

}
