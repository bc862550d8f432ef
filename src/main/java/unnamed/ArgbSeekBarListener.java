/*
 * A seek-bar listener shared by four bars. When the user drags any one of them, it rebuilds an
 * ARGB colour from all four positions and publishes it to a preview view, a hex label and the
 * first slot of a caller-supplied buffer.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

public final class ArgbSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final SeekBar alphaBar;
    public final SeekBar redBar;
    public final SeekBar greenBar;
    public final SeekBar blueBar;
    public final View previewView;
    public final TextView hexLabel;
    /**
     * Only index 0 is written; the caller keeps the array to read the last chosen colour.
     */
    public final int[] colorBuffer;

    public ArgbSeekBarListener(SeekBar alphaBar, SeekBar redBar, SeekBar greenBar, SeekBar blueBar,
                               int[] colorBuffer, View previewView, TextView hexLabel) {
        this.alphaBar = alphaBar;
        this.redBar = redBar;
        this.greenBar = greenBar;
        this.blueBar = blueBar;
        this.colorBuffer = colorBuffer;
        this.previewView = previewView;
        this.hexLabel = hexLabel;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made from code are ignored, so setting the bars programmatically does not
        // overwrite the buffer or the preview.
        if (!fromUser) return;

        // Every bar's progress is read and used directly as a channel value, not only the bar that
        // moved.
        int argb = Color.argb(
                alphaBar.getProgress(),
                redBar.getProgress(),
                greenBar.getProgress(),
                blueBar.getProgress()
        );

        colorBuffer[0] = argb;
        previewView.setBackgroundColor(argb);
        // Eight upper-case hex digits including alpha, so opaque red 0xFFFF0000 prints as
        // #FFFF0000.
        hexLabel.setText(String.format("#%08X", argb));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
