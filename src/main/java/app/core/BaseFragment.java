package app.core;

/**
 * Declares no members; it only gathers the interfaces listed below.
 */
public abstract class BaseFragment implements
    ba.e_2,
    fa.c_2.b_2,
    ha.a_2
{
}
