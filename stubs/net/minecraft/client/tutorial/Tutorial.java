/* Stand-in for the game's tutorial: the current step lives in the options. */
package net.minecraft.client.tutorial;

import net.minecraft.client.Options;

public class Tutorial {
    private final Options options;

    public Tutorial(Options options) {
        this.options = options;
    }

    public void setStep(TutorialSteps step) {
        options.tutorialStep = step;
    }
}
