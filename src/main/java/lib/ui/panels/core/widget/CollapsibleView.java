package lib.ui.panels.core.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A container that collapses (is gone) and expands (is shown again), telling its listener which.
 */
public class CollapsibleView extends FrameLayout {

    /** Told of every collapse and expand. */
    public interface OnExpandedChangeListener {
        void onExpandedChanged(boolean expanded);
    }

    public OnExpandedChangeListener listener;

    public CollapsibleView(Context context) {
        super(context);
    }

    public void collapse() {
        setExpanded(false);
    }

    public void expand() {
        setExpanded(true);
    }

    private void setExpanded(boolean expanded) {
        setVisibility(expanded ? VISIBLE : GONE);
        if (listener != null) {
            listener.onExpandedChanged(expanded);
        }
    }
}
