package app.core;

/**
 * Has no members of its own; it only gathers the listed interfaces.
 */
public abstract class BaseService implements
    ba.b_2,
    dagger.hilt.android.internal.managers.a_2.a_3,
    dagger.hilt.android.internal.managers.b_2.d_2,
    ha.a_2
{
}
