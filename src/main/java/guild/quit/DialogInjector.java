/*
 * Lets a generated component fill the fields of a GuildQuitFragment.
 */
package guild.quit;

public interface DialogInjector {
  void inject(GuildQuitFragment appDialogFragment);
}
