package app.core;

/**
 * Has no members of its own; subclasses take on both listed interfaces.
 */
public abstract class BaseDialogFragment implements
    ba.f_2,
    ha.a_2
{
}
