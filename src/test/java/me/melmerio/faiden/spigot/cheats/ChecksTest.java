package me.melmerio.faiden.spigot.cheats;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.melmerio.faiden.StandIn;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerVelocityEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChecksTest {

	@TempDir
	Path dir;

	private StandIn in;

	// Staff and the players join; the join grace is over.
	private StandIn start(String... players) throws Exception {
		in = new StandIn(dir);
		in.run("join Staff op");
		for (String player : players) {
			in.run("join " + player);
		}
		in.run("tick 100");
		return in;
	}

	private String run(Object... lines) {
		List<String> all = new ArrayList<>();
		for (Object line : lines) {
			// A String[] is added element by element and any other value is cast to String, so
			// only strings and string arrays are accepted.
			Collections.addAll(all, line instanceof String[] ? (String[]) line : new String[] { (String) line });
		}
		return in.run(all.toArray(new String[0]));
	}

	private static String[] moves(String player, double x, String ground, double... ys) {
		// Each y gives one move line at a fixed x and z 0.5, for example moves("Alice", 0.5,
		// "air", 64, 65) gives "move Alice 0.5 64.0 0.5 air" and "move Alice 0.5 65.0 0.5 air".
		return Arrays.stream(ys).mapToObj(y -> "move " + player + " " + x + " " + y + " 0.5 " + ground).toArray(String[]::new);
	}

	private static boolean alert(String out, String player, String reason) {
		return out.contains("[Staff] [melmeRio Staff] " + player + " may be using " + reason + ".");
	}

	@Test
	void fastBowFlagsTwoFullShotsUnder500Ms() throws Exception {
		start("Alice", "Bob", "Carol");
		// Alice fires two full shots back to back; Bob's second shot has only 0.9 force, and Carol
		// waits 600 ms between hers, so each of them misses one of the two conditions.
		String out = run("shoot Alice 1.0", "shoot Alice 1.0", "shoot Bob 1.0", "shoot Bob 0.9", "shoot Carol 1.0", "sleep 600", "shoot Carol 1.0");
		assertTrue(alert(out, "Alice", "FastBow"), out);
		assertFalse(alert(out, "Bob", "FastBow") || alert(out, "Carol", "FastBow"), out);
	}

	@Test
	void antiKnockBackFlagsAPlayerWhoDoesNotMove() throws Exception {
		start("Alice", "Bob", "Carol");
		// another plug-in cancels Carol's push, so she is not pushed
		in.server.getPluginManager().registerEvents(new Listener() {
			@EventHandler(priority = EventPriority.LOWEST)
			public void cancel(PlayerVelocityEvent event) {
				event.setCancelled(event.getPlayer().getName().equals("Carol"));
			}
		}, in.server.getPluginManager().getPlugin("melmeRio"));
		// Only Bob moves after his push, and Alice's alert is read after three ticks in which she
		// does not move.
		String out = run("velocity Alice 0 0.4 0.3", "velocity Bob 0 0.4 0.3", "move Bob 0.5 64.4 0.8 air", "velocity Carol 0 0.4 0.3", "tick 3");
		assertTrue(alert(out, "Alice", "AntiKnockBack"), out);
		assertFalse(alert(out, "Bob", "AntiKnockBack") || alert(out, "Carol", "AntiKnockBack"), out);
	}

	@Test
	void flyFlagsALongMoveInTheAir() throws Exception {
		start("Alice", "Bob");
		// the first move off the ground still sees the ground, as on CraftBukkit
		String out = run("set Bob flying true", "move Alice 2.5 64.5 0.5 air", "move Alice 4.5 64.5 0.5 air", "move Bob 2.5 64.5 0.5 air",
				"move Bob 4.5 64.5 0.5 air");
		// Bob makes the same two air moves while flying, so only Alice is flagged.
		assertTrue(alert(out, "Alice", "Flight"), out);
		assertFalse(alert(out, "Bob", "Flight"), out);
	}

	@Test
	void flyHackFlagsMoreThanTenRisesWithoutGround() throws Exception {
		start("Alice", "Bob", "Carol", "Dave");
		// a move that does not rise takes back the rise that the ground allowed; Carol was never pushed; Dave swims up still water
		String out = run("velocity Alice 0 1 0", "velocity Bob 0 1 0", "sleep 1100", moves("Alice", 0.5, "air", 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75),
				moves("Bob", 0.5, "air", 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74), moves("Carol", 10.5, "air", 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75),
				"fill 20 64 0 20 76 0 STATIONARY_WATER", moves("Dave", 20.5, "air", 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75));
		// Between the listed moves Alice rises eleven times and Bob ten; no Flight alert appears
		// during the moves themselves, only after 20 more ticks.
		assertFalse(alert(out, "Alice", "Flight"), out);
		out = run("tick 20");
		assertTrue(alert(out, "Alice", "Flight") && alert(out, "Carol", "Flight"), out);
		assertFalse(alert(out, "Bob", "Flight") || alert(out, "Dave", "Flight"), out);
	}

	@Test
	void noFallFlagsAGroundClaimHighAboveTheGround() throws Exception {
		start("Alice", "Bob");
		// Alice claims ground twice at y 70, and Bob three times at y 64, the ground height that
		// the other ground moves use.
		String out = run(moves("Alice", 0.5, "ground", 70, 70), moves("Bob", 0.5, "ground", 64, 64, 64));
		assertTrue(alert(out, "Alice", "NoFall"), out);
		assertFalse(alert(out, "Bob", "NoFall"), out);
	}

	@Test
	void speedHackFlagsALongStepOnTheGround() throws Exception {
		start("Alice", "Bob");
		// Alice steps 0.5 block in one move while each of Bob's steps is 0.2, so only Alice's
		// longer step is flagged.
		String out = run("move Alice 0.5 64 0.5 ground", "move Alice 1.0 64 0.5 ground", "move Bob 0.5 64 0.5 ground", "move Bob 0.7 64 0.5 ground",
				"move Bob 0.9 64 0.5 ground");
		assertTrue(alert(out, "Alice", "SpeedHack"), out);
		assertFalse(alert(out, "Bob", "SpeedHack"), out);
	}

	@Test
	void waterWalkFlagsStandingOnStillWater() throws Exception {
		start("Alice", "Bob");
		// The fill lays still water at y 63 from x -1 to 1, under Alice at x 0.5; Bob stands at x
		// 20.5, away from it.
		String out = run("fill -1 63 -1 1 63 1 STATIONARY_WATER", moves("Alice", 0.5, "ground", 64, 64), moves("Bob", 20.5, "ground", 64, 64, 64));
		assertTrue(alert(out, "Alice", "WaterWalk"), out);
		assertFalse(alert(out, "Bob", "WaterWalk"), out);
	}

	@Test
	void forceFieldFlagsThreeHitsOnTheNpcs() throws Exception {
		start("Alice", "Bob");
		// 310 ticks let the NPCs spawn; each spawn line names its viewer and entity id.
		String out = run("tick 310");
		List<String> alice = new ArrayList<>(), bob = new ArrayList<>();
		// Group 1 is the viewer and group 2 the entity id, collected in order for each player.
		Matcher npc = Pattern.compile("\\[(Alice|Bob) sees\\] NPC melmerio-ff\\d spawned, entity (\\d+),").matcher(out);
		while (npc.find()) {
			(npc.group(1).equals("Alice") ? alice : bob).add(npc.group(2));
		}
		// Alice must see four NPCs; she hits the first three, while Bob's single hit stays below
		// the three needed.
		assertEquals(4, alice.size(), out);
		out = run("hit Alice " + alice.get(0), "hit Alice " + alice.get(1), "hit Alice " + alice.get(2), "hit Bob " + bob.get(0));
		assertTrue(alert(out, "Alice", "Forcefield"), out);
		assertFalse(alert(out, "Bob", "Forcefield"), out);
		out = run("tick 20");
		// The NPCs that were not hit, Alice's fourth and Bob's second, must be reported destroyed
		// after 20 more ticks.
		assertTrue(out.contains("[Alice sees] entity " + alice.get(3) + " destroyed") && out.contains("[Bob sees] entity " + bob.get(1) + " destroyed"), out);
	}

	@Test
	void glideFlagsFiveSlowDescentsInTheAir() throws Exception {
		start("Alice", "Bob", "Carol");
		// After rising to 68, Alice descends 0.1 per move five times, which reaches the limit of
		// five. Bob descends 0.1 and 0.15, then 0.25, which is not below 0.2 and breaks the row.
		// Carol repeats Alice's moves but is allowed to fly.
		String out = run("set Carol allowflight true", moves("Alice", 0.5, "air", 65, 66, 67, 68, 67.9, 67.8, 67.7, 67.6, 67.5),
				moves("Bob", 0.5, "air", 65, 66, 67, 68, 67.9, 67.75, 67.5, 67.15, 66.7), moves("Carol", 0.5, "air", 65, 66, 67, 68, 67.9, 67.8, 67.7, 67.6, 67.5));
		assertTrue(alert(out, "Alice", "Glide"), out);
		assertFalse(alert(out, "Bob", "Glide") || alert(out, "Carol", "Glide"), out);
	}

	@Test
	void locationIsTrackedFromPositionPackets() throws Exception {
		start("Alice");
		run("move Alice 1.0 64 0.5 ground", "move Alice 1.2 64 0.5 ground", "move Alice 0 0 0 ground", "move Alice 1.4 64 0.5 ground");
		// The plugin's static get(Player) and the returned object's getLocation are reached by
		// reflection on the loaded plugin's class.
		Class<?> main = in.server.getPluginManager().getPlugin("melmeRio").getClass();
		Object player = main.getMethod("get", Player.class).invoke(null, in.server.getPlayer("Alice"));
		Location stored = (Location) player.getClass().getMethod("getLocation").invoke(player);
		// the previous packet's position; the all-zero packet was not stored
		assertEquals("1.2 64.0 0.5", stored.getX() + " " + stored.getY() + " " + stored.getZ());
	}

	@Test
	void exemptionsTheChecksRestOn() throws Exception {
		// Dave's jumps go from 64 up to 65.2 in four rises, then drop to 64.6, with a ground move
		// between each jump, so no run of rises grows long; assertAll reports every exemption that
		// fails, not only the first.
		start("Alice", "Bob", "Carol", "Dave", "Erin");
		String out = run("set Alice sneaking true", "set Bob sneaking true", "fill 19 63 -1 21 63 1 STATIONARY_WATER", moves("Alice", 0.5, "ground", 64),
				"move Alice 1.0 64 0.5 ground", moves("Bob", 20.5, "ground", 64, 64, 64), "velocity Carol 0 1 0", moves("Carol", 0.5, "air", 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75),
				"velocity Dave 0 1 0", "sleep 1100", moves("Dave", 0.5, "ground", 64), moves("Dave", 0.5, "air", 64.4, 64.8, 65.1, 65.2, 64.6),
				moves("Dave", 0.5, "ground", 64), moves("Dave", 0.5, "air", 64.4, 64.8, 65.1, 65.2, 64.6), moves("Dave", 0.5, "ground", 64),
				moves("Dave", 0.5, "air", 64.4, 64.8, 65.1, 65.2, 64.6), moves("Dave", 0.5, "ground", 64), "set Erin perm melmerio.*",
				moves("Erin", -20.5, "ground", 70, 70), "tick 20");
		// sneaking: no SpeedHack, no WaterWalk; rises inside the 1 s push grace; jumps with ground between them; melmerio.*: no NoFall
		assertAll(() -> assertFalse(alert(out, "Alice", "SpeedHack"), out), () -> assertFalse(alert(out, "Bob", "WaterWalk"), out),
				() -> assertFalse(alert(out, "Carol", "Flight"), out), () -> assertFalse(alert(out, "Dave", "Flight"), out),
				() -> assertFalse(alert(out, "Erin", "NoFall"), out));
	}

}
