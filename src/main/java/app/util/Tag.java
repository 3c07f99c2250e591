package app.util;

/** A named log tag of one SDK part. */
public final class Tag {
    private final String name;

    private Tag(String name) {
        this.name = name;
    }

    public static Tag of(String name) {
        return new Tag(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
