package z0;

/**
 * Stand-in for the dialog action type of the list dialog library (see g_2).
 */
public enum b_2 {
    POSITIVE
}
