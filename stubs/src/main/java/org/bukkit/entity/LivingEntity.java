// Stand-in of Bukkit 1.8.8's LivingEntity, for running the plug-in without a Minecraft server.
package org.bukkit.entity;

import org.bukkit.potion.PotionEffectType;

public interface LivingEntity extends Entity {
    boolean hasPotionEffect(PotionEffectType type);
}
