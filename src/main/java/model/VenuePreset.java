package model;

/**
 * One preset text of the venue form's pick lists (kind 2 = a title or message preset).
 */
public final class VenuePreset {

    public final int kind;
    public final String title;

    public VenuePreset(int kind, String title) {
        this.kind = kind;
        this.title = title;
    }
}
