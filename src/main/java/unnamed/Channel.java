/*
 * Builds channel records linking two gates and their centers, either as a fixed catalogue or by
 * finding gate pairs that are both occupied in a set of chart positions. The other finders
 * assemble position arrays for findChannels. findChannels also marks each found channel's centers
 * as defined on the shared center objects. Duplicates by name keep the first one built.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Channel implements Serializable {
	public String name;
	public Gate gateOne, gateTwo;
	public ChakraCenter centerOne, centerTwo;
	/**
	 * Filled by buildAll; more than 36 distinct names would run past its end, and fewer leave
	 * trailing nulls.
	 */
	public static final Channel[] ALL = new Channel[36];

	/**
	 * Name i of a gate pairs with partner gate i, so a gate's gates array must be at least as long
	 * as its names.
	 */
	public static void buildAll(Gate[] gates) {
		Set<String> names = new HashSet<>();
		int index = 0;
		for(Gate gate : gates) {
			String[] allGates = gate.names;
			for(int i = 0; i < allGates.length; i++) {
				Channel channel = new Channel();
				channel.name = allGates[i];
				channel.gateOne = gate;
				channel.centerOne = gate.center;
				channel.gateTwo = gate.gates[i];
				channel.centerTwo = channel.gateTwo.center;
				if (!names.contains(channel.name)) {
					names.add(channel.name);
					ALL[index++] = channel;
				}
			}
		}
	}

	public static Channel[] findChannels(Planet[] allGates) {
		List<Channel> setupChannels = new ArrayList<>();
		Set<String> names = new HashSet<>();
		for(Planet gatePosition : allGates) {
			if(gatePosition != null) {
				Gate gate = gatePosition.sign;
				if(gate != null) {
					Gate[] channelGates = gate.gates;
					if(channelGates != null) {
						for(int i = 0; i < channelGates.length; i++) {
							Gate gateThis = channelGates[i];
							if (gateThis != null) {
								// Look for a position whose gate is in the same group as the partner gate
								for (Planet match : allGates) {
									if (match != null) {
										Gate gateThat = match.sign;
										if (gateThat != null) {
											// Occupancy is judged by gate index alone; repeats of
											// the same channel are dropped by name below.
											if (gateThis.index == gateThat.index) {
												Channel channel = new Channel();
												channel.gateOne = gate;
												channel.gateTwo = gateThat;
												channel.name = gate.names[i];
												// centerOne comes from the partner gate and
												// centerTwo from the scanned gate, the reverse of
												// the gate order set above.
												channel.centerOne = gateThis.center;
												channel.centerTwo = gate.center;
												// Both centers of a found channel are defined.
												channel.centerOne.defined = true;
												channel.centerTwo.defined = true;
												if (!names.contains(channel.name)) {
													names.add(channel.name);
													setupChannels.add(channel);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		Channel[] result = new Channel[setupChannels.size()];
		setupChannels.toArray(result);
		return result;
	}

	public static Channel[] findChannelsForSides(Planet[] personality, Planet[] design, boolean mergeSides) {
		// Merging takes 13 entries from each side, so both arrays need at least 13; otherwise only
		// design is searched and personality is ignored.
		if(mergeSides) {
			Planet[] allGates = new Planet[26];
			for(int i = 0; i < 13; i++) {
				allGates[i] = personality[i];
				allGates[i + 13] = design[i];
			}
			design = allGates;
		}
		return findChannels(design);
	}

	public static Channel[] selectChannels(ChartData data, SynchronizedFormat format, Gate[] bodies, Channel[] channels, Planet[] planets) {
		// Look up the stored channel names, keeping their order
		String[] gateList = data.gateList.split(",");
		// A name not found in channels leaves a null slot, which the comparison below skips.
		Channel[] selected = new Channel[gateList.length];
		for(int i = 0; i < gateList.length; i++) {
			String gate = gateList[i];
			Channel current = null;
			for(Channel channel : channels) {
				if(channel.name.equals(gate)) {
					current = channel;
					break;
				}
			}
			selected[i] = current;
		}
		// Compute the positions of both sides and append the given planets
		Planet[][] personalityDesign = Planet.computeSpanned(data.longitude, format, bodies);
		// Slots 0 to 12 hold the first side, 13 to 25 the second and 26 onward the given planets,
		// so at most 13 planets fit; empty slots stay null and findChannels skips them.
		Planet[] setupPositions = new Planet[39];
		for(int i = 0; i < 13; i++) {
			setupPositions[i] = personalityDesign[0][i];
			setupPositions[i + 13] = personalityDesign[1][i];
		}
		System.arraycopy(planets, 0, setupPositions, 26, planets.length);
		//Generate the channels
		Channel[] activeChannels = Channel.findChannels(setupPositions);
		List<Channel> setupChannels = new ArrayList<>();
		// Only counts are compared: two stored names and two active channels give an empty result
		// even if the names differ.
		if(activeChannels.length == selected.length) {
			return setupChannels.toArray(new Channel[setupChannels.size()]);
		}
		// Collect the active channels that are not among the selected ones
		outer:
		for(Channel activeChannel : activeChannels) {
			for(Channel selectedChannel : selected) {
				if(selectedChannel != null && selectedChannel.name.equals(activeChannel.name)) {
					continue outer;
				}
			}
			setupChannels.add(activeChannel);
		}
		return setupChannels.toArray(new Channel[setupChannels.size()]);
	}
}
