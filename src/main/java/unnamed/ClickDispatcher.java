/*
 * Routes a click to one of four actions on a PanelController, chosen by the kind fixed at
 * construction. Any kind other than 0 to 3 throws a NullPointerException on click.
 */
package unnamed;

import android.view.View;

import lib.ui.panels.core.panel.PanelController;
import lib.ui.panels.core.panel.animation.AlphaAnimator;
import lib.ui.panels.core.widget.CollapsibleView;

public final class ClickDispatcher implements View.OnClickListener
{
	/**
	 * 0 fades the panel, 1 toggles collapse, and 2 and 3 forward to the primary or secondary
	 * listener.
	 */
	public final int kind;
	public final Object target;

	public ClickDispatcher(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override public final void onClick(View v) {
		switch (kind) {
			case 0: {
				// Toggle between fully hidden and fully shown.
				final AlphaAnimator alphaAnimator = ((PanelController) target).alphaAnimator;
				alphaAnimator.animateTo(alphaAnimator.visible ? 0.0F : 1.0F);
				return;
			}
			case 1: {
				final PanelController pc = (PanelController) target;
				final CollapsibleView collapsible = pc.collapsible;
				// The direction comes from the controller's expanded flag, not from the view.
				if (pc.expanded) {
					collapsible.collapse();
				} else {
					collapsible.expand();
				}
				return;
			}
			case 2: {
				final PanelController pc = (PanelController) target;
				// The stored primary view is passed instead of the clicked view v.
				pc.primaryListener.onClick(pc.primaryView);
				return;
			}
			case 3: {
				final PanelController pc = (PanelController) target;
				pc.secondaryListener.onClick(pc.secondaryView);
				return;
			}
			default: {
				throw null;
			}
		}
	}
}
