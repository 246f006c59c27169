/*
 * Finds checker classes in the plugin's own jar and instantiates them. It scans three package
 * prefixes in turn: bypass, common, then one named after the detected server version. Construction
 * is what activates a checker, since CheatChecker subclasses hook into TinyProtocol and
 * FlyHackChecker registers itself. The instances themselves are discarded.
 */
package me.melmerio.faiden.spigot.cheats.checks;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import me.melmerio.faiden.spigot.melmeRio;
import me.melmerio.faiden.spigot.utils.Reflection;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class ProtocolManager {

	public Plugin plugin;

	public ProtocolManager(Plugin plugin) {
		this.plugin = plugin;
	}

	public void registerProtocol() {
		String version = Reflection.getNmsVersion();
		melmeRio.log("Detected version: " + version);

		// Every class under the prefix is instantiated, including nested classes stored as
		// separate class files. A class without an accessible no-argument constructor only logs a
		// failure, and the loop continues.
		for (Class<?> current : ClassFinder.getClasses("me.melmerio.faiden.spigot.cheats.checks.bypass")) {
			try {
				melmeRio.log("Class " + current.getSimpleName() + " found !");
				current.newInstance();
			} catch (InstantiationException | IllegalAccessException e) {
				melmeRio.log("§b[melmeRioLog] §9[SEVERE] Unable to load class " + current.getSimpleName());
			}
		}

		for (Class<?> current : ClassFinder.getClasses("me.melmerio.faiden.spigot.cheats.checks.common")) {
			try {
				melmeRio.log("Class " + current.getSimpleName() + " found !");
				current.newInstance();
			} catch (InstantiationException | IllegalAccessException e) {
				melmeRio.log("§b[melmeRioLog] §a[SEVERE] Unable to load class " + current.getSimpleName());
			}
		}

		// The version string is appended directly as the last package segment.
		for (Class<?> current : ClassFinder.getClasses("me.melmerio.faiden.spigot.cheats.checks." + version)) {
			try {
				melmeRio.log("§b[melmeRioLog] §aClass " + current.getSimpleName() + " found !");
				current.newInstance();
			} catch (InstantiationException | IllegalAccessException e) {
				melmeRio.log("§b[melmeRioLog] §b[SEVERE] Unable to load class " + current.getSimpleName());
			}
		}
	}

	public static class ClassFinder {

		/**
		 * An entry matches by string prefix after its slashes become dots, so a package whose name
		 * merely starts with packageName is included too. Any failure while reading or loading
		 * logs once and returns the classes collected so far, which may be none.
		 */
		public static Set<Class<?>> getClasses(String packageName) {
			Set<Class<?>> classes = new HashSet<Class<?>>();
			try {
				JarFile file = new JarFile(getJarFile());
				for (Enumeration<JarEntry> entry = file.entries(); entry.hasMoreElements();) {
					JarEntry jarEntry = entry.nextElement();
					String name = jarEntry.getName().replace("/", ".");
					if (name.startsWith(packageName) && name.endsWith(".class")) {
						// Strips the six-character ".class" suffix to get the binary class name.
						classes.add(Class.forName(name.substring(0, name.length() - 6)));
					}
				}
				file.close();
			} catch (Exception e) {
				melmeRio.log("§b[melmeRioLog] §cUnable to load classes !");
			}
			return classes;
		}

		/**
		 * Gets the jar location by calling JavaPlugin's non-public getFile method through
		 * reflection, on the plugin looked up by the name "melmeRio".
		 */
		public static File getJarFile() throws NoSuchMethodException, SecurityException, IllegalAccessException,
				IllegalArgumentException, InvocationTargetException {
			Plugin plugin = melmeRio.getPlugin().getServer().getPluginManager().getPlugin("melmeRio");
			Method getFileMethod = JavaPlugin.class.getDeclaredMethod("getFile");
			getFileMethod.setAccessible(true);
			return (File) getFileMethod.invoke(plugin);
		}

	}

}
