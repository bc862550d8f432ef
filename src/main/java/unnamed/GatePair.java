/*
 * Classifies a chart from its active channels in two passes: it collects every centre the channels
 * touch, then grows the set of centres joined to the throat through those channels. The type comes
 * from whether any centre is defined, whether sacral is, and whether a motor centre reached the
 * throat. The authority comes from a fixed priority order over the defined centres.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Type (first) and authority (second) of a chart, derived from its active channels: the centres
 * they define and whether a motor reaches the throat through them.
 */
public final class GatePair implements Serializable {
    public String first;
    public String second;

    /**
     * An empty array defines nothing and so yields Reflector and Lunar; duplicate channels only
     * repeat the contains checks.
     */
    public static GatePair fromChannels(Channel[] channels) {
        ArrayList<String> defined = new ArrayList<>();
        for (Channel channel : channels) {
            if (!defined.contains(channel.centerOne.name)) {
                defined.add(channel.centerOne.name);
            }
            if (!defined.contains(channel.centerTwo.name)) {
                defined.add(channel.centerTwo.name);
            }
        }
        // Centres linked to the throat through active channels, found by widening the set until
        // it stops growing.
        ArrayList<String> linked = new ArrayList<>();
        linked.add("throat");
        // Each pass adds the far end of any channel with exactly one end already linked, so no
        // centre enters twice, and the loop stops after a pass that adds nothing. Example: with
        // throat–g and g–sacral, the first pass adds g and then sacral (the inner loop already
        // sees g), growing the list from 1 to 3; the second pass adds nothing and ends the loop.
        for (int size = 0; size != linked.size(); ) {
            size = linked.size();
            for (Channel channel : channels) {
                boolean one = linked.contains(channel.centerOne.name);
                boolean two = linked.contains(channel.centerTwo.name);
                if (one != two) {
                    linked.add(one ? channel.centerTwo.name : channel.centerOne.name);
                }
            }
        }
        boolean motorToThroat = linked.contains("sacral") || linked.contains("solar plexus")
                || linked.contains("heart") || linked.contains("root");
        boolean sacral = defined.contains("sacral");

        GatePair pair = new GatePair();
        if (defined.isEmpty()) {
            pair.first = "Reflector";
        } else if (sacral) {
            pair.first = motorToThroat ? "Manifesting Generator" : "Generator";
        } else {
            pair.first = motorToThroat ? "Manifestor" : "Projector";
        }
        if (defined.isEmpty()) {
            pair.second = "Lunar";
        } else if (defined.contains("solar plexus")) {
            pair.second = "Emotional";
        } else if (sacral) {
            pair.second = "Sacral";
        } else if (defined.contains("spleen")) {
            pair.second = "Spleen";
        } else if (defined.contains("heart")) {
            pair.second = "Ego";
        } else if (defined.contains("g") && linked.contains("g")) {
            // g counts here only when it is defined and also joined to the throat through the
            // linked set.
            pair.second = "Self-Projected";
        } else {
            pair.second = "Environmental";
        }
        return pair;
    }
}
