package com.evnovel.codysutilities.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-player persistent data container.
 *
 * <p>Serialised to JSON by {@link PlayerDataManager}. Gson handles the
 * conversion automatically by reflecting over the public fields.</p>
 */
public class PlayerData {

    /**
     * All named homes for this player, keyed by a string representation of
     * the slot number (e.g. {@code "1"}, {@code "2"}).
     */
    public Map<String, LocationData> homes;

    /**
     * The player's personal spawn point, or {@code null} if they have not yet
     * had one assigned.
     */
    public LocationData personalSpawn;

    /**
     * The position from which the player most recently teleported, or
     * {@code null} if no movement has been recorded.
     */
    public LocationData lastPosition;

    /**
     * The player's most recent death position, or {@code null} if none has
     * been recorded.
     */
    public LocationData lastDeath;

    /**
     * Gson uses this no-argument constructor, so new records start with an empty homes map.
     * lastDeath is left at its default of null.
     */
    public PlayerData() {
        this.homes = new HashMap<>();
        this.personalSpawn = null;
        this.lastPosition = null;
    }

    /**
     * Create or overwrite a home at the given slot number.
     *
     * @param homeNumber slot number
     * @param location   the position to store
     */
    public void setHome(int homeNumber, LocationData location) {
        // The slot number is used as a string key, for example 3 becomes "3". No range is checked,
        // so 0 or -1 are stored as "0" or "-1".
        homes.put(String.valueOf(homeNumber), location);
    }

    /**
     * Return the home stored at the given slot, or {@code null} if that slot
     * has not been set.
     *
     * @param homeNumber slot number
     * @return the home's {@link LocationData}, or {@code null}
     */
    public LocationData getHome(int homeNumber) {
        // Unset slots return null.
        return homes.get(String.valueOf(homeNumber));
    }

    /**
     * Remove the home stored at the given slot.
     *
     * @param homeNumber slot number to delete
     * @return {@code true} if a home was actually removed; {@code false} if
     *         the slot was already empty
     */
    public boolean deleteHome(int homeNumber) {
        // A null return from remove is read as "no home", so false means the slot was empty.
        return homes.remove(String.valueOf(homeNumber)) != null;
    }

    /**
     * Return whether a home exists at the given slot.
     *
     * @param homeNumber slot number
     */
    public boolean hasHome(int homeNumber) {
        // Checks for the key itself rather than a non-null value.
        return homes.containsKey(String.valueOf(homeNumber));
    }
}
