/*
 * Enumerates the cheat kinds that checks can report. Each constant carries a numeric id, a maximum
 * level, a display name and a reason string, all fixed at construction and read through getters.
 * The checkers pass these constants to sanction.
 */
package me.melmerio.faiden.spigot.cheats;

@SuppressWarnings("unused")
public enum CheatType {

	FLY(1, 3, "Fly", "Flight"), NOFALL(2, 5, "NoFall", "NoFall"), FASTBOW(3, 3, "FastBow", "FastBow"),
	SPEEDHACK(4, 4, "SpeedHack", "SpeedHack"), WATERWALK(5, 1, "WaterWalk", "WaterWalk"), GLIDE(6, 1, "Glide", "Glide"),
	ANTIKNOCKBACK(7, 5, "AntiKnockBack", "AntiKnockBack"), FORCEFIELD(8, 5, "Forcefield", "Forcefield"),
	BLINK(9, 1, "Blink", "Blink")

	;

	private int id, maxLevel;
	private String name, reason;

	CheatType(int id, int maxLevel, String name, String reason) {
		this.id = id;
		this.maxLevel = maxLevel;
		this.name = name;
		this.reason = reason;
	}

	public int getId() {
		return id;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	public String getName() {
		return name;
	}

	public String getReason() {
		return reason;
	}

}
