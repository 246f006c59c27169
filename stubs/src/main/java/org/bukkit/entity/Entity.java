// Stand-in of Bukkit 1.8.8's Entity, for running the plug-in without a Minecraft server.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
    Location getLocation();

    World getWorld();

    Vector getVelocity();

    boolean isOnGround();

    float getFallDistance();

    int getEntityId();

    Entity getVehicle();

    boolean isInsideVehicle();

    UUID getUniqueId();

    boolean isValid();
}
