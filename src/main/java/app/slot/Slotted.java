package app.slot;

/** A slab over a view that already exists (a screen's root view), ready to be put in a slot. */
public abstract class Slotted extends Slab {
}
