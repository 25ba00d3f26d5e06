package project.text.builder.outline;

/**
 * Starts the builders of the toString() methods.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
