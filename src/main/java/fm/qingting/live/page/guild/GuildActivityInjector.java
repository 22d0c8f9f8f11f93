/*
 * Declares the call GuildBaseActivity.inject() makes, once per instance, to fill a GuildActivity's
 * dependencies.
 */
package fm.qingting.live.page.guild;

public interface GuildActivityInjector {

    void injectGuildActivity(
        GuildActivity guildActivity
    );
}
