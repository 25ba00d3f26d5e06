package lib.ui.panels.core.panel.animation;

import android.view.View;

/**
 * Fades a view to a target alpha. visible follows the target at once: a view faded in is shown
 * before the fade, a view faded out is hidden after it.
 */
public final class AlphaAnimator {
    public final View view;
    public boolean visible;

    public AlphaAnimator(View view) {
        this.view = view;
        this.visible = view.getVisibility() == View.VISIBLE && view.getAlpha() > 0f;
    }

    public void animateTo(float alpha) {
        visible = alpha > 0f;
        view.animate().cancel();
        if (visible) {
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(alpha).withEndAction(() -> {
            if (!visible) {
                view.setVisibility(View.INVISIBLE);
            }
        });
    }
}
