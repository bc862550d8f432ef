/*
 * Sorts a set of channels into connected groups and names the result by how many groups there are.
 * Each channel becomes a NamedItem that links the nodes of its two gates. fromGroups grows a first
 * group from the first connection, then grows a second group from what is left, then a third, and
 * anything still left counts as a fourth tier. The definition name reports the highest non-empty
 * tier.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Serializable result that holds the definition name and the connections sorted into each group.
 */
public final class DefinitionSet implements Serializable {

    public String definitionName;
    public NamedItem[] singleDefinitions, splitDefinitions, tripleSplitDefinitions;

    /**
     * A null entry in channels leaves a null at the same position in the connections array.
     */
    public static DefinitionSet fromGroups(Channel[] channels){
        NamedItem[] connections = new NamedItem[channels.length];

        for(int i=0;i<channels.length;i++){
            if(channels[i]!=null){
                NamedItem NamedItem = new NamedItem();
                NamedItem.name = channels[i].name;
                // first and second stay unset when a gate is missing or Gate.fromNumber returns
                // null.
                if(channels[i].gateOne!=null){
                    Gate planet = Gate.fromNumber(channels[i].gateOne.index);
                    if(planet!=null){
                        NamedItem.first = planet.node;
                    }
                }
                if(channels[i].gateTwo!=null){
                    Gate planet = Gate.fromNumber(channels[i].gateTwo.index);
                    if(planet!=null){
                        NamedItem.second = planet.node;
                    }
                }
                connections[i] = NamedItem;
            }
        }

        DefinitionSet incarnationCross = new DefinitionSet();
        // No Definition by default
        incarnationCross.definitionName = "No Definition";

        ArrayList<NamedItem> Singles = new ArrayList<>();
        ArrayList<NamedItem> Doubles = new ArrayList<>();
        ArrayList<NamedItem> Triples = new ArrayList<>();
        ArrayList<NamedItem> Quads = new ArrayList<>();

        // Single Definitions Filter
        for(int i=0;i<connections.length;i++){
            // The first connection seen always seeds the group.
            if(Singles.size()==0){
                Singles.add(connections[i]);
                continue;
            }

            // A connection already in the group is skipped by name, which also stops the restarted
            // scan from adding it a second time.
            boolean duplicate = false;
            for (NamedItem single : Singles) {
                if (single.name.equals(connections[i].name)) {
                    duplicate = true;
                    break;
                }
            }
            if (duplicate) {
                continue;
            }

            // A connection joins when either of its nodes matches either node of any member,
            // compared by node name. Example: A links X and Y, B links Y and Z, C links P and Q. A
            // seeds the group, B shares Y and joins, the rescan passes over A and B, and C shares
            // nothing, so Singles holds A and B.
            for(int j=0;j<Singles.size();j++){
                if(connections[i].first.name.equals(Singles.get(j).first.name)||connections[i].first.name.equals(Singles.get(j).second.name)||
                        connections[i].second.name.equals(Singles.get(j).first.name)||connections[i].second.name.equals(Singles.get(j).second.name)){
                    Singles.add(connections[i]);
                    // restart the scan, since the group has grown
                    i = 0;
                    // The loop's i++ runs next, so the rescan resumes at index 1; index 0 is
                    // already the seed.
                    break;
                }
            }
        }

        // Split Definitions Filter
        ArrayList<NamedItem> SplitList = new ArrayList<>(Arrays.asList(connections));
        // The second pass works on what NamedItem.difference returns for all connections against
        // the first group. In the example that leaves C, which seeds Doubles, so the result is
        // named "Split Definition".
        SplitList = new ArrayList<>(Arrays.asList(NamedItem.difference(SplitList.toArray(new NamedItem[0]), Singles.toArray(new NamedItem[0]))));

        // This is the same grow-and-restart scan as the first pass, applied to the remainder.
        for(int i=0;i<SplitList.size();i++){
             if(Doubles.size()==0){
                 Doubles.add(SplitList.get(i));
                 continue;
             }

             boolean duplicate = false;
             for (NamedItem aDouble : Doubles) {
                 if (aDouble.name.equals(SplitList.get(i).name)) {
                     duplicate = true;
                     break;
                 }
             }
             if (duplicate) {
                 continue;
             }

             for(int j=0;j<Doubles.size();j++){
                 if(SplitList.get(i).first.name.equals(Doubles.get(j).first.name)||SplitList.get(i).first.name.equals(Doubles.get(j).second.name)||
                         SplitList.get(i).second.name.equals(Doubles.get(j).first.name)||SplitList.get(i).second.name.equals(Doubles.get(j).second.name)){
                     Doubles.add(SplitList.get(i));
                     i = 0;
                     break;
                 }
             }
        }

        // Triple Split Filter
        ArrayList<NamedItem> Final = new ArrayList<>(Arrays.asList(NamedItem.difference(SplitList.toArray(new NamedItem[0]), Doubles.toArray(new NamedItem[0]))));

        // The third pass runs only when something is left after the second group.
        if(Final.size()!=0){
            for(int i=0;i<Final.size();i++){
                if(Triples.size()==0){
                    Triples.add(Final.get(i));
                    continue;
                }

                boolean duplicate = false;
                for (NamedItem triple : Triples) {
                    if (triple.name.equals(Final.get(i).name)) {
                        duplicate = true;
                        break;
                    }
                }
                if (duplicate) {
                    continue;
                }

                for(int j=0;j<Triples.size();j++){
                    if(Final.get(i).first.name.equals(Triples.get(j).first.name)||Final.get(i).first.name.equals(Triples.get(j).second.name)||
                            Final.get(i).second.name.equals(Triples.get(j).first.name)||Final.get(i).second.name.equals(Triples.get(j).second.name)){
                        Triples.add(Final.get(i));
                        i = 0;
                        break;
                    }
                }
            }
        }

        // Whatever no group claimed forms the fourth tier; only whether it is empty matters,
        // because it is not stored in the result.
        ArrayList<NamedItem> End = new ArrayList<>(Arrays.asList(NamedItem.difference(Final.toArray(new NamedItem[0]), Triples.toArray(new NamedItem[0]))));
        if(End.size()!=0){
            Quads.addAll(End);
        }

        incarnationCross.singleDefinitions = Singles.toArray(new NamedItem[0]);
        incarnationCross.splitDefinitions = Doubles.toArray(new NamedItem[0]);
        incarnationCross.tripleSplitDefinitions = Triples.toArray(new NamedItem[0]);
        // The tiers are checked from the highest down, so the first non-empty one names the
        // result; when every list is empty the name stays "No Definition".
        if(Quads.toArray(new NamedItem[0]).length>0){
            // Quadruple Split Definition
            incarnationCross.definitionName = "Quadruple Split Definition";
        }else if(incarnationCross.tripleSplitDefinitions.length>0){
            // Triple Split Definition
            incarnationCross.definitionName = "Triple Split Definition";
        }else if(incarnationCross.splitDefinitions.length>0){
            // Split Definition
            incarnationCross.definitionName = "Split Definition";
        }else if(incarnationCross.singleDefinitions.length>0){
            // Single Definition
            incarnationCross.definitionName = "Single Definition";
        }

        return incarnationCross;
    }



}
