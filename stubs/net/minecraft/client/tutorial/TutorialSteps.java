/* Stand-in for the game's tutorial steps. */
package net.minecraft.client.tutorial;

public enum TutorialSteps {
    MOVEMENT("movement"),
    /**
     * The game's steps between these two are missing.
     */
    NONE("none");

    private final String name;

    TutorialSteps(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static TutorialSteps getByName(String name) {
        for (TutorialSteps step : values()) {
            if (step.name.equals(name)) {
                return step;
            }
        }
        return NONE;
    }
}
