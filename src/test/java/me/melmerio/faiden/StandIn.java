package me.melmerio.faiden;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

/**
 * Runs the stand-in server on a copy of the packaged jar, as a user starts it, and feeds it console lines.
 */
public class StandIn {

	public static final Path JAR = Paths.get("target/melmerio-1.0.jar");

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	public final CraftServer server = new CraftServer(new PrintStream(output, true));

	/**
	 * Starts the server on the jar copied into dir; each pair of strings replaces text in its config.yml first.
	 */
	public StandIn(Path dir, String... configChanges) throws Exception {
		Path jar = copyJar(dir.resolve("melmerio-1.0.jar"), "config.yml", configChanges);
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
		return new String(output.toByteArray(), UTF_8);
	}

	/**
	 * Copies the packaged jar to target, each pair of strings replacing text in one of its entries.
	 */
	public static Path copyJar(Path target, String entry, String... changes) throws IOException {
		Files.copy(JAR, target);
		try (FileSystem jar = FileSystems.newFileSystem(target, (ClassLoader) null)) {
			String text = new String(Files.readAllBytes(jar.getPath(entry)), UTF_8);
			for (int i = 0; i < changes.length; i += 2) {
				assertTrue(text.contains(changes[i]), changes[i]);
				text = text.replace(changes[i], changes[i + 1]);
			}
			Files.write(jar.getPath(entry), text.getBytes(UTF_8));
		}
		return target;
	}
}
