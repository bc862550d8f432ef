/*
 * Maps an object to an int: kind 0 reads a ChartData's day, and any other kind reads a Gate's
 * index; passing the other type throws ClassCastException.
 */
package unnamed;

import de.TELVORIO.HumanDesignOffline.InformationViewActivity;

import java.util.function.ToIntFunction;

public final class FieldIntExtractor implements ToIntFunction {
	public final byte kind;

	public FieldIntExtractor(byte b) {
		this.kind = b;
	}

	@Override
	public final int applyAsInt(final Object obj) {
		switch (this.kind) {
			case 0:
			{
				ChartData chartData = (ChartData) obj;
				return chartData.day;
			}
			default:
			{
				Gate gate = (Gate) obj;
				int i2 = InformationViewActivity.DEFAULT_INDEX;
				return gate.index;
			}
		}
	}
}
