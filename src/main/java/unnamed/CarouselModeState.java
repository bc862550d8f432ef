package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselModeState {
	public final boolean hasManager;
	public CarouselLayoutManager layoutManager;
	public byte mode;

	public CarouselModeState(int i) {
		this.hasManager = i != 0;
	}

	/**
	 * hasManager is true for every mode except 1. Mode 0 always reports offset 0; other modes
	 * return the scroll offset only when the carousel scrolls horizontally.
	 */
	public CarouselModeState(CarouselLayoutManager carouselLayoutManager, byte b) {
		this(b != 1 ? 1 : 0);
		this.mode = b;
		this.layoutManager = carouselLayoutManager;
	}

	public final int getScrollOffset() {
		int offset = 0;
		switch (this.mode) {
			case 0:
				break;
			default:
			{
				CarouselLayoutManager carouselLayoutManager = this.layoutManager;
				if (carouselLayoutManager.canScrollHorizontally()) {
					offset = carouselLayoutManager.computeHorizontalScrollOffset(null);
				}
				break;
			}
		}
		return offset;
	}
}
