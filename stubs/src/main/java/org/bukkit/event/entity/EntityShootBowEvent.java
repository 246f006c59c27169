// Stand-in of Bukkit 1.8.8's EntityShootBowEvent, for running the plug-in without a Minecraft server.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Keeps shooter, force, cancel flag; Bukkit's event also holds bow, projectile.
 */
public class EntityShootBowEvent extends Event implements Cancellable {
    private final LivingEntity entity;
    private final float force;
    private boolean cancel;

    public EntityShootBowEvent(LivingEntity shooter, float force) {
        this.entity = shooter;
        this.force = force;
    }

    public LivingEntity getEntity() { return entity; }
    public float getForce() { return force; }
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
