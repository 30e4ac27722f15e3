// Stand-in for the ColorPicker library (top.defaults:colorpicker), which no registry here serves: only the members this app calls.
package top.defaults.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

// Tests: ShadowAlertDialog.getLatestAlertDialog(); swatches = clickable Views in shadowOf(dialog).getView() described "#AARRGGBB"; OK = BUTTON_POSITIVE.
public class ColorPickerPopup {
    private static final int[] SWATCHES = {0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF009688, 0xFF00BCD4,
            0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0, 0xFFE91E63, 0xFF795548, 0xFF9E9E9E};

    private final Builder b;
    private int base, brightness = 100, alpha;
    private View indicator;
    private TextView value;

    public abstract static class ColorPickerObserver {
        public abstract void onColorPicked(int color);
    }

    public static class Builder {
        private final Context context;
        private int initialColor = Color.WHITE;
        private boolean brightness = true, alpha, indicator = true, showValue = true;
        private String ok = "OK", cancel = "Cancel";

        public Builder(Context context) { this.context = context; }
        public Builder initialColor(int c) { initialColor = c; return this; }
        public Builder enableBrightness(boolean on) { brightness = on; return this; }
        public Builder enableAlpha(boolean on) { alpha = on; return this; }
        public Builder okTitle(String t) { ok = t; return this; }
        public Builder cancelTitle(String t) { cancel = t; return this; }
        public Builder showIndicator(boolean on) { indicator = on; return this; }
        public Builder showValue(boolean on) { showValue = on; return this; }
        public ColorPickerPopup build() { return new ColorPickerPopup(this); }
    }

    private ColorPickerPopup(Builder b) {
        this.b = b;
        base = b.initialColor;
        alpha = Color.alpha(base);
    }

    private int color() {
        return Color.argb(alpha, Color.red(base) * brightness / 100, Color.green(base) * brightness / 100,
                Color.blue(base) * brightness / 100);
    }

    private void refresh() {
        int c = color();
        if (indicator != null) indicator.setBackgroundColor(c);
        if (value != null) value.setText(String.format("#%08X", c));
    }

    /**
     * In this stub, parent is never used, and the picker is an AlertDialog of twelve fixed
     * swatches in rows of six. The library shows a color wheel in a popup window anchored to
     * parent.
     */
    public void show(View parent, ColorPickerObserver observer) {
        Context ctx = b.context;
        int px = (int) (40 * ctx.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(px / 2, px / 2, px / 2, px / 2);
        if (b.indicator) {
            indicator = new View(ctx);
            root.addView(indicator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, px));
        }
        LinearLayout row = null;
        for (int i = 0; i < SWATCHES.length; i++) {
            if (i % 6 == 0) {
                row = new LinearLayout(ctx);
                root.addView(row);
            }
            final int c = SWATCHES[i];
            View swatch = new View(ctx);
            swatch.setBackgroundColor(c);
            swatch.setContentDescription(String.format("#%08X", c));
            swatch.setClickable(true);
            swatch.setOnClickListener(v -> { base = c; refresh(); });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(px, px);
            lp.setMargins(2, 2, 2, 2);
            row.addView(swatch, lp);
        }
        if (b.brightness) root.addView(slider(ctx, 100, brightness, p -> brightness = p));
        if (b.alpha) root.addView(slider(ctx, 255, alpha, p -> alpha = p));
        if (b.showValue) {
            value = new TextView(ctx);
            root.addView(value);
        }
        refresh();
        new AlertDialog.Builder(ctx)
                .setView(root)
                .setPositiveButton(b.ok, (d, w) -> observer.onColorPicked(color()))
                .setNegativeButton(b.cancel, null)
                .show();
    }

    private interface IntSink { void set(int p); }

    private SeekBar slider(Context ctx, int max, int progress, IntSink sink) {
        SeekBar bar = new SeekBar(ctx);
        bar.setMax(max);
        bar.setProgress(progress);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar s, int p, boolean fromUser) { sink.set(p); refresh(); }
            @Override public void onStartTrackingTouch(SeekBar s) { }
            @Override public void onStopTrackingTouch(SeekBar s) { }
        });
        return bar;
    }
}
