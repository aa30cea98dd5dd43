/*
 * Stand-in for Fabric API's ServerLivingEntityEvents, which no registry here serves: a small
 * working replacement written for this project's stand-in server and tests.
 */
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {

    private ServerLivingEntityEvents() {}

    /** Fired when a living entity dies, after a totem of undying had its chance to save it. */
    public static final Event<AfterDeath> AFTER_DEATH = new Event<>(listeners -> (entity, damageSource) -> {
        for (AfterDeath listener : listeners) listener.afterDeath(entity, damageSource);
    });

    @FunctionalInterface
    public interface AfterDeath {
        void afterDeath(class_1309 entity, class_1282 damageSource);
    }
}
