/*
 * Lets a generated component fill the fields of a GuildFragment.
 */
package guild.quit;

public interface FragmentInjector {
  void inject(GuildFragment guildFragment);
}
