/*
 * Pairs Hilt's view-with-fragment component marker with the generated-component marker and
 * declares nothing.
 */
package app.core;

public abstract class BaseDialogFragment implements
    dagger.hilt.android.components.ViewWithFragmentComponent,
    dagger.hilt.internal.GeneratedComponent
{
}
