package com.evnovel.codysutilities.data;

/**
 * A saved position: coordinates, facing and the dimension it lies in.
 *
 * <p>Stored inside {@link PlayerData} and serialised to JSON by
 * {@link PlayerDataManager}. Gson reads and writes the public fields.</p>
 */
public class LocationData {

    /** Block coordinates of the saved position. */
    public double x;
    public double y;
    public double z;

    /** Facing at the saved position: Y-axis rotation and X-axis rotation. */
    public float yaw;
    public float pitch;

    /**
     * Identifier of the dimension, for example {@code "minecraft:the_nether"}.
     */
    public String dimension;

    public LocationData(double x, double y, double z, float yaw, float pitch, String dimension) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.dimension = dimension;
    }
}
