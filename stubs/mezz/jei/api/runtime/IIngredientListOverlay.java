/* Stand-in for JEI's ingredient list overlay: whether its search field holds the keyboard. */
package mezz.jei.api.runtime;

public interface IIngredientListOverlay {
    boolean hasKeyboardFocus();
}
