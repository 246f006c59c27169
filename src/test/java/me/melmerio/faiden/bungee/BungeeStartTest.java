/*
 * Starts the proxy stubs in a child JVM on a copy of the packaged jar whose bungee.yml author line
 * has been replaced, then checks the console output. With the expected author the plugin stays
 * listed; with any other author the plugin logs the author error and the proxy lists no plugins.
 */
package me.melmerio.faiden.bungee;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Collectors;

import me.melmerio.faiden.StandIn;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BungeeStartTest {

	@TempDir
	Path dir;

	private String start(String author) throws Exception {
		// Replacing the author with itself still copies the jar and asserts that the author line
		// exists.
		Path jar = StandIn.copyJar(dir.resolve("melmerio-1.0.jar"), "bungee.yml", "author: Morvel", "author: " + author);
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		// Error output is merged into standard output so that one reader sees every line; reading
		// to the end waits until the process closes its output.
		Process proxy = new ProcessBuilder(java, "-cp", "stubs/target/stubs.jar", "net.md_5.bungee.BungeeCord", jar.toString()).redirectErrorStream(true).start();
		try (BufferedReader out = new BufferedReader(new InputStreamReader(proxy.getInputStream(), UTF_8))) {
			return out.lines().collect(Collectors.joining("\n"));
		}
	}

	@Test
	void startsWithTheRightAuthor() throws Exception {
		String out = start("Morvel");
		assertTrue(out.contains("[console] [melmeRioLog] PLUGIN NOT CORRUPT, CAN START ..."), out);
		assertTrue(out.contains("[proxy] plugins: melmeRioBungee"), out);
	}

	@Test
	void unloadsWithAnotherAuthor() throws Exception {
		String out = start("Someone");
		assertTrue(out.contains("[melmeRioLog] The author's NAME is not correct! (Morvel is the creator)."), out);
		assertTrue(out.contains("[proxy] plugins: (none)"), out);
	}

}
