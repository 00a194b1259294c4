package dialog;

import app.dialog.RateDialog;

import com.garreza.zznovel.custom.RateBar;

/** Marks the rate prompt as scored once the user picks stars, so its submit is accepted. */
public final class RatingChangeListener implements RateBar.OnRatingChangeListener {
    public final RateDialog dialog;
    public final int kind;

    public RatingChangeListener(RateDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onRatingChange(float rating) {
        dialog.scored = true;
    }
}
