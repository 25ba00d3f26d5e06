package app.ui.listeners;

/**
 * The factory that PermissionRequesterBelow28 is given for its rationale dialog; it holds nothing,
 * and showRationaleDialog builds the dialog itself.
 */
public final class PermissionRationaleDialogFactory {}
