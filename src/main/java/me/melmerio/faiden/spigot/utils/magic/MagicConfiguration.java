/*
 * Reads the message prefixes and the alert threshold from the plugin config once, when the class
 * is first initialised. It keeps them as static constants, with each '&' in a prefix turned into
 * '§'.
 */
package me.melmerio.faiden.spigot.utils.magic;

import me.melmerio.faiden.spigot.melmeRio;

public class MagicConfiguration {

    /**
     * These values are fixed at first use, so a later config reload doesn't change them. A missing
     * prefix key makes getString return null, and the replace call then fails class
     * initialisation.
     */
    public static final String PREFIX = melmeRio.getPlugin().getConfig().getString("General.Prefix").replace('&', '§');
    public static final String PREFIXSTAFF = melmeRio.getPlugin().getConfig().getString("General.PrefixStaff").replace('&', '§');
    public static final String REPORTPREFIX = melmeRio.getPlugin().getConfig().getString("General.ReportPrefix").replace('&', '§');
    public static final String SPAMPREFIX = melmeRio.getPlugin().getConfig().getString("General.SpamPrefix").replace('&', '§');
    public static final String FLOODPREFIX = melmeRio.getPlugin().getConfig().getString("General.FloodPrefix").replace('&', '§');

    /**
     * getInt returns 0 when MaxAlertsForBan is absent.
     */
    public static final Integer ALERTSFORBAN = melmeRio.getPlugin().getConfig().getInt("MaxAlertsForBan");
}
