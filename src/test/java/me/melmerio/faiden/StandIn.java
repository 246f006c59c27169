package me.melmerio.faiden;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

/**
 * Runs the stand-in server on a copy of the packaged jar, as a user starts it, and feeds it console lines.
 */
public class StandIn {

	public static final Path JAR = Paths.get("target/melmerio-1.0.jar");

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	public final CraftServer server = new CraftServer(new PrintStream(output, true));

	/**
	 * Starts the server on the jar in dir; each pair of strings replaces text in the jar's config.yml first.
	 */
	public StandIn(Path dir, String... configChanges) throws Exception {
		Path jar = dir.resolve("melmerio-1.0.jar");
		Files.copy(JAR, jar);
		if (configChanges.length > 0) {
			Files.createDirectories(dir.resolve("melmeRio"));
			Files.write(dir.resolve("melmeRio/config.yml"), replace(read(jar, "config.yml"), configChanges).getBytes(StandardCharsets.UTF_8));
		}
		server.load(jar.toFile());
	}

	/**
	 * Runs console lines and returns what they printed.
	 */
	public String run(String... lines) {
		output.reset();
		for (String line : lines) {
			server.console(line);
		}
		return new String(output.toByteArray(), StandardCharsets.UTF_8);
	}

	public static String read(Path jar, String entry) throws IOException {
		try (JarFile file = new JarFile(jar.toFile()); InputStream in = file.getInputStream(file.getEntry(entry))) {
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			copy(in, text);
			return new String(text.toByteArray(), StandardCharsets.UTF_8);
		}
	}

	public static String replace(String text, String... changes) {
		for (int i = 0; i < changes.length; i += 2) {
			assertTrue(text.contains(changes[i]), changes[i]);
			text = text.replace(changes[i], changes[i + 1]);
		}
		return text;
	}

	/**
	 * Copies the packaged jar to target with text replaced in one entry.
	 */
	public static void copyJar(Path target, String entry, String... changes) throws IOException {
		try (JarFile in = new JarFile(JAR.toFile()); JarOutputStream out = new JarOutputStream(Files.newOutputStream(target))) {
			for (Enumeration<JarEntry> e = in.entries(); e.hasMoreElements();) {
				JarEntry current = e.nextElement();
				out.putNextEntry(new JarEntry(current.getName()));
				if (current.getName().equals(entry)) {
					out.write(replace(read(JAR, entry), changes).getBytes(StandardCharsets.UTF_8));
				} else {
					copy(in.getInputStream(current), out);
				}
			}
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
			out.write(buffer, 0, n);
		}
	}
}
