// Stand-in of Bukkit 1.8.8's PotionEffectType, for running the plug-in without a Minecraft server.
package org.bukkit.potion;

public abstract class PotionEffectType {
    public static final PotionEffectType SPEED = new PotionEffectType("SPEED") {};
    public static final PotionEffectType JUMP = new PotionEffectType("JUMP") {};

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    public static PotionEffectType getByName(String name) {
        for (PotionEffectType type : new PotionEffectType[] {SPEED, JUMP}) {
            if (type.name.equalsIgnoreCase(name)) return type;
        }
        return null;
    }
}
