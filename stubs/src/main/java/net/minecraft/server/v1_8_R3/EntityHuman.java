// Stand-in of Minecraft 1.8.8's EntityHuman, shaped as the plug-in's reflection expects it.
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

public abstract class EntityHuman extends Entity {
    private final GameProfile profile;

    public EntityHuman(World world, GameProfile profile) {
        super(world);
        this.profile = profile;
    }

    public GameProfile getProfile() { return profile; }
}
