package lib.ui.panels.core.panel;

import android.view.View;

import lib.ui.panels.core.panel.animation.AlphaAnimator;
import lib.ui.panels.core.widget.CollapsibleView;

/**
 * One panel: it fades in and out, its collapsible part collapses and expands (expanded follows
 * it), and it holds a primary and a secondary view with their click listeners.
 */
public final class PanelController {
    public final AlphaAnimator alphaAnimator;
    public final CollapsibleView collapsible;
    public boolean expanded;
    public final View primaryView;
    public final View.OnClickListener primaryListener;
    public final View secondaryView;
    public final View.OnClickListener secondaryListener;

    public PanelController(View panel, CollapsibleView collapsible, View primaryView,
            View.OnClickListener primaryListener, View secondaryView, View.OnClickListener secondaryListener) {
        this.alphaAnimator = new AlphaAnimator(panel);
        this.collapsible = collapsible;
        this.expanded = collapsible.getVisibility() == View.VISIBLE;
        collapsible.listener = expanded -> this.expanded = expanded;
        this.primaryView = primaryView;
        this.primaryListener = primaryListener;
        this.secondaryView = secondaryView;
        this.secondaryListener = secondaryListener;
    }
}
